package co.rallaro.sdk.api.http;

/**
 * The SDK backend answered with an error. The message is the backend's error code (such as
 * "not_found") when it sent one, else the HTTP status line.
 */
public class SdkApiException extends RuntimeException {
    private final int code;

    public SdkApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
