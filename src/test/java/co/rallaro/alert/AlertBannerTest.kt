/*
 * Checks two alert screens. With the Bluetooth adapter off, HomeActivity shows the banner; a tap
 * on it starts AlertActivity, whose action button starts the system request to enable Bluetooth.
 * The update screen's primary button finishes the screen when no store can take the update.
 * idleUntil keeps idling until its block returns non-null and hands that value back.
 */
package co.rallaro.alert

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import co.rallaro.R
import co.rallaro.contextual.AccessWorld
import co.rallaro.contextual.idleUntil
import co.rallaro.contextual.shows
import co.rallaro.contextual.tap
import co.rallaro.home.AppOnStandIn
import co.rallaro.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The status alerts: the Bluetooth-off banner and its fix screen, the update screen. */
@RunWith(RobolectricTestRunner::class)
class AlertBannerTest : AppOnStandIn() {
    private val world = AccessWorld()

    @After
    fun stop() = world.close()

    @Test
    fun bluetoothOffBannerOpensTheFixScreenWhoseActionAsksToTurnBluetoothOn() {
        shadowOf(world.adapter).setEnabled(false)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // takeIf on isShown maps a present but hidden banner to null, so the wait goes on until it
        // is visible.
        val banner = idleUntil { home.findViewById<TextView>(R.id.tv_alert_banner)?.takeIf { it.isShown } }
        assertEquals(home.getString(R.string.alert_bt_off), banner.text.toString())
        val now = SystemClock.uptimeMillis()
        // A down and an up 10 ms apart at the same point make one tap inside the banner.
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        val fix = idleUntil {
            // Drains started activities until an AlertActivity Intent turns up; generateSequence
            // stops at the first null, and other Intents are discarded.
            generateSequence { shadowOf(home).nextStartedActivity }
                .firstOrNull { it.component?.className == AlertActivity::class.java.name }
        }

        val screen = Robolectric.buildActivity(AlertActivity::class.java, fix).setup().get()
        screen.window.decorView.shows(home.getString(R.string.alert_bt_off_title))
        screen.window.decorView.tap(home.getString(R.string.alert_turn_on))
        val started = mutableListOf<Intent>()
        idleUntil { shadowOf(screen).nextStartedActivity?.let(started::add); started.takeIf { it.isNotEmpty() } }
        // Any other activity started by the button would make this list longer and fail the check.
        assertEquals(listOf(BluetoothAdapter.ACTION_REQUEST_ENABLE), started.map { it.action })
    }

    /** Update asks the store for the new version; with no store on this device no update can start, and the screen closes. */
    @Test
    fun theUpdateScreenClosesWhenNoStoreCanUpdate() {
        val screen = Robolectric.buildActivity(AppUpdateActivity::class.java).setup().get()
        screen.window.decorView.tap(screen.getString(R.string.activity_app_update_primary_button))
        // takeIf turns false into null, so the wait continues until the screen is finishing.
        idleUntil { screen.isFinishing.takeIf { it } }
    }
}
