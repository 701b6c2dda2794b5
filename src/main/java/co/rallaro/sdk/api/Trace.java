package co.rallaro.sdk.api;

import android.text.format.DateFormat;

import co.rallaro.sdk.ProxySDK;
import co.rallaro.sdk.api.http.TraceCallback;

import java.util.Date;

/**
 * A trace record that is sent through ProxySDK.
 */
public class Trace {
    /**
     * rssi stays 0 and the other optional fields stay null unless their setters are called.
     */
    private TraceType type;
    private long ts;
    private String time;
    private String phone;
    private String initiator;
    private String event;
    private String fixedId;
    private int rssi;
    private String userId;
    private String reason;
    private String roamingId;
    private String macAddress;

    /**
     * Creates a trace record stamped with the current time and user.
     * @param type type of the trace
     */
    public Trace(TraceType type) {
        this.type = type;
        // ts and time come from separate clock reads, so they can differ slightly. time is local
        // device time with no zone offset.
        this.ts = System.currentTimeMillis();
        this.time = DateFormat.format("yyyy-MM-ddTHH:mm:ss", new Date()).toString();

        this.phone = "android";
        this.initiator = "android";
        // userId is captured here, so a trace built before sign-in keeps that earlier value.
        this.userId = ProxySDK.getComponent().userId();
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setFixedId(String fixedId) {
        this.fixedId = fixedId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRoamingId(String roamingId) {
        this.roamingId = roamingId;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    /**
     * Fire-and-forget: success and failure are both ignored, and nothing is retried or reported.
     */
    public void post() {
        ProxySDK.sendTrace(this, new TraceCallback() {
            @Override
            public void onSuccess() { }

            @Override
            public void onFailure(Throwable error) { }
        });
    }

    /**
     * It maintains allowed trace types
     */
    public enum TraceType {
        AutoUnlockTrace("auto_unlock_trace"),
        RuntimeTrace("runtime_trace");

        public final String type;

        TraceType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return type;
        }

        /**
         * Provides TraceType value based on its string value.
         *
         * @param type string representation of the TraceType enum
         * @return the matching TraceType, or null if none matches
         */
        public static TraceType fromString(String type) {
            // Matches on the string sent to the server, not on the enum name. For example,
            // "runtime_trace" gives RuntimeTrace, while "RuntimeTrace" gives null.
            for (TraceType traceType: TraceType.values()) {
                if (traceType.type.equals(type)) {
                    return traceType;
                }
            }
            return null;
        }
    }
}
