/*
 * Converts bytes to lower-case hex, two characters per byte with the high nibble first, and parses
 * hex text back in either case.
 */
package co.rallaro.sdk.util;

/**
 * Lower-case hexadecimal text of bytes and back.
 */
public final class Hex {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    private Hex() {
    }

    public static char[] encodeHex(byte[] data) {
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            // Masking after the shift drops the sign bits. For byte -1 (0xff), >> 4 gives -1, and
            // & 0x0f turns that into 15, so 'f'.
            out[2 * i] = DIGITS[(data[i] >> 4) & 0x0f];
            out[2 * i + 1] = DIGITS[data[i] & 0x0f];
        }
        return out;
    }

    /** @throws IllegalArgumentException for an odd length or a character that is no hex digit */
    public static byte[] decodeHex(char[] data) {
        if (data.length % 2 != 0) {
            throw new IllegalArgumentException("Odd number of hex characters: " + data.length);
        }
        byte[] out = new byte[data.length / 2];
        for (int i = 0; i < out.length; i++) {
            // For "a7", the digits 10 and 7 give (10 << 4) | 7 = 167, which is stored as byte -89.
            out[i] = (byte) ((digit(data[2 * i]) << 4) | digit(data[2 * i + 1]));
        }
        return out;
    }

    private static int digit(char c) {
        int d = Character.digit(c, 16);
        if (d < 0) {
            throw new IllegalArgumentException("Illegal hex character " + c);
        }
        return d;
    }
}
