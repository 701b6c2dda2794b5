/*
 * Checks the forced sign-out path end to end. A collector on the client's forcedLogOut flow runs
 * ForcedSignOutUseCase with a prepared notice. The test revokes the refresh token straight at the
 * backend and expires access tokens, so the next getUser must refresh and is refused. Afterwards
 * exactly one notification is posted, the notice's Intent is broadcast, the client is no longer
 * authenticated and no user is stored.
 */
package co.rallaro.background

import android.app.NotificationManager
import android.content.Intent
import co.rallaro.R
import co.rallaro.sdk.ProxySDK
import co.rallaro.settings.SettingsGraph
import co.rallaro.settings.await
import co.rallaro.settings.idleUntil
import co.rallaro.signout.ForcedSignOutUseCase
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The backend ends the session; the app signs out and tells the user (as the application class wires it). */
@RunWith(RobolectricTestRunner::class)
class ForcedSignOutTest {
    private val context = RuntimeEnvironment.getApplication()
    private val graph = SettingsGraph(context)

    @After
    fun stop() = graph.close()

    @Test
    fun aSessionEndedByTheBackendSignsOutAndPostsTheNotice() {
        graph.signIn("ann@example.com")
        val forcedSignOut = ForcedSignOutUseCase(context, graph.client, graph.signOut)
        val notice = ForcedSignOutUseCase.ForcedSignOut(Intent("co.rallaro.test.SIGNED_OUT"),
            context.getString(R.string.notification_title_auth_removed), context.getString(R.string.notification_content_auth_removed))
        // Collection starts before the session is ended and is cancelled once the notification is
        // up.
        val listening = GlobalScope.launch { graph.client.forcedLogOut.collect { forcedSignOut(notice) } }

        // The backend ends the session, then the access token runs out: its refresh is refused.
        val refresh = ProxySDK.getOAuthTokenStore().loadToken().refreshToken
        // Sent with a plain OkHttpClient outside the app's client, so the app learns of the revoke
        // only through the refused refresh; the response is closed to free the connection.
        OkHttpClient().newCall(Request.Builder().url(graph.backend.baseUrl() + "oauth/revoke")
            .post("""{"token":"$refresh"}""".toRequestBody("application/json".toMediaType())).build()).execute().close()
        graph.backend.expireAccessTokens()
        // The result is not checked; what matters is the refused refresh that follows from this
        // call.
        await { graph.client.getUser() }

        val manager = shadowOf(context.getSystemService(NotificationManager::class.java))
        idleUntil { manager.size() == 1 }
        listening.cancel()
        val posted = manager.allNotifications.single()
        assertEquals(context.getString(R.string.notification_title_auth_removed), posted.extras.getString("android.title"))
        assertEquals("co.rallaro", posted.channelId)
        // The only broadcast is the notice's Intent.
        assertEquals(listOf("co.rallaro.test.SIGNED_OUT"), shadowOf(context).broadcastIntents.map { it.action })
        assertFalse(graph.client.isAuth())
        assertNull(await { graph.users.getUser() })
    }
}
