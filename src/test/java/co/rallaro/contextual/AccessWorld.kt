package co.rallaro.contextual

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import co.rallaro.ProxyV3App
import co.rallaro.core.contextual.ContextualEvent
import co.rallaro.core.user.EnableSignalUseCase
import co.rallaro.core.user.UserRepository
import co.rallaro.sdk.ProxySDK
import co.rallaro.sdk.ProxySDKEnv
import co.rallaro.sdk.services.BleScannerService
import co.rallaro.home.AppOnStandIn
import co.rallaro.stubs.reader.ReaderStandIn
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The access jobs' world under the app's own graph: the backend stand-in (set before the application
 * starts, [startBackend]), a user signed in through the app's UserRepository as onboarding leaves them,
 * a card of "Acme" with a reader stand-in, and the signal on.
 */
class AccessWorld(val email: String = "ann@example.com") {
    val app = RuntimeEnvironment.getApplication() as ProxyV3App
    val radio = Radio(app)
    val adapter: BluetoothAdapter = radio.adapter
    val backend = AppOnStandIn.backend
    val cardId: String
    val reader: ReaderStandIn

    init {
        check(await { app.userRepository.requestVerification(email) })
        check(await { app.userRepository.validateCode(email, backend.lastCode(email)) } == UserRepository.ValidateCodeResult.Validated)
        app.userRepository.setNoLongerFirstTime()
        cardId = backend.invite(email, "Acme", "access")
        await { app.proxySDKClient.updateCardAccepted(cardId, true) }
        check(await { app.passesRepository.refreshAndCachePasses() })
        reader = ReaderStandIn(backend.installReader(cardId, "a1b2c3d4e5f6", "Front door", false),
            "AA:BB:CC:DD:EE:01", backend::acceptReaderCommand)
        backend.setGrant(reader.deviceId, email, "allowed") // the stand-in outlives each test
        check(await { app.enableSignalUseCase(updateStatusIfSuccessful = true) } == EnableSignalUseCase.SignalEnabledStatus.Enabled)
        await { app.proxySDKClient.prefetchPresences() }
    }

    fun close() = ProxySDK.stopBleServices(app)

    /** Another reader of the card's organisation, the user's grant on it [grant]. */
    fun reader(deviceId: String, address: String, name: String, grant: String) =
        ReaderStandIn(backend.installReader(cardId, deviceId, name, false), address, backend::acceptReaderCommand)
            .also { backend.setGrant(it.deviceId, email, grant) }

    /** The [readers] advertise at [rssi] (see [Radio.nearby]) until the app holds a door. */
    fun doorNearby(rssi: Int, vararg readers: ReaderStandIn = arrayOf(reader)): ContextualEvent.DoorEvent {
        radio.nearby(rssi, *readers)
        return idleUntil {
            inRange()
            runBlocking { app.contextualRepository.getContextualEvents() }.filterIsInstance<ContextualEvent.DoorEvent>().firstOrNull()
        }
    }

    fun hears(rssi: Int, vararg readers: ReaderStandIn) = radio.hears(rssi, *readers)

    fun inRange() = radio.inRange()

    fun <T : Any> tapUntil(tap: () -> Unit, result: () -> T?): T = radio.tapUntil(tap, result)

    fun <T> await(block: suspend () -> T): T {
        val result = GlobalScope.async(Dispatchers.IO) { block() }
        idleUntil { result.isCompleted.takeIf { it } }
        return runBlocking { result.await() }
    }

}

/**
 * The air between the phone and the reader stand-ins: Bluetooth and location on, the permissions
 * granted, and what the phone's scanner hears.
 */
class Radio(private val app: Application) {
    val adapter: BluetoothAdapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    private var advertisements: List<ScanResult> = emptyList()

    init {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        shadowOf(adapter).setEnabled(true)
    }

    /**
     * The [readers] advertise at [rssi], each scan hearing them all (the system's part: the
     * scanner service the app asked for runs), and answer the phone's connections.
     */
    fun nearby(rssi: Int, vararg readers: ReaderStandIn) {
        val intent = idleUntil {
            generateSequence { shadowOf(app).nextStartedService }
                .firstOrNull { it.component?.className == BleScannerService::class.java.name }
        }
        Robolectric.buildService(BleScannerService::class.java, intent).create().startCommand(0, 1)
        readers.forEach { reader ->
            shadowOf(adapter.getRemoteDevice(reader.address)).setGattConnectionInterceptor { gatt ->
                val shadow = shadowOf(gatt)
                reader.services().forEach { service ->
                    shadow.addDiscoverableService(service)
                    service.characteristics.filter { it.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0 }
                        .forEach(shadow::allowCharacteristicNotification)
                }
                shadow.setGattCallback(reader.serve(shadow.gattCallback))
                shadow.notifyConnection(reader.address)
            }
        }
        hears(rssi, *readers)
    }

    /** From now on the scanner hears these [readers] (and no others) at [rssi]. */
    fun hears(rssi: Int, vararg readers: ReaderStandIn) {
        advertisements = readers.map { it.advertisement(adapter.getRemoteDevice(it.address), rssi) }
    }

    /** The scanner hears the readers once more, as it does while the phone stays in their range: each reader apart, as the air spaces them. */
    fun inRange() = advertisements.forEach { ad ->
        shadowOf(adapter.bluetoothLeScanner).scanCallbacks.forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ad) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps again every few seconds, as a user does while the phone's last connection to the reader closes. */
    fun <T : Any> tapUntil(tap: () -> Unit, result: () -> T?): T {
        var round = 0
        return idleUntil {
            inRange()
            if (round++ % 50 == 0) tap()
            result()
        }
    }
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

/** Waits until this view shows all of [texts], doing [meanwhile] on each round. */
fun View.shows(vararg texts: String, meanwhile: () -> Unit = {}): List<String> = try {
    idleUntil { meanwhile(); texts().takeIf { it.containsAll(texts.toList()) } }
} catch (e: IllegalStateException) {
    throw AssertionError("${texts.toList()} not among ${texts()}", e)
}

/** The texts a user sees under this view. */
fun View.texts(): List<String> = when {
    !isShown -> emptyList()
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** Taps what shows [label] (the nearest clickable view holding it); false when nothing shows it. */
fun View.tap(label: String): Boolean {
    fun find(view: View): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == label -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
    var target = find(this) ?: return false
    while (!target.isClickable && target.parent is View) target = target.parent as View
    return target.performClick()
}
