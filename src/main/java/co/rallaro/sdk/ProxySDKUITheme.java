package co.rallaro.sdk;

/**
 * How the SDK's sign-in screens look: plain, or branded with a footer and a color resource
 * (0 keeps the default accent).
 */
public class ProxySDKUITheme {
    private final ProxySDKUIThemeMode mode;
    private final int color;

    public ProxySDKUITheme(ProxySDKUIThemeMode mode, int color) {
        this.mode = mode;
        this.color = color;
    }

    public ProxySDKUIThemeMode getMode() {
        return mode;
    }

    public int getColor() {
        return color;
    }

    public enum ProxySDKUIThemeMode {
        DEFAULT,
        BRANDED
    }
}
