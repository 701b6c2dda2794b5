package co.rallaro.sdk.api;

import com.squareup.moshi.Json;

/**
 * An OAuth token pair and the user it was issued to.
 */
public class Token {
    @Json(name = "access_token")
    public String accessToken;
    @Json(name = "refresh_token")
    public String refreshToken;
    @Json(name = "token_type")
    public String tokenType;
    /** Lifetime of the access token in seconds. */
    @Json(name = "expires_in")
    public long expiresIn;
    public User user;

    public Token() {
    }

    public Token(String refreshToken, String accessToken, String tokenType, long expiresIn, User user) {
        this.refreshToken = refreshToken;
        this.accessToken = accessToken;
        this.tokenType = tokenType;
        this.expiresIn = expiresIn;
        this.user = user;
    }
}
