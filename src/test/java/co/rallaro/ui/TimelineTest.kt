/*
 * Checks that TimelineActivity shows a receipt the backend recorded. The user signs in, creates an
 * organisation and provisions fixture fx-1 for it, then posts a trigger receipt for that fixture.
 * The list must then show exactly one row, named after the fixture and described as an unlock.
 */
package co.rallaro.ui

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.rallaro.App
import co.rallaro.R
import co.rallaro.sdk.ProxySDK
import co.rallaro.sdk.api.Name
import co.rallaro.sdk.api.Org
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The timeline lists the history the backend recorded for the user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TimelineTest {
    private val env = LegacyEnv()

    @After
    fun stop() = env.stop()

    @Test
    fun theTimelineListsTheRecordedUnlocks() {
        env.signIn("ann@example.com")
        val org = env.call<Org> { ProxySDK.createOrg(Name("Home"), it) }
        ProxySDK.provisionFixture("Front door", org.id, "fx-1")
        // provisionFixture is not awaited, so the post is repeated until the backend answers 204.
        LegacyEnv.idleUntil { env.post("fixtures/fx-1/receipts", """{"event":"trigger"}""") == 204 }

        val timeline = Robolectric.buildActivity(TimelineActivity::class.java).setup().get()
        val list = timeline.requireViewById<RecyclerView>(android.R.id.list)
        // Rows arrive after an asynchronous load, so the count is polled.
        LegacyEnv.idleUntil { list.adapter!!.itemCount == 1 }
        // The list has no real window here, so measure and layout are forced before getChildAt(0)
        // can return a row.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 2000)
        val row = list.getChildAt(0)
        assertEquals("Front door", row.requireViewById<TextView>(R.id.timeline_target_name).text.toString())
        assertEquals("Unlocked", row.requireViewById<TextView>(R.id.timeline_description).text.toString())
    }
}
