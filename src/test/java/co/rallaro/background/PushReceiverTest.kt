/*
 * Broadcasts push messages to the app's own receiver and checks they are filtered by user.
 * Messages for another user do nothing. For the signed-in user, an alert becomes a notification
 * with its title and text, and a card:update event reaches the ProxyEventListener with the card
 * id.
 */
package co.rallaro.background

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import co.rallaro.sdk.ProxySDK
import co.rallaro.sdk.util.ProxyEventListener
import cn.jpush.android.service.JPushMessageReceiver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The push service delivers a message to the app's declared receiver (sdk.services.PushReceiver). */
@RunWith(RobolectricTestRunner::class)
class PushReceiverTest {
    private val context = RuntimeEnvironment.getApplication()
    private val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))

    private fun push(extra: String) {
        // setPackage limits delivery to this app's receivers.
        context.sendBroadcast(Intent(JPushMessageReceiver.ACTION_MESSAGE).setPackage(context.packageName)
            .putExtra(JPushMessageReceiver.EXTRA_MESSAGE_ID, "m1")
            .putExtra(JPushMessageReceiver.EXTRA_EXTRA, extra))
        // Robolectric delivers the broadcast on the main looper, so idling runs the receiver
        // before push returns.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aMessageForTheSignedInUserBecomesANotificationOrARefresh() {
        startSdkSignedInAs(context, "u1")
        val heard = mutableListOf<String>()
        // Replaces the SDK's listener so card updates are recorded in heard.
        ProxySDK.setProxyEventListener(object : ProxyEventListener {
            override fun onCardUpdate(cardId: String) {
                heard += cardId
            }
        })

        push("""{"userId":"u2","alert":{"title":"Door opened","message":"Front door"}}""")
        push("""{"userId":"u2","event":"card:update","cardId":"c1"}""")
        // Neither message for u2 has any effect while u1 is signed in.
        assertEquals(0, notifications.size())
        assertEquals(emptyList<String>(), heard)

        push("""{"userId":"u1","alert":{"title":"Door opened","message":"Front door"}}""")
        val posted = notifications.allNotifications.single()
        assertEquals("Door opened", posted.extras.getString("android.title"))
        assertEquals("Front door", posted.extras.getString("android.text"))
        assertEquals(APP_ID, posted.channelId)
        push("""{"userId":"u1","event":"card:update","cardId":"c1"}""")
        assertEquals(listOf("c1"), heard)
    }
}
