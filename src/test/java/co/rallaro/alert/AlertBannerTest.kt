package co.rallaro.alert

import android.bluetooth.BluetoothAdapter
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.rallaro.R
import co.rallaro.contextual.AccessWorld
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J49: with Bluetooth off the status banner shows; its fix screen's action asks to turn Bluetooth on. */
@RunWith(RobolectricTestRunner::class)
class AlertBannerTest {
    private val world = AccessWorld()

    /** A screen that monitors alerts as HomeActivity does; its view models are made as the graph makes them. */
    class Host : AppCompatActivity() {
        lateinit var world: AccessWorld
        override fun getDefaultViewModelProviderFactory() = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                AlertableViewModel(world.status, world.users, world.telemetry) as T
        }
    }

    @After
    fun stop() = world.close()

    @Test
    fun bluetoothOffBannerOpensTheFixScreenWhoseActionAsksToTurnBluetoothOn() {
        shadowOf(world.adapter).setEnabled(false)
        world.status.updateBtStatus(BluetoothAdapter.STATE_OFF)
        val controller = Robolectric.buildActivity(Host::class.java)
        val host = controller.get().also { it.world = world }
        val root = ConstraintLayout(host)
        controller.setup()
        host.setContentView(root)
        Alertable.build(host, root)

        val banner = world.idleUntil { root.findViewById<TextView>(R.id.tv_alert_banner) }
        assertEquals(host.getString(R.string.alert_bt_off), banner.text.toString())
        val now = SystemClock.uptimeMillis()
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        val fix = world.idleUntil { shadowOf(host).nextStartedActivity }
        assertEquals(AlertActivity::class.java.name, fix.component?.className)

        // The fix screen's view model, given the alert the banner passed on.
        val screen = AlertViewModel(world.telemetry)
        screen.onAlertType(fix.getStringExtra("alert_type")!!)
        val res = screen.alertRes.value as AlertViewModel.AlertActionRes.Handled
        assertEquals(R.string.alert_bt_off_title, res.title)
        screen.onAlertButtonClick()
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, screen.actionIntent.value)
    }
}
