/*
 * Calls GeoFenceTransitionsBroadcastReceiver directly with an enter transition and a triggering
 * location. The first test covers three cases: nobody signed in means nothing is posted; with the
 * signal setting off one notice is posted; further entries are held back by a timestamp in
 * AppPreferences until it is more than a day old. The second test shows that with location
 * permissions granted and the signal on, the Bluetooth notice is posted instead.
 */
package co.rallaro.background

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.location.Location
import co.rallaro.R
import co.rallaro.geofence.receiver.GeoFenceTransitionsBroadcastReceiver
import co.rallaro.sdk.ProxySDK
import com.google.android.gms.location.Geofence
import java.util.concurrent.TimeUnit
import net.grandcentrix.tray.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Play services reports entering a site to the declared receiver. */
@RunWith(RobolectricTestRunner::class)
class GeoFenceTransitionTest {
    private val context = RuntimeEnvironment.getApplication()
    private val manager = context.getSystemService(NotificationManager::class.java)!!
    private val notifications = shadowOf(manager)

    /**
     * The two extras carry the transition type and the triggering location under the key names the
     * receiver's geofencing parsing reads.
     */
    private fun enterSite() = GeoFenceTransitionsBroadcastReceiver().onReceive(context,
        Intent(GeoFenceTransitionsBroadcastReceiver.GEO_FENCE_TRANSITION)
            .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER)
            .putExtra("com.google.android.location.intent.extra.triggering_location",
                Location("fused").apply { latitude = 31.23; longitude = 121.47 }))

    private fun postedTitles() = notifications.allNotifications.map { it.extras.getString("android.title") }

    @Test
    fun enteringWithTheSignalOffTellsTheUserAtMostOnceADay() {
        startSdkSignedInAs(context, null)
        enterSite()
        assertEquals(emptyList<String>(), postedTitles()) // nobody signed in: dropped

        startSdkSignedInAs(context, "u1")
        ProxySDK.getSignalEnabledSetting().set(false)
        enterSite()
        // Entered twice; the single notice below shows the second entry was held back.
        enterSite()
        val notice = notifications.allNotifications.single()
        assertEquals(context.getString(R.string.geo_fence_entered_without_proxy_notification_title),
            notice.extras.getString("android.title"))
        assertEquals(APP_ID, notice.channelId)
        assertEquals(APP_ID, manager.getNotificationChannel(APP_ID).id)

        // Clearing posted notices leaves the stored timestamp, so the next entry is still held
        // back by the timestamp alone.
        manager.cancelAll()
        enterSite()
        assertEquals(emptyList<String>(), postedTitles())
        // A day later the notice may be shown again.
        val yesterday = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(25)
        AppPreferences(context).put("GEO_FENCE_NOTIFICATION_TIMESTAMP", yesterday)
        enterSite()
        assertEquals(1, postedTitles().size)
    }

    @Test
    fun enteringWithBluetoothOffAsksToTurnItOn() {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        startSdkSignedInAs(context, "u1")
        ProxySDK.getSignalEnabledSetting().set(true)
        enterSite()
        assertEquals(listOf(context.getString(R.string.geo_fence_entered_without_bluetooth_notification_title)),
            postedTitles())
    }
}
