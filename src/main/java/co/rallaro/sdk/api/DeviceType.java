package co.rallaro.sdk.api;

/**
 * The kinds of reader.
 */
public enum DeviceType {
    PROXY_NANO,
    PROXY_EDGE,
    PROXY_PRO
}
