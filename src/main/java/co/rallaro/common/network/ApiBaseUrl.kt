package co.rallaro.common.network

/**
 * The one setting that points every backend API at another server (e.g. a local one): the system
 * property [PROPERTY]. Unset or blank, each API keeps the URL its own module names.
 */
object ApiBaseUrl {
    const val PROPERTY = "rallaro.api.baseUrl"

    fun orDefault(defaultUrl: String): String =
        System.getProperty(PROPERTY)?.takeIf { it.isNotBlank() }?.let { if (it.endsWith("/")) it else "$it/" }
            ?: defaultUrl
}
