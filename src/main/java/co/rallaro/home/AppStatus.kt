/*
 * Closed set of app health states, each a singleton object compared by identity.
 */
package co.rallaro.home

sealed class AppStatus {
    object Operational: AppStatus()

    object BtOff: AppStatus()

    object SignalOff: AppStatus()

    object LocationOff: AppStatus()

    object LocationPermissionMissing: AppStatus()

    object IdentifierMissing: AppStatus()
}
