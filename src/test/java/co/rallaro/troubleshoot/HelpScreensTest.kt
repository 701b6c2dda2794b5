/*
 * Drives the help screens of a signed-in user with an Acme invitation, down to the e-mail the app
 * hands off. The screens are reached from Settings, the sign-in screen and the pass
 * troubleshooter. start resets process-wide FileProvider and Glide state, then seeds the account,
 * storage permissions and a mail app, while readerNearby feeds in presence events. next and draft
 * take the started chooser and unwrap its send intent, returning the body and the gunzipped text
 * of the single attached log.
 */
package co.rallaro.troubleshoot

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.FileProvider
import co.rallaro.R
import co.rallaro.contextual.tap
import co.rallaro.home.AppOnStandIn
import co.rallaro.sdk.api.Fixture
import co.rallaro.sdk.api.Name
import co.rallaro.sdk.api.Presence
import co.rallaro.sdk.services.ProxyOperation
import co.rallaro.settings.SettingsActivity
import co.rallaro.settings.await
import co.rallaro.settings.idleUntil
import co.rallaro.settings.identifier.AddIdentifierActivity
import co.rallaro.troubleshoot.gethelp.GetHelpActivity
import co.rallaro.troubleshoot.helpReport.HelpReportActivity
import co.rallaro.troubleshoot.passTroubleshoot.PassTroubleshootActivity
import co.rallaro.troubleshoot.summary.HelpReportSummaryActivity
import com.bumptech.glide.Glide
import java.io.File
import java.time.Duration
import java.util.zip.GZIPInputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import timber.log.Timber

/** Getting help, the sign-in feedback report and the pass troubleshooter, as screens. */
@RunWith(RobolectricTestRunner::class)
class HelpScreensTest : AppOnStandIn() {
    private val email = "ann@example.com"

    @Before
    fun start() {
        // FileProvider and Glide keep the folders of the first application of the process; each test has its own.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        Glide.tearDown()
        signIn(email)
        // The invitation and the refresh give the user the Acme organization, which the log later
        // names as OrgName.
        backend.invite(email, "Acme", "access")
        refreshAppData()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        installMailApp()
    }

    /** A reader in range, as the SDK's scanner reports it. */
    private fun readerNearby(id: String, name: String, rssi: Int) = await {
        app.presenceDatasource.onPresenceEvent(Presence().apply {
            this.id = id
            this.name = Name().apply { formatted = name }
            target = Fixture().apply { this.id = "t-$id"; orgId = "org-1" }
            this.rssi = rssi
        }, ProxyOperation.OperationEvent.ENTER_RANGE)
    }

    private fun Activity.next(): Intent {
        var next: Intent? = null
        idleUntil { next = shadowOf(this).nextStartedActivity; next != null }
        // The wait only ends once a start is found, so next is non-null here.
        return next!!
    }

    /** The draft the e-mail app is handed: its body and the text of its gzipped log. */
    private fun Intent.draft(): Pair<String, String> {
        assertEquals(Intent.ACTION_CHOOSER, action)
        // The chooser wraps the actual send intent, which must name the installed com.example.mail
        // app explicitly.
        val send = getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("com.example.mail", send.component?.packageName)
        // single() requires exactly one attached file. It is read through the content resolver and
        // gunzipped to text.
        val log = send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.single()
        return send.getStringExtra(Intent.EXTRA_TEXT)!! to
            GZIPInputStream(app.contentResolver.openInputStream(log)!!).bufferedReader().use { it.readText() }
    }

    /**
     * Picks an item by its displayed text. first throws when no item matches, so a renamed option
     * fails at the pick.
     */
    private fun Spinner.pick(text: String) = setSelection((0 until adapter.count).first { adapter.getItem(it) == text })

    /** From Settings' send feedback, the access issue, the reader picked and the text go out by e-mail with the log. */
    @Test
    fun getHelpSendsTheReaderAndIssueByEmailWithTheLog() {
        readerNearby("p-front", "Front door", -50)
        readerNearby("p-back", "Back door", -80)
        // Both readers must be stored as contextual events before any screen opens.
        idleUntil { await { app.contextualRepository.getContextualEvents() }.size == 2 }
        Timber.i("Front door stayed locked at 09:12")

        val settings = open(SettingsActivity::class.java)
        tap(settings.findViewById(R.id.cv_send_feedback))
        val help = follow(settings, GetHelpActivity::class.java)
        val readers = help.findViewById<Spinner>(R.id.list_reader_pick)
        // The reader spinner stays hidden until the access issue type is chosen.
        assertFalse(readers.isShown)
        help.findViewById<Spinner>(R.id.list_issue_type).pick("Access issue")
        idleUntil { readers.isShown && readers.adapter?.count == 2 }
        // Back door is listed first, so position 1 below picks Front door, which the body reports
        // as p-front.
        assertEquals("Back door", readers.adapter.getItem(0))
        readers.setSelection(1)
        help.findViewById<Spinner>(R.id.list_reader_issue).pick("It flashed white")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the layout pass that reports the selections
        help.findViewById<EditText>(R.id.et_user_input).setText("It flashes and stays locked")
        tap(help.findViewById<View>(R.id.bt_action))

        val (body, log) = help.next().draft()
        assertTrue(body, body.startsWith("User Message: It flashes and stays locked\nReport Issue Type: Access issue\n" +
            "Report Reader Presence Id: p-front\nReport Reader Name: Front door\nReport Org Id: org-1\nReport Issue: It flashed white\n"))
        // The Timber line logged before the screens opened must reach the attached log.
        assertTrue(log.contains("Front door stayed locked at 09:12"))
        assertTrue(log.contains("OrgName: Acme"))
    }

    /** "No code?" on the sign-in screen, contact support, and the report goes out by e-mail. */
    @Test
    fun signInHelpLeadsToTheFeedbackReport() {
        val add = open(AddIdentifierActivity::class.java)
        add.findViewById<EditText>(R.id.enter_email_address_email_input).setText("bob@example.com")
        tap(add.findViewById<View>(R.id.enter_email_address_action_button))
        // Sending the address moves to the verification step, whose help view only exists once
        // that step is shown.
        idleUntil { add.findViewById<View>(R.id.onboarding_verify_email_help_view) != null }
        assertTrue(add.window.decorView.tap(add.getString(R.string.onboarding_verify_email_help_text)))
        // The alternate button of that dialog is the choice that leads on to the report summary.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.dialog_alt_button).performClick()
        val summary = follow(add, HelpReportSummaryActivity::class.java)
        tap(summary.findViewById<View>(R.id.reportSummarySendButton))
        val (body, _) = summary.next().draft()
        // The body names the signed-in account, not the bob address typed on the sign-in screen.
        assertTrue(body, body.contains("ProxyUser(email:$email"))
    }

    /** Refresh clears the image cache and reloads; contacting support reports the missing pass by e-mail. */
    @Test
    fun passTroubleshootRefreshesThenReportsTheMissingPass() {
        // Seeds a file in Glide's disk cache folder so the refresh can be seen deleting it.
        val glideCache = File(app.cacheDir, "image_manager_disk_cache").apply { mkdirs() }
        File(glideCache, "stale.0").writeText("old avatar")
        val troubleshoot = open(PassTroubleshootActivity::class.java)
        val shown = troubleshoot.findViewById<TextView>(R.id.tv_email)
        idleUntil { shown.text == email }
        tap(troubleshoot.findViewById<View>(R.id.bt_refresh))
        // Refresh finishes the screen, so the toast and the deleted file are checked only after
        // that.
        idleUntil { troubleshoot.isFinishing }
        assertEquals("Data refreshed", ShadowToast.getTextOfLatestToast())
        assertFalse(File(glideCache, "stale.0").exists())

        val again = open(PassTroubleshootActivity::class.java)
        tap(again.findViewById<View>(R.id.bt_contact_proxy))
        val report = follow(again, HelpReportActivity::class.java)
        report.findViewById<EditText>(R.id.et_report).setText("My pass is gone")
        report.findViewById<View>(R.id.tv_next).performClick()
        val summary = follow(report, HelpReportSummaryActivity::class.java)
        tap(summary.findViewById<View>(R.id.reportSummarySendButton))
        val (body, _) = summary.next().draft()
        // On this path the issue type goes out as the key email_type_do_not_have_pass rather than
        // as a display text.
        assertTrue(body, body.startsWith("User Message: My pass is gone\nReport Issue Type: email_type_do_not_have_pass\n"))
    }
}
