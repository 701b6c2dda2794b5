package co.rallaro.contextual

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.location.LocationManager
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import co.rallaro.R
import co.rallaro.contextual.alerts.LimitedSupportCheckInActivity
import co.rallaro.devtools.diagnostic.DebugReaderListActivity
import co.rallaro.devtools.diagnostic.ReaderDiagnosticLogActivity
import co.rallaro.home.AppOnStandIn
import co.rallaro.home.HomeActivity
import co.rallaro.nearby.ReadersNearbyActivity
import co.rallaro.troubleshoot.gethelp.GetHelpActivity
import co.rallaro.ui.MainActivity
import co.rallaro.util.IntentUtil
import java.io.Serializable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The access screens as the user opens them under the app's graph, a reader stand-in in range:
 * the contextual page, readers nearby and the diagnostic log.
 */
@RunWith(RobolectricTestRunner::class)
class ContextualAccessTest : AppOnStandIn() {
    /**
     * JUnit builds one instance per test, so each test signs in, accepts the card and turns the
     * signal on afresh.
     */
    private val world = AccessWorld()

    @After
    fun stop() = world.close()

    /** Home, swiped to the contextual page (the "nearby" pill). */
    private fun contextualPage(): Pair<HomeActivity, View> {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The pill is clicked only after the home pager is shown.
        idleUntil { home.findViewById<View>(R.id.home_pager).takeIf { it.isShown } }
        home.findViewById<View>(R.id.contextual_nearby_container).performClick()
        // Returns the events recycler as the list to query; it can exist before it shows any rows,
        // so callers wait through shows.
        return home to idleUntil { home.findViewById<View>(R.id.contextual_events_recyclerview) }
    }

    /**
     * Each polling round replays the current scan results; a reader that stops being heard drops
     * off the list, as the range test below shows.
     */
    private fun View.showsHere(vararg texts: String) = shows(*texts) { world.inRange() }

    /** A reader in range shows with its access state; after an older screen has been shown, another reader coming into range shows too. */
    @Test
    @Config(qualifiers = "h1000dp") // a screen tall enough for the two rows
    fun aReaderInRangeShowsWithItsAccessState() {
        // The Front door reader advertises at -55, and the app must hold a door event before the
        // page opens.
        world.doorNearby(-55)
        val (home, list) = contextualPage()
        list.showsHere("Front door", home.getString(R.string.contextual_unlock_button))

        // An elevator notification's tap opens the older card list, which the user leaves again.
        Robolectric.buildActivity(MainActivity::class.java, IntentUtil.getElevatorIntent(world.app, world.cardId, "co.rallaro.elevatorReminder"))
            .setup().pause().stop().destroy()
        // A second, allowed reader on the card's organisation; presences are fetched again so the
        // app knows it before it is heard.
        val side = world.reader("b1b2c3d4e5f6", "AA:BB:CC:DD:EE:02", "Side door", "allowed")
        world.await { world.app.proxySDKClient.prefetchPresences() }
        // Replaces the set of heard readers with both readers at -55.
        world.hears(-55, world.reader, side)
        list.showsHere("Front door", "Side door")
    }

    /** A phone that cannot advertise is told of limited support, which opens the check-in help. */
    @Test
    fun withoutAdvertisingThePageOpensTheLimitedSupportCheckIn() {
        // With multiple-advertisement support turned off on the shadow adapter, the page shows the
        // limited-support alert.
        shadowOf(world.adapter).setIsMultipleAdvertisementSupported(false)
        val (home, _) = contextualPage()
        val alert = home.findViewById<View>(R.id.contextual_alert_widget)
        alert.shows(home.getString(R.string.contextual_alert_title_limited_support))
        tap(alert)
        val checkIn = Robolectric.buildActivity(LimitedSupportCheckInActivity::class.java,
            home.nextStarted { it.component?.className == LimitedSupportCheckInActivity::class.java.name }).setup().get()
        checkIn.window.decorView.shows(checkIn.getString(R.string.activity_limited_support_check_in_info_title))
    }

    /** Readers that come into range together are all listed; one that leaves goes, and comes back when it returns. */
    @Test
    @Config(qualifiers = "h1000dp") // a screen tall enough for the three rows
    fun readersComingIntoRangeTogetherAreAllListed() {
        // The new readers have restricted and denied grants, so with Front door the three rows
        // cover the three states in the order of the states array.
        val side = world.reader("b1b2c3d4e5f6", "AA:BB:CC:DD:EE:02", "Side door", "restricted")
        val back = world.reader("c1b2c3d4e5f6", "AA:BB:CC:DD:EE:03", "Back door", "denied")
        world.await { world.app.proxySDKClient.prefetchPresences() }
        world.doorNearby(-55, world.reader, side, back)
        val (home, list) = contextualPage()
        val states = arrayOf(home.getString(R.string.contextual_unlock_button),
            home.getString(R.string.contextual_event_outisde_working_hours), home.getString(R.string.contextual_event_no_access))
        list.showsHere("Front door", "Side door", "Back door", *states)

        // Front door is no longer heard; the wait below needs the list to drop it while Back door
        // stays.
        world.hears(-55, side, back)
        idleUntil { world.inRange(); list.texts().takeIf { "Back door" in it && "Front door" !in it } }
        // Heard again, Front door comes back beside the others with all three states.
        world.hears(-55, world.reader, side, back)
        list.showsHere("Front door", "Side door", "Back door", *states)
    }

    /**
     * With Bluetooth off the page shows the fix, whose button asks to turn Bluetooth on; turned on, the readers
     * come back. Location services off show their state and banner; on again clears them.
     */
    @Test
    fun withBluetoothOrLocationServicesOffThePageShowsTheFixUntilTurnedOn() {
        // Bluetooth is off before the page opens, so the alert card shows the turn-on fix.
        shadowOf(world.adapter).setEnabled(false)
        val (home, list) = contextualPage()
        val card = home.findViewById<View>(R.id.contextual_alert_card_widget)
        card.shows(home.getString(R.string.contextual_event_turn_bluetooth_see_devices), home.getString(R.string.alert_turn_on))
        card.tap(home.getString(R.string.alert_turn_on))
        // The turn-on button is checked only through the ACTION_REQUEST_ENABLE intent it starts;
        // the test then turns Bluetooth on itself through the shadow.
        home.nextStarted { it.action == BluetoothAdapter.ACTION_REQUEST_ENABLE }

        shadowOf(world.adapter).setEnabled(true)
        // Sends the state-change broadcast that turning Bluetooth on would bring, because the test
        // turned it on through the shadow.
        world.app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))
        // doorNearby waits for the scanner service that the app starts again, then has the reader
        // advertise.
        world.doorNearby(-55)
        list.showsHere("Front door", home.getString(R.string.contextual_unlock_button))

        // Reads the banner's text, or null when the banner is missing or hidden.
        val banner = { home.findViewById<TextView>(R.id.tv_alert_banner)?.takeIf { it.isShown }?.text?.toString() }
        val locationOff = home.getString(R.string.alert_location_off)
        val locationManager = shadowOf(world.app.getSystemService(LocationManager::class.java))
        locationManager.setLocationEnabled(false)
        world.app.sendBroadcast(Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
        card.shows(home.getString(R.string.contextual_event_enable_location_services_see_devices))
        idleUntil { banner()?.takeIf { it == locationOff } }
        locationManager.setLocationEnabled(true)
        world.app.sendBroadcast(Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
        list.showsHere("Front door")
        // A missing banner counts as empty, so the wait ends once the banner is gone or shows any
        // other text.
        idleUntil { (banner() ?: "").takeIf { it != locationOff } }
    }

    @Test
    fun unlockFromTheRowOpensTheDoorAndADeniedReaderShowsDenial() {
        world.doorNearby(-55)
        val (home, list) = contextualPage()
        val unlock = home.getString(R.string.contextual_unlock_button)
        list.showsHere(unlock)
        // tapUntil replays the scan results on every round and taps on rounds 0, 50, 100 and so
        // on, which is 2.5 s of looper time apart at 50 ms per round, until the reader reports a
        // completed command; that command must be unlock.
        assertEquals("unlock", world.tapUntil({ list.tap(unlock) }) { world.reader.done().firstOrNull() })

        world.backend.setGrant(world.reader.deviceId, world.email, "denied")
        // The reader refuses the unlock it is sent, and the wait reads that from refused.
        assertEquals("unlock", world.tapUntil({ list.tap(unlock) }) { world.reader.refused().firstOrNull() })
        // Refreshing the fixture cache makes the row show the denied state.
        world.app.proxySDKClient.refreshAllFixtureCache()
        list.showsHere("Front door", home.getString(R.string.contextual_event_no_access))
    }

    /** A restricted door's details ask its organisation's admin for access by e-mail; refresh closes them when done. */
    @Test
    fun doorDetailsAskTheAdminForAccessAndRefresh() {
        // A second Acme member is made admin; the access request must be addressed to them alone.
        world.backend.setRole(world.backend.invite("boss@example.com", "Acme", "access"), "admin")
        world.backend.setGrant(world.reader.deviceId, world.email, "restricted")
        // Passes and the fixture cache are refreshed so the app has the restricted grant before
        // the reader is heard.
        world.await { world.app.passesRepository.refreshAndCachePasses() }
        world.app.proxySDKClient.refreshAllFixtureCache()
        world.doorNearby(-55)
        installMailApp()
        val (home, list) = contextualPage()
        list.showsHere("Front door", home.getString(R.string.contextual_event_outisde_working_hours))
        list.tap("Front door")
        // The sheet is looked up by its fragment tag until its view exists.
        val sheet = idleUntil { home.supportFragmentManager.findFragmentByTag("DoorDetailsBottomSheetFragment")?.view }
        sheet.shows("Front door", home.getString(R.string.restricted_access))
        // A restricted door shows the restricted hint and not the denied one.
        assertFalse(home.getString(R.string.fragment_contextual_door_details_tv_denied_hint) in sheet.texts())
        sheet.findViewById<View>(R.id.tv_restricted_hint).performClick()
        val chooser = home.nextStarted { it.action == Intent.ACTION_CHOOSER }
        // The chooser carries the e-mail draft in EXTRA_INTENT; its only recipient is the
        // organisation's admin.
        val draft = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf("boss@example.com"), draft.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())

        sheet.findViewById<View>(R.id.door_detail_refresh_imageview).performClick()
        // The refresh closes the sheet, so the wait ends once the fragment is gone or no longer
        // added.
        idleUntil { home.supportFragmentManager.findFragmentByTag("DoorDetailsBottomSheetFragment")?.isAdded != true }
    }

    /** An open door's details show its access, and "report" opens the help form with the access issue and that door picked. */
    @Test
    fun doorDetailsReportAProblemWithTheDoor() {
        world.doorNearby(-55)
        val (home, list) = contextualPage()
        list.showsHere("Front door")
        list.tap("Front door")
        val sheet = idleUntil { home.supportFragmentManager.findFragmentByTag("DoorDetailsBottomSheetFragment")?.view }
        sheet.shows("Front door", home.getString(R.string.access), home.getString(R.string.contextual_unlock_button))
        // An open door shows no restricted hint.
        assertFalse(home.getString(R.string.fragment_contextual_door_details_tv_restricted_hint) in sheet.texts())
        sheet.tap(home.getString(R.string.door_access_details_report))
        val help = home.nextStarted { it.component?.className == GetHelpActivity::class.java.name }
        // The door reaches the help form as a serialised DoorDetails that carries the presence's
        // name.
        assertEquals("Front door", (help.getSerializableExtra(GetHelpActivity.PARAM_DOOR_DETAIL) as DoorDetails).presenceName)

        val form = Robolectric.buildActivity(GetHelpActivity::class.java, help).setup().get()
        val issueType = form.findViewById<Spinner>(R.id.list_issue_type)
        val reader = form.findViewById<Spinner>(R.id.list_reader_pick)
        // The form fills its spinners after setup, so the wait ends once the issue is access and a
        // reader is picked.
        idleUntil { reader.selectedItem?.takeIf { issueType.selectedItem == form.getString(R.string.get_help_issue_access) } }
        assertEquals("Front door", reader.selectedItem)
        assertTrue(reader.isShown)
    }

    @Test
    fun readersNearbyForAnOrgPassListsItsReaderAndUnlocksIt() {
        world.doorNearby(-60)
        val intent = Intent(world.app, ReadersNearbyActivity::class.java)
        // The start params are copied into the intent as extras; each value is cast to
        // Serializable, so a value that is not serialisable fails here with a ClassCastException.
        ReadersNearbyActivity.getStartParams(world.cardId).forEach { (key, value) -> intent.putExtra(key, value as Serializable) }
        val screen = Robolectric.buildActivity(ReadersNearbyActivity::class.java, intent).setup().get()
        val list = screen.findViewById<View>(R.id.contextual_events_recyclerview)
        screen.findViewById<View>(R.id.door_refresh).performClick()
        val unlock = screen.getString(R.string.contextual_unlock_button)
        list.showsHere("Front door", unlock)
        assertEquals("unlock", world.tapUntil({ list.tap(unlock) }) { world.reader.done().firstOrNull() })
    }

    @Test
    fun theDiagnosticLogOfTheChosenReaderFillsWithItsEvents() {
        world.doorNearby(-55)
        val readers = Robolectric.buildActivity(DebugReaderListActivity::class.java).setup().get()
        val list = readers.findViewById<View>(R.id.reader_recycler)
        list.showsHere("Front door")
        list.tap("Front door")
        // The row's tap starts the diagnostic log; its intent is taken from the shadow and used to
        // build that screen.
        val next = shadowOf(readers).nextStartedActivity
        assertEquals(ReaderDiagnosticLogActivity::class.java.name, next.component?.className)

        val log = Robolectric.buildActivity(ReaderDiagnosticLogActivity::class.java, next).setup().get()
        val lines = log.findViewById<View>(R.id.log_List)
        // Each round has the reader send the diagnostic again, until a log line ends with its text
        // after other text and a space.
        val line = idleUntil {
            world.reader.diagnostic(2, "door held open")
            lines.texts().firstOrNull { it.endsWith(" door held open") }
        }
        assertTrue(line.isNotBlank())
    }
}
