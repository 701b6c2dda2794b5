package co.rallaro.sdk.api.http;

/**
 * The token endpoint refused a grant: the HTTP status and the OAuth error it returned (such as
 * "invalid_grant").
 */
public class OAuthException extends Exception {
    private final int errorCode;
    private final String errorMessage;

    public OAuthException(int errorCode, String errorMessage) {
        super("OAuth error " + errorCode + ": " + errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
