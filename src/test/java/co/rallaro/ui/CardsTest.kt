package co.rallaro.ui

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.rallaro.R
import co.rallaro.contextual.shows
import co.rallaro.contextual.tap
import co.rallaro.sdk.ProxySDK
import co.rallaro.sdk.api.Name
import co.rallaro.sdk.api.Org
import co.rallaro.sdk.api.http.ApiCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowActivity

/** J19 the card list and J20 the acceptance of new cards, against the backend stand-in and the reader stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CardsTest {
    private val env = LegacyEnv()
    private val email = "ann@example.com"

    @After
    fun stop() = env.stop()

    @Test
    fun theCardListShowsTheUsersCardsAndOffersThePendingOnes() {
        env.signIn(email)
        env.call<Org> { ProxySDK.createOrg(Name("Home"), it) }
        env.backend.invite(email, "Acme", "access")

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = main.requireViewById<RecyclerView>(R.id.cards_list)
        LegacyEnv.idleUntil { list.adapter!!.itemCount == 2 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        val names = (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.name).text.toString() }
        assertEquals(setOf("Home", "Acme"), names.toSet())

        val offer = shadowOf(main).nextStartedActivityForResult
        assertEquals(CardAcceptanceActivity::class.java.name, offer.intent.component!!.className)
        assertEquals(1, offer.intent.getIntExtra("count", 0))
        assertEquals(MainActivity.REQUEST_CARD_ACCEPTANCE, offer.requestCode)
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
    }

    /** J19 with a reader in range: its card shows it and Unlock opens it; the timeline (J21) then lists the unlock. */
    @Test
    fun aReaderInRangeShowsOnItsCardAndItsUnlockOpensIt() {
        env.signIn(email)
        val (_, reader) = env.adminCardWithReader(email, "Ridgeway Labs", "Loading Dock")
        env.radio.nearby(-55, reader)

        val main = env.cardList("Ridgeway Labs", "Loading Dock", "Range: Near")
        val list = main.requireViewById<RecyclerView>(R.id.cards_list)
        val unlock = main.getString(R.string.fixture_item_unlock)
        assertEquals("unlock", env.radio.tapUntil({ list.tap(unlock) }) { reader.done().firstOrNull() })

        val timeline = Robolectric.buildActivity(TimelineActivity::class.java).setup().get()
        val entries = timeline.requireViewById<RecyclerView>(android.R.id.list)
        entries.shows("Loading Dock", "Unlocked") { entries.measure(0, 0); entries.layout(0, 0, 1080, 2000) }
    }

    private fun page(activity: CardAcceptanceActivity, cardId: String) = activity.supportFragmentManager.fragments
        .first { it.requireArguments().getString("cardId") == cardId }.requireView()
}
