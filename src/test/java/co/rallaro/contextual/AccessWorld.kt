package co.rallaro.contextual

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import androidx.room.Room
import co.rallaro.VeriffDatasourceImpl
import co.rallaro.common.core.DispatcherProviderImp
import co.rallaro.core.CommStateProviderImpl
import co.rallaro.core.appconfig.AppConfigDatasourceImp
import co.rallaro.core.ble.handleBleScanResult
import co.rallaro.core.contextual.ContextualEvent
import co.rallaro.core.contextual.ContextualEventCache
import co.rallaro.core.contextual.ContextualEventLocalDatasourceImpl
import co.rallaro.core.contextual.ContextualRepository
import co.rallaro.core.contextual.CurrentTimeProviderImp
import co.rallaro.core.contextual.TickerProviderImp
import co.rallaro.core.presence.PresenceDiagnosticLogDatasourceImpl
import co.rallaro.core.presence.PresenceEventDatasourceImpl
import co.rallaro.core.status.StatusEventRepository
import co.rallaro.core.user.AnonymousUserDatasourceImpl
import co.rallaro.core.user.EnableSignalUseCase
import co.rallaro.core.user.ProxyUserLocalDatasourceImpl
import co.rallaro.core.user.UserRepository
import co.rallaro.pass.health.data.models.HealthStatus
import co.rallaro.sdk.ProxySDK
import co.rallaro.sdk.ProxySDKEnv
import co.rallaro.sdk.services.BleScannerService
import co.rallaro.sdk.services.NotificationInfo
import co.rallaro.sdk.util.FileUtil
import co.rallaro.sdkclient.ProxySDKClient
import co.rallaro.sdkclient.SDKEnvironment
import co.rallaro.sdkclient.ble.BleImpl
import co.rallaro.sdkclient.ble.advertiser.BleAdvertiserImpl
import co.rallaro.sdkclient.ble.scanner.BleScannerImpl
import co.rallaro.sdkclient.settings.AutoLogReportingSetting
import co.rallaro.sdkclient.settings.SettingsImpl
import co.rallaro.sdkclient.settings.SignalSetting
import co.rallaro.settings.MemoryProxyUserDao
import co.rallaro.stubs.backend.BackendStandIn
import co.rallaro.stubs.reader.ReaderStandIn
import co.rallaro.telemetry.core.Event
import co.rallaro.telemetry.core.PxTelemetry
import co.rallaro.util.AppUpdateCheckerImpl
import co.rallaro.util.location.LocationStatusProvider
import com.google.crypto.tink.CleartextKeysetHandle
import com.google.crypto.tink.JsonKeysetWriter
import com.google.crypto.tink.KeysetHandle
import com.google.crypto.tink.aead.AeadConfig
import com.google.crypto.tink.aead.AesGcmKeyManager
import java.io.File
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The access jobs' world while the app's graph does not run: the backend and reader stand-ins,
 * the SDK and the sources it feeds joined as ReaderAccessTest joins them (ProxyV3App's part), a
 * user signed in through UserRepository with the signal on, and the collaborators the access
 * screens' view models take. Collaborators off the tested paths are [offPath] proxies.
 */
class AccessWorld(val email: String = "ann@example.com") {
    val app: Application = RuntimeEnvironment.getApplication()
    val adapter: BluetoothAdapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    val backend: BackendStandIn
    val client: ProxySDKClient
    val status: StatusEventRepository
    val repository: ContextualRepository
    val diagnostics = PresenceDiagnosticLogDatasourceImpl()
    val users: UserRepository
    val enableSignal: EnableSignalUseCase
    val dispatchers = DispatcherProviderImp()
    val telemetry = RecordingTelemetry()
    val cardId: String
    val reader: ReaderStandIn
    private val scope = CoroutineScope(Dispatchers.Main + Job())

    init {
        AeadConfig.register()
        CleartextKeysetHandle.write(KeysetHandle.generateNew(AesGcmKeyManager.rawAes256GcmTemplate()),
            JsonKeysetWriter.withFile(File(FileUtil.getKeysetDir(app), "main_keyset.json")))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        shadowOf(adapter).setEnabled(true)
        backend = BackendStandIn.start(0)
        System.setProperty(ProxySDKEnv.BASE_URL_PROPERTY, backend.baseUrl())
        client = ProxySDKClient(app, SettingsImpl(SignalSetting(), AutoLogReportingSetting()),
            BleImpl(app, BleAdvertiserImpl(app), BleScannerImpl(app)))
        client.init("co.rallaro", "rallaro-android", NotificationInfo(android.R.drawable.ic_dialog_info, 0, 7), SDKEnvironment.PRODUCTION)
        val prefs = app.getSharedPreferences("access", 0)
        val appConfig = AppConfigDatasourceImp(prefs, app, LocationStatusProvider(app), AppUpdateCheckerImpl(app))
        val commState = CommStateProviderImpl(app)
        status = StatusEventRepository(client, commState, appConfig)
        users = UserRepository(offPath(), client, appConfig, AnonymousUserDatasourceImpl(prefs),
            ProxyUserLocalDatasourceImpl(MemoryProxyUserDao()), VeriffDatasourceImpl(prefs),
            offPath("getHealthPassStatus" to flowOf(HealthStatus.NotSet)))
        enableSignal = EnableSignalUseCase(users, appConfig, commState)

        // Sign-in as LoginWithProxyUserUseCase does it: the e-mailed code, then the signal and presences.
        await { client.requestVerification(email) }
        check(await { users.validateCode(email, backend.lastCode(email)) } == UserRepository.ValidateCodeResult.Validated)
        cardId = backend.invite(email, "Acme", "access")
        await { client.updateCardAccepted(cardId, true) }
        reader = ReaderStandIn(backend.installReader(cardId, "a1b2c3d4e5f6", "Front door", false),
            "AA:BB:CC:DD:EE:01", backend::acceptReaderCommand)
        check(await { enableSignal(updateStatusIfSuccessful = true) } == EnableSignalUseCase.SignalEnabledStatus.Enabled)

        val presences = PresenceEventDatasourceImpl()
        val cache = Room.inMemoryDatabaseBuilder(app, ContextualEventCache::class.java).build()
        repository = ContextualRepository(ContextualEventLocalDatasourceImpl(cache.getContextualEventDao(), CurrentTimeProviderImp()),
            presences, TickerProviderImp())
        scope.launch { client.ble.scanner.scansFlow.collect { handleBleScanResult(it, status, presences, diagnostics) } }
        await { client.prefetchPresences() }
    }

    fun close() {
        scope.cancel()
        ProxySDK.stopBleServices(app)
        backend.stop()
        System.clearProperty(ProxySDKEnv.BASE_URL_PROPERTY)
    }

    /** The reader advertises at [rssi] until the contextual repository shows its door. */
    fun doorNearby(rssi: Int): ContextualEvent.DoorEvent {
        val intent = idleUntil {
            generateSequence { shadowOf(app).nextStartedService }
                .firstOrNull { it.component?.className == BleScannerService::class.java.name }
        }
        Robolectric.buildService(BleScannerService::class.java, intent).create().startCommand(0, 1)
        val device = adapter.getRemoteDevice(reader.address)
        shadowOf(device).setGattConnectionInterceptor { gatt ->
            val shadow = shadowOf(gatt)
            reader.services().forEach { service ->
                shadow.addDiscoverableService(service)
                service.characteristics.filter { it.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0 }
                    .forEach(shadow::allowCharacteristicNotification)
            }
            shadow.setGattCallback(reader.serve(shadow.gattCallback))
            shadow.notifyConnection(reader.address)
        }
        return idleUntil {
            shadowOf(adapter.bluetoothLeScanner).scanCallbacks.forEach {
                it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, reader.advertisement(device, rssi))
            }
            events().filterIsInstance<ContextualEvent.DoorEvent>().firstOrNull()
        }
    }

    fun events() = runBlocking { repository.getContextualEvents() }

    fun <T> await(block: suspend () -> T): T {
        val result = GlobalScope.async(Dispatchers.IO) { block() }
        idleUntil { result.isCompleted.takeIf { it } }
        return runBlocking { result.await() }
    }

    /** Runs the main looper, its clock moving on, until [value] is not null. */
    fun <T : Any> idleUntil(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            value()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(10)
        }
    }

    class RecordingTelemetry : PxTelemetry {
        val events = CopyOnWriteArrayList<Event>()
        override fun logEvent(event: Event) {
            events += event
        }

        override suspend fun clear() = events.clear()
    }
}

/** A collaborator the tested path does not reach: it answers only the named members. */
inline fun <reified T : Any> offPath(vararg answers: Pair<String, Any?>): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, _ ->
        when (method.name) {
            in answers.map { it.first } -> answers.first { it.first == method.name }.second
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> false
            "toString" -> "offPath ${T::class.java.simpleName}"
            else -> throw UnsupportedOperationException("${T::class.java.simpleName}.${method.name} is off the tested path")
        }
    } as T
