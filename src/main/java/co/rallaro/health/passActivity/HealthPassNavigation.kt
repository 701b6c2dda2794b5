/*
 * A closed set of navigation targets for the health pass screen. Destinations that need no data
 * are singleton objects. Those that need data are data classes: the upload variants carry an
 * accepted pending-request option, and the decline variants carry a request id and an organization
 * name. Because the class is sealed, a when over it can cover every case without an else branch.
 */
package co.rallaro.health.passActivity

import co.rallaro.uicomponents.tappableActions.RequestWidgetStateOption

sealed class HealthPassNavigation {
    object Exit : HealthPassNavigation()
    object VaccineUpload : HealthPassNavigation()
    object TestUpload : HealthPassNavigation()
    object HealthScreenSubmit : HealthPassNavigation()
    object VaccineCertView : HealthPassNavigation()
    object TestResultView : HealthPassNavigation()
    object AddIdentifier : HealthPassNavigation()
    object Qr : HealthPassNavigation()
    object ScheduleTest : HealthPassNavigation()
    object GetHelp : HealthPassNavigation()
    object AddDigitalVaccinePassport : HealthPassNavigation()
    object DisplayDigitalVaccinePassport : HealthPassNavigation()
    data class VaccineUploadFromPendingRequest(val option: RequestWidgetStateOption.Accept) :
        HealthPassNavigation()
    data class TestUploadFromPendingRequest(val option: RequestWidgetStateOption.Accept) :
        HealthPassNavigation()
    data class DeclineVaccineRequest(val id: String, val orgName: String) :
        HealthPassNavigation()
    data class DeclineTestRequest(val id: String, val orgName: String) :
        HealthPassNavigation()
}
