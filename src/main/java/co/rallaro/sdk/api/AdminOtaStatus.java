/*
 * Read-only update-channel status: busy flag, last written offset, last error code, and a
 * related-update check.
 */
package co.rallaro.sdk.api;

public interface AdminOtaStatus {
  boolean isChannelBusy();

  boolean isDeviceInAnotherUnsupportedUpdate();

  int getLastWrittenOffset();

  int getLastErrorCode();

  String toString();
}
