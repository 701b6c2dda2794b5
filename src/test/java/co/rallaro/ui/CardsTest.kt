package co.rallaro.ui

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.rallaro.App
import co.rallaro.R
import co.rallaro.sdk.ProxySDK
import co.rallaro.sdk.api.Name
import co.rallaro.sdk.api.Org
import co.rallaro.sdk.api.User
import co.rallaro.sdk.api.http.ApiCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** J19 the card list and J20 the acceptance of new cards, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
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
        env.call<User> { ProxySDK.getUser(it) }

        val controller = Robolectric.buildActivity(CardAcceptanceActivity::class.java,
            android.content.Intent(env.context, CardAcceptanceActivity::class.java).putExtra("count", 2)).setup()
        val activity = controller.get()
        val first = ProxySDK.getCachedCards().first { it.isPermissionPending }.id
        page(activity, first).requireViewById<TextView>(R.id.accept).performClick()
        LegacyEnv.idleUntil { activity.pager.currentItem == 1 }
        page(activity, if (first == acme) globex else acme).requireViewById<TextView>(R.id.reject).performClick()
        LegacyEnv.idleUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)

        env.call<User> { ProxySDK.getUser(it) }
        val accepted = ProxySDK.getCard(first)
        val rejected = ProxySDK.getCard(if (first == acme) globex else acme)
        assertNotNull(accepted.acceptedAt)
        assertTrue(rejected.isRejectedStatus)
    }

    private fun page(activity: CardAcceptanceActivity, cardId: String) = activity.supportFragmentManager.fragments
        .first { it.requireArguments().getString("cardId") == cardId }.requireView()
}
