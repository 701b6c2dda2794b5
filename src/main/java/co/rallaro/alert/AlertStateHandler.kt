/*
 * Keeps the last reported value of six alert categories and asks a subclass which alert should
 * follow each change. Each on...Change method passes the incoming value to getNextAlert before
 * storing it. While the decision is made, the matching field still holds the previous value and
 * the other fields hold their current ones.
 */
package co.rallaro.alert

abstract class AlertStateHandler {
    /**
     * Every category starts in its normal state until the first change is reported.
     */
    var btAlert: Alert.BTAlert = Alert.BTAlert.BTOn

    fun onBtChange(btAlert: Alert.BTAlert): Alert? {
        // The order matters here. Calling getNextAlert before the assignment lets the subclass
        // compare the new btAlert with the old one.
        val nextAlert = getNextAlert(btAlert)
        this.btAlert = btAlert
        return nextAlert
    }

    var locationAlert: Alert.LocationAlert = Alert.LocationAlert.Enabled

    fun onLocationStateChange(locationAlert: Alert.LocationAlert): Alert? {
        val nextAlert = getNextAlert(locationAlert)
        this.locationAlert = locationAlert
        return nextAlert
    }

    var locationPermissionAlert: Alert.LocationPermissionAlert = Alert.LocationPermissionAlert.Allowed

    fun onLocationPermissionChange(locationPermissionAlert: Alert.LocationPermissionAlert): Alert? {
        val nextAlert = getNextAlert(locationPermissionAlert)
        this.locationPermissionAlert = locationPermissionAlert
        return nextAlert
    }

    var signalAlert: Alert.Signal = Alert.Signal.On

    fun onSignalChange(signalAlert: Alert.Signal): Alert? {
        val nextAlert = getNextAlert(signalAlert)
        this.signalAlert = signalAlert
        return nextAlert
    }

    var internetAlert: Alert.Internet = Alert.Internet.Connected

    fun onNetworkChange(networkAlert: Alert.Internet): Alert? {
        val nextAlert = getNextAlert(networkAlert)
        this.internetAlert = networkAlert
        return nextAlert
    }

    var identifierAlert: Alert.IdentifierAlert = Alert.IdentifierAlert.Identified

    fun onIdentifierChange(identifierAlert: Alert.IdentifierAlert): Alert? {
        val nextAlert = getNextAlert(identifierAlert)
        this.identifierAlert = identifierAlert
        return nextAlert
    }

    /**
     * Implementations see the incoming alert and all six stored fields. The matching field has not
     * been updated yet. The result goes back unchanged to whoever called the on...Change method.
     */
    protected abstract fun getNextAlert(alert: Alert): Alert?
}
