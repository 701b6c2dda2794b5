package co.rallaro.passes

import android.content.Context
import androidx.room.Room
import co.rallaro.common.core.DispatcherProviderImp
import co.rallaro.common.network.ApiBaseUrl
import co.rallaro.common.network.OauthTokenProvider
import co.rallaro.common.network.UserAgentBuilder
import co.rallaro.common.network.interceptors.SoftAuthenticatedInterceptor
import co.rallaro.passes.core.Pass
import co.rallaro.passes.data.PassesRepositoryImpl
import co.rallaro.passes.data.cache.PassesCache
import co.rallaro.passes.data.network.ApprovePassDataSource
import co.rallaro.passes.data.network.PassesNetwork
import co.rallaro.passes.data.network.RejectPassDataSource
import co.rallaro.passes.data.network.RequestNetworkPassesUseCase
import co.rallaro.passes.data.network.retrofit.request.JsonAcceptPassRequestBody
import co.rallaro.passes.data.network.retrofit.request.JsonRequiredUserData
import co.rallaro.passes.di.PassesModule
import co.rallaro.passes.organization.badge.OrgPassBadgeViewModel
import co.rallaro.pxfeatureflags.core.FeatureFlag
import co.rallaro.pxfeatureflags.core.FeatureFlagConfig
import co.rallaro.pxfeatureflags.core.FeatureFlagConfigRepository
import co.rallaro.settings.idleUntil
import co.rallaro.stubs.backend.BackendStandIn
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The pass feed's rules below the screens (their jobs run from Home in home/HomeFeedTest). */
@RunWith(RobolectricTestRunner::class)
class PassesJobsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val http = OkHttpClient()
    private val email = "ann@example.com"
    private lateinit var backend: BackendStandIn
    private lateinit var cache: PassesCache
    private lateinit var repository: PassesRepositoryImpl
    private var token: String? = null

    /** The flag configuration as the server sends it; health passes are restricted until changed. */
    private val flags = object : FeatureFlagConfigRepository {
        // Starts at version 1 with HEALTH in its list, which the first assertion expects to hide
        // health passes. init replaces the value, so collectors of the flow see the new config.
        val config = MutableStateFlow(FeatureFlagConfig(1, listOf(FeatureFlag.HEALTH)))
        override val featureFlagConfigFlow get() = config
        override suspend fun init(config: FeatureFlagConfig) { this.config.value = config }
        override suspend fun getFeatureFlagConfig() = config.value
        override suspend fun updateFeatureFlagConfig() = Unit
    }

    /**
     * The bearer header is added only when auth is true. The response body is read whole and the
     * response is closed by use.
     */
    private fun post(path: String, body: RequestBody, auth: Boolean = false): String =
        http.newCall(Request.Builder().url(backend.baseUrl() + path).post(body)
            .apply { if (auth) header("Authorization", "Bearer $token") }.build()).execute().use { it.body!!.string() }

    @Before
    fun start() {
        backend = BackendStandIn.start(0)
        // The base URL property is set before the API below is created, and it is cleared again in
        // stop.
        System.setProperty(ApiBaseUrl.PROPERTY, backend.baseUrl())
        val tokens = object : OauthTokenProvider {
            // This is a getter, not a stored value, so every request made after signIn sees the
            // token that signIn writes.
            override val currentAccessToken get() = token
            override fun refreshTokens() = false
        }
        val network = PassesNetwork(PassesModule.providePassesApi(http,
            SoftAuthenticatedInterceptor(UserAgentBuilder { "rallaro-test" }, tokens)), null)
        cache = Room.inMemoryDatabaseBuilder(context, PassesCache::class.java).build()
        repository = PassesRepositoryImpl(cache.getPassesDao(), RequestNetworkPassesUseCase(network),
            ApprovePassDataSource(network), RejectPassDataSource(network), flags, DispatcherProviderImp())
    }

    @After
    fun stop() {
        cache.close()
        backend.stop()
        System.clearProperty(ApiBaseUrl.PROPERTY)
    }

    private fun signIn() {
        post("identity/auth/verification", """{"email":"$email"}""".toRequestBody("application/json".toMediaType()))
        token = JSONObject(post("oauth/token", FormBody.Builder().add("grant_type", "verification_code")
            .add("email", email).add("code", backend.lastCode(email)).build())).getString("access_token")
    }

    /**
     * Takes only the first emission of the passes flow and keeps the organisation passes from it.
     */
    private fun orgPasses() = runBlocking { repository.passes.first() }.filterIsInstance<Pass.Organization>()

    /** Rules of the feed's data the screens don't show: restricted flags, one answer per invitation. */
    @Test
    fun theFeedDropsWhatFlagsRestrictAndAnInvitationIsAnsweredOnce() = runBlocking {
        backend.invite(email, "Acme", "access")
        signIn()
        assertTrue(repository.refreshAndCachePasses())
        assertTrue(repository.passes.first().none { it is Pass.Health })
        // Version 2 has no restricted flags, so the next emission of passes now holds one health
        // pass.
        flags.init(FeatureFlagConfig(2, emptyList()))
        assertEquals(1, repository.passes.first().count { it is Pass.Health })

        val body = JsonAcceptPassRequestBody(JsonRequiredUserData.generate(null, null, null))
        assertTrue(repository.acceptOrgPass(orgPasses().single(), body))
        // Accepting the same invitation a second time returns false.
        assertFalse(repository.acceptOrgPass(orgPasses().single(), body))
    }

    /** A pass id the cache does not hold closes the badge screen. */
    @Test
    fun aBadgeOfAPassNotHeldCloses() {
        val missing = OrgPassBadgeViewModel(repository)
        var finished = false
        // observeForever is used because there is no lifecycle owner here. idleUntil then waits
        // for the finish event.
        missing.finish.observeForever { finished = true }
        missing.initWith("no-such-pass")
        idleUntil { finished }
    }
}
