/*
 * Runs RemoteConfigWorker through a real WorkManager and checks that the org-id whitelist it
 * fetches drives file-log uploading. EntryPointsApp hands the worker a RemoteConfigDiEntryPoint
 * whose repository sits on an in-memory Room database and a network source aimed at the backend
 * through a system property. manager.start() enqueues the unique work, and each run() enqueues one
 * more one-time request and polls it. A failed fetch keeps the stored list.
 * CheckWhiteListOrgIdsForAutoReportUseCase turns uploading on when the user holds a pass for a
 * listed org, and manager.stop() cancels the unique work.
 */
package co.rallaro.background

import android.os.Looper
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import co.rallaro.passes.core.Pass
import co.rallaro.passes.core.PassFallback
import co.rallaro.passes.core.PassesRepository
import co.rallaro.passes.core.dynamic.FormattableValue
import co.rallaro.passes.core.dynamic.Invitation
import co.rallaro.passes.core.dynamic.InvitationReceived
import co.rallaro.passes.core.dynamic.InvitationShared
import co.rallaro.passes.core.dynamic.PassCover
import co.rallaro.passes.core.dynamic.PassData
import co.rallaro.passes.core.dynamic.PassStatuses
import co.rallaro.remoteconfig.core.RemoteConfigManagerImpl
import co.rallaro.remoteconfig.core.RemoteConfigRepository
import co.rallaro.remoteconfig.core.RemoteConfigRepositoryImpl
import co.rallaro.remoteconfig.core.work.CancelWorkUseCase
import co.rallaro.remoteconfig.core.work.EnqueueWorkUseCase
import co.rallaro.remoteconfig.core.work.RemoteConfigWorker
import co.rallaro.remoteconfig.data.db.RemoteConfigDatabase
import co.rallaro.remoteconfig.data.network.RemoteConfigNetworkDataSource
import co.rallaro.remoteconfig.di.RemoteConfigDiEntryPoint
import co.rallaro.remoteconfig.di.RemoteConfigModule
import co.rallaro.sdk.ProxySDK
import co.rallaro.sdkclient.ProxySDKClient
import co.rallaro.sdkclient.ble.BleImpl
import co.rallaro.sdkclient.ble.advertiser.BleAdvertiserImpl
import co.rallaro.sdkclient.ble.scanner.BleScan
import co.rallaro.sdkclient.ble.scanner.BleScanner
import co.rallaro.sdkclient.settings.AutoLogReportingSetting
import co.rallaro.sdkclient.settings.SettingsImpl
import co.rallaro.sdkclient.settings.SignalSetting
import co.rallaro.util.remoteconfig.CheckWhiteListOrgIdsForAutoReportUseCase
import co.rallaro.stubs.backend.BackendStandIn
import dagger.hilt.internal.GeneratedComponent
import java.lang.reflect.Proxy
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The remote-config worker fetches the auto-report whitelist; a listed org turns log upload on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = EntryPointsApp::class)
class RemoteConfigWorkerTest {
    private val app = RuntimeEnvironment.getApplication() as EntryPointsApp
    /**
     * Started per test instance; the test also stops it itself to make a fetch fail.
     */
    private val backend = BackendStandIn.start(0)
    private val db = Room.inMemoryDatabaseBuilder(app, RemoteConfigDatabase::class.java).build()

    @After
    fun stop() {
        backend.stop()
        db.close()
        // Cleared so the URL does not carry over into later tests in the same JVM.
        System.clearProperty("rallaro.api.baseUrl")
    }

    /**
     * Enqueues a fresh one-time request rather than touching the unique work, then polls its state
     * every 20 ms for up to 10 s; an unfinished state is returned as is, so the caller's assertion
     * fails.
     */
    private fun run(workManager: WorkManager): WorkInfo.State {
        val request = OneTimeWorkRequest.from(RemoteConfigWorker::class.java)
        workManager.enqueue(request)
        val deadline = System.currentTimeMillis() + 10_000
        var info = workManager.getWorkInfoById(request.id).get()
        while (!info.state.isFinished && System.currentTimeMillis() < deadline) {
            // WorkManager starts the worker from the main thread.
            shadowOf(Looper.getMainLooper()).idle()
            // The short sleep gives the single worker thread time to progress between looper
            // drains.
            Thread.sleep(20)
            info = workManager.getWorkInfoById(request.id).get()
        }
        return info.state
    }

    /**
     * Builds an Organization pass in which only the org id varies.
     */
    private fun orgPass(orgId: String) = Pass.Organization(
        PassData(orgId, "Acme", null, null, emptyList()), "pass-$orgId",
        Invitation(null, "Acme", null, InvitationShared("", emptyList()), InvitationReceived("", emptyList())),
        1, PassFallback("Acme", "", null), PassStatuses.ACTIVE,
        PassCover(FormattableValue.Color("#1E88E5"), null, null, null, null, null), content = emptyList())

    @Test
    fun theFetchedWhitelistTurnsLogUploadOnForAListedOrg() = runBlocking {
        System.setProperty("rallaro.api.baseUrl", backend.baseUrl())
        val repository: RemoteConfigRepository = RemoteConfigRepositoryImpl(db.autoReportingWhiteListOrgIdDao,
            RemoteConfigNetworkDataSource(RemoteConfigModule().provideRemoteConfigApi(OkHttpClient())))
        // EntryPointsApp.generatedComponent() returns this object, so it must be set before any
        // worker runs, or the !! there throws.
        app.entryPoints = object : GeneratedComponent, RemoteConfigDiEntryPoint {
            override fun repository() = repository
        }
        // This application's own WorkManager, as the app's start makes it (another test may have made one before).
        val config = Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build()
        // setDelegate replaces whatever instance WorkManager.getInstance would return, so work
        // runs on this configuration's single-thread executor.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, config, WorkManagerTaskExecutor(config.taskExecutor)))
        val workManager = WorkManager.getInstance(app)
        val manager = RemoteConfigManagerImpl(EnqueueWorkUseCase(), CancelWorkUseCase(), repository, app)

        manager.start()
        val scheduled = workManager.getWorkInfosForUniqueWork("REMOTE_CONFIG_WORK_NAME").get().single()
        // The unique work is only enqueued here; run() below drives separate one-time requests.
        assertEquals(WorkInfo.State.ENQUEUED, scheduled.state)

        backend.autoReporting("org-1", "org-9")
        assertEquals(WorkInfo.State.SUCCEEDED, run(workManager))
        // Sorted because the stored order is not part of the check.
        assertEquals(listOf("org-1", "org-9"), manager.autoReportWhiteListOrgIdsFlow.first().sorted())
        // Unreachable: the run fails and the stored whitelist stays.
        backend.stop()
        assertEquals(WorkInfo.State.FAILED, run(workManager))
        assertEquals(listOf("org-1", "org-9"), manager.autoReportWhiteListOrgIdsFlow.first().sorted())

        startSdkSignedInAs(app, "u1")
        // A dynamic proxy implements only getPasses, returning one pass for org-9; any other call
        // throws, so the use case may rely on nothing else.
        val passes = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PassesRepository::class.java)) { _, method, _ ->
            if (method.name == "getPasses") flowOf(listOf(orgPass("org-9"))) else throw UnsupportedOperationException()
        } as PassesRepository
        // A scanner that never scans, enough to build the SDK client.
        val scanner = object : BleScanner {
            override val scansFlow = emptyFlow<BleScan>()
            override val isRunning = false
        }
        val sdkClient = ProxySDKClient(app, SettingsImpl(SignalSetting(), AutoLogReportingSetting()),
            BleImpl(app, BleAdvertiserImpl(app), scanner))
        val scope = CoroutineScope(Dispatchers.Default)
        CheckWhiteListOrgIdsForAutoReportUseCase(manager, passes, sdkClient)(scope)
        val uploading = ProxySDK.getComponent().fileLogUploadingEnabledSetting()
        val deadline = System.currentTimeMillis() + 5_000
        // The use case works in the background, so the setting is polled every 20 ms for up to 5
        // s.
        while (!uploading.get() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        scope.cancel()
        // org-9 is both in the whitelist and on the user's pass, so uploading is on.
        assertTrue(uploading.get())

        manager.stop()
        // stop() cancels the same unique work that start() enqueued.
        assertEquals(WorkInfo.State.CANCELLED,
            workManager.getWorkInfosForUniqueWork("REMOTE_CONFIG_WORK_NAME").get().single().state)
    }
}
