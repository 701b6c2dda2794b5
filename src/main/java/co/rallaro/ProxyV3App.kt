package co.rallaro

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.net.wifi.WifiManager
import androidx.core.location.LocationManagerCompat
import androidx.work.Configuration
import co.rallaro.common.core.DispatcherProvider
import co.rallaro.core.CommStateProvider
import co.rallaro.core.RefreshAppDataUseCase
import co.rallaro.core.ble.handleBleAdvertiserEvent
import co.rallaro.core.ble.handleBleScanResult
import co.rallaro.core.contextual.ContextualRepository
import co.rallaro.core.presence.PresenceDiagnosticLogDatasource
import co.rallaro.core.presence.PresenceEventDatasource
import co.rallaro.core.status.StatusEventRepository
import co.rallaro.core.user.EnableSignalUseCase
import co.rallaro.core.user.UserRepository
import co.rallaro.di.AppDiEntryPoint
import co.rallaro.pass.health.data.HealthRepository
import co.rallaro.pass.health.util.EnqueueRefreshNightlyHealthDataWorkerUseCase
import co.rallaro.passes.core.PassesRepository
import co.rallaro.pxmobileid.core.MobileIdRepository
import co.rallaro.remoteconfig.RemoteConfigManager
import co.rallaro.sdk.services.NotificationInfo
import co.rallaro.sdkclient.ProxySDKClient
import co.rallaro.sdkclient.SDKEnvironment
import co.rallaro.sdkclient.SdkResult
import co.rallaro.signout.ForcedSignOutUseCase
import co.rallaro.signout.SignOutUseCase
import co.rallaro.signout.StopServicesUseCase
import co.rallaro.telemetry.core.PxTelemetry
import co.rallaro.telemetry.logout.logUserForcedLogOut
import co.rallaro.util.receivers.AirplaneModeReceiver
import co.rallaro.util.receivers.WifiStateReceiver
import co.rallaro.util.DebugAnalyticsReporter
import co.rallaro.util.NewRelicAnalyticsReporter
import co.rallaro.util.remoteconfig.CheckWhiteListOrgIdsForAutoReportUseCase
import co.rallaro.util.reporting.LogReporter
import co.rallaro.util.work.EnqueueRefreshAppDataWorkerUseCase
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The application: the root of the Hilt graph (through [Hilt_ProxyV3App]) over the older [App]. At start
 * it sets up the SDK client, follows the SDK's sign-out, reader-token and Bluetooth events for as long as
 * the process lives, starts the analytics reporters and remote config with the auto-report whitelist,
 * refreshes the app's data and schedules its refresh workers (WorkManager is configured here, as library
 * manifests are not merged), and registers the Wi-Fi and airplane-mode receivers. The repositories
 * injected here start following their sources when they are created.
 */
@HiltAndroidApp
open class ProxyV3App : Hilt_ProxyV3App(), Configuration.Provider {
    // A field, not a property: a getContext() getter would clash with App's static getContext().
    @Inject @JvmField var context: Context? = null
    @Inject lateinit var proxySDKClient: ProxySDKClient
    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var mobileIdRepository: MobileIdRepository
    @Inject lateinit var passesRepository: PassesRepository
    @Inject lateinit var healthRepository: HealthRepository
    @Inject lateinit var eventRepository: StatusEventRepository
    @Inject lateinit var contextualRepository: ContextualRepository
    @Inject lateinit var stopServicesUseCase: StopServicesUseCase
    @Inject lateinit var signOutUseCase: SignOutUseCase
    @Inject lateinit var newRelicAnalyticsReporter: NewRelicAnalyticsReporter
    @Inject lateinit var telemetry: PxTelemetry
    @Inject lateinit var commStateProvider: CommStateProvider
    @Inject lateinit var logReporter: LogReporter
    @Inject lateinit var presenceDatasource: PresenceEventDatasource
    @Inject lateinit var diagnosticLogDatasource: PresenceDiagnosticLogDatasource
    @Inject lateinit var debugAnalyticsReporter: DebugAnalyticsReporter
    @Inject lateinit var dispatcherProvider: DispatcherProvider
    @Inject lateinit var enqueueRefreshAppDataWorkerUseCase: EnqueueRefreshAppDataWorkerUseCase
    @Inject lateinit var enqueueRefreshNightlyHealthDataWorkerUseCase: EnqueueRefreshNightlyHealthDataWorkerUseCase
    @Inject lateinit var refreshAppDataUseCase: RefreshAppDataUseCase
    @Inject lateinit var enableSignalUseCase: EnableSignalUseCase
    @Inject lateinit var remoteConfigManager: RemoteConfigManager
    @Inject lateinit var checkWhiteListOrgIdsForAutoReportUseCase: CheckWhiteListOrgIdsForAutoReportUseCase

    private val appScope by lazy { CoroutineScope(SupervisorJob() + dispatcherProvider.main) }

    override fun onCreate() {
        super.onCreate()
        proxySDKClient.init(
            appId = BuildConfig.APPLICATION_ID,
            clientId = BuildConfig.APPLICATION_ID,
            notificationInfo = NotificationInfo(R.drawable.proxy_logo, R.color.primary, GEO_FENCE_NOTIFICATION_ID),
            environment = if (isProduction()) SDKEnvironment.PRODUCTION else SDKEnvironment.STAGING,
        )
        followSdkEvents()
        logReporter.logDeviceInfo()
        newRelicAnalyticsReporter.startNewRelicAnalyticsAndListenForEventsIn(appScope)
        debugAnalyticsReporter.startDebugAnalyticsReporterAndListenForEventsIn(appScope)
        remoteConfigManager.start()
        checkWhiteListOrgIdsForAutoReportUseCase(appScope)
        appScope.launch(dispatcherProvider.io) { refreshAppDataUseCase() }
        enqueueRefreshAppDataWorkerUseCase()
        enqueueRefreshNightlyHealthDataWorkerUseCase()
        registerReceiver(WifiStateReceiver(), IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION))
        registerReceiver(AirplaneModeReceiver(), IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED))
        // The system's Bluetooth state (raw, with its turning states) and location services toggle reach the status.
        registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) = if (intent.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                eventRepository.updateBtStatus(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR))
            } else {
                eventRepository.updateLocationEnabled(LocationManagerCompat.isLocationEnabled(getSystemService(LOCATION_SERVICE) as LocationManager))
            }
        }, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED).apply { addAction(LocationManager.PROVIDERS_CHANGED_ACTION) })
    }

    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    private fun followSdkEvents() {
        proxySDKClient.logOut.onEach { signOutUseCase() }.launchIn(appScope)
        proxySDKClient.forcedLogOut.onEach {
            telemetry.logUserForcedLogOut()
            EntryPointAccessors.fromApplication(this, AppDiEntryPoint::class.java).forcedSignOutUseCase()(
                ForcedSignOutUseCase.ForcedSignOut(
                    Intent(ACTION_FORCED_SIGN_OUT).setPackage(packageName),
                    getString(R.string.notification_title_auth_removed),
                    getString(R.string.notification_content_auth_removed)
                )
            )
        }.launchIn(appScope)
        proxySDKClient.invalidateReaderTokensFlow.onEach {
            contextualRepository.clearContextualEvents()
            refreshAppDataUseCase()
        }.launchIn(appScope)
        proxySDKClient.refreshReaderTokensFlow.onEach { refreshAppDataUseCase() }.launchIn(appScope)
        proxySDKClient.startBleClientStateListener()
        proxySDKClient.bleClientState.onEach {
            if (it is SdkResult.Success) eventRepository.updateBleClientStatus(it.value)
        }.launchIn(appScope)
        proxySDKClient.ble.scanner.scansFlow.onEach {
            handleBleScanResult(it, eventRepository, presenceDatasource, diagnosticLogDatasource)
        }.launchIn(appScope)
        proxySDKClient.ble.advertiser.eventsFlow.onEach {
            handleBleAdvertiserEvent(it, eventRepository)
        }.launchIn(appScope)
    }

    companion object {
        private const val GEO_FENCE_NOTIFICATION_ID = 1001
        const val ACTION_FORCED_SIGN_OUT = BuildConfig.APPLICATION_ID + ".FORCED_SIGN_OUT"

        @JvmStatic
        fun isProduction(): Boolean = BuildConfig.FLAVOR_env == "production"
    }
}
