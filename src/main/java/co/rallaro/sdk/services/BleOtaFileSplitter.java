package co.rallaro.sdk.services;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

/**
 * Reads a part of a software image and cuts the payloads written to a reader over L2CAP.
 */
public final class BleOtaFileSplitter {

    private BleOtaFileSplitter() {
    }

    /**
     * The bytes of the file from {@code start}, {@code length} of them (fewer at the end of the
     * file); an unreadable file gives an empty chunk. {@code index} numbers the chunk.
     */
    public static FileChunk readFileChunk(File file, int start, int length, int index) {
        byte[] bytes = new byte[0];
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            int size = (int) Math.max(0, Math.min(length, in.length() - start));
            bytes = new byte[size];
            in.seek(start);
            in.readFully(bytes);
        } catch (IOException e) {
            timber.log.Timber.e(e, "Could not read %s", file);
        }
        return new FileChunk(index, start, bytes);
    }

    /** A part of an image: its number, where it starts in the file and its bytes. */
    public static final class FileChunk {
        public final int index;
        public final int start;
        public final byte[] data;

        FileChunk(int index, int start, byte[] data) {
            this.index = index;
            this.start = start;
            this.data = data;
        }

        /**
         * The payload that writes the file from {@code offset}: at most {@code maxTransmitSize}
         * bytes, never past the end of the file ({@code fileSize}) or of this chunk.
         */
        public byte[] buildL2CapFilePayload(int offset, int maxTransmitSize, int fileSize) {
            int from = offset - start;
            int to = Math.min(Math.min(offset + maxTransmitSize, fileSize) - start, data.length);
            if (from < 0 || from >= to) {
                return new byte[0];
            }
            return Arrays.copyOfRange(data, from, to);
        }
    }
}
