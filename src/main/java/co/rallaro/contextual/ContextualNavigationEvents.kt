/*
 * Lists the one-off navigation requests the contextual screen can raise: the door and issue-report
 * targets carry a presence id or door details, while the rest are payload-free objects for screens
 * and system settings prompts.
 */
package co.rallaro.contextual

sealed class ContextualNavigationEvents {
    data class OnDoorClicked(val presenceId: String) : ContextualNavigationEvents()
    object OnGoToHealth : ContextualNavigationEvents()
    object OnGoToHealthActivate : ContextualNavigationEvents()
    object OnGoToAddProxyEmail: ContextualNavigationEvents()
    data class ReportIssue(val doorDetails: DoorDetails) : ContextualNavigationEvents()
    object OnAppUpdate : ContextualNavigationEvents()
    object GoToSettings : ContextualNavigationEvents()
    object TurnBluetoothOn : ContextualNavigationEvents()
    object RequestLocationPermissions : ContextualNavigationEvents()
    object TurnOnLocationServices : ContextualNavigationEvents()
}
