package co.rallaro.sdk.api;

/**
 * What a reader returns when its health is read: model, hardware, firmware and software versions
 * as text, and the health record, decoded into {@link #healthStatus}.
 */
public class HealthResult {
    public final String model;
    public final String hw;
    public final String fw;
    public final String sw;
    public final HealthStatus healthStatus;

    public HealthResult(byte[] model, byte[] hw, byte[] fw, byte[] sw, byte[] health) {
        this.model = text(model);
        this.hw = text(hw);
        this.fw = text(fw);
        this.sw = text(sw);
        this.healthStatus = HealthStatus.decode(this.model, this.hw, this.fw, this.sw, health);
    }

    private static String text(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, java.nio.charset.StandardCharsets.UTF_8).trim();
    }
}
