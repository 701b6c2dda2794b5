/*
 * Clicks each row of the dev-tools menu in turn on a single DevToolsActivity. One map pairs rows
 * with the activity each must start, and another pairs rows with the fragment tag each must add.
 * After each click the main looper is idled until that start or fragment appears, so rows are
 * checked in map order.
 */
package co.rallaro.troubleshoot

import android.content.Intent
import android.view.View
import co.rallaro.R
import co.rallaro.devtools.DevToolsActivity
import co.rallaro.devtools.SharedElementActivity
import co.rallaro.devtools.diagnostic.DebugReaderListActivity
import co.rallaro.home.HomeActivity
import co.rallaro.onboarding.OnboardingActivity
import co.rallaro.pass.health.vaccination.VaccineUploadFlowActivity
import co.rallaro.passes.demoscreen.PassesActivity
import co.rallaro.pxmobileid.ui.MobileIDPassShowCaseActivity
import co.rallaro.settings.SettingsActivity
import co.rallaro.settings.idleUntil
import co.rallaro.troubleshoot.gethelp.GetHelpActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The dev-tools menu, started directly (this build hides its settings row), opens each demo. */
@RunWith(RobolectricTestRunner::class)
class DevToolsScreenTest {
    @Test
    fun devToolsOpensEachDemo() {
        val tools = Robolectric.buildActivity(DevToolsActivity::class.java).setup().get()
        val screens = mapOf(R.id.cw_go_to_onboarding to OnboardingActivity::class, R.id.cw_go_to_help to GetHelpActivity::class,
            R.id.cw_go_to_settings to SettingsActivity::class, R.id.cw_go_to_vaccine_upload_flow to VaccineUploadFlowActivity::class,
            R.id.cw_go_to_mobile_pass to MobileIDPassShowCaseActivity::class, R.id.cw_go_to_reader_diagnostic to DebugReaderListActivity::class,
            R.id.cw_go_to_shared_element_transition to SharedElementActivity::class, R.id.cw_go_to_passes_flow to PassesActivity::class,
            R.id.cw_home_v2 to HomeActivity::class)
        // Each nextStartedActivity call consumes one recorded start. A row's start is therefore
        // taken before the next click and can't be mistaken for the following row's.
        screens.forEach { (row, screen) ->
            tools.findViewById<View>(row).performClick()
            var next: Intent? = null
            idleUntil { next = shadowOf(tools).nextStartedActivity; next != null }
            assertEquals(screen.java.name, next?.component?.className)
        }
        mapOf(R.id.cw_verified_id_bump to "P2PShareIDShowCaseFragment",
            R.id.cw_org_pass_required_checkin to "KioskOrgRequiredBottomSheetFragment").forEach { (row, tag) ->
            tools.findViewById<View>(row).performClick()
            // These two rows add a fragment to the menu itself rather than starting an activity,
            // so the wait is on the fragment manager instead.
            idleUntil { tools.supportFragmentManager.findFragmentByTag(tag)?.isAdded == true }
        }
    }
}
