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
import co.rallaro.sdk.api.OrgsResponse
import co.rallaro.util.CardUtil
import co.rallaro.util.IntentUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

/** An admin follows a reader in range from the card's details to its settings, renames the organisation there, and claims a new reader. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ReaderAdminTest {
    private val env = LegacyEnv()

    @After
    fun stop() = env.stop()

    @Test
    fun aReaderIsClaimedAndTheOrganisationRenamed() {
        val email = "ann@example.com"
        env.signIn(email)
        val (card, reader) = env.adminCardWithReader(email, "Home", "Loading Dock")

        // From the card list, the reader stand-in in range: the details show the card's picture, no offline banner
        // and the reader under doors nearby, whose row opens the reader's details and settings.
        env.orgPhoto(card.orgId)
        env.radio.nearby(-55, reader)
        val main = env.cardList("Home", "Loading Dock")
        main.requireViewById<RecyclerView>(R.id.cards_list).getChildAt(0).requireViewById<View>(R.id.photo).performClick()
        val details = Robolectric.buildActivity(CardDetailsActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val picture = details.get().requireViewById<ImageView>(R.id.photo_details)
        // Picasso hands its pictures over in batches, after a delay on the clock, cut to the screen's size.
        val screenWidth = details.get().resources.displayMetrics.widthPixels
        idleUntil { env.radio.inRange(); (picture.drawable as? BitmapDrawable)?.bitmap?.takeIf { it.width == screenWidth } }
        assertEquals(View.GONE, details.get().requireViewById<View>(R.id.banner_network_layout).visibility)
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
        val readerSettings = Robolectric.buildActivity(FixtureSettingsActivity::class.java, shadowOf(fixture.get()).nextStartedActivity).setup()
        readerSettings.get().requireViewById<View>(R.id.fixture_settings_reader_name).shows("Loading Dock") { env.radio.inRange() }

        // Back in the details, an admin's Organization row opens the organisation (its card still cached), renamed there.
        readerSettings.pause().stop().destroy()
        fixture.resume().pause().stop().destroy()
        details.resume()
        assertTrue(details.get().requireViewById<View>(R.id.card_details_organization_item).isShown)
        assertFalse(details.get().requireViewById<View>(R.id.card_details_settings_enabled_switch_parent).isShown)
        click(details.get(), R.id.card_details_organization_item)
        val settings = Robolectric.buildActivity(OrgSettingsActivity::class.java, shadowOf(details.get()).nextStartedActivity).setup().get()
        assertEquals("Home", settings.requireViewById<TextView>(R.id.org_settings_name_view).text.toString())
        click(settings, R.id.org_settings_name_item)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.requireViewById<EditText>(R.id.dialog_org_name_input).setText("Home Office")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        LegacyEnv.idleUntil { ProxySDK.getCard(card.id).name.toString() == "Home Office" }
        assertEquals("Home Office", settings.requireViewById<TextView>(R.id.org_settings_name_view).text.toString())
        assertEquals("Home Office", env.call<OrgsResponse> { ProxySDK.getOrgs(it) }.items.single().name.toString())

        // A new reader is claimed for the organisation.
        val provision = Robolectric.buildActivity(FixtureProvisionActivity::class.java,
            Intent(env.context, FixtureProvisionActivity::class.java)
                .putExtra("fixture_name", "Front door").putExtra("fixture_id", "fx-1")).setup().get()
        val orgView = provision.requireViewById<TextView>(R.id.fixture_provision_org)
        LegacyEnv.idleUntil { orgView.text == provision.getString(R.string.fixture_provision_org_select) }
        click(provision, R.id.fixture_provision_org_layout)
        val orgs = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        orgs.performItemClick(orgs.adapter.getView(0, null, orgs), 0, 0)
        assertEquals("Home Office", orgView.text.toString())
        click(provision, R.id.fixture_provision_fab)
        val claimed = waitFor { env.call<Fixture> { ProxySDK.getFixture("fx-1", it) } }
        assertEquals("Front door", claimed.name.toString())
        assertEquals(card.orgId, claimed.orgId)

        // The unclaimed readers' card, opened as the card list's tap opens a card, shows its name in its details.
        val unclaimed = CardUtil.getUnclaimedCard(env.context)
        val newDevices = Robolectric.buildActivity(CardDetailsActivity::class.java, IntentUtil.getBaseCardDetailsIntent(env.context, unclaimed)).setup().get()
        assertEquals(unclaimed.name.toString(), newDevices.requireViewById<TextView>(R.id.name).text.toString())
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
