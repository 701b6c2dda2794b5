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
import co.rallaro.home.SharedContextualBottomSheetViewModel
import co.rallaro.home.SharedContextualBottomSheetViewModel.SharedContextualBottomSheetEvents.RequestAccessPermission
import co.rallaro.passes.core.Pass
import co.rallaro.passes.core.PassFallback
import co.rallaro.passes.core.dynamic.FormattableValue
import co.rallaro.passes.core.dynamic.Invitation
import co.rallaro.passes.core.dynamic.InvitationReceived
import co.rallaro.passes.core.dynamic.InvitationShared
import co.rallaro.passes.core.dynamic.OrganizationPassContent
import co.rallaro.passes.core.dynamic.PassCover
import co.rallaro.passes.core.dynamic.PassData
import co.rallaro.passes.core.dynamic.PassStatuses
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
    fun theSignalFixSaysWhatBlocksItAndOtherwiseTurnsTheSignalOn() {
        world.doorNearby(-55)
        val page = contextualPage()
        page.doors()
        world.client.settings.signal.disable()
        world.idleUntil { (page.contextualUiState.value == ContextualUIState.SignalOff).takeIf { it } }

        // With location services off the fix cannot turn the signal on, and says why.
        val location = shadowOf(world.app.getSystemService(android.location.LocationManager::class.java))
        location.setLocationEnabled(false)
        page.onTurnSignalOn()
        val blocked = world.idleUntil { page.signalEnableError.value?.consume() }
        assertEquals(co.rallaro.core.user.EnableSignalUseCase.SignalEnabledStatus.LocationDisabled, blocked)
        assertEquals(ContextualUIState.SignalOff, page.contextualUiState.value)

        location.setLocationEnabled(true)
        page.onTurnSignalOn()
        assertEquals("Front door", page.doors().single().name)
    }

    @Test
    fun unlockFromTheRowOpensTheDoorAndADeniedReaderShowsDenial() {
        world.doorNearby(-55)
        val page = contextualPage()
        val door = page.doors().single() as ContextualEvent.DoorEvent
        assertEquals("unlock", tapUntil({ page.onManualUnlockAction(door) }) { world.reader.done().firstOrNull() })

        world.backend.setGrant(door.targetId, world.email, "denied")
        assertEquals("unlock", tapUntil({ page.onManualUnlockAction(door) }) { world.reader.refused().firstOrNull() })
        world.client.refreshAllFixtureCache()
        val denied = world.idleUntil { page.doors().firstOrNull { it is ContextualEvent.DoorEvent.DeniedAccessEvent } }
        assertTrue(rowTexts(page, listOf(denied)).contains(world.app.getString(R.string.contextual_event_no_access)))
    }

    @Test
    fun doorDetailsRefreshBringsTheDoorsNewAccessStateAndRequestAccessWritesToItsAdmin() {
        val door = world.doorNearby(-55)
        // The passes store is not in the build yet: the user's pass of the door's organisation, as cached.
        val pass = Pass.Organization(PassData(door.orgId!!, "Acme", null, null, emptyList()), "pass-1",
            Invitation(null, "Acme", null, InvitationShared("", emptyList()), InvitationReceived("", emptyList())), 1,
            PassFallback("Acme", "", null), PassStatuses.ACTIVE, PassCover(FormattableValue.Color("#2E5BFF"), null, null, null, null, null),
            content = listOf(OrganizationPassContent.Access(emptyList(), "admin@acme.example", null)))
        val passes = offPath<PassesRepository>("getKnownCachedPasses" to listOf(pass))
        val details = DoorDetailBottomSheetViewModel(world.client, world.dispatchers, passes,
            AcceptPassUseCase(world.client, passes, world.users, offPath()), world.telemetry, world.repository)
        details.onInit(door.id)
        details.refreshing.observeForever { }
        val status = world.idleUntil { details.doorStatus.value }
        assertEquals("Front door", status.doorName)
        assertEquals(AccessState.ManualAvailable, status.accessState)

        details.requestAccessPermission()
        val request = world.idleUntil { details.navigation.value?.consume() as? DoorDetailNavigation.RequestAccess }
        // The sheet hands the address to the shared sheet model, whose event HomeActivity turns into the e-mail.
        val shared = SharedContextualBottomSheetViewModel(world.repository)
        shared.onRequestAccessPermission(request.email)
        assertEquals(RequestAccessPermission("admin@acme.example"), shared.itemEvent.value?.consume())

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

    /** Taps again every few seconds, as a user does while the phone's last connection to the reader closes. */
    private fun <T : Any> tapUntil(tap: () -> Unit, result: () -> T?): T {
        var round = 0
        return world.idleUntil {
            if (round++ % 50 == 0) tap()
            result()
        }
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
