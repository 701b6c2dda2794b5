/*
 * Decodes an 8-byte status payload into an error code, a written offset, a content type and a busy
 * flag, then logs the result. The constructor runs each decoder once and caches the values in
 * fields, and the getters only read those fields. A null or wrongly sized payload skips decoding,
 * so every field keeps its -1 or false default.
 */
package co.rallaro.sdk.api;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import timber.log.Timber;

public class AdminOtaStatusImpl implements AdminOtaStatus {
  private static final int DATA_SIZE_BYTES = 8;
  private static final int LAST_ERROR_CODE_INDEX = 0;
  /**
   * Half-open ranges for Arrays.copyOfRange: bytes 1 to 4 hold the offset and bytes 5 to 6 hold
   * the content type.
   */
  private static final int[] LAST_WRITTEN_OFFSET_INDEX_RANGE = new int[] {1, 5};
  private static final int[] LAST_CONTENT_TYPE_INDEX_RANGE = new int[] {5, 7};
  private static final int CHANNEL_BUSY_INDEX = 7;

  private int lastErrorCode = -1;
  private int lastWrittenOffset = -1;
  private short lastContentType = -1;
  private boolean channelBusy = false;

  public AdminOtaStatusImpl(byte[] data) {
    if (data != null && data.length == DATA_SIZE_BYTES) {
      lastErrorCode = decodeLastErrorCode(data);
      lastWrittenOffset = decodeLastWrittenOffset(data);
      lastContentType = decodeLastContentType(data);
      channelBusy = decodeChannelBusy(data);
    }
    Timber.i(this.toString());
  }

  private int decodeLastErrorCode(byte[] data) {
    // The byte is sign-extended, so 0xFF yields -1, the same value as the undecoded default.
    return (int) data[LAST_ERROR_CODE_INDEX];
  }

  private int decodeLastWrittenOffset(byte[] data) {
    ByteBuffer wrapped =
        ByteBuffer.wrap(
            Arrays.copyOfRange(
                data, LAST_WRITTEN_OFFSET_INDEX_RANGE[0], LAST_WRITTEN_OFFSET_INDEX_RANGE[1]));
    // Little-endian order, so bytes 01 02 00 00 decode to 513.
    wrapped.order(ByteOrder.LITTLE_ENDIAN);
    return wrapped.getInt();
  }

  private short decodeLastContentType(byte[] data) {
    ByteBuffer wrapped =
        ByteBuffer.wrap(
            Arrays.copyOfRange(
                data, LAST_CONTENT_TYPE_INDEX_RANGE[0], LAST_CONTENT_TYPE_INDEX_RANGE[1]));
    wrapped.order(ByteOrder.LITTLE_ENDIAN);
    return wrapped.getShort();
  }

  private boolean decodeChannelBusy(byte[] data) {
    return data[CHANNEL_BUSY_INDEX] == 1;
  }

  @Override
  public boolean isChannelBusy() {
    return channelBusy;
  }

  private boolean isLastContentTypeSoftwareUpdate() {
    return lastContentType == 0;
  }

  @Override
  public boolean isDeviceInAnotherUnsupportedUpdate() {
    // An undecoded payload has content type -1, but its offset is clamped to 0, so this returns
    // false for it.
    return !isLastContentTypeSoftwareUpdate() && getLastWrittenOffset() > 0;
  }

  @Override
  public int getLastWrittenOffset() {
    // Clamps the -1 default and any negative decoded offset to 0.
    return lastWrittenOffset < 0 ? 0 : lastWrittenOffset;
  }

  @Override
  public int getLastErrorCode() {
    return lastErrorCode;
  }

  @Override
  public String toString() {
    return String.format(
        "AdminOtaStatus lastErrorCode=%s, lastWrittenOffset=%s, lastContentType=%s, channelBusy=%s",
        lastErrorCode, lastWrittenOffset, lastContentType, channelBusy);
  }
}
