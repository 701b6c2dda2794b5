package co.rallaro.troubleshoot

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.room.Room
import co.rallaro.common.core.DispatcherProviderImp
import co.rallaro.common.network.ApiBaseUrl
import co.rallaro.common.network.OauthTokenProvider
import co.rallaro.common.network.UserAgentBuilder
import co.rallaro.common.network.interceptors.SoftAuthenticatedInterceptor
import co.rallaro.core.contextual.ContextualEventCache
import co.rallaro.core.contextual.ContextualEventEntity
import co.rallaro.core.contextual.ContextualEventEntityType
import co.rallaro.core.contextual.ContextualEventLocalDatasourceImpl
import co.rallaro.core.contextual.ContextualRepository
import co.rallaro.core.contextual.CurrentTimeProviderImp
import co.rallaro.core.contextual.TickerProvider
import co.rallaro.core.presence.PresenceEventDatasource
import co.rallaro.di.ProxyModule
import co.rallaro.passes.data.PassesRepositoryImpl
import co.rallaro.passes.data.cache.PassesCache
import co.rallaro.passes.data.network.ApprovePassDataSource
import co.rallaro.passes.data.network.PassesNetwork
import co.rallaro.passes.data.network.RejectPassDataSource
import co.rallaro.passes.data.network.RequestNetworkPassesUseCase
import co.rallaro.passes.di.PassesModule
import co.rallaro.pxfeatureflags.core.FeatureFlagConfig
import co.rallaro.pxfeatureflags.core.FeatureFlagConfigRepository
import co.rallaro.sdkclient.log.ProxySDKLogClient
import co.rallaro.sdkclient.log.UriProvider
import co.rallaro.settings.GenerateFeedbackReportUseCase
import co.rallaro.settings.SettingsGraph
import co.rallaro.settings.await
import co.rallaro.telemetry.core.PxTelemetry
import co.rallaro.util.reporting.SendFeedbackEmailReporter
import com.bumptech.glide.Glide
import java.util.zip.GZIPInputStream
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.OkHttpClient

/**
 * The help jobs' parts joined by hand as the Hilt graph would join them (ProxyModule's report data
 * and log reporter, the feedback report), on SettingsGraph's SDK client and backend stand-in, with
 * the passes API and the cache of readers nearby.
 */
internal class HelpGraph(val context: Context) {
    val base = SettingsGraph(context)
    val dispatchers = DispatcherProviderImp()
    val telemetry: PxTelemetry = base.recording(PxTelemetry::class.java)
    private val passesCache = Room.inMemoryDatabaseBuilder(context, PassesCache::class.java).build()
    private val eventCache = Room.inMemoryDatabaseBuilder(context, ContextualEventCache::class.java).build()
    private val readers = ContextualEventLocalDatasourceImpl(eventCache.getContextualEventDao(), CurrentTimeProviderImp())
    val contextual = ContextualRepository(readers, base.recording(PresenceEventDatasource::class.java),
        base.recording(TickerProvider::class.java))
    val passes: PassesRepositoryImpl
    val feedback: GenerateFeedbackReportUseCase

    init {
        // FileProvider keeps each authority's folders for the process; Robolectric gives every test new ones.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // So is Glide, with its disk cache folder.
        Glide.tearDown()
        System.setProperty(ApiBaseUrl.PROPERTY, base.backend.baseUrl())
        val tokens = object : OauthTokenProvider {
            override val currentAccessToken get() = base.client.getAccessToken()
            override fun refreshTokens() = false
        }
        val flags = object : FeatureFlagConfigRepository {
            val config = MutableStateFlow(FeatureFlagConfig(1, emptyList()))
            override val featureFlagConfigFlow get() = config
            override suspend fun init(config: FeatureFlagConfig) { this.config.value = config }
            override suspend fun getFeatureFlagConfig() = config.value
            override suspend fun updateFeatureFlagConfig() = Unit
        }
        val network = PassesNetwork(PassesModule.providePassesApi(OkHttpClient(),
            SoftAuthenticatedInterceptor(UserAgentBuilder { "rallaro-test" }, tokens)), null)
        passes = PassesRepositoryImpl(passesCache.getPassesDao(), RequestNetworkPassesUseCase(network),
            ApprovePassDataSource(network), RejectPassDataSource(network), flags, dispatchers)
        val report = ProxyModule.provideEmailReportedDataProviderProvider(context, base.users, base.client, contextual, passes)
        feedback = GenerateFeedbackReportUseCase(context, ProxyModule.provideLogReporterProvider(context),
            ProxySDKLogClient(context), UriProvider(context), SendFeedbackEmailReporter(report), report)
    }

    /** A reader in range, as the scanner would have cached it. */
    fun readerNearby(id: String, name: String, rssi: Int) = await {
        readers.addOrUpdateContextualEvent(ContextualEventEntity(id, name, System.currentTimeMillis(), "t-$id", "Acme",
            "org-1", null, rssi, ContextualEventEntityType.TAP_IN_MANUAL))
    }

    /** The text of an attached, gzipped log, read through the content provider the e-mail app is given. */
    fun attachment(uri: Uri): String =
        GZIPInputStream(context.contentResolver.openInputStream(uri)!!).bufferedReader().use { it.readText() }

    fun close() {
        passesCache.close()
        eventCache.close()
        base.close()
        System.clearProperty(ApiBaseUrl.PROPERTY)
    }
}
