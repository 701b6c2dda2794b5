/*
 * Exercises telemetry storage and collection against an in-memory Room database. An event logged
 * through LogEventUseCase is stored once per collector, and CollectPendingEventsUseCase drops the
 * rows whose collector succeeded. The second test wraps the repository to record each logEvent and
 * drives the full PxTelemetryImpl through a health-setup click. It then polls until the event is
 * recorded and NewRelic's row has been drained.
 */
package co.rallaro.telemetry

import androidx.room.Room
import co.rallaro.telemetry.collectors.newrelic.NewRelicCollector
import co.rallaro.telemetry.collectors.receipts.ReceiptsCollector
import co.rallaro.telemetry.core.CollectPendingEventsUseCase
import co.rallaro.telemetry.core.DispatcherProviderImp
import co.rallaro.telemetry.core.Event
import co.rallaro.telemetry.core.LogEventUseCase
import co.rallaro.telemetry.core.PxTelemetryImpl
import co.rallaro.telemetry.core.TelemetryClassLoaderImpl
import co.rallaro.telemetry.core.TelemetryRepository
import co.rallaro.telemetry.core.TelemetryScope
import co.rallaro.telemetry.data.TelemetryDatabase
import co.rallaro.telemetry.data.TelemetryRepositoryImpl
import co.rallaro.telemetry.health.logHealthSetupClick
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PxTelemetryTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A fresh database per test instance keeps pending rows from one test out of the next.
     * allowMainThreadQueries lets the direct repository calls run on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, TelemetryDatabase::class.java)
        .allowMainThreadQueries().build()
    private val repository = TelemetryRepositoryImpl(db)

    @After
    fun close() = db.close()

    @Test
    fun storedEventWaitsForEachCollectorUntilCollected() = runBlocking {
        val event = Event.Product(name = "healthpass_add", attributes = mapOf("active_pass" to "none"))
        LogEventUseCase(repository)(event)
        val pending = repository.getPendingEventCollections()
        val receipts = ReceiptsCollector::class.java.name
        // One pending row per collector, NewRelic first and receipts second, each carrying the
        // same event.
        assertEquals(listOf(NewRelicCollector::class.java.name, receipts), pending.map { it.collectorName })
        assertEquals(event, pending.first().event)

        // Nobody is signed in, so the receipt can't be posted yet and waits.
        CollectPendingEventsUseCase(repository, TelemetryClassLoaderImpl(context))()
        // NewRelic's row is removed after collection, while the receipts row stays.
        assertEquals(listOf(receipts), repository.getPendingEventCollections().map { it.collectorName })
    }

    @Test
    fun loggedEventIsStoredAndHandedToTheCollectors() {
        val logged = CopyOnWriteArrayList<Event>()
        // Delegation forwards every other call unchanged. logEvent stores before it records, so a
        // recorded event is already in the database.
        val recording = object : TelemetryRepository by repository {
            override suspend fun logEvent(event: Event) {
                repository.logEvent(event)
                logged += event
            }
        }
        val telemetry = PxTelemetryImpl(
            LogEventUseCase(recording),
            CollectPendingEventsUseCase(recording, TelemetryClassLoaderImpl(context)),
            recording,
            TelemetryScope.INSTANCE,
            DispatcherProviderImp(),
        )

        telemetry.logHealthSetupClick("none")

        // The telemetry works on its own scope, off this thread, so the test polls every 20 ms for
        // up to five seconds. On timeout the loop just exits, and the assertions below report the
        // failure.
        val deadline = System.currentTimeMillis() + 5_000
        val newRelicPending = { repository.getPendingEventCollections().any { it.collectorName == NewRelicCollector::class.java.name } }
        while ((logged.isEmpty() || newRelicPending()) &&
            System.currentTimeMillis() < deadline
        ) {
            Thread.sleep(20)
        }
        // single() also proves the click logged exactly one event.
        assertEquals("healthpass_add", logged.single().name)
        assertTrue(!newRelicPending())
    }
}
