package co.rallaro.sdk.services;

/**
 * A utility enum that indicates the reasons an update is unavailable
 */
enum UpdateUnavailableReason {

  UNSET("unset"),
  GENERAL("general"),
  DEVICE_BUSY("busy"),
  UPDATE_CONTINUATION_UNAVAILABLE("unavailable");

  /*
   * A string value of the reason
   */
  public String type;

  UpdateUnavailableReason(String status) {
    this.type = status;
  }

  /**
   * Returns UNSET when nothing matches, including a null type, since equals with a null argument
   * is false.
   */
  public static UpdateUnavailableReason fromType(String type) {
    for (UpdateUnavailableReason status : UpdateUnavailableReason.values()) {
      if (status.type.equals(type)) {
        return status;
      }
    }

    return UNSET;
  }
}
