package co.rallaro.sdk.services

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.location.LocationManager
import android.os.ParcelUuid
import android.os.Looper
import androidx.room.Room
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
import co.rallaro.core.presence.PresenceRefreshAndResetUseCase
import co.rallaro.core.status.StatusEventRepository
import co.rallaro.nearby.ReadersNearbyViewModel
import co.rallaro.sdk.ProxySDK
import co.rallaro.sdk.ProxySDKEnv
import co.rallaro.sdk.util.FileUtil
import co.rallaro.sdkclient.BleClientState
import co.rallaro.sdkclient.ProxySDKClient
import co.rallaro.sdkclient.SDKEnvironment
import co.rallaro.sdkclient.ble.BleImpl
import co.rallaro.sdkclient.ble.advertiser.BleAdvertiserImpl
import co.rallaro.sdkclient.ble.scanner.BleScan
import co.rallaro.sdkclient.ble.scanner.BleScannerImpl
import co.rallaro.sdkclient.settings.AutoLogReportingSetting
import co.rallaro.sdkclient.settings.SettingsImpl
import co.rallaro.sdkclient.settings.SignalSetting
import co.rallaro.stubs.backend.BackendStandIn
import co.rallaro.stubs.reader.ReaderStandIn
import co.rallaro.util.AppUpdateCheckerImpl
import co.rallaro.util.location.LocationStatusProvider
import com.google.crypto.tink.CleartextKeysetHandle
import com.google.crypto.tink.JsonKeysetWriter
import com.google.crypto.tink.KeysetHandle
import com.google.crypto.tink.aead.AeadConfig
import com.google.crypto.tink.aead.AesGcmKeyManager
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The access jobs through the SDK's Bluetooth side: the scanner service hears the reader
 * stand-in's advertisements (Robolectric's Bluetooth shadows), the presences reach the contextual
 * repository as the app joins them, and commands travel over GATT to the reader, which checks
 * their tokens with the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ReaderAccessTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val context: Context = app
    private val adapter: BluetoothAdapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    private val email = "ann@example.com"
    private lateinit var backend: BackendStandIn
    private lateinit var client: ProxySDKClient
    private lateinit var status: StatusEventRepository
    private lateinit var repository: ContextualRepository
    private lateinit var reader: ReaderStandIn
    private val scope = CoroutineScope(Dispatchers.Main + Job())

    @Before
    fun start() {
        AeadConfig.register()
        CleartextKeysetHandle.write(KeysetHandle.generateNew(AesGcmKeyManager.rawAes256GcmTemplate()),
            JsonKeysetWriter.withFile(File(FileUtil.getKeysetDir(context), "main_keyset.json")))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        shadowOf(adapter).setEnabled(true)
        backend = BackendStandIn.start(0)
        System.setProperty(ProxySDKEnv.BASE_URL_PROPERTY, backend.baseUrl())
        client = ProxySDKClient(context, SettingsImpl(SignalSetting(), AutoLogReportingSetting()),
            BleImpl(context, BleAdvertiserImpl(context), BleScannerImpl(context)))
        client.init("co.rallaro", "rallaro-android", NotificationInfo(android.R.drawable.ic_dialog_info, 0, 7), SDKEnvironment.PRODUCTION)
        await { client.requestVerification(email) }
        await { client.requestTokenForCode(email, backend.lastCode(email)) }
        val cardId = backend.invite(email, "Acme", "access")
        await { client.updateCardAccepted(cardId, true) }
        reader = ReaderStandIn(backend.installReader(cardId, "a1b2c3d4e5f6", "Front door", false),
            "AA:BB:CC:DD:EE:01", backend::acceptReaderCommand)

        // The app's joins (ProxyV3App): scanner results go to the status and presence sources,
        // which feed the contextual repository.
        status = StatusEventRepository(client, CommStateProviderImpl(context), AppConfigDatasourceImp(
            context.getSharedPreferences("test", 0), context, LocationStatusProvider(context), AppUpdateCheckerImpl(context)))
        val presences = PresenceEventDatasourceImpl()
        val cache = Room.inMemoryDatabaseBuilder(context, ContextualEventCache::class.java).build()
        repository = ContextualRepository(ContextualEventLocalDatasourceImpl(cache.getContextualEventDao(), CurrentTimeProviderImp()),
            presences, TickerProviderImp())
        scope.launch {
            client.ble.scanner.scansFlow.collect { handleBleScanResult(it, status, presences, PresenceDiagnosticLogDatasourceImpl()) }
        }
        await { client.prefetchPresences() }
    }

    @After
    fun stop() {
        scope.cancel()
        ProxySDK.stopBleServices(context)
        backend.stop()
        System.clearProperty(ProxySDKEnv.BASE_URL_PROPERTY)
    }

    @Test
    fun aReaderNearbyShowsUpAndAManualUnlockOpensIt() {
        doorNearby(-55)
        // The readers-nearby screen lists it and unlocks it.
        val nearby = ReadersNearbyViewModel(repository, client, PresenceRefreshAndResetUseCase(client, repository))
        nearby.initWith()
        val items = nearby.eventItems.also { it.observeForever { } }
        val door = idleUntilNotNull { items.value?.firstOrNull() } as ContextualEvent.DoorEvent
        assertEquals("Front door", door.name)
        assertEquals(-55, door.presenceRssi)
        assertTrue(door is ContextualEvent.DoorEvent.ManualAvailableDoorEvent)

        nearby.onManualUnlockAction(door)
        val command = idleUntilNotNull { (status.lastScan() as? BleScan.PresenceCommand)?.takeIf { it.status == 1 } }
        assertEquals(BleScan.PresenceCommand("a1b2c3d4e5f6", "unlock", 1, 2), command)
        assertEquals(listOf("unlock"), reader.done())
    }

    @Test
    fun aDeniedReaderRefusesTheUnlockAndShowsAsDenied() {
        val door = doorNearby(-60)
        backend.setGrant(door.targetId, email, "denied")

        // The token fetched before the denial no longer opens the reader.
        client.unlockDevice(door.targetId)
        val error = idleUntilNotNull { status.lastScan() as? BleScan.ScannerError }
        assertEquals(ProxyOperation.OperationErrorCode.DENIED, error.operationErrorCode)
        assertEquals(listOf("unlock"), reader.refused())

        // Once the presences are fetched again the door shows as denied by the admin.
        client.refreshAllFixtureCache()
        idleUntilNotNull { events().firstOrNull { it is ContextualEvent.DoorEvent.DeniedAccessEvent.DeniedByAdmin } }
    }

    @Test
    fun theSignalAdvertisesThePhonesServiceDataWhileOn() {
        val events = scope.launch { client.ble.advertiser.eventsFlow.collect { } }
        runService(BleAdvertiserService::class.java)
        assertFalse(client.ble.advertiser.isRunning)

        client.settings.signal.enable()
        idleUntilNotNull { client.ble.advertiser.isRunning.takeIf { it } }
        val advertiser = shadowOf(adapter.bluetoothLeAdvertiser)
        val data = advertiser.lastAdvertisingData.serviceData[ParcelUuid(AssignedNumbers.Service.PHONE.uuid)]!!
        assertArrayEquals(byteArrayOf(1, 1) + hex(ProxySDK.getRoamingId()), data)

        client.settings.signal.disable()
        idleUntilNotNull { (!client.ble.advertiser.isRunning).takeIf { it } }
        events.cancel()
    }

    @Test
    fun bluetoothOffIsReportedAsNotEnabled() {
        shadowOf(adapter).setEnabled(false)
        assertEquals(BleClientState.BLUETOOTH_NOT_ENABLED, client.getBleState())
        runService(BleScannerService::class.java)
        idleUntilNotNull { status.lastScan() as? BleScan.StartError }
    }

    /** The reader advertises until the contextual repository shows its door. */
    private fun doorNearby(rssi: Int): ContextualEvent.DoorEvent {
        runService(BleScannerService::class.java)
        val device = adapter.getRemoteDevice(reader.address)
        shadowOf(device).setGattConnectionInterceptor { gatt ->
            val shadow = shadowOf(gatt)
            reader.services().forEach(shadow::addDiscoverableService)
            shadow.setGattCallback(reader.serve(shadow.gattCallback))
            shadow.notifyConnection(reader.address)
        }
        return idleUntilNotNull {
            shadowOf(adapter.bluetoothLeScanner).scanCallbacks.forEach {
                it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, reader.advertisement(device, rssi))
            }
            events().filterIsInstance<ContextualEvent.DoorEvent>().firstOrNull()
        }
    }

    /** Plays the system's part: the service the SDK asked for is created and started with its intent. */
    private fun runService(service: Class<out android.app.Service>) {
        val intent = idleUntilNotNull {
            generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == service.name }
        }
        Robolectric.buildService(service, intent).create().startCommand(0, 1)
    }

    private fun events() = runBlocking { repository.getContextualEvents() }

    private fun StatusEventRepository.lastScan(): BleScan? = runBlocking { withTimeoutOrNull(50) { scannerStatus.first() } }

    private fun hex(text: String) = ByteArray(text.length / 2) { text.substring(2 * it, 2 * it + 2).toInt(16).toByte() }

    private fun <T> await(block: suspend () -> T): T {
        val result = GlobalScope.async(Dispatchers.IO) { block() }
        idleUntilNotNull { result.isCompleted.takeIf { it } }
        return runBlocking { result.await() }
    }

    private fun <T : Any> idleUntilNotNull(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(10)
        }
    }
}
