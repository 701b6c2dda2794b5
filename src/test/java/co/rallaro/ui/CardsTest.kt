package co.rallaro.ui

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import co.rallaro.R
import co.rallaro.contextual.shows
import co.rallaro.contextual.tap
import co.rallaro.contextual.texts
import co.rallaro.sdk.ProxySDK
import co.rallaro.sdk.api.http.ApiCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog

/** The card list, a reader in range on it and a member's card details, the acceptance of new cards, against the backend and reader stand-ins. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CardsTest {
    private val env = LegacyEnv()
    private val email = "ann@example.com"

    @After
    fun stop() = env.stop()

    /** The user's cards, a reader in range on its card whose Unlock opens it, the pending card offered; the timeline then lists the unlock. */
    @Test
    fun theCardListShowsTheUsersCardsWithTheReaderInRangeAndOffersThePendingOnes() {
        env.signIn(email)
        val (_, reader) = env.adminCardWithReader(email, "Home", "Loading Dock")
        env.backend.invite(email, "Acme", "access")
        env.radio.nearby(-55, reader)

        val main = env.cardList("Home", "Acme", "Loading Dock", "Range: Near")
        val list = main.requireViewById<RecyclerView>(R.id.cards_list)
        val names = (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.name).text.toString() }
        assertEquals(setOf("Home", "Acme"), names.toSet())
        // Scan report after scan report, the card counts its one reader once and keeps the reader's row.
        val oneDoor = main.resources.getQuantityString(R.plurals.doors_access, 1, 1)
        repeat(6) {
            env.radio.inRange()
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(0, 0)
            list.layout(0, 0, 1080, 4000)
            val home = (0 until list.childCount).map(list::getChildAt).single { it.requireViewById<TextView>(R.id.name).text.toString() == "Home" }
            assertEquals(listOf(oneDoor, "Loading Dock", "Range: Near"), home.texts().filter { it in setOf(oneDoor, "Loading Dock", "Range: Near") })
        }

        val offer = shadowOf(main).nextStartedActivityForResult
        assertEquals(CardAcceptanceActivity::class.java.name, offer.intent.component!!.className)
        assertEquals(1, offer.intent.getIntExtra("count", 0))
        assertEquals(MainActivity.REQUEST_CARD_ACCEPTANCE, offer.requestCode)

        val unlock = main.getString(R.string.fixture_item_unlock)
        assertEquals("unlock", env.radio.tapUntil({ list.tap(unlock) }) { reader.done().firstOrNull() })
        val timeline = Robolectric.buildActivity(TimelineActivity::class.java).setup().get()
        val entries = timeline.requireViewById<RecyclerView>(android.R.id.list)
        entries.shows("Loading Dock", "Unlocked") { entries.measure(0, 0); entries.layout(0, 0, 1080, 2000) }
    }

    @Test
    fun oneCardIsAcceptedAndAnotherRejected() {
        val acme = env.backend.invite(email, "Acme", "access")
        val globex = env.backend.invite(email, "Globex", "access")
        env.signIn(email)

        // The card list offers the two invitations.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var offer: ShadowActivity.IntentForResult? = null
        LegacyEnv.idleUntil { offer = shadowOf(main).nextStartedActivityForResult; offer != null }
        val activity = Robolectric.buildActivity(CardAcceptanceActivity::class.java, offer!!.intent).setup().get()
        val first = ProxySDK.getCachedCards().first { it.isPermissionPending }
        page(activity, first.id).requireViewById<TextView>(R.id.accept).performClick()
        LegacyEnv.idleUntil { activity.pager.currentItem == 1 }
        val rejected = if (first.id == acme) globex else acme
        page(activity, rejected).requireViewById<TextView>(R.id.reject).performClick()
        LegacyEnv.idleUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)

        // Back on the list, the accepted card stays and the declined one is gone.
        shadowOf(main).receiveResult(offer!!.intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        val list = main.requireViewById<RecyclerView>(R.id.cards_list)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        assertEquals(listOf(first.name.toString()), (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.name).text.toString() })
        assertNotNull(ProxySDK.getCard(first.id).acceptedAt)
        assertNull(ProxySDK.getCard(rejected))

        // A member's details show the enable switch with the card's state, and no Organization row; the switch's
        // dialog disables the card at the backend and closes the details.
        val details = env.openCard(first.name.toString())
        val switch = details.requireViewById<SwitchCompat>(R.id.card_details_settings_enabled_switch)
        assertTrue(switch.isShown && switch.isChecked)
        assertFalse(details.requireViewById<View>(R.id.card_details_organization_item).isShown)
        details.requireViewById<View>(R.id.card_details_settings_enabled_switch_parent).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        LegacyEnv.idleUntil { details.isFinishing }
        assertFalse(ProxySDK.getCard(first.id).enabled)
    }

    private fun page(activity: CardAcceptanceActivity, cardId: String) = activity.supportFragmentManager.fragments
        .first { it.requireArguments().getString("cardId") == cardId }.requireView()
}
