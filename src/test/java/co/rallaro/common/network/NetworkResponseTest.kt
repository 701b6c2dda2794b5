/*
 * Drives the receipts API, built by its module with the authenticating interceptor, against a
 * local MockWebServer and checks how each HTTP outcome maps to a NetworkResponse. The server's
 * dispatcher hands out queued answers in order and records requests, but only for calls that carry
 * this test's bearer tokens. A fake token provider supplies the current token, and on refresh it
 * switches the token to "new" and counts the refresh. Each post sets the base-URL property to the
 * server before it builds a fresh module.
 */
package co.rallaro.common.network

import co.rallaro.common.network.interceptors.AuthenticatedInterceptor
import co.rallaro.telemetry.collectors.receipts.di.ReceiptsModule
import co.rallaro.telemetry.collectors.receipts.network.ReceiptsNetwork
import co.rallaro.telemetry.core.Event
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** HTTP outcomes through the receipts API as ReceiptsModule builds it, pointed at a local server. */
class NetworkResponseTest {
    /**
     * Answers are queued before each post; take blocks the server thread until one is there.
     */
    private val answers = LinkedBlockingQueue<MockResponse>()
    private val requests = LinkedBlockingQueue<RecordedRequest>()
    /**
     * Counts only the calls that reached the server with this test's tokens, which shows that the
     * signed-out post never arrived.
     */
    private val ownRequestCount = AtomicInteger()
    private val server = MockWebServer().apply {
        // Only this test's calls (its own tokens) take the answers, in order: calls that earlier
        // tests' apps still make while the base-URL setting points here are turned away.
        dispatcher = object : Dispatcher() {
            // Runs on the server's thread; any other Authorization value gets a 404 and takes no
            // queued answer.
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.getHeader("Authorization") !in setOf("Bearer old", "Bearer new")) MockResponse().setResponseCode(404)
                else { ownRequestCount.incrementAndGet(); requests.add(request); answers.take() }
        }
        start()
    }
    private var token: String? = "old"
    private var refreshes = 0
    private val tokens = object : OauthTokenProvider {
        override val currentAccessToken: String? get() = token
        // This refresh always succeeds and moves the token to "new", so the retried call carries
        // "Bearer new".
        override fun refreshTokens(): Boolean {
            refreshes++
            token = "new"
            return true
        }
    }
    private val event = Event.Product(name = "cards_get_help", attributes = mapOf("org" to "1"))

    private fun post(): NetworkResponse<Unit> = runBlocking {
        // Set before the module is built so that the API it provides targets this server.
        System.setProperty(ApiBaseUrl.PROPERTY, server.url("/").toString())
        val module = ReceiptsModule()
        // Each post gets a new OkHttpClient; the interceptor gets a fixed user agent and the fake
        // token provider.
        val api = module.provideReceiptsApi(OkHttpClient(), AuthenticatedInterceptor({ "test-agent" }, tokens))
        ReceiptsNetwork(api).postReceipt(event)
    }

    @After
    fun tearDown() {
        System.clearProperty(ApiBaseUrl.PROPERTY)
        server.shutdown()
    }

    @Test
    fun mapsStatusCodesAndFailuresToResponses() {
        answers.add(MockResponse().setResponseCode(202))
        assertEquals(NetworkResponse.Success(Unit), post())
        val request = requests.take()
        assertEquals("/telemetry/receipts", request.path)
        assertEquals("Bearer old", request.getHeader("Authorization"))
        // The event is serialised into the JSON body under its name.
        assertTrue(request.body.readUtf8().contains("\"name\":\"cards_get_help\""))

        answers.add(MockResponse().setResponseCode(404))
        assertTrue(post() is NetworkResponse.Error.ApiError)
        answers.add(MockResponse().setResponseCode(500))
        assertTrue(post() is NetworkResponse.Error.ServerError)

        // Signed out: answered locally as a bad request, the server never sees it.
        token = null
        assertTrue(post() is NetworkResponse.Error.ApiError)
        // Three requests: the 202, 404 and 500 posts; the signed-out post added none.
        assertEquals(3, ownRequestCount.get())

        token = "old"
        server.shutdown()
        // The token is back, so the interceptor sends the call, but the closed server makes the
        // connection fail, which maps to UnknownNetworkError.
        assertTrue(post() is NetworkResponse.Error.UnknownNetworkError)
    }

    @Test
    fun refreshesTheTokenOnceOn401AndRetries() {
        answers.add(MockResponse().setResponseCode(401))
        answers.add(MockResponse().setResponseCode(202))
        assertEquals(NetworkResponse.Success(Unit), post())
        // The first attempt carries the old token and the retry after the refresh carries the new
        // one.
        assertEquals("Bearer old", requests.take().getHeader("Authorization"))
        assertEquals("Bearer new", requests.take().getHeader("Authorization"))

        // A 401 that survives the refresh is reported, without a second refresh.
        answers.add(MockResponse().setResponseCode(401))
        answers.add(MockResponse().setResponseCode(401))
        // Reset so the interceptor starts from "old" again; refreshes goes from 1 to 2, one per
        // 401 sequence, so the second 401 of a sequence starts no refresh.
        token = "old"
        assertEquals(NetworkResponse.Error.Unauthorised, post())
        assertEquals(2, refreshes)
    }

    @Test
    fun baseUrlSettingFallsBackToTheModulesOwnUrl() {
        // Without the property, the module's own URL is returned as given.
        assertEquals("https://api.receipts.example/", ApiBaseUrl.orDefault("https://api.receipts.example/"))
        System.setProperty(ApiBaseUrl.PROPERTY, "http://127.0.0.1:18080")
        assertEquals("http://127.0.0.1:18080/", ApiBaseUrl.orDefault("https://api.receipts.example/"))
    }
}
