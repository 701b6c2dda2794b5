package co.rallaro.contextual

import android.bluetooth.BluetoothAdapter
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.rallaro.R
import co.rallaro.contextual.bottomsheet.doordetails.DoorDetailBottomSheetViewModel
import co.rallaro.contextual.bottomsheet.doordetails.DoorDetailBottomSheetViewModel.DoorDetailNavigation
import co.rallaro.core.contextual.ContextualEvent
import co.rallaro.core.passes.AcceptPassUseCase
import co.rallaro.devtools.diagnostic.DebugReaderListViewModel
import co.rallaro.devtools.diagnostic.DiagEventCoordinatorImpl
import co.rallaro.devtools.diagnostic.ReaderDiagnosticLogViewModel
import co.rallaro.home.AppStatusViewModel
import co.rallaro.passes.core.PassesRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The contextual page (J12, J13), door details (J14) and the reader diagnostic log (J47) through
 * their view models, joined as ContextualFragment, DoorDetailsBottomSheetFragment and the
 * diagnostic screens join them, with a reader stand-in in range.
 */
@RunWith(RobolectricTestRunner::class)
class ContextualAccessTest {
    private val world = AccessWorld()

    @After
    fun stop() = world.close()

    /** ContextualFragment's joins: the app status drives the page. */
    private fun contextualPage(): ContextualViewModel {
        val page = ContextualViewModel(world.users, world.repository, world.client, offPath<PassesRepository>(),
            world.dispatchers, world.telemetry, world.enableSignal)
        AppStatusViewModel(world.users, world.status, world.dispatchers).appStatus.observeForever(page::onAppStatus)
        page.contextualUiState.observeForever { }
        return page
    }

    private fun ContextualViewModel.doors() = world.idleUntil {
        (contextualUiState.value as? ContextualUIState.Activated)?.contextualEvents?.takeIf { it.isNotEmpty() }
    }

    @Test
    fun aReaderInRangeShowsWithItsAccessStateAndBluetoothOffShowsTheFix() {
        world.doorNearby(-55)
        val page = contextualPage()
        val door = page.doors().single()
        assertEquals("Front door", door.name)
        assertTrue(door is ContextualEvent.DoorEvent.ManualAvailableDoorEvent)

        // The adapter draws the row as a card with the unlock button.
        val row = rowTexts(page, listOf(door))
        assertTrue(row.containsAll(listOf("Front door", "Unlock")))

        // Bluetooth goes off (the app's state receiver reports it): the page shows the fix.
        shadowOf(world.adapter).setEnabled(false)
        world.status.updateBtStatus(BluetoothAdapter.STATE_OFF)
        world.idleUntil { (page.contextualUiState.value == ContextualUIState.BtOff).takeIf { it } }
        page.onTurnOnBluetooth()
        assertEquals(ContextualNavigationEvents.TurnBluetoothOn, page.navigation.value?.consume())
    }

    @Test
    fun unlockFromTheRowOpensTheDoorAndADeniedReaderShowsDenial() {
        world.doorNearby(-55)
        val page = contextualPage()
        val door = page.doors().single() as ContextualEvent.DoorEvent
        page.onManualUnlockAction(door)
        world.idleUntil { world.reader.done().takeIf { it == listOf("unlock") } }

        world.backend.setGrant(door.targetId, world.email, "denied")
        page.onManualUnlockAction(door)
        world.idleUntil { world.reader.refused().takeIf { it == listOf("unlock") } }
        world.client.refreshAllFixtureCache()
        val denied = world.idleUntil { page.doors().firstOrNull { it is ContextualEvent.DoorEvent.DeniedAccessEvent } }
        assertTrue(rowTexts(page, listOf(denied)).contains(world.app.getString(R.string.contextual_event_no_access)))
    }

    @Test
    fun doorDetailsShowTheDoorAndARefreshBringsItsNewAccessState() {
        val door = world.doorNearby(-55)
        val passes = offPath<PassesRepository>("getKnownCachedPasses" to emptyList<Any>())
        val details = DoorDetailBottomSheetViewModel(world.client, world.dispatchers, passes,
            AcceptPassUseCase(world.client, passes, world.users, offPath()), world.telemetry, world.repository)
        details.onInit(door.id)
        details.refreshing.observeForever { }
        val status = world.idleUntil { details.doorStatus.value }
        assertEquals("Front door", status.doorName)
        assertEquals(AccessState.ManualAvailable, status.accessState)

        world.backend.setGrant(door.targetId, world.email, "denied")
        details.onRefresh()
        assertEquals(true, details.refreshing.value)
        world.idleUntil { details.doorStatus.value?.accessState?.takeIf { it == AccessState.Denied.DeniedByAdmin } }
        world.idleUntil { details.navigation.value?.peek()?.takeIf { it == DoorDetailNavigation.Exit } }
        assertEquals(false, details.refreshing.value)
    }

    @Test
    fun theDiagnosticLogOfTheChosenReaderFillsWithItsEvents() {
        val door = world.doorNearby(-55)
        val list = DebugReaderListViewModel(world.repository, world.dispatchers)
        list.events.observeForever { }
        val listed = world.idleUntil { list.events.value?.firstOrNull() }
        list.onReaderClick(listed)
        val chosen = (list.navigation.value?.consume() as DebugReaderListViewModel.ReaderDiagnosticNavigation.ReaderClick).doorEvent
        assertEquals(door.targetId, chosen.targetId)

        val log = ReaderDiagnosticLogViewModel(world.dispatchers, DiagEventCoordinatorImpl(world.client), world.diagnostics)
        log.events.observeForever { }
        log.onActivityCreated(chosen.targetId)
        val line = world.idleUntil {
            world.reader.diagnostic(2, "door held open")
            log.events.value?.peek()
        }
        assertTrue(line, line.endsWith(" door held open"))
    }

    /** The texts the contextual list shows for [events], drawn by ContextualEventsAdapter. */
    private fun rowTexts(page: ContextualViewModel, events: List<ContextualEvent>): List<String> {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val list = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host) }
        host.setContentView(FrameLayout(host).apply { addView(list, 1080, 1920) })
        list.adapter = ContextualEventsAdapter(page).apply { submitList(events) }
        world.idleUntil { list.getChildAt(0) }
        val texts = mutableListOf<String>()
        fun collect(view: android.view.View) {
            if (view is TextView && view.visibility == android.view.View.VISIBLE) texts += view.text.toString()
            if (view is android.view.ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
        }
        collect(list)
        return texts
    }
}
