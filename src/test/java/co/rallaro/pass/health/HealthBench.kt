/*
 * Builds a signed-in SDK client, an in-memory health database and a HealthRepositoryImpl wired to
 * the backend's health API, for tests to drive directly. The constructor does it in order: start
 * the backend, point the SDK base-URL property at it, sign in with the code the backend recorded,
 * then open the database and a network that sends the client's token. close() undoes this in
 * reverse. Tests run suspend calls through await, poll with idleUntil and read LiveData events
 * with next().
 */
package co.rallaro.pass.health

import androidx.lifecycle.LiveData
import androidx.room.Room
import co.rallaro.common.core.DateParserImpl
import co.rallaro.common.network.interceptors.SoftAuthenticatedInterceptor
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.pass.health.data.HealthDatabase
import co.rallaro.pass.health.data.HealthRepositoryImpl
import co.rallaro.pass.health.data.network.AcceptTestResultAutoShareRequestUseCase
import co.rallaro.pass.health.data.network.HealthNetwork
import co.rallaro.pass.health.data.network.RejectVaccinationRequestUseCase
import co.rallaro.pass.health.data.network.UploadTestFileRequestUseCase
import co.rallaro.pass.health.data.network.UploadVaccinationFileRequestUseCase
import co.rallaro.pass.health.data.network.UploadVaccinationQRRequestUseCase
import co.rallaro.pass.health.di.HealthModule
import co.rallaro.pass.health.vaccination.qr.decoding.shc.AndroidBase64Decoder
import co.rallaro.pass.health.vaccination.qr.decoding.shc.JWTDecoder
import co.rallaro.sdk.ProxySDKEnv
import co.rallaro.sdk.di.ProxySdkModule
import co.rallaro.sdk.services.NotificationInfo
import co.rallaro.sdkclient.ProxySDKClient
import co.rallaro.sdkclient.SDKEnvironment
import co.rallaro.sdkclient.ble.BleImpl
import co.rallaro.sdkclient.ble.advertiser.BleAdvertiserImpl
import co.rallaro.sdkclient.ble.scanner.BleScan
import co.rallaro.sdkclient.ble.scanner.BleScanner
import co.rallaro.sdkclient.settings.AutoLogReportingSetting
import co.rallaro.sdkclient.settings.SettingsImpl
import co.rallaro.sdkclient.settings.SignalSetting
import co.rallaro.stubs.backend.BackendStandIn
import kotlinx.coroutines.flow.emptyFlow
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment

/**
 * The health pass as the app joins it: the SDK client signed in on the backend stand-in, the
 * health database (checked-in Room code) and the health API from HealthModule.
 */
class HealthBench(val email: String = "ann@example.com") {
    val context = RuntimeEnvironment.getApplication()
    val backend: BackendStandIn = BackendStandIn.start(0)
    val client: ProxySDKClient
    val db: HealthDatabase
    val repository: HealthRepositoryImpl
    val decoders = HealthModule.provideDecoders(JWTDecoder(AndroidBase64Decoder()), DateParserImpl())

    init {
        // Set before the client is created and initialised, so its requests go to this backend.
        System.setProperty(ProxySDKEnv.BASE_URL_PROPERTY, backend.baseUrl())
        // A scanner that is never running and emits no scans.
        val scanner = object : BleScanner {
            override val scansFlow = emptyFlow<BleScan>()
            override val isRunning = false
        }
        client = ProxySDKClient(context, SettingsImpl(SignalSetting(), AutoLogReportingSetting()),
            BleImpl(context, BleAdvertiserImpl(context), scanner))
        client.init("co.rallaro", "rallaro-android", NotificationInfo(android.R.drawable.ic_dialog_info, 0, 7), SDKEnvironment.PRODUCTION)
        // Sign-in is two awaited calls, requesting a code and then exchanging the code the backend
        // recorded for a token; the health network's interceptor sends that token on every
        // request.
        await { client.requestVerification(email) }
        await { client.requestTokenForCode(email, backend.lastCode(email)) }

        // Main-thread queries are allowed so tests can call the DAOs from the test thread.
        db = Room.inMemoryDatabaseBuilder(context, HealthDatabase::class.java).allowMainThreadQueries().build()
        val network = HealthNetwork(HealthModule.provideHealthApi(OkHttpClient(), SoftAuthenticatedInterceptor(
            ProxySdkModule.provideUserAgentBuilder(), ProxySdkModule.provideOauthTokenProvider(client))))
        repository = HealthRepositoryImpl(db.healthStatusDao(), db.healthRequestPendingIgnoreDao(),
            RejectVaccinationRequestUseCase(network), UploadVaccinationFileRequestUseCase(network),
            AcceptTestResultAutoShareRequestUseCase(network), UploadTestFileRequestUseCase(network),
            UploadVaccinationQRRequestUseCase(network), decoders, network)
    }

    fun close() {
        // Database first, then the backend, then the property: the reverse of init.
        db.close()
        backend.stop()
        System.clearProperty(ProxySDKEnv.BASE_URL_PROPERTY)
    }

    /** What the stand-in holds for the user: documents and per-org records. */
    fun server(key: String): Any? = backend.healthOf(email)[key]

    fun <T> await(block: suspend () -> T): T = co.rallaro.settings.await(block)

    /** The next value of an event stream, once the view model's coroutines have set it. */
    fun <T> next(events: LiveData<Event<T>>): T {
        var value: T? = null
        // Stores whatever consume() returns when it is not null, so an event already consumed
        // leaves value unset.
        val observer = androidx.lifecycle.Observer<Event<T>> { event -> event.consume()?.let { value = it } }
        events.observeForever(observer)
        // The observer is removed once a value arrives, so later calls start with a fresh one.
        idleUntil { value != null }
        events.removeObserver(observer)
        return value!!
    }

    fun idleUntil(done: () -> Boolean) = co.rallaro.settings.idleUntil(done)
}
