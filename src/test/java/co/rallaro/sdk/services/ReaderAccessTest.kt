/*
 * Checks the SDK's Bluetooth layer with the real BleAdvertiserImpl and BleScannerImpl on top of
 * Robolectric's shadowed adapter, location and permissions. The first test enables the signal
 * setting, which makes the advertiser run with phone service data built from the roaming id, and
 * disabling the setting stops it. The second test shows that with Bluetooth off the client reports
 * BLUETOOTH_NOT_ENABLED and the scanner's status becomes a start error. start signs in against a
 * BackendStandIn and feeds the scanner's results into a StatusEventRepository from a
 * main-dispatcher scope, which the second test reads. The system's part of starting the SDK's
 * services is played by runService.
 */
package co.rallaro.sdk.services

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.location.LocationManager
import android.os.ParcelUuid
import co.rallaro.contextual.idleUntil
import co.rallaro.core.CommStateProviderImpl
import co.rallaro.core.appconfig.AppConfigDatasourceImp
import co.rallaro.core.ble.handleBleScanResult
import co.rallaro.core.presence.PresenceDiagnosticLogDatasourceImpl
import co.rallaro.core.presence.PresenceEventDatasourceImpl
import co.rallaro.core.status.StatusEventRepository
import co.rallaro.sdk.ProxySDK
import co.rallaro.sdk.ProxySDKEnv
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
import co.rallaro.settings.await
import co.rallaro.stubs.backend.BackendStandIn
import co.rallaro.util.AppUpdateCheckerImpl
import co.rallaro.util.location.LocationStatusProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The SDK's Bluetooth side below the access screens (ContextualAccessTest runs the reader stand-in
 * through them): the signal's advertising and the scanner's report of Bluetooth off.
 */
@RunWith(RobolectricTestRunner::class)
class ReaderAccessTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val context: Context = app
    /**
     * The shadowed adapter whose enabled state start and the tests switch.
     */
    private val adapter: BluetoothAdapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    private val email = "ann@example.com"
    private lateinit var backend: BackendStandIn
    private lateinit var client: ProxySDKClient
    private lateinit var status: StatusEventRepository
    /**
     * The main dispatcher plus this class's own Job, so stop can cancel every coroutine launched
     * here at once.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())

    @Before
    fun start() {
        // Every permission and the location setting are granted up front, so the only condition a
        // test changes is the Bluetooth state.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        shadowOf(adapter).setEnabled(true)
        backend = BackendStandIn.start(0)
        System.setProperty(ProxySDKEnv.BASE_URL_PROPERTY, backend.baseUrl())
        client = ProxySDKClient(context, SettingsImpl(SignalSetting(), AutoLogReportingSetting()),
            BleImpl(context, BleAdvertiserImpl(context), BleScannerImpl(context)))
        client.init("co.rallaro", "rallaro-android", NotificationInfo(android.R.drawable.ic_dialog_info, 0, 7), SDKEnvironment.PRODUCTION)
        // Signs in the same way as the account tests: request a code, then trade the code the
        // backend issued for a token.
        await { client.requestVerification(email) }
        await { client.requestTokenForCode(email, backend.lastCode(email)) }

        // The app's joins (ProxyV3App): scanner results go to the status and presence sources,
        // which feed the contextual repository.
        status = StatusEventRepository(client, CommStateProviderImpl(context), AppConfigDatasourceImp(
            context.getSharedPreferences("test", 0), context, LocationStatusProvider(context), AppUpdateCheckerImpl(context)))
        val presences = PresenceEventDatasourceImpl()
        // This collector runs for the whole test. Each scan result goes through
        // handleBleScanResult into status, where lastScan reads it.
        scope.launch {
            client.ble.scanner.scansFlow.collect { handleBleScanResult(it, status, presences, PresenceDiagnosticLogDatasourceImpl()) }
        }
    }

    @After
    fun stop() {
        // Cancelled first, so no collector is still running while the services and the backend
        // stop.
        scope.cancel()
        ProxySDK.stopBleServices(context)
        backend.stop()
        System.clearProperty(ProxySDKEnv.BASE_URL_PROPERTY)
    }

    @Test
    fun theSignalAdvertisesThePhonesServiceDataWhileOn() {
        // The advertiser's event flow is collected for this test, and every event is discarded.
        val events = scope.launch { client.ble.advertiser.eventsFlow.collect { } }
        runService(BleAdvertiserService::class.java)
        // Starting the service alone does not advertise while the signal setting is off.
        assertFalse(client.ble.advertiser.isRunning)

        client.settings.signal.enable()
        // takeIf turns false into null, so this idleUntil keeps waiting until the advertiser
        // reports that it is running.
        idleUntil { client.ble.advertiser.isRunning.takeIf { it } }
        val advertiser = shadowOf(adapter.bluetoothLeAdvertiser)
        // The service data stored under the phone service UUID; !! fails the test if the
        // advertisement carries none.
        val data = advertiser.lastAdvertisingData.serviceData[ParcelUuid(AssignedNumbers.Service.PHONE.uuid)]!!
        // Two fixed leading bytes followed by the roaming id read as hex. For example, an id of
        // "0a1b" adds the bytes 10 and 27.
        assertArrayEquals(byteArrayOf(1, 1) + hex(ProxySDK.getRoamingId()), data)

        client.settings.signal.disable()
        idleUntil { (!client.ble.advertiser.isRunning).takeIf { it } }
        events.cancel()
    }

    @Test
    fun bluetoothOffIsReportedAsNotEnabled() {
        // Bluetooth is switched off after setup, and getBleState reflects the change at once.
        shadowOf(adapter).setEnabled(false)
        assertEquals(BleClientState.BLUETOOTH_NOT_ENABLED, client.getBleState())
        runService(BleScannerService::class.java)
        // Polls until the scanner status that reached the repository is a StartError.
        idleUntil { status.lastScan() as? BleScan.StartError }
    }

    /** Plays the system's part: the service the SDK asked for is created and started with its intent. */
    private fun runService(service: Class<out android.app.Service>) {
        // Drains started-service intents until one names the requested class. Intents for other
        // services are taken off the queue and dropped.
        val intent = idleUntil {
            generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == service.name }
        }
        // Builds the service with that intent, creates it and delivers one start with flags 0 and
        // start id 1.
        Robolectric.buildService(service, intent).create().startCommand(0, 1)
    }

    /**
     * Reads the current scanner status, or null if none arrives within 50 ms, so the enclosing
     * idleUntil keeps polling.
     */
    private fun StatusEventRepository.lastScan(): BleScan? = runBlocking { withTimeoutOrNull(50) { scannerStatus.first() } }

    /**
     * Parses two hex digits per byte. An odd-length string loses its last digit, for example "ab1"
     * gives one byte of 171, and a pair that is not hex throws NumberFormatException.
     */
    private fun hex(text: String) = ByteArray(text.length / 2) { text.substring(2 * it, 2 * it + 2).toInt(16).toByte() }
}
