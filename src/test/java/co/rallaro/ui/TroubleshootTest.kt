/*
 * Runs the older troubleshoot screen under Robolectric against the backend. The remote config is
 * written at a fixed backend path. It is first written as a JSON array, which must refresh without
 * any uncaught exception. It is then written as an object that enables the report form and the
 * chat. From a card's details opened through the card list, help is opened. The test files a
 * report with one attachment, sends a second report while the screen is recreated, sends a chat
 * message and checks that the refresh button returns to MainActivity. Each click idles the main
 * looper so the next started intent is recorded.
 */
package co.rallaro.ui

import android.Manifest
import android.app.Application
import android.view.View
import android.widget.EditText
import co.rallaro.App
import co.rallaro.R
import co.rallaro.sdk.ProxySDK
import co.rallaro.sdk.api.Name
import co.rallaro.sdk.api.Org
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import zendesk.support.Support

/** The older troubleshoot screen, opened from a card's details, refreshes the data, files an issue report and sends a chat message. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TroubleshootTest {
    private val env = LegacyEnv()

    @After
    fun stop() = env.stop()

    @Test
    fun theHelpScreenRefreshesReportsAndChats() {
        env.signIn("ann@example.com")
        // PUTs the body as the remote config. The response is closed to free the connection, and
        // its status is not checked.
        fun remoteConfig(json: String) = OkHttpClient().newCall(Request.Builder()
            .url(env.backend.baseUrl() + "proxy-log-and-config/remote-config/config.json")
            .put(json.toRequestBody()).build()).execute().close()
        // A remote config that is no JSON object is skipped, and its refresh ends without a crash.
        remoteConfig("[]")
        // Uncaught exceptions on background threads would otherwise go unnoticed by the test, so
        // they are collected here.
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            // A snapshot of live threads, so only the threads started by the refresh are joined,
            // each for at most ten seconds.
            val before = Thread.getAllStackTraces().keys
            App.getConfig().refresh()
            (Thread.getAllStackTraces().keys - before).filter { it.name.startsWith("Thread-") }.forEach { it.join(10_000) }
        } finally {
            // Restored in finally, so a throwing refresh does not leave the collecting handler in
            // place.
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        // Compared with an empty list, so a failure prints the collected throwables.
        assertEquals(emptyList<Throwable>(), crashes)

        // The remote config in the OSS bucket turns the report form and the chat on.
        remoteConfig("""{"zendesk_ticket":"true","zendesk_chat_enabled":"true"}""")
        // The refresh completes in the background, so both flags are polled until they read true.
        App.getConfig().refresh()
        LegacyEnv.idleUntil { App.getConfig().showZendeskChat() && App.getConfig().showZendeskReportIssue() }

        // Help on the details of a card with a picture, as the card list opens them.
        env.orgPhoto(env.call<Org> { ProxySDK.createOrg(Name("Home"), it) }.id)
        // Opens the card list and taps the card's photo. The photo set just before gives the card
        // that item.
        val details = env.openCard("Home")
        click(details, R.id.card_details_help_button)
        val help = Robolectric.buildActivity(TroubleshootActivity::class.java, shadowOf(details).nextStartedActivity).setup().get()
        assertEquals(View.VISIBLE, help.requireViewById<View>(R.id.troubleshoot_zendesk_chat_button).visibility)

        // An issue report with the logs attached.
        click(help, R.id.troubleshoot_zendesk_report_issue_button)
        val report = Robolectric.buildActivity(ReportIssueActivity::class.java, shadowOf(help).nextStartedActivity).setup().get()
        // Granted before submitting. The report is then expected to carry exactly one attachment
        // token.
        shadowOf(env.context as Application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        report.requireViewById<EditText>(R.id.report_issue_input).setText("The front door stays shut")
        click(report, R.id.report_issue_submit_button)
        // The provider's list of sent requests is polled, because the submit completes
        // asynchronously.
        val requests = Support.INSTANCE.provider().requestProvider()
        LegacyEnv.idleUntil { requests.requests.isNotEmpty() }
        // startsWith, because the description may carry more after the typed text.
        assertTrue(requests.requests.single().description.startsWith("The front door stays shut"))
        assertEquals(1, requests.requests.single().attachmentTokens.size)

        // Rotated while the report is sent: the answer is not shown on the destroyed screen.
        ShadowDialog.getLatestDialog().dismiss()
        // The first report's dialog was dismissed just before. So the final check finds a showing
        // dialog only if the rotated send opened one.
        click(help, R.id.troubleshoot_zendesk_report_issue_button)
        // The controller is kept so the screen can be recreated while its report is still being
        // sent.
        val rotated = Robolectric.buildActivity(ReportIssueActivity::class.java, shadowOf(help).nextStartedActivity).setup()
        rotated.get().requireViewById<EditText>(R.id.report_issue_input).setText("The side door stays shut")
        rotated.get().requireViewById<View>(R.id.report_issue_submit_button).performClick()
        rotated.recreate()
        // Waits for the second request, then idles so its answer reaches the main thread before
        // the dialog check.
        LegacyEnv.idleUntil { requests.requests.size == 2 }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        // A chat message.
        click(help, R.id.troubleshoot_zendesk_chat_button)
        val chat = Robolectric.buildActivity(co.rallaro.ui.livechat.LiveChatActivity::class.java,
            shadowOf(help).nextStartedActivity).setup().get()
        chat.requireViewById<EditText>(R.id.live_chat_input).setText("Hello, the door is stuck")
        click(chat, R.id.live_chat_send_button)
        val list = chat.requireViewById<androidx.recyclerview.widget.RecyclerView>(R.id.chat_list)
        // Messages arrive asynchronously. Layout is then forced so the rows exist as children for
        // texts().
        LegacyEnv.idleUntil { list.adapter!!.itemCount > 0 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 2000)
        assertTrue(texts(list).contains("Hello, the door is stuck"))

        // Refreshing the data returns to the card list, which reads the cards again.
        click(help, R.id.refresh_data_button)
        // The refresh is expected to start MainActivity with the action co.rallaro.refreshData and
        // to finish the help screen.
        val refresh = shadowOf(help).nextStartedActivity
        assertEquals(MainActivity::class.java.name, refresh.component!!.className)
        assertEquals("co.rallaro.refreshData", refresh.action)
        assertTrue(help.isFinishing)
    }

    /**
     * Collects text depth-first. TextViews are matched before ViewGroups, and any other view adds
     * nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Idles the main looper after the click, so started activities and dialogs can be read at
     * once.
     */
    private fun click(activity: android.app.Activity, id: Int) {
        activity.requireViewById<View>(id).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }
}
