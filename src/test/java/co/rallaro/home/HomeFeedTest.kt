/*
 * Drives HomeActivity under Robolectric against the backend and checks the pass feed. Invitations
 * created on the backend appear as feed rows, and the invitation sheet offers each one in turn;
 * every answer is then checked by reading the user's passes back over HTTP. home() refreshes data
 * and opens the screen, feed() and row() find a row by any text in its view tree, and api(),
 * orgPasses() and statuses() give the server's view of the organisational passes. sheet() waits
 * for a resumed, fully drawn invitation sheet and pairs it with its organisation. The other tests
 * follow taps from a row into the pass, badge and sites screens, and from promo cards into setup
 * and the minimised card.
 */
package co.rallaro.home

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.rallaro.R
import co.rallaro.contextual.shows
import co.rallaro.contextual.texts
import co.rallaro.passes.organization.OrgPassActivity
import co.rallaro.passes.organization.badge.OrgPassBadgeActivity
import co.rallaro.passes.organization.bottomsheet.PassInvitationBottomSheetFragment
import co.rallaro.passes.organization.sites.OrgPassSitesActivity
import co.rallaro.settings.await
import co.rallaro.settings.identifier.AddIdentifierActivity
import co.rallaro.settings.idleUntil
import co.rallaro.pass.health.setup.HealthPassSetupFragment
import co.rallaro.pxmobileid.ui.MobileIdSetupFragment
import co.rallaro.uicomponents.buttons.BaseLoadingButtonWidget
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The pass feed of Home, its invitations, an org pass and the promo cards, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeFeedTest : AppOnStandIn() {

    /**
     * Data is refreshed and background location granted before the activity is opened, so both are
     * in place when HomeActivity is created.
     */
    private fun home(): HomeActivity {
        refreshAppData()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        return open(HomeActivity::class.java)
    }

    /**
     * Collects every TextView's text depth-first in child order, so button labels are included;
     * views that are neither a TextView nor a ViewGroup add nothing, and an image-only subtree
     * yields an empty list.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun HomeActivity.feed(): RecyclerView = laidOut().findViewById(R.id.home_recycler)

    /**
     * Returns the first attached row whose texts contain an exact match for text (list membership,
     * not a substring), or null; only the RecyclerView's current children are walked, so a row
     * scrolled out and recycled is not found.
     */
    private fun HomeActivity.row(text: String): View? = feed().let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in texts(it) }
    }

    /**
     * Calls the backend directly with the signed-in client's bearer token; a body is sent as JSON
     * when given, and null is passed for GET, which OkHttp requires. The response is read whole as
     * a string and closed by use.
     */
    private fun api(method: String, path: String, body: String? = null): String =
        OkHttpClient().newCall(Request.Builder().url(backend.baseUrl() + path)
            .method(method, body?.toRequestBody("application/json".toMediaType()))
            .header("Authorization", "Bearer ${app.proxySDKClient.getAccessToken()}").build()).execute().use { it.body!!.string() }

    /**
     * Keeps only items whose type is organizational; a missing items array or field throws
     * JSONException rather than giving an empty list.
     */
    private fun orgPasses() = JSONObject(api("GET", "identity/me/passes")).getJSONArray("items").let { passes ->
        (0 until passes.length()).map { passes.getJSONObject(it) }.filter { it.getString("type") == "organizational" }
    }

    /**
     * Maps each organisational pass's inviting org_name to its status, e.g. {Acme=active,
     * Globex=rejected}; if two passes share an org_name, associate keeps the later one.
     */
    private fun statuses() = orgPasses().associate { it.getJSONObject("invitation").getString("org_name") to it.getString("status") }

    /** The invitation sheet Home shows, once it shows its pass and its organisation's photo, and the organisation. */
    private fun HomeActivity.sheet(): Pair<PassInvitationBottomSheetFragment, String> {
        // Both are set inside the idleUntil predicate, which reruns until it returns true, so they
        // end up holding the values of the passing run.
        var sheet: PassInvitationBottomSheetFragment? = null
        var org: String? = null
        idleUntil {
            // Only a resumed sheet counts, so one still being dismissed after an earlier answer is
            // passed over.
            sheet = supportFragmentManager.fragments.filterIsInstance<PassInvitationBottomSheetFragment>().firstOrNull { it.isResumed }
            // The sheet's PASS_ID argument ties it to a server pass; while no sheet exists the ?.
            // chain yields null, which matches no id, and org stays null.
            org = orgPasses().firstOrNull { it.getString("id") == sheet?.requireArguments()?.getString("PASS_ID") }
                ?.getJSONObject("invitation")?.getString("org_name")
            // The && order means sheet!! runs only once org is non-null, which in turn needs a
            // sheet whose pass was found; the sheet is ready when the invite line shows and the
            // org icon has a drawable.
            org != null && "$org invites you" in texts(sheet!!.requireView())
                && sheet!!.requireView().findViewById<ImageView>(R.id.iv_org_icon).drawable != null // the organisation's photo
        }
        return sheet!! to org!!
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decoded as they are on a device
    fun theFeedListsThePassesAndEachInvitationIsOfferedOnce() {
        val email = "ann@example.com"
        // Three invitations to one address; the order in which sheets appear is not assumed, so
        // the loop answers by organisation name.
        backend.invite(email, "Initech", "access")
        backend.invite(email, "Acme", "access")
        backend.invite(email, "Globex", "access")
        signIn(email)
        val home = home()
        // Two rows are awaited before any sheet is handled, so the invitations have reached the
        // feed.
        idleUntil { home.row("Acme") != null && home.row("Globex") != null }
        // One is put off ("not now"), one accepted, one declined, each from the sheet Home offers next.
        val answers = mutableListOf<String>()
        // Each round answers the sheet Home offers next: Acme is accepted, Globex declined and
        // Initech closed.
        repeat(3) {
            val (sheet, org) = home.sheet()
            answers += org
            sheet.requireView().shows("Access to $org", "Your name and photo")
            tap(sheet.requireView().findViewById(when (org) { "Acme" -> R.id.bt_accept; "Globex" -> R.id.bt_reject; else -> R.id.iv_close }))
            // Closing leaves Initech pending on the server, so only the sheet's removal is awaited
            // for it; for the others the server status must also change before the next round
            // looks for a sheet.
            idleUntil { (org == "Initech" || statuses()[org] != "pending") && !sheet.isAdded }
        }
        // Three answers that form a set of three means each organisation was offered exactly once.
        assertEquals(setOf("Initech", "Acme", "Globex"), answers.toSet())
        // Closing changes nothing on the server, accepting makes the pass active, and declining
        // makes it rejected.
        assertEquals(mapOf("Initech" to "pending", "Acme" to "active", "Globex" to "rejected"), statuses())
        // A later invitation is offered on its own: none of the three comes back with the new list.
        backend.invite(email, "Umbrella", "access")
        refreshAppData()
        // The next sheet must be Umbrella's, so Initech, still pending, is not offered again.
        val (later, org) = home.sheet()
        assertEquals("Umbrella", org)
        tap(later.requireView().findViewById(R.id.iv_close))
        // After closing, Acme (active) and Initech (pending) keep their rows, while rejected
        // Globex has none.
        idleUntil { !later.isAdded && home.row("Acme") != null && home.row("Initech") != null && home.row("Globex") == null }
        // The accepted pass's row no longer carries the pending-widget text.
        assertFalse(app.getString(R.string.widget_org_pass_pending_text) in home.row("Acme")!!.texts())
    }

    @Test
    fun anOrgPassOpensWithItsBadgeAndSites() {
        signIn("bob@example.com")
        // The organisation is created over the API as the signed-in user; its returned id links
        // the fixture below to it.
        val orgId = JSONObject(api("POST", "identity/orgs", """{"name":{"formatted":"Initech"}}""")).getString("id")
        // The fixture's name is what the sites screen is expected to list at the end.
        api("POST", "fixtures", """{"orgId":"$orgId","fixtureId":"fx-1","name":{"formatted":"Front door"}}""")
        val home = home()
        idleUntil { home.row("Initech") != null }
        tap(home.row("Initech")!!)
        // follow returns the launched OrgPassActivity, whose views the later taps use.
        val pass = follow(home, OrgPassActivity::class.java)
        tap(pass.findViewById<View>(R.id.view_badge))
        val badge = follow(pass, OrgPassBadgeActivity::class.java)
        idleUntil { "Initech badge" in texts(badge.laidOut().window.decorView) }
        // The badge screen is left open; the sites button is tapped on the pass activity's own
        // view.
        tap(pass.findViewById<View>(R.id.access_info_sites_button))
        val sites = follow(pass, OrgPassSitesActivity::class.java)
        idleUntil { "Front door" in texts(sites.laidOut().window.decorView) }
    }

    @Test
    fun aPromoCardOpensItsSetupAndMinimises() {
        // A local profile without an e-mail is offered to add one, from the passes the app fetched at its start.
        check(await { app.userRepository.updateUser("Cy", "Lee") })
        app.userRepository.setNoLongerFirstTime()
        // Opened directly rather than through home(), so neither refreshAppData nor the location
        // grant runs first.
        val anonymous = open(HomeActivity::class.java)
        idleUntil { anonymous.row("Add your e-mail") != null }
        tap(anonymous.row("Add your e-mail")!!.findViewById(R.id.promo_pass_button))
        follow(anonymous, AddIdentifierActivity::class.java)

        signIn("cy@example.com")
        val home = home()
        // After sign-in any promo button is taken, and either the health or the mobile-ID setup
        // fragment is accepted, so the test does not depend on which card comes first.
        idleUntil { home.feed().findViewById<View>(R.id.promo_pass_button) != null }
        tap(home.feed().findViewById(R.id.promo_pass_button))
        idleUntil { home.supportFragmentManager.fragments.any { it is HealthPassSetupFragment || it is MobileIdSetupFragment } }

        // Minimising swaps the card for the minimised widget inside the same feed.
        tap(home.feed().findViewById(R.id.minimize_button))
        idleUntil { home.feed().findViewById<View>(R.id.widget_minimized_pass_root) != null }
    }
}
