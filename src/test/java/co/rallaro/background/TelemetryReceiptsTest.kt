package co.rallaro.background

import androidx.room.Room
import co.rallaro.stubs.backend.BackendStandIn
import co.rallaro.telemetry.core.CollectPendingEventsUseCase
import co.rallaro.telemetry.core.DispatcherProviderImp
import co.rallaro.telemetry.core.LogEventUseCase
import co.rallaro.telemetry.core.PxTelemetryImpl
import co.rallaro.telemetry.core.TelemetryClassLoaderImpl
import co.rallaro.telemetry.core.TelemetryScope
import co.rallaro.telemetry.data.TelemetryDatabase
import co.rallaro.telemetry.data.TelemetryRepositoryImpl
import co.rallaro.telemetry.health.logHealthSetupClick
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** An event a screen logs is shipped by the collectors, the receipt to the backend. */
@RunWith(RobolectricTestRunner::class)
class TelemetryReceiptsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val backend = BackendStandIn.start(0)
    /**
     * Robolectric runs the test on the main thread, so Room must allow main-thread queries for the
     * repository reads at the end of the test.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, TelemetryDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun stop() {
        backend.stop()
        db.close()
        System.clearProperty("rallaro.api.baseUrl")
    }

    @Test
    fun aLoggedEventReachesTheReceiptsEndpoint() {
        System.setProperty("rallaro.api.baseUrl", backend.baseUrl())
        startSdkSignedInAs(context, null)
        signInByCode("ann@example.com") { backend.lastCode("ann@example.com") }
        val repository = TelemetryRepositoryImpl(db)
        val telemetry = PxTelemetryImpl(LogEventUseCase(repository),
            CollectPendingEventsUseCase(repository, TelemetryClassLoaderImpl(context)), repository,
            TelemetryScope.INSTANCE, DispatcherProviderImp())

        telemetry.logHealthSetupClick("none")

        // The running app ships its own events to the same backend; only this one is awaited.
        val logged = mapOf("tag" to "Product", "name" to "healthpass_add", "attrs" to mapOf("active_pass" to "none"))
        // One deadline, ten seconds from here, bounds both waits below, so the second wait only
        // gets the time the first one left.
        val deadline = System.currentTimeMillis() + 10_000
        while (logged !in backend.receipts() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // Exactly one matching receipt is required: a second post of the same event fails here,
        // while the app's other events in the receipts are ignored.
        assertEquals(1, backend.receipts().count { it == logged })
        // Once the event is shipped its pending collection is expected to be removed, so this
        // waits for the list to empty instead of asserting at once.
        while (repository.getPendingEventCollections().isNotEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue(repository.getPendingEventCollections().isEmpty())
    }
}
