package co.rallaro.sdk.services;

import co.rallaro.sdk.api.HealthResult;

/**
 * The outcome of HealthReader: the health read completed with its result.
 */
public class HealthReadStatus {
    public enum Type { COMPLETE }

    public final Type type;
    public final HealthResult result;

    private HealthReadStatus(Type type, HealthResult result) {
        this.type = type;
        this.result = result;
    }

    public static HealthReadStatus COMPLETE(HealthResult result) {
        return new HealthReadStatus(Type.COMPLETE, result);
    }
}
