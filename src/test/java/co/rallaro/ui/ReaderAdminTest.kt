package co.rallaro.ui

import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import co.rallaro.R
import co.rallaro.contextual.idleUntil
import co.rallaro.contextual.shows
import co.rallaro.sdk.ProxySDK
import co.rallaro.sdk.api.Fixture
import co.rallaro.sdk.api.Name
import co.rallaro.sdk.api.Org
import co.rallaro.sdk.api.OrgsResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

/** J22: an admin claims a reader for the organisation, then renames the organisation from its card's details. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ReaderAdminTest {
    private val env = LegacyEnv()

    @After
    fun stop() = env.stop()

    @Test
    fun aReaderIsClaimedAndTheOrganisationRenamed() {
        env.signIn("ann@example.com")
        val org = env.call<Org> { ProxySDK.createOrg(Name("Home"), it) }

        val provision = Robolectric.buildActivity(FixtureProvisionActivity::class.java,
            Intent(env.context, FixtureProvisionActivity::class.java)
                .putExtra("fixture_name", "Front door").putExtra("fixture_id", "fx-1")).setup().get()
        val orgView = provision.requireViewById<TextView>(R.id.fixture_provision_org)
        LegacyEnv.idleUntil { orgView.text == provision.getString(R.string.fixture_provision_org_select) }
        click(provision, R.id.fixture_provision_org_layout)
        val orgs = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        orgs.performItemClick(orgs.adapter.getView(0, null, orgs), 0, 0)
        assertEquals("Home", orgView.text.toString())
        click(provision, R.id.fixture_provision_fab)
        val fixture = waitFor { env.call<Fixture> { ProxySDK.getFixture("fx-1", it) } }
        assertEquals("Front door", fixture.name.toString())
        assertEquals(org.id, fixture.orgId)

        // The card's details, from the card list, show its picture and no offline banner; Organization opens the organisation.
        env.orgPhoto(org.id)
        val details = env.openCard("Home")
        val picture = details.requireViewById<ImageView>(R.id.photo_details)
        // Picasso hands its pictures over in batches, after a delay on the clock.
        idleUntil { (picture.drawable as? BitmapDrawable)?.bitmap?.takeIf { it.width == 64 } }
        assertEquals(View.GONE, details.requireViewById<View>(R.id.banner_network_layout).visibility)
        click(details, R.id.card_details_organization_item)
        val settings = Robolectric.buildActivity(OrgSettingsActivity::class.java, shadowOf(details).nextStartedActivity).setup().get()
        val card = ProxySDK.getCachedCards().first { it.orgId == org.id }
        click(settings, R.id.org_settings_name_item)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.requireViewById<EditText>(R.id.dialog_org_name_input).setText("Home Office")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        LegacyEnv.idleUntil { ProxySDK.getCard(card.id).name.toString() == "Home Office" }
        assertEquals("Home Office", settings.requireViewById<TextView>(R.id.org_settings_name_view).text.toString())
        assertEquals("Home Office", env.call<OrgsResponse> { ProxySDK.getOrgs(it) }.items.single().name.toString())
    }

    /**
     * J22 from the card list, the reader stand-in in range: the details list it under doors nearby and its row
     * opens the reader's details and settings; back in the details, Organization opens the organisation.
     */
    @Test
    fun aReaderInRangeOpensFromTheCardDetailsAndTheOrganisationAfterIt() {
        val email = "ann@example.com"
        env.signIn(email)
        val (card, reader) = env.adminCardWithReader(email, "Ridgeway Labs", "Loading Dock")
        env.radio.nearby(-55, reader)
        val main = env.cardList("Ridgeway Labs", "Loading Dock")
        main.requireViewById<RecyclerView>(R.id.cards_list).getChildAt(0).requireViewById<View>(R.id.photo).performClick()
        val details = Robolectric.buildActivity(CardDetailsActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val doorsNearby = details.get().resources.getQuantityString(R.plurals.doors_nearby, 1, 1)
        details.get().window.decorView.shows(doorsNearby, "Loading Dock", "Range: Near") { env.radio.inRange() }
        // Seconds later (the list's tap had its analytics listen to the scanner meanwhile) the details still follow the reader.
        val opened = SystemClock.uptimeMillis()
        idleUntil { env.radio.inRange(); (SystemClock.uptimeMillis() - opened > 5_000).takeIf { it } }
        env.radio.hears(-85, reader)
        details.get().window.decorView.shows(doorsNearby, "Range: Far") { env.radio.inRange() }
        env.radio.hears(-55, reader)
        details.get().window.decorView.shows(doorsNearby, "Range: Near") { env.radio.inRange() }

        val doors = details.get().requireViewById<ListView>(R.id.list)
        doors.performItemClick(doors.getChildAt(0), 0, 0)
        details.pause()
        val fixture = Robolectric.buildActivity(FixtureDetailsActivity::class.java, shadowOf(details.get()).nextStartedActivity).setup()
        fixture.get().window.decorView.shows("Loading Dock", fixture.get().getString(R.string.presence_range_near)) { env.radio.inRange() }
        click(fixture.get(), R.id.fixture_settings)
        fixture.pause()
        val settings = Robolectric.buildActivity(FixtureSettingsActivity::class.java, shadowOf(fixture.get()).nextStartedActivity).setup()
        settings.get().requireViewById<View>(R.id.fixture_settings_reader_name).shows("Loading Dock") { env.radio.inRange() }

        settings.pause().stop().destroy()
        fixture.resume().pause().stop().destroy()
        details.resume()
        click(details.get(), R.id.card_details_organization_item)
        val organisation = Robolectric.buildActivity(OrgSettingsActivity::class.java, shadowOf(details.get()).nextStartedActivity).setup().get()
        assertEquals("Ridgeway Labs", organisation.requireViewById<TextView>(R.id.org_settings_name_view).text.toString())
        assertEquals(card.id, ProxySDK.getCard(card.id).id)
    }

    private fun <T> waitFor(read: () -> T): T {
        var value: T? = null
        LegacyEnv.idleUntil { value = runCatching(read).getOrNull(); value != null }
        return value!!
    }

    private fun click(activity: android.app.Activity, id: Int) {
        activity.requireViewById<View>(id).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }
}
