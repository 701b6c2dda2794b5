/*
 * Builds HomeViewModel by hand and checks its first-user navigation and promo-card rules against a
 * real PassesRepositoryImpl. start() points the API base URL at SettingsGraph's backend, builds
 * the passes network with an interceptor that reads the graph client's token, and backs the
 * repository with an in-memory Room cache; stop() closes both and clears the property. home()
 * fills the view model's other dependencies from the graph, mostly through graph.recording. The
 * test collects the view model's LiveData events with values() and waits on them with idleUntil,
 * signing in partway to switch from the no-account rules to navigation.
 */
package co.rallaro.home

import android.content.Context
import androidx.room.Room
import co.rallaro.common.core.DispatcherProviderImp
import co.rallaro.common.network.ApiBaseUrl
import co.rallaro.common.network.OauthTokenProvider
import co.rallaro.common.network.UserAgentBuilder
import co.rallaro.common.network.interceptors.SoftAuthenticatedInterceptor
import co.rallaro.core.CommStateProviderImpl
import co.rallaro.core.appconfig.AppConfigRepository
import co.rallaro.core.contextual.ContextualEventLocalDatasource
import co.rallaro.core.contextual.ContextualRepository
import co.rallaro.core.contextual.TickerProvider
import co.rallaro.core.passes.PassHealthRequestDatasource
import co.rallaro.core.presence.PresenceEventDatasource
import co.rallaro.core.status.StatusEventRepository
import co.rallaro.firsttimeuse.ImportOldAppUserUseCase
import co.rallaro.pass.health.data.HealthRepository
import co.rallaro.passes.core.PassPromoMinimize
import co.rallaro.passes.data.PassesRepositoryImpl
import co.rallaro.passes.data.cache.PassesCache
import co.rallaro.passes.data.network.ApprovePassDataSource
import co.rallaro.passes.data.network.PassesNetwork
import co.rallaro.passes.data.network.RejectPassDataSource
import co.rallaro.passes.data.network.RequestNetworkPassesUseCase
import co.rallaro.passes.di.PassesModule
import co.rallaro.pxfeatureflags.core.FeatureFlag
import co.rallaro.pxfeatureflags.core.FeatureFlagConfig
import co.rallaro.pxfeatureflags.core.FeatureFlagConfigFileReader
import co.rallaro.pxfeatureflags.core.FeatureFlagConfigRepository
import co.rallaro.pxmobileid.core.ImageLoader
import co.rallaro.pxmobileid.core.MobileIdRepository
import co.rallaro.pxmobileid.core.db.MobileIdPassDao
import co.rallaro.pxmobileid.data.network.MobleIdApiService
import co.rallaro.sdk.util.OAuthTokenStore
import co.rallaro.settings.SettingsGraph
import co.rallaro.settings.await
import co.rallaro.settings.contents
import co.rallaro.settings.idleUntil
import co.rallaro.settings.values
import co.rallaro.telemetry.GenerateActivePassListUseCase
import co.rallaro.telemetry.core.PxTelemetry
import co.rallaro.telemetry.mobileid.GenerateExistingPassTypesForTelemetryUseCase
import com.squareup.picasso.Picasso
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Home's rule that promo cards need an account, and how minimising them is kept, through the view model joined by
 * hand (the screens' jobs run from the app's graph in OnboardingScreensTest and HomeFeedTest).
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingAndHomeTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val email = "ann@example.com"
    /**
     * Created anew in start() for each test; its backend supplies the base URL and its client the
     * token the network reads.
     */
    private lateinit var graph: SettingsGraph
    private lateinit var cache: PassesCache
    private lateinit var passes: PassesRepositoryImpl
    private val dispatchers = DispatcherProviderImp()
    /**
     * Lazy, so it is taken from graph only after start() has made it; every home() call in a test
     * passes this same instance.
     */
    private val telemetry by lazy { graph.recording(PxTelemetry::class.java) }

    /**
     * Flags kept in memory, starting at version 1 with MOBILEID on; init replaces the config and
     * updateFeatureFlagConfig does nothing, so the flow only changes when config is set.
     */
    private val flags = object : FeatureFlagConfigRepository {
        val config = MutableStateFlow(FeatureFlagConfig(1, listOf(FeatureFlag.MOBILEID)))
        override val featureFlagConfigFlow get() = config
        override suspend fun init(config: FeatureFlagConfig) { this.config.value = config }
        override suspend fun getFeatureFlagConfig() = config.value
        override suspend fun updateFeatureFlagConfig() = Unit
    }

    @Before
    fun start() {
        graph = SettingsGraph(context)
        // Set before anything that reads ApiBaseUrl.PROPERTY is built, and cleared in stop() so
        // later tests don't see this backend's URL.
        System.setProperty(ApiBaseUrl.PROPERTY, graph.backend.baseUrl())
        // Hands the graph client's current token to the interceptor on each request; refreshTokens
        // always reports failure.
        val tokens = object : OauthTokenProvider {
            override val currentAccessToken get() = graph.client.getAccessToken()
            override fun refreshTokens() = false
        }
        val network = PassesNetwork(PassesModule.providePassesApi(OkHttpClient(),
            SoftAuthenticatedInterceptor(UserAgentBuilder { "rallaro-test" }, tokens)), null)
        // In-memory, so minimised promo cards and cached passes last only for the test and are
        // dropped at cache.close().
        cache = Room.inMemoryDatabaseBuilder(context, PassesCache::class.java).build()
        passes = PassesRepositoryImpl(cache.getPassesDao(), RequestNetworkPassesUseCase(network),
            ApprovePassDataSource(network), RejectPassDataSource(network), flags, dispatchers)
    }

    @After
    fun stop() {
        // The cache closes before the graph, and the property is cleared last.
        cache.close()
        graph.close()
        System.clearProperty(ApiBaseUrl.PROPERTY)
    }

    /**
     * Builds a new view model on each call, sharing passes, flags and telemetry with the test so
     * their state can be checked from outside.
     */
    private fun home(): HomeViewModel {
        val health = graph.recording(HealthRepository::class.java)
        val mobileIds = MobileIdRepository(graph.recording(MobleIdApiService::class.java),
            graph.recording(MobileIdPassDao::class.java), ImageLoader(Picasso.Builder(context).build()))
        val appConfig = AppConfigRepository(graph.appConfig)
        val contextual = ContextualRepository(graph.recording(ContextualEventLocalDatasource::class.java),
            graph.recording(PresenceEventDatasource::class.java), graph.recording(TickerProvider::class.java))
        // Answers any asset name with the in-memory flags' current config.
        val noConfigFile = object : FeatureFlagConfigFileReader {
            override fun readConfigFromAssets(assetName: String) = flags.config.value
        }
        return HomeViewModel(passes, graph.users, mobileIds, dispatchers, ImportOldAppUserUseCase(graph.users, OAuthTokenStore(context)),
            StatusEventRepository(graph.client, CommStateProviderImpl(context), graph.appConfig), contextual, flags, noConfigFile,
            telemetry, GenerateExistingPassTypesForTelemetryUseCase(passes, health, mobileIds),
            GenerateActivePassListUseCase(passes, health, mobileIds), appConfig, co.rallaro.settings.CheckExpressModeUseCase(appConfig),
            PassHealthRequestDatasource(passes), health)
    }

    @Test
    fun aNewUserGoesToTheCarouselAndPromoCardsNeedAnAccount() {
        val home = home()
        // The events list is taken before onViewCreated so the first pager event is not missed.
        val pager = home.homeViewPagerNavigation.values()
        home.onViewCreated()
        idleUntil { pager.isNotEmpty() }
        // With no account, exactly one pager event arrives and it is FirstTimeUser.
        assertEquals(HomeViewModel.HomeViewPagerNavigation.FirstTimeUser, pager.single().peek())

        val errors = home.errorEvents.values()
        val navigation = home.homeNavigation.values()
        val dialogs = home.informationalDialogEvents.values()
        // Before sign-in, the mobile-ID promo click yields the need-auth error rather than
        // navigation.
        home.onPromoPassClick(PromoButtonTag.PROMO_MOBILE_ID_FLOW.value)
        idleUntil { errors.isNotEmpty() }
        assertEquals(HomeError.ERROR_MOBILE_ID_SETUP_NEED_AUTH, errors.single().peek())
        home.onPromoPassMinimize(PromoButtonTag.PROMO_HEALTH_FLOW.value)
        home.onPromoPassMinimize(PromoButtonTag.PROMO_MOBILE_ID_FLOW.value)
        // The explanation shows on the first minimising only; each card is minimised.
        assertEquals(1, dialogs.size)
        // Minimising is stored asynchronously, so the count of two is awaited before the contents
        // are compared; each entry pairs the tag's value, e.g. mobile_id_flow, with true.
        idleUntil { await { passes.minimizedPromoPasses.first() }.size == 2 }
        assertEquals(setOf(PassPromoMinimize("health_flow", true), PassPromoMinimize("mobile_id_flow", true)),
            await { passes.minimizedPromoPasses.first() }.toSet())

        // Once signed in, the health and login promo clicks both navigate; only the set of the two
        // events is checked, not their order.
        graph.signIn(email)
        home.onPromoPassClick(PromoButtonTag.PROMO_HEALTH_FLOW.value)
        home.onPromoPassClick(PromoButtonTag.PROMO_LOGIN_FLOW.value)
        idleUntil { navigation.size == 2 }
        assertEquals(setOf(HomeViewModel.HomeNavigation.HealthPassSetup, HomeViewModel.HomeNavigation.LoginWithEmailScreen),
            navigation.contents().toSet())
    }
}
