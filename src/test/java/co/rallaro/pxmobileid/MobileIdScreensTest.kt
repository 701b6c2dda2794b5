package co.rallaro.pxmobileid

import android.view.ViewGroup
import co.rallaro.contextual.AccessWorld
import co.rallaro.contextual.idleUntil
import co.rallaro.contextual.shows
import co.rallaro.contextual.tap
import co.rallaro.contextual.texts
import co.rallaro.home.AppOnStandIn
import co.rallaro.home.HomeActivity
import co.rallaro.pxmobileid.ui.MobileIdSetupFragment
import com.veriff.VeriffActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** J34 from Home under the app's graph: the ID check through the vendor's stand-in screen, then the ID pass. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // the whole feed on the screen
class MobileIdScreensTest : AppOnStandIn() {
    private val world = AccessWorld("ida@example.com")
    private val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    private val page get() = home.window.decorView

    @After
    fun stop() = world.close()

    /** The ID promo's "Set up", the sheet's "Verify my ID", the check screen's Submit: the pending ID shows on Home. */
    @Test
    fun aFinishedCheckShowsThePendingIdOnHome() {
        page.shows("Mobile ID", "Verify your identity once and show it anywhere.")
        val promo = generateSequence(page) { (it as? ViewGroup)?.let { group ->
            (0 until group.childCount).map(group::getChildAt).firstOrNull { "Verify your identity once and show it anywhere." in it.texts() } } }.toList()
        promo.reversed().first { "Set up" in it.texts() }.tap("Set up")
        val sheet = idleUntil { home.supportFragmentManager.findFragmentByTag(MobileIdSetupFragment.TAG)?.view }
        sheet.shows(home.getString(R.string.widget_mobile_id_setup_bt_verify))
        sheet.tap(home.getString(R.string.widget_mobile_id_setup_bt_verify))

        val launch = idleUntil { generateSequence { shadowOf(home).nextStartedActivityForResult }
            .firstOrNull { it.intent.component?.className == VeriffActivity::class.java.name } }
        val check = Robolectric.buildActivity(VeriffActivity::class.java, launch.intent).setup().get()
        check.window.decorView.tap("Submit")
        shadowOf(home).receiveResult(launch.intent, shadowOf(check).resultCode, shadowOf(check).resultIntent)
        page.shows(home.getString(R.string.mobile_id_type_processing))
    }
}
