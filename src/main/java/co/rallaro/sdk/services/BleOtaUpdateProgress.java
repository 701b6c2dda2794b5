/*
 * One event of a reader update over Bluetooth, made only through the five static factories, one
 * for each Type, and each fills the fields its type uses and leaves the rest 0 or null.
 */
package co.rallaro.sdk.services;

/**
 * A step of a reader update over Bluetooth: progress (the share written, 0 to 1), a retry,
 * completion, an error, or the reason it can't run.
 */
public class BleOtaUpdateProgress {
    public enum Type { PROGRESS, AUTO_RETRY, COMPLETE, ERROR, UNAVAILABLE }

    public final Type type;
    public final double progress;
    public final int retryCount;
    /**
     * Only ERROR sets message and only UNAVAILABLE sets reason; every other type leaves both null.
     */
    public final String message;
    public final UpdateUnavailableReason reason;

    private BleOtaUpdateProgress(Type type, double progress, int retryCount, String message,
                                 UpdateUnavailableReason reason) {
        this.type = type;
        this.progress = progress;
        this.retryCount = retryCount;
        this.message = message;
        this.reason = reason;
    }

    /**
     * The value is stored as given, not clamped, so callers must keep it within 0 to 1.
     */
    public static BleOtaUpdateProgress PROGRESS(double progress) {
        return new BleOtaUpdateProgress(Type.PROGRESS, progress, 0, null, null);
    }

    /**
     * retryCount is set only on AUTO_RETRY events; all other types report 0.
     */
    public static BleOtaUpdateProgress AUTO_RETRY(int retryCount) {
        return new BleOtaUpdateProgress(Type.AUTO_RETRY, 0, retryCount, null, null);
    }

    public static BleOtaUpdateProgress COMPLETE() {
        // Completion reports progress 1, so a bar drawn from progress ends full.
        return new BleOtaUpdateProgress(Type.COMPLETE, 1, 0, null, null);
    }

    public static BleOtaUpdateProgress ERROR(String message) {
        return new BleOtaUpdateProgress(Type.ERROR, 0, 0, message, null);
    }

    public static BleOtaUpdateProgress UNAVAILABLE(UpdateUnavailableReason reason) {
        return new BleOtaUpdateProgress(Type.UNAVAILABLE, 0, 0, null, reason);
    }

    @Override
    public String toString() {
        return "BleOtaUpdateProgress{" + type + ", progress=" + progress + ", retryCount=" + retryCount
                + ", message=" + message + ", reason=" + reason + "}";
    }
}
