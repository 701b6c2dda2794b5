/*
 * Decides which connectivity alert to show next, given an incoming alert and the current states in
 * btAlert, signalAlert, locationAlert, locationPermissionAlert and internetAlert read from
 * AlertStateHandler. Priority runs BT, signal, location, location permission, then internet. An
 * alert for one level is shown only while every higher level is fine. When a level recovers, the
 * next pending lower-level alert is returned instead. A null result means nothing new to show.
 * None of these fields is written here.
 */
package co.rallaro.alert

import javax.inject.Inject

class DefaultAlertStateHandler @Inject constructor(): AlertStateHandler() {

    override fun getNextAlert(alert: Alert): Alert? {
        // Alert types without a handler yield null.
        return when (alert) {
            is Alert.BTAlert -> handleBtAlert(alert)
            is Alert.Signal -> handleSignalAlert(alert)
            is Alert.LocationAlert -> handleLocationAlert(alert)
            is Alert.LocationPermissionAlert -> handleLocationPermissionAlert(alert)
            is Alert.Internet -> handleInternetAlert(alert)
            else -> null
        }
    }

    /**
     * BT off/error is returned only when it changes; with BT on, the first
     * pending alert of the other states is returned
     */
    private fun handleBtAlert(alert: Alert.BTAlert): Alert? {
        return when (alert) {
            // Repeated reports are swallowed: BTOff arriving while btAlert is already BTOff
            // returns null, but BTOff after BTOn returns BTOff.
            Alert.BTAlert.BTOff -> if (btAlert == Alert.BTAlert.BTOff) null else alert

            Alert.BTAlert.BTError -> if (btAlert == Alert.BTAlert.BTError) null else alert

            // On recovery the first pending lower alert is returned. For example, with signalAlert
            // Off the result is signalAlert rather than BTOn.
            Alert.BTAlert.BTOn -> when {
                signalAlert != Alert.Signal.On -> signalAlert
                locationAlert != Alert.LocationAlert.Enabled -> locationAlert
                locationPermissionAlert != Alert.LocationPermissionAlert.Allowed -> locationPermissionAlert
                // Internet is checked only for Disconnected, while the other levels are checked
                // against their good value.
                internetAlert == Alert.Internet.Disconnected -> internetAlert
                // With nothing pending, BTOn itself is returned only if BT was not already on, so
                // a recovery notice appears once.
                btAlert != Alert.BTAlert.BTOn -> alert

                else -> null
            }
        }
    }

    /**
     * Signal alerts are handled only while BT is on
     */
    private fun handleSignalAlert(alert: Alert.Signal): Alert? {
        // Signal reports are ignored while BT is not on, since the BT alert takes precedence.
        return if (btAlert != Alert.BTAlert.BTOn) {
            null
        } else {
            when (alert) {
                Alert.Signal.Off -> if (signalAlert == Alert.Signal.Off) null else alert

                Alert.Signal.On -> when {
                    locationAlert != Alert.LocationAlert.Enabled -> locationAlert
                    locationPermissionAlert != Alert.LocationPermissionAlert.Allowed -> locationPermissionAlert
                    internetAlert == Alert.Internet.Disconnected -> internetAlert
                    // Signal.On is returned only when the stored signal was not On, and only after
                    // pending location, permission and internet alerts.
                    signalAlert == Alert.Signal.On -> null
                    else -> alert
                }
            }
        }
    }

    /**
     * Location alerts are handled only if BT is on and the signal is not off
     */
    private fun handleLocationAlert(alert: Alert.LocationAlert): Alert? {
        // Ignored while BT is off or the signal is off, since those outrank location.
        return if (btAlert != Alert.BTAlert.BTOn || signalAlert == Alert.Signal.Off) {
            null
        } else {
            when (alert) {
                Alert.LocationAlert.Disabled -> if (locationAlert == Alert.LocationAlert.Disabled) null else alert

                Alert.LocationAlert.Enabled -> when {
                    // Enabled is returned only as a recovery from Disabled, and not while internet
                    // is disconnected.
                    internetAlert == Alert.Internet.Disconnected -> null
                    locationAlert != Alert.LocationAlert.Disabled -> null
                    else -> alert
                }
            }
        }
    }

    /**
     * Permission alerts are handled only if BT is on, the signal is not off and location is enabled
     */
    private fun handleLocationPermissionAlert(alert: Alert.LocationPermissionAlert): Alert? {
        return if (btAlert != Alert.BTAlert.BTOn || signalAlert == Alert.Signal.Off || locationAlert != Alert.LocationAlert.Enabled) {
            null
        } else {
            when (alert) {
                // Denied is returned only when the stored permission state is Allowed, so it is
                // shown once per change.
                Alert.LocationPermissionAlert.Denied -> if (locationPermissionAlert != Alert.LocationPermissionAlert.Allowed) null else alert
                Alert.LocationPermissionAlert.Allowed -> when {
                    // Allowed is reported only when the stored state was not Allowed and internet
                    // is not disconnected.
                    internetAlert == Alert.Internet.Disconnected -> null
                    locationPermissionAlert == Alert.LocationPermissionAlert.Allowed -> null
                    else -> alert
                }
            }
        }
    }

    private fun handleInternetAlert(alert: Alert.Internet): Alert? {
        // Internet gating ignores location state here, and pending location or permission alerts
        // are returned below in its place.
        return if (btAlert != Alert.BTAlert.BTOn || signalAlert == Alert.Signal.Off) {
            null
        } else {
            when {
                locationAlert != Alert.LocationAlert.Enabled -> locationAlert
                locationPermissionAlert != Alert.LocationPermissionAlert.Allowed -> locationPermissionAlert
                else -> {
                    when (alert) {
                        Alert.Internet.Disconnected -> if (internetAlert == Alert.Internet.Disconnected) null else alert
                        // Connected is returned only as a recovery from a stored Disconnected
                        // state.
                        Alert.Internet.Connected -> if (internetAlert != Alert.Internet.Disconnected) null else alert
                    }
                }
            }
        }
    }
}
