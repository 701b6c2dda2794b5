package co.rallaro.sdk.api;

import java.util.Map;

/**
 * An event pushed by the SDK backend: its type and its payload.
 */
public class ProxyEvent {
    public final String type;
    public final Map<String, Object> data;

    public ProxyEvent(String type, Map<String, Object> data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public String toString() {
        return "ProxyEvent{type=" + type + ", data=" + data + "}";
    }
}
