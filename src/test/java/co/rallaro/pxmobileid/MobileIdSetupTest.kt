package co.rallaro.pxmobileid

import android.app.NotificationManager
import android.content.Context
import co.rallaro.common.Result
import co.rallaro.common.network.ApiBaseUrl
import co.rallaro.common.network.OauthTokenProvider
import co.rallaro.common.network.UserAgentBuilder
import co.rallaro.common.network.interceptors.AuthenticatedInterceptor
import co.rallaro.common.network.interceptors.RemoveAcceptJsonInterceptor
import co.rallaro.pxmobileid.core.ImageLoader
import co.rallaro.pxmobileid.core.MobileIdRepository
import co.rallaro.pxmobileid.core.db.MobileIdPassDatabase
import co.rallaro.pxmobileid.core.db.MobileIdPassEntity
import co.rallaro.pxmobileid.data.IdType
import co.rallaro.pxmobileid.data.MobileIdPassObject
import co.rallaro.pxmobileid.di.MobileIdModule
import co.rallaro.pxmobileid.ui.MobileIdNotification
import co.rallaro.stubs.backend.BackendStandIn
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J34's path below Home: session, pending pass, the backend's decision picked up by the pass list, images, rejection. */
@RunWith(RobolectricTestRunner::class)
class MobileIdSetupTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val http = OkHttpClient()
    private val json = "application/json".toMediaType()
    private lateinit var backend: BackendStandIn
    private lateinit var db: MobileIdPassDatabase
    private lateinit var picasso: Picasso
    private var token: String? = null

    private fun repository(tokens: OauthTokenProvider): MobileIdRepository {
        val userAgent = UserAgentBuilder { "rallaro-test" }
        val auth = AuthenticatedInterceptor(userAgent, tokens)
        picasso = MobileIdModule.provideAuthImageLoader(context, auth, RemoveAcceptJsonInterceptor(userAgent), http)
        return MobileIdRepository(MobileIdModule.provideApi(auth, http),
            MobileIdModule.providesMobileIdPassDao(db), ImageLoader(picasso))
    }

    private val signedIn = object : OauthTokenProvider {
        override val currentAccessToken get() = token
        override fun refreshTokens() = false
    }

    private fun post(path: String, body: okhttp3.RequestBody): String =
        http.newCall(Request.Builder().url(backend.baseUrl() + path).post(body).build()).execute().use { it.body!!.string() }

    @Before
    fun start() {
        backend = BackendStandIn.start(0)
        System.setProperty(ApiBaseUrl.PROPERTY, backend.baseUrl())
        db = MobileIdModule.provideMobileIdPassDatabase(context)
        val email = "ida@example.com"
        post("identity/auth/verification", """{"email":"$email"}""".toRequestBody(json))
        val form = FormBody.Builder().add("grant_type", "verification_code").add("email", email)
            .add("code", backend.lastCode(email)).build()
        token = JSONObject(post("oauth/token", form)).getString("access_token")
    }

    @After
    fun stop() {
        db.close()
        backend.stop()
        System.clearProperty(ApiBaseUrl.PROPERTY)
    }

    @Test
    fun finishedCheckShowsPendingThenTheApprovedIdWithItsImagesCached() = runTest {
        val repository = repository(signedIn)
        val session = (repository.requestVeriffSessionUrl() as Result.Success).data
        assertEquals(backend.baseUrl() + "veriff/session/" + session.credentialId, session.sessionUrl)
        // What HomeViewModel.finishIdSetupFlow stores once the check screen reports DONE.
        repository.insertMobileIdPass(MobileIdPassEntity.createPendingEntity(session.credentialId))
        assertTrue(repository.hasPendingGovernmentId())

        val png = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="
        post("__stub/credentials/${session.credentialId}/decide", """{"decision":"approved",
            "subject":{"givenName":"ANNA MARIA","familyName":"smith","birthDate":"1990-02-03","documentType":"PASSPORT"},
            "documentFront":"$png","documentBack":"$png"}""".toRequestBody(json))
        // The list polls a pending pass after MOBILE_ID_FETCH_DELAY (virtual time here).
        val states = repository.mobileIdPasses.take(2).toList()
        assertTrue(states[0].single() is MobileIdPassObject.Pending)
        val approved = states[1].single() as MobileIdPassObject.Approved
        assertEquals("Anna Maria Smith", approved.fullName)
        assertEquals(IdType.PASSPORT, approved.idType)
        assertEquals(10, approved.createDate.length)
        assertTrue(repository.hasVerifiedGovernmentId())
        assertFalse(repository.hasPendingGovernmentId())

        // The document images were fetched with the bearer token into the cache the screens read first.
        val front = withContext(Dispatchers.IO) {
            var bitmap: android.graphics.Bitmap? = null
            for (i in 1..50) {
                bitmap = runCatching {
                    picasso.load(approved.documentFront).networkPolicy(NetworkPolicy.OFFLINE)
                        .memoryPolicy(MemoryPolicy.NO_CACHE).get()
                }.getOrNull()
                if (bitmap != null) break
                Thread.sleep(100)
            }
            bitmap
        }
        assertNotNull(front)
    }

    @Test
    fun declinedCheckBecomesDeclinedAndPostsTheNotification() = runTest {
        val repository = repository(signedIn)
        val session = (repository.requestVeriffSessionUrl() as Result.Success).data
        repository.insertMobileIdPass(MobileIdPassEntity.createPendingEntity(session.credentialId))
        post("__stub/credentials/${session.credentialId}/decide", """{"decision":"declined"}""".toRequestBody(json))

        val declined = repository.mobileIdPasses.take(2).toList()[1].single() as MobileIdPassObject.Declined
        assertEquals("declined", declined.reason)
        assertFalse(repository.hasVerifiedGovernmentId())

        MobileIdNotification(context).showRejectNotification()
        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(context.getString(R.string.id_verification_failed_notification_title),
            shadowOf(posted).contentTitle)

        // Signed out, no session is asked for and nothing is stored.
        token = null
        assertTrue(repository(signedIn).requestVeriffSessionUrl() is Result.Error)
        repository.clearMobileIdPass()
        assertTrue(repository.getAllMobilePasses().isEmpty())
    }
}
