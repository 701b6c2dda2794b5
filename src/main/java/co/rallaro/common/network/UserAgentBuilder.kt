package co.rallaro.common.network

/**
 * Gives the User-Agent header value the interceptors send.
 */
fun interface UserAgentBuilder {
    fun build(): String
}
