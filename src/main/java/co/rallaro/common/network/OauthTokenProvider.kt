package co.rallaro.common.network

/**
 * The signed-in user's OAuth tokens, as the authenticating interceptors read and refresh them.
 */
interface OauthTokenProvider {
    /** Null when nobody is signed in. */
    val currentAccessToken: String?

    /** Blocks while the tokens are refreshed; true when a new access token is in place. */
    fun refreshTokens(): Boolean
}
