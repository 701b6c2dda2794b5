/*
 * Builds by hand the object graph the settings screens use. It contains a ProxySDKClient aimed at
 * this graph's own BackendStandIn, UserRepository, EnableSignalUseCase, SignOutUseCase and
 * telemetry over an in-memory Room database, with MemoryProxyDatabase in place of the main
 * database. Interfaces from other areas are filled with proxies that append "Type.method" to
 * calls, so tests can see which of them sign-out touched. In the constructor, the base URL
 * property and WorkManager are set up before the client is built and initialised. The top-level
 * helpers await and idleUntil let tests block on suspending calls while main-looper work runs, and
 * values and contents capture LiveData emissions.
 */
package co.rallaro.settings

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.Room
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.work.Configuration
import androidx.work.WorkManager
import co.rallaro.VeriffDatasourceImpl
import co.rallaro.common.core.DispatcherProviderImp
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.core.CommStateProviderImpl
import co.rallaro.core.ProxyRoomDatabase
import co.rallaro.core.appconfig.AppConfigDatasourceImp
import co.rallaro.core.appconfig.AppConfigRepository
import co.rallaro.core.card.UserCardDao
import co.rallaro.core.fixture.ProxyFixtureDao
import co.rallaro.core.status.StatusEventRepository
import co.rallaro.core.user.AnonymousUserDatasourceImpl
import co.rallaro.core.user.EnableSignalUseCase
import co.rallaro.core.user.ProxyUserDao
import co.rallaro.core.user.ProxyUserEntity
import co.rallaro.core.user.ProxyUserLocalDatasourceImpl
import co.rallaro.core.user.UserRepository
import co.rallaro.pass.health.data.HealthRepository
import co.rallaro.passes.core.PassesRepository
import co.rallaro.pxmobileid.core.ImageLoader
import co.rallaro.pxmobileid.core.MobileIdRepository
import co.rallaro.pxmobileid.core.db.MobileIdPassDao
import co.rallaro.pxmobileid.data.network.MobleIdApiService
import co.rallaro.sdk.ProxySDKEnv
import co.rallaro.sdk.services.NotificationInfo
import co.rallaro.sdkclient.ProxySDKClient
import co.rallaro.sdkclient.SDKEnvironment
import co.rallaro.sdkclient.SdkResult
import co.rallaro.sdkclient.ble.BleImpl
import co.rallaro.sdkclient.ble.advertiser.BleAdvertiserImpl
import co.rallaro.sdkclient.ble.scanner.BleScan
import co.rallaro.sdkclient.ble.scanner.BleScanner
import co.rallaro.sdkclient.settings.AutoLogReportingSetting
import co.rallaro.sdkclient.settings.SettingsImpl
import co.rallaro.sdkclient.settings.SignalSetting
import co.rallaro.signout.CancelPendingJobsUseCase
import co.rallaro.signout.ClearPreferencesUseCase
import co.rallaro.signout.ClearProxyDatabaseUseCase
import co.rallaro.signout.RemoveAccountUseCase
import co.rallaro.signout.RemoveNotificationsUseCase
import co.rallaro.signout.SignOutUseCase
import co.rallaro.signout.StopServicesUseCase
import co.rallaro.stubs.backend.BackendStandIn
import co.rallaro.telemetry.core.CollectPendingEventsUseCase
import co.rallaro.telemetry.core.LogEventUseCase
import co.rallaro.telemetry.core.PxTelemetryImpl
import co.rallaro.telemetry.core.TelemetryClassLoaderImpl
import co.rallaro.telemetry.core.TelemetryScope
import co.rallaro.telemetry.data.TelemetryDatabase
import co.rallaro.telemetry.data.TelemetryRepositoryImpl
import co.rallaro.util.AppUpdateCheckerImpl
import com.squareup.picasso.Picasso
import java.lang.reflect.Proxy
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Shadows.shadowOf

/**
 * The settings jobs' parts joined by hand as the Hilt graph would join them (that graph does not
 * run yet), with the SDK client talking to the backend stand-in. The repositories of other areas
 * (passes, health, mobile-ID storage) record the calls made on them; the main Room database,
 * whose @Database and _Impl are not in the build yet, keeps the user row in memory.
 */
internal class SettingsGraph(val context: Context) {
    /**
     * One backend per graph; close stops it.
     */
    val backend: BackendStandIn = BackendStandIn.start(0)
    /**
     * Synchronized because proxy methods may run on coroutine threads while a test reads the list.
     */
    val calls: MutableList<String> = Collections.synchronizedList(mutableListOf())
    /**
     * One preferences file shared by the app config, the anonymous user and the Veriff data
     * source, so all three read and write the same store.
     */
    val prefs = context.getSharedPreferences(context.packageName + ".PREFERENCE_FILE_KEY", Context.MODE_PRIVATE)
    val db = MemoryProxyDatabase()
    /**
     * Telemetry's Room database, kept only in memory and closed by close.
     */
    private val telemetryDb = Room.inMemoryDatabaseBuilder(context, TelemetryDatabase::class.java).build()

    val client: ProxySDKClient
    val appConfig: AppConfigDatasourceImp
    val users: UserRepository
    val enableSignal: EnableSignalUseCase
    val signOut: SignOutUseCase
    private val dispatchers = DispatcherProviderImp()
    private val telemetry: PxTelemetryImpl
    private val comm = CommStateProviderImpl(context)

    init {
        // Set before the client below is built, so its requests go to this backend.
        System.setProperty(ProxySDKEnv.BASE_URL_PROPERTY, backend.baseUrl())
        // The application class sets up WorkManager; without it, as the SDK's module does.
        if (runCatching { WorkManager.getInstance(context) }.isFailure) WorkManager.initialize(context, Configuration.Builder().build())
        val scanner = object : BleScanner {
            override val scansFlow = emptyFlow<BleScan>()
            override val isRunning = false
        }
        client = ProxySDKClient(context, SettingsImpl(SignalSetting(), AutoLogReportingSetting()),
            BleImpl(context, BleAdvertiserImpl(context), scanner))
        client.init("co.rallaro", "rallaro-android", NotificationInfo(android.R.drawable.ic_dialog_info, 0, 7), SDKEnvironment.PRODUCTION)
        appConfig = AppConfigDatasourceImp(prefs, context, co.rallaro.util.location.LocationStatusProvider(context), AppUpdateCheckerImpl(context))
        // One recording HealthRepository is shared by UserRepository and SignOutUseCase, so calls
        // from both appear under the same name.
        val health = recording(HealthRepository::class.java)
        // The user row lives in db.users, the same DAO that clearAllTables empties.
        users = UserRepository(recording(UserCardDao::class.java), client, appConfig, AnonymousUserDatasourceImpl(prefs),
            ProxyUserLocalDatasourceImpl(db.users), VeriffDatasourceImpl(prefs), health)
        enableSignal = EnableSignalUseCase(users, appConfig, comm)
        val telemetryRepository = TelemetryRepositoryImpl(telemetryDb)
        telemetry = PxTelemetryImpl(LogEventUseCase(telemetryRepository),
            CollectPendingEventsUseCase(telemetryRepository, TelemetryClassLoaderImpl(context)),
            telemetryRepository, TelemetryScope.INSTANCE, co.rallaro.telemetry.core.DispatcherProviderImp())
        // MobileIdRepository gets recording API and DAO proxies, so its clean-up during sign-out
        // only adds entries to calls.
        val mobileIds = MobileIdRepository(recording(MobleIdApiService::class.java), recording(MobileIdPassDao::class.java),
            ImageLoader(Picasso.Builder(context).build()))
        // SignOutUseCase receives the same client, users, db, telemetry and health as the rest of
        // the graph, so its effects show in what tests later read from them.
        signOut = SignOutUseCase(client, StopServicesUseCase(client), RemoveAccountUseCase(users), CancelPendingJobsUseCase(context),
            RemoveNotificationsUseCase(context), ClearPreferencesUseCase(context), ClearProxyDatabaseUseCase(db), telemetry,
            dispatchers, recording(PassesRepository::class.java), users, health, mobileIds)
    }

    /**
     * Each call makes a new SettingsViewModel with a fresh StatusEventRepository but with the
     * graph's shared repositories and use cases.
     */
    fun settingsViewModel() = SettingsViewModel(users, IdentifierStringProviderImp(context), AppConfigRepository(appConfig),
        dispatchers, signOut, StatusEventRepository(client, comm, appConfig), telemetry, enableSignal)

    /** Signs in with the code the stand-in issued and keeps the account user, as the e-mail sign-in does. */
    fun signIn(email: String) {
        await { client.requestVerification(email) }
        // check throws IllegalStateException if validateCode answers anything other than
        // Validated.
        check(await { users.validateCode(email, backend.lastCode(email)) } == UserRepository.ValidateCodeResult.Validated)
    }

    /** The stand-in's answer to GET identity/me with the given access token. */
    fun me(accessToken: String?) = OkHttpClient().newCall(Request.Builder().url(backend.baseUrl() + "identity/me")
        .header("Authorization", "Bearer $accessToken").build()).execute()

    fun close() {
        // Wrapped in runCatching so that a failing stop still lets the database close and the
        // property clear.
        runCatching { backend.stop() }
        telemetryDb.close()
        System.clearProperty(ProxySDKEnv.BASE_URL_PROPERTY)
    }

    /** An interface of another area that records each call and answers empty or false. */
    fun <T> recording(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, _ ->
        when {
            // Methods declared by Object are answered without being recorded: equals gives false,
            // and every other such method gives the proxy's identity hash code.
            method.declaringClass == Any::class.java -> if (method.name == "equals") false else System.identityHashCode(proxy)
            else -> {
                // Every other call appends the interface's simple name, a dot and the method name.
                // Repeated calls add repeated entries, and the arguments are not kept.
                calls += "${type.simpleName}.${method.name}"
                // A Flow return gets an empty flow and a primitive boolean gets false. Every other
                // return type gets Unit, and this includes suspend functions, whose JVM return
                // type is Object.
                when (method.returnType) {
                    Flow::class.java -> emptyFlow<Any>()
                    Boolean::class.javaPrimitiveType -> false
                    else -> Unit
                }
            }
        }
    })

    /** Stands in for the main database: its user table in memory, and what clearing it empties. */
    inner class MemoryProxyDatabase : ProxyRoomDatabase() {
        // The only table whose contents are kept. Fixtures and cards go to recording DAOs, and
        // each call to those getters makes a new proxy.
        val users = MemoryProxyUserDao()
        override fun proxyUserDao(): ProxyUserDao = users
        override fun proxyFixtureDao(): ProxyFixtureDao = recording(ProxyFixtureDao::class.java)
        override fun userCardDao(): UserCardDao = recording(UserCardDao::class.java)
        // No SQLite database is ever opened; any path that reaches the open helper throws.
        override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper = throw UnsupportedOperationException()
        override fun createInvalidationTracker() = InvalidationTracker(this)
        // Records itself in calls and empties the user row, so a test can see the clear in both
        // places.
        override fun clearAllTables() {
            calls += "ProxyRoomDatabase.clearAllTables"
            users.row.value = null
        }
    }
}

internal class MemoryProxyUserDao : ProxyUserDao {
    /**
     * Holds at most one user: null means there is none, and an insert replaces the current row.
     */
    val row = MutableStateFlow<ProxyUserEntity?>(null)
    /**
     * Returns the StateFlow itself, so collectors see every later insert or removal.
     */
    override fun getProxyUserEntityFlow() = row
    override suspend fun getProxyUserEntity() = row.value
    override suspend fun insertProxyUserEntity(proxyUserEntity: ProxyUserEntity) { row.value = proxyUserEntity }
    override suspend fun removeProxyUser() { row.value = null }
}

/** Runs a suspending call off the main thread while the main looper delivers the SDK's callbacks. */
internal fun <T> await(block: suspend () -> T): T {
    // Runs on the IO dispatcher so the block never needs the main thread, which the calling thread
    // keeps busy running the looper.
    val result = GlobalScope.async(Dispatchers.IO) { block() }
    idleUntil { result.isCompleted }
    // By this point the result is complete; runBlocking only unwraps it, rethrowing the block's
    // exception if it failed.
    return runBlocking { result.await() }
}

internal fun idleUntil(done: () -> Boolean) {
    // A 15-second budget for the whole wait. The check throws IllegalStateException with "timed
    // out" once the budget has passed.
    val deadline = System.currentTimeMillis() + 15_000
    while (!done()) {
        // Each round runs every due main-looper task, then sleeps 5 ms so background threads can
        // make progress.
        shadowOf(Looper.getMainLooper()).idle()
        check(System.currentTimeMillis() < deadline) { "timed out" }
        Thread.sleep(5)
    }
}

/** Every value the live data takes from now on, observed as a screen would. */
internal fun <T> LiveData<T>.values(): List<T> = mutableListOf<T>().also { seen -> observeForever { seen += it } }

/** The contents of the one-shot events seen so far. */
internal fun <T> List<Event<T>>.contents(): List<T?> = map { it.peek() }
