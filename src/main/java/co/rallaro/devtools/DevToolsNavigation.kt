/*
 * Lists the destinations DevToolsViewModel can emit as singleton objects of one sealed class. A
 * `when` over a value can cover all fifteen cases without an else branch, and comparing two values
 * compares the shared instances.
 */
package co.rallaro.devtools

sealed class DevToolsNavigation {
    object Onboarding : DevToolsNavigation()
    object PassInvite : DevToolsNavigation()
    object Help : DevToolsNavigation()
    object Settings : DevToolsNavigation()
    object VaccineUpload : DevToolsNavigation()
    object Contextual : DevToolsNavigation()
    object Shared : DevToolsNavigation()
    object MobileIdPass : DevToolsNavigation()
    object HealthPassPromo : DevToolsNavigation()
    object ReaderDiagnostic : DevToolsNavigation()
    object PassesList : DevToolsNavigation()
    object VerifiedIdBump : DevToolsNavigation()
    object BigPersonFragment : DevToolsNavigation()
    object OrgPassRequiredCheckin : DevToolsNavigation()
    object HomeV2 : DevToolsNavigation()
}
