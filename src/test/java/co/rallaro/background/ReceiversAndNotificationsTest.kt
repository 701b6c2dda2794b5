package co.rallaro.background

import android.app.NotificationManager
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Looper
import android.provider.Settings
import co.rallaro.sdk.api.ProxyAlert
import co.rallaro.util.NotificationUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class ReceiversAndNotificationsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val logs = mutableListOf<String>()

    @After
    fun uproot() = Timber.uprootAll()

    private fun broadcast(action: String) {
        context.sendBroadcast(Intent(action))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The application class registers both receivers; they log Wi-Fi and airplane-mode changes. */
    @Test
    fun wifiAndAirplaneModeChangesAreLogged() {
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                if (message.startsWith("wifiToggled") || message.startsWith("AirplaneMode")) logs += message
            }
        })
        val wifi = context.getSystemService(WifiManager::class.java)!!

        wifi.isWifiEnabled = true
        broadcast(WifiManager.WIFI_STATE_CHANGED_ACTION) // the first stable state is only noted
        wifi.isWifiEnabled = false
        broadcast(WifiManager.WIFI_STATE_CHANGED_ACTION)
        assertEquals(listOf("wifiToggled -- enabled:false state:1"), logs)

        // A device answers the System lookup of this name from the Global table; Robolectric keeps them apart.
        Settings.System.putInt(context.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 1)
        broadcast(Intent.ACTION_AIRPLANE_MODE_CHANGED)
        assertEquals("AirplaneMode toggled -- enabled:true", logs.last())
    }

    /** An elevator alert goes out on the SDK's channel, made for it when no SDK notice made it yet. */
    @Test
    fun anElevatorAlertIsPostedOnTheSdksChannel() {
        startSdkSignedInAs(context, "u1")
        val manager = context.getSystemService(NotificationManager::class.java)!!
        NotificationUtil.navigateNotification(context, Intent("co.rallaro.elevatorReminder"),
            ProxyAlert("Elevator", "Tap to call the elevator"))
        val posted = shadowOf(manager).allNotifications.single()
        assertEquals(APP_ID, posted.channelId)
        assertEquals(APP_ID, manager.getNotificationChannel(APP_ID).id)
        assertEquals("Elevator", posted.extras.getString("android.title"))
    }
}
