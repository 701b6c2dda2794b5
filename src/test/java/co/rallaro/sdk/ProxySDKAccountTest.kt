/*
 * Runs the account flows end to end against a BackendStandIn started fresh for each test: sign-in
 * by e-mail code with token refresh and rotation, profile name and photo updates, accepting an
 * invitation card and reading the timeline, and sign-out with revocation. Each test goes through a
 * ProxySDKClient built in start. The client's base URL comes from a system property that is set
 * before the client exists. Some steps use ProxySDK's static callback calls, and the assertions
 * show these act on the same signed-in session as the client. Suspending calls are waited for with
 * await and callback calls with the local callback helper, and both keep the main looper running
 * so the SDK's main-thread callbacks are delivered.
 */
package co.rallaro.sdk

import android.content.Context
import android.net.Uri
import co.rallaro.settings.await
import co.rallaro.settings.idleUntil
import org.robolectric.RuntimeEnvironment
import co.rallaro.core.card.UserCard
import co.rallaro.core.card.toUserCard
import co.rallaro.sdk.api.Name
import co.rallaro.sdk.api.User
import co.rallaro.sdk.api.CardCallback
import co.rallaro.sdk.api.http.ApiCallback
import co.rallaro.sdk.api.http.OAuthException
import co.rallaro.sdk.api.http.PhotoCallback
import co.rallaro.sdk.api.http.UserCallback
import co.rallaro.sdk.services.NotificationInfo
import co.rallaro.sdkclient.AuthTokenInvalidException
import co.rallaro.sdkclient.ProxySDKClient
import co.rallaro.sdkclient.SDKEnvironment
import co.rallaro.sdkclient.SdkResult
import co.rallaro.sdkclient.ble.BleImpl
import co.rallaro.sdkclient.ble.advertiser.BleAdvertiserImpl
import co.rallaro.sdkclient.ble.scanner.BleScan
import co.rallaro.sdkclient.ble.scanner.BleScanner
import co.rallaro.sdkclient.settings.AutoLogReportingSetting
import co.rallaro.sdkclient.settings.SettingsImpl
import co.rallaro.sdkclient.settings.SignalSetting
import co.rallaro.stubs.backend.BackendStandIn
import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.emptyFlow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The SDK's account jobs through ProxySDKClient and the older screens' callbacks, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProxySDKAccountTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendStandIn
    private lateinit var client: ProxySDKClient
    /**
     * A plain OkHttp client for requests sent straight to the backend, outside the SDK. get and
     * the tests attach the client's current access token to it by hand.
     */
    private val http = OkHttpClient()
    private val email = "ann@example.com"

    @Before
    fun start() {
        // Started before the property is set, because the property carries this backend's own
        // baseUrl. stop clears the property again so a later test cannot pick up the address of a
        // stopped backend.
        backend = BackendStandIn.start(0)
        System.setProperty(ProxySDKEnv.BASE_URL_PROPERTY, backend.baseUrl())
        // A scanner that never emits and reports that it is not running, so the client can be
        // built without any Bluetooth scanning.
        val scanner = object : BleScanner {
            override val scansFlow = emptyFlow<BleScan>()
            override val isRunning = false
        }
        client = ProxySDKClient(
            context,
            SettingsImpl(SignalSetting(), AutoLogReportingSetting()),
            BleImpl(context, BleAdvertiserImpl(context), scanner),
        )
        client.init("co.rallaro", "rallaro-android", NotificationInfo(android.R.drawable.ic_dialog_info, 0, 7), SDKEnvironment.PRODUCTION)
    }

    @After
    fun stop() {
        backend.stop()
        System.clearProperty(ProxySDKEnv.BASE_URL_PROPERTY)
    }

    @Test
    fun signInByCodeKeepsTheTokenAndRefreshesItOnceOnA401() {
        // Makes the backend issue a code for the address; lastCode reads that code back later.
        await { client.requestVerification(email) }
        // A code the backend did not issue fails with the message invalid_grant and leaves the
        // client signed out.
        val wrong = await { client.requestTokenForCode(email, "000000") } as SdkResult.Error
        assertEquals("invalid_grant", wrong.e.message)
        assertFalse(client.isAuth())

        // The issued code yields a token for this address, and the client now holds the same
        // access token.
        val token = (await { client.requestTokenForCode(email, backend.lastCode(email)) } as SdkResult.Success).value
        assertEquals(email, token.user.email)
        assertEquals(token.accessToken, client.getAccessToken())

        // With the access tokens expired, getUser still succeeds because the client refreshes the
        // token on the 401. The access token it holds afterwards differs from the first one.
        backend.expireAccessTokens()
        assertTrue(await { client.getUser() } is SdkResult.Success)
        assertNotEquals(token.accessToken, client.getAccessToken())

        // The refresh token was rotated: the old one is refused and the session ends.
        try {
            ProxySDK.refreshToken(token.refreshToken)
            throw AssertionError("old refresh token accepted")
        } catch (e: OAuthException) {
            // The backend refuses the reused refresh token with status 400, and the SDK raises
            // this as an OAuthException carrying that code.
            assertEquals(400, e.errorCode)
        }
        // After that refusal the client counts itself signed out, so a further getUser fails with
        // AuthTokenInvalidException.
        assertFalse(client.isAuth())
        assertTrue((await { client.getUser() } as SdkResult.Error).e is AuthTokenInvalidException)
    }

    @Test
    fun profileNameAndPhotoAreUpdatedAndReadBack() {
        signIn()
        // updateUser answers with the stored name; formatted gives "Ann Lee" for given name "Ann"
        // and family name "Lee".
        assertEquals("Ann Lee", (await { client.updateUser("Ann", "Lee") } as SdkResult.Success).value.formatted)

        val image = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 1, 2, 3)
        val file = File(context.cacheDir, "me.jpg").apply { writeBytes(image) }
        // getPhoto uploads the file's bytes and answers with the URL of the stored photo. getUser
        // then reports that same URL as the user's photo.
        val url = callback<String> { done -> ProxySDK.getPhoto(Uri.fromFile(file), object : PhotoCallback {
            override fun onResponse(url: String) = done(url)
            override fun onFailure(e: IOException) = done(e)
        }) }
        val user = callback<User> { done -> ProxySDK.getUser(object : UserCallback {
            override fun onResponse(user: User) = done(user)
            override fun onFailure(throwable: Throwable) = done(throwable)
        }) }
        assertEquals("Ann Lee", user.name.formatted)
        assertEquals(url, user.photo)
        // Downloading the URL with the bearer token returns exactly the bytes that were written to
        // the file.
        assertArrayEquals(image, get(url).body!!.bytes())
    }

    @Test
    fun anInvitationCardIsAcceptedOnceAndTheTimelineRead() {
        val cardId = backend.invite(email, "Acme", "access")
        signIn()
        // getUser runs before getCard, which reads the card synchronously and finds it still
        // pending.
        await { client.getUser() }
        val card = ProxySDK.getCard(cardId)
        assertTrue(card.isPermissionPending)

        // A local function so that the same acceptance can be sent twice. callback rethrows a
        // failure, so the second call surfaces as an exception.
        fun accept() = callback<Any> { done -> ProxySDK.updateCardAccepted(cardId, card.orgId, true, object : CardCallback {
            override fun onResponse() = done(Unit)
            override fun onFailure(throwable: Throwable) = done(throwable)
        }) }
        accept()
        // toUserCard maps the accepted card to an AccessCard that carries the inviting
        // organization's details.
        val accepted = ProxySDK.getCard(cardId).toUserCard() as UserCard.AccessCard
        assertFalse(accepted.permissionPending)
        assertEquals("Acme", accepted.details.organization.name)
        // The second acceptance fails with the backend's already_decided message, so a decision is
        // taken only once.
        assertEquals("already_decided", runCatching { accept() }.exceptionOrNull()?.message)

        // A reader of the user's own organisation reports an unlock; the timeline shows it.
        val org = (await { client.createOrganization(Name("Home")) } as SdkResult.Success).value
        // The fixture appears at the backend only after some time, so the test polls GET
        // fixtures/fx-1 until it answers 200 before posting a receipt to it.
        ProxySDK.provisionFixture("Front door", org.id, "fx-1")
        idleUntil { get(backend.baseUrl() + "fixtures/fx-1").code == 200 }
        // The receipt is posted straight to the backend with the user's bearer token; 204 means it
        // was accepted with no body.
        assertEquals(204, http.newCall(Request.Builder().url(backend.baseUrl() + "fixtures/fx-1/receipts")
            .header("Authorization", "Bearer ${client.getAccessToken()}")
            .post("""{"event":"trigger"}""".toRequestBody("application/json".toMediaType())).build()).execute().code)
        // single fails the test unless the timeline holds exactly one entry.
        val entry = (await { client.getTimeLine() } as SdkResult.Success).value.single()
        assertEquals("trigger", entry.type)
        assertEquals("Front door", entry.target.name.formatted)
    }

    @Test
    fun signOutRevokesTheTokenAtTheBackend() {
        signIn()
        // Read before sign-out, because the client drops its token during revokeToken.
        val access = client.getAccessToken()!!
        // Dropped before the backend answers: a call that the revocation turns away meanwhile
        // finds no token to refresh, and the app's own sign-out is not taken for a forced one.
        callback<Any> { done ->
            ProxySDK.revokeToken(object : ApiCallback<Void> {
                override fun onSuccess(result: Void?) = done(Unit)
                override fun onFailure(throwable: Throwable) = done(throwable)
            })
            // This assertion runs inside start, before callback idles the looper for the first
            // time. That proves the token is dropped synchronously, before any reply is handled.
            assertFalse(client.isAuth())
        }
        // The backend refuses the old access token with 401, so the revocation reached the server
        // and not only the client.
        assertEquals(401, http.newCall(Request.Builder().url(backend.baseUrl() + "identity/me")
            .header("Authorization", "Bearer $access").build()).execute().code)
    }

    /**
     * The shared sign-in for tests that need a session. The cast makes a failed sign-in throw here
     * instead of in a later step.
     */
    private fun signIn() {
        await { client.requestVerification(email) }
        await { client.requestTokenForCode(email, backend.lastCode(email)) } as SdkResult.Success
    }

    /**
     * A blocking request sent with the client's current access token. When the client is signed
     * out, the header carries the text "Bearer null".
     */
    private fun get(url: String) = http.newCall(Request.Builder().url(url)
        .header("Authorization", "Bearer ${client.getAccessToken()}").build()).execute()

    /** Waits for a callback-form call; a Throwable handed to done is thrown. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> callback(start: (done: (Any) -> Unit) -> Unit): T {
        // Holds whatever done receives. It stays null until an outcome arrives, and done takes a
        // non-null Any, so null always means "not yet".
        val outcome = AtomicReference<Any>()
        start { outcome.set(it) }
        // Keeps the main looper running until done has been called; idleUntil throws once its
        // deadline passes.
        idleUntil { outcome.get() != null }
        (outcome.get() as? Throwable)?.let { throw it }
        // The cast is unchecked, so a wrong T only shows up where the caller uses the value.
        return outcome.get() as T
    }
}
