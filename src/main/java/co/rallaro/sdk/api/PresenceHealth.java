package co.rallaro.sdk.api;

/**
 * What a reader reports about itself: versions, model, BLE name, its raw health record (hex) and
 * any update waiting for it.
 */
public class PresenceHealth {
    public String fw = "";
    public String sw = "";
    public String hw = "";
    public String model = "";
    /** The health record in hex; HealthResult decodes it. */
    public String health = "";
    public String bleName;
    public DeviceType readerType;
    public UpdateAvailable updateAvailable;
}
