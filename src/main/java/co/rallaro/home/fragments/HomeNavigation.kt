/*
 * Lists the destinations the home screen can navigate to. Most are stateless objects, while
 * MobileIdDetails and OrgPassDetails carry the pass to open.
 */
package co.rallaro.home.fragments

import co.rallaro.passes.core.Pass
import co.rallaro.pxmobileid.data.MobileIdPassObject

sealed class HomeNavigation {
    object SettingsScreen : HomeNavigation()
    object MobilePassSetup : HomeNavigation()
    object EnterEmail : HomeNavigation()
    /**
     * Posted by HomeFragmentViewModel when it finds a rejected mobile ID pass.
     */
    object MobileIdPassRejected : HomeNavigation()
    object MobilePassSetupFinished : HomeNavigation()
    /**
     * sharedElementId identifies the view used for the shared-element transition to the details
     * screen.
     */
    data class MobileIdDetails(
        val sharedElementId: Int,
        val mobileIdPass: MobileIdPassObject
    ) : HomeNavigation()

    data class OrgPassDetails(val orgPass: Pass.Organization) : HomeNavigation()
    object HealthPass : HomeNavigation()
    object HealthPassSetup : HomeNavigation()
    object HealthPassSetupFinished : HomeNavigation()
    object LoginWithEmailScreen : HomeNavigation()
    object GoToAppUpdate : HomeNavigation()
}
