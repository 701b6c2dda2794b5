/*
 * Decides which alert, if any, to show when a new alert arrives, by comparing it with the
 * Bluetooth, signal, internet, identifier and location values held by the AlertStateHandler base
 * class. getNextAlert routes each supported alert type to its own handler and returns null for any
 * other type. Handlers drop repeats of the stored value and defer to problems ranked in this
 * order: Bluetooth not on, then signal off, then internet disconnected. A stored NonIdentified
 * silences Bluetooth, signal and internet alerts, while location alerts are gated only by those
 * three problems.
 */
package co.rallaro.contextual

import co.rallaro.alert.Alert
import co.rallaro.alert.AlertStateHandler
import javax.inject.Inject

class ContextualAlertStateHandler @Inject constructor() : AlertStateHandler() {

    override fun getNextAlert(alert: Alert): Alert? {
        return when (alert) {
            is Alert.IdentifierAlert -> handleIdentifierAlert(alert)
            is Alert.BTAlert -> handleBtAlert(alert)
            is Alert.Signal -> handleSignalAlert(alert)
            is Alert.Internet -> handleInternetAlert(alert)
            is Alert.LocationAlert -> handleLocationAlert(alert)
            is Alert.LocationPermissionAlert -> handleLocationPermissionAlert(alert)
            else -> null
        }
    }

    private fun handleIdentifierAlert(alert: Alert.IdentifierAlert): Alert? {
        return when (alert) {
            // The first pending problem in the order Bluetooth, signal, internet is returned in
            // place of Identified; for example, a stored BTOff gives BTOff. With nothing pending,
            // Identified is returned only if the stored identifier is not already Identified.
            Alert.IdentifierAlert.Identified -> {
                // pending error alerts take precedence over the identifier alert
                when {
                    btAlert != Alert.BTAlert.BTOn -> btAlert
                    signalAlert == Alert.Signal.Off -> signalAlert
                    internetAlert == Alert.Internet.Disconnected -> internetAlert
                    identifierAlert == Alert.IdentifierAlert.Identified -> null
                    else -> alert
                }
            }

            // NonIdentified is shown only as a change from a stored Identified; any other stored
            // value gives null.
            Alert.IdentifierAlert.NonIdentified -> {
                when (identifierAlert) {
                    Alert.IdentifierAlert.Identified -> alert
                    else -> null
                }
            }

        }
    }

    /**
     * Internet alerts count only when identified, with Bluetooth on and signal not off; otherwise
     * the result is null.
     */
    private fun handleInternetAlert(alert: Alert.Internet): Alert? {
        if (identifierAlert == Alert.IdentifierAlert.NonIdentified) return null
        if (btAlert != Alert.BTAlert.BTOn) return null
        if (signalAlert == Alert.Signal.Off) return null

        return when (alert) {
            Alert.Internet.Connected -> {
                if (internetAlert == Alert.Internet.Disconnected) {
                    alert // internet has reconnected
                } else {
                    null // ignore duplicate
                }
            }

            Alert.Internet.Disconnected -> {
                if (internetAlert == Alert.Internet.Disconnected) {
                    null // ignore duplicate
                } else {
                    alert // first or no network
                }
            }
        }
    }

    private fun handleSignalAlert(alert: Alert.Signal): Alert? {
        if (identifierAlert == Alert.IdentifierAlert.NonIdentified) return null
        if (btAlert != Alert.BTAlert.BTOn) return null

        return when (alert) {
            Alert.Signal.Off -> {
                // only the first error is shown
                if (signalAlert == Alert.Signal.Off) {
                    null
                } else {
                    alert
                }
            }

            // There is no duplicate check here, so On is returned even when the stored signal is
            // already On, unless internet is disconnected.
            Alert.Signal.On -> {
                when {
                    internetAlert == Alert.Internet.Disconnected -> internetAlert
                    else -> alert
                }
            }
        }
    }

    /**
     * Only the identifier gate applies here. BTOff and BTError are each returned once, and a
     * switch between them counts as new; for example, a stored BTOff followed by BTError gives
     * BTError.
     */
    private fun handleBtAlert(alert: Alert.BTAlert): Alert? {
        if (identifierAlert == Alert.IdentifierAlert.NonIdentified) return null

        return when (alert) {
            Alert.BTAlert.BTOff -> {
                if (btAlert == Alert.BTAlert.BTOff) {
                    null
                } else {
                    alert
                }
            }
            Alert.BTAlert.BTError -> {
                if (btAlert == Alert.BTAlert.BTError) {
                    null
                } else {
                    alert
                }
            }

            // When Bluetooth comes back on, a pending signal-off or internet-disconnected alert is
            // returned first. BTOn itself is returned only if the stored value was not already
            // BTOn.
            Alert.BTAlert.BTOn -> {
                when {
                    signalAlert == Alert.Signal.Off -> signalAlert
                    internetAlert == Alert.Internet.Disconnected -> internetAlert
                    btAlert == Alert.BTAlert.BTOn -> null
                    else -> alert
                }
            }
        }
    }

    /**
     * Gated by Bluetooth on, signal not off and internet connected, but not by identification.
     */
    private fun handleLocationPermissionAlert(alert: Alert.LocationPermissionAlert): Alert? {
        if (btAlert != Alert.BTAlert.BTOn) return null
        if (signalAlert == Alert.Signal.Off) return null
        if (internetAlert == Alert.Internet.Disconnected) return null

        return when (alert) {
            Alert.LocationPermissionAlert.Allowed -> {
                // location permission has been granted
                if (locationPermissionAlert == Alert.LocationPermissionAlert.Allowed) {
                    null // duplicate
                } else {
                    alert
                }
            }
            // Denied is returned only as a change from a stored Allowed. A stored Denied or any
            // other stored value gives null.
            Alert.LocationPermissionAlert.Denied -> {
                // only show an alert on the first error
                if (locationPermissionAlert == Alert.LocationPermissionAlert.Allowed) {
                    alert
                } else {
                    null // ignore error duplicates
                }
            }
        }

    }

    /**
     * Uses the same gates as the permission handler. Disabled is shown once, and Enabled only as
     * recovery from a stored Disabled.
     */
    private fun handleLocationAlert(alert: Alert.LocationAlert): Alert? {
        if (btAlert != Alert.BTAlert.BTOn) return null
        if (signalAlert == Alert.Signal.Off) return null
        if (internetAlert == Alert.Internet.Disconnected) return null

        return when (alert) {
            Alert.LocationAlert.Disabled -> {
                // only show an alert on the first error
                if (locationAlert == Alert.LocationAlert.Disabled) {
                    null
                } else {
                    alert
                }
            }
            Alert.LocationAlert.Enabled -> {
                // GPS has been enabled
                if (locationAlert == Alert.LocationAlert.Disabled) {
                    alert
                } else {
                    null // duplicate
                }
            }
        }
    }
}
