package co.rallaro.sdk.api;

/**
 * The software or firmware version a reader can be updated to.
 */
public class UpdateAvailable {
    public String sw;
    public String fw;

    public UpdateAvailable() {
    }

    public UpdateAvailable(String sw, String fw) {
        this.sw = sw;
        this.fw = fw;
    }

    /** Software wins when both are newer, as the firmware update follows it. */
    public UpdateType getUpdateType() {
        if (sw != null && !sw.isEmpty()) return UpdateType.SW;
        if (fw != null && !fw.isEmpty()) return UpdateType.FW;
        return UpdateType.NONE;
    }

    public enum UpdateType {
        NONE,
        SW,
        FW
    }
}
