package co.rallaro.common.network

import co.rallaro.common.network.interceptors.AuthenticatedInterceptor
import co.rallaro.telemetry.collectors.receipts.di.ReceiptsModule
import co.rallaro.telemetry.collectors.receipts.network.ReceiptsNetwork
import co.rallaro.telemetry.core.Event
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** HTTP outcomes through the receipts API as ReceiptsModule builds it, pointed at a local server. */
class NetworkResponseTest {
    private val server = MockWebServer().apply { start() }
    private var token: String? = "old"
    private var refreshes = 0
    private val tokens = object : OauthTokenProvider {
        override val currentAccessToken: String? get() = token
        override fun refreshTokens(): Boolean {
            refreshes++
            token = "new"
            return true
        }
    }
    private val event = Event.Product(name = "cards_get_help", attributes = mapOf("org" to "1"))

    private fun post(): NetworkResponse<Unit> = runBlocking {
        System.setProperty(ApiBaseUrl.PROPERTY, server.url("/").toString())
        val module = ReceiptsModule()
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
        server.enqueue(MockResponse().setResponseCode(202))
        assertEquals(NetworkResponse.Success(Unit), post())
        val request = server.takeRequest()
        assertEquals("/telemetry/receipts", request.path)
        assertEquals("Bearer old", request.getHeader("Authorization"))
        assertTrue(request.body.readUtf8().contains("\"name\":\"cards_get_help\""))

        server.enqueue(MockResponse().setResponseCode(404))
        assertTrue(post() is NetworkResponse.Error.ApiError)
        server.enqueue(MockResponse().setResponseCode(500))
        assertTrue(post() is NetworkResponse.Error.ServerError)

        // Signed out: answered locally as a bad request, the server never sees it.
        token = null
        assertTrue(post() is NetworkResponse.Error.ApiError)
        assertEquals(3, server.requestCount)

        token = "old"
        server.shutdown()
        assertTrue(post() is NetworkResponse.Error.UnknownNetworkError)
    }

    @Test
    fun refreshesTheTokenOnceOn401AndRetries() {
        server.enqueue(MockResponse().setResponseCode(401))
        server.enqueue(MockResponse().setResponseCode(202))
        assertEquals(NetworkResponse.Success(Unit), post())
        assertEquals("Bearer old", server.takeRequest().getHeader("Authorization"))
        assertEquals("Bearer new", server.takeRequest().getHeader("Authorization"))

        // A 401 that survives the refresh is reported, without a second refresh.
        server.enqueue(MockResponse().setResponseCode(401))
        server.enqueue(MockResponse().setResponseCode(401))
        token = "old"
        assertEquals(NetworkResponse.Error.Unauthorised, post())
        assertEquals(2, refreshes)
    }

    @Test
    fun baseUrlSettingFallsBackToTheModulesOwnUrl() {
        assertEquals("https://api.receipts.example/", ApiBaseUrl.orDefault("https://api.receipts.example/"))
        System.setProperty(ApiBaseUrl.PROPERTY, "http://127.0.0.1:18080")
        assertEquals("http://127.0.0.1:18080/", ApiBaseUrl.orDefault("https://api.receipts.example/"))
    }
}
