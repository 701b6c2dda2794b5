package co.rallaro.util

/**
 * An interface for checking if an update to the Proxy app is available.
 */
interface AppUpdateChecker {

    /**
     * Returns `true` if an update to Proxy is available.
     */
    suspend fun isUpdateAvailable(): Boolean
}
