/*
 * Models the app's alert states as singleton objects, grouped into sealed families for
 * connectivity, Bluetooth, location, location permission, signal, access, server and
 * identification. An alert becomes a string through toAlertTypeString and is turned back by
 * getAlertType, so it can be passed around as text. Both directions depend on the same JVM class
 * name, so the two methods must change together.
 */
package co.rallaro.alert

/**
 * Being sealed lets a when over Alert or over one family be exhaustive without an else branch.
 */
sealed class Alert {

  sealed class Internet : Alert() {
    object Connected : Internet()
    object Disconnected : Internet()
  }

  sealed class BTAlert : Alert() {
    object BTOn : BTAlert()
    object BTOff : BTAlert()
    object BTError : BTAlert()
  }

  sealed class LocationAlert : Alert() {
    object Disabled : LocationAlert()
    object Enabled : LocationAlert()
  }

  sealed class LocationPermissionAlert : Alert() {
    object Denied : LocationPermissionAlert()
    object Allowed : LocationPermissionAlert()
  }

  sealed class Signal : Alert() {
    object On : Signal()
    object Off : Signal()
  }

  sealed class Access : Alert() {
    object DeniedWorkingHours : Access()
    object Denied : Access()
    object Granted : Access()
  }

  sealed class ServerIssues : Alert() {
    object Failure : ServerIssues()
    object Working : ServerIssues()
  }

  sealed class IdentifierAlert : Alert() {
    object Identified : IdentifierAlert()
    object NonIdentified : IdentifierAlert()
  }

  /**
   * Returns the JVM binary name, e.g. "co.rallaro.alert.Alert$Internet$Connected" for
   * Internet.Connected, so renaming or moving a class changes this string.
   */
  fun toAlertTypeString(): String {
    return this.javaClass.name
  }

  companion object {
    /**
     * Each branch compares the string with one object's class name. Any other string falls back to
     * Signal.On. That includes names of the Access and ServerIssues objects, which have no branch,
     * so "co.rallaro.alert.Alert$Access$Granted" yields Signal.On.
     */
    fun getAlertType(type: String) = when (type) {
       Internet.Connected.javaClass.name -> Internet.Connected
       Internet.Disconnected.javaClass.name -> Internet.Disconnected
       LocationPermissionAlert.Allowed.javaClass.name -> LocationPermissionAlert.Allowed
       LocationPermissionAlert.Denied.javaClass.name  -> LocationPermissionAlert.Denied
       LocationAlert.Enabled.javaClass.name  -> LocationAlert.Enabled
       LocationAlert.Disabled.javaClass.name -> LocationAlert.Disabled
       BTAlert.BTOn.javaClass.name           -> BTAlert.BTOn
       BTAlert.BTOff.javaClass.name          -> BTAlert.BTOff
       BTAlert.BTError.javaClass.name        -> BTAlert.BTError
       Signal.On.javaClass.name              -> Signal.On
       Signal.Off.javaClass.name             -> Signal.Off
      IdentifierAlert.Identified.javaClass.name    -> IdentifierAlert.Identified
      IdentifierAlert.NonIdentified.javaClass.name -> IdentifierAlert.NonIdentified
      else                                  -> Signal.On
    }
  }
}
