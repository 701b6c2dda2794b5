package co.rallaro.sdk.services;

/**
 * A step of a reader update over Bluetooth: progress in percent, a retry, completion, an error,
 * or the reason it can't run.
 */
public class BleOtaUpdateProgress {
    public enum Type { PROGRESS, AUTO_RETRY, COMPLETE, ERROR, UNAVAILABLE }

    public final Type type;
    public final int value;
    public final String message;
    public final UpdateUnavailableReason reason;

    private BleOtaUpdateProgress(Type type, int value, String message, UpdateUnavailableReason reason) {
        this.type = type;
        this.value = value;
        this.message = message;
        this.reason = reason;
    }

    public static BleOtaUpdateProgress PROGRESS(int percent) {
        return new BleOtaUpdateProgress(Type.PROGRESS, percent, null, null);
    }

    public static BleOtaUpdateProgress AUTO_RETRY(int retryCount) {
        return new BleOtaUpdateProgress(Type.AUTO_RETRY, retryCount, null, null);
    }

    public static BleOtaUpdateProgress COMPLETE() {
        return new BleOtaUpdateProgress(Type.COMPLETE, 100, null, null);
    }

    public static BleOtaUpdateProgress ERROR(String message) {
        return new BleOtaUpdateProgress(Type.ERROR, 0, message, null);
    }

    public static BleOtaUpdateProgress UNAVAILABLE(UpdateUnavailableReason reason) {
        return new BleOtaUpdateProgress(Type.UNAVAILABLE, 0, null, reason);
    }

    @Override
    public String toString() {
        return "BleOtaUpdateProgress{" + type + ", value=" + value + ", message=" + message + ", reason=" + reason + "}";
    }
}
