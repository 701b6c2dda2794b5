package co.rallaro.health

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.rallaro.R
import co.rallaro.contextual.shows
import co.rallaro.contextual.texts
import co.rallaro.health.alerts.HealthPassProcessingFailedActivity
import co.rallaro.health.certify.HealthPassIdCertifiedActivity
import co.rallaro.health.passActivity.HealthPassActivity
import co.rallaro.health.request.HealthShareRequestActivity
import co.rallaro.health.schedule.HealthPassTestScheduleActivity
import co.rallaro.health.setup.VaccinationSetupFlowActivity
import co.rallaro.health.vaccination.VaccineCertificateViewActivity
import co.rallaro.home.AppOnStandIn
import co.rallaro.home.HomeActivity
import co.rallaro.pass.health.data.entities.HealthPassAttestedIdEntity
import co.rallaro.qr.HealthPassQrActivity
import co.rallaro.sdk.api.VaccineTestResult
import co.rallaro.settings.await
import co.rallaro.settings.idleUntil
import java.io.File
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The health pass screens, under the app's graph against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class HealthScreensTest : AppOnStandIn() {
    /**
     * The account every test signs in as; backend.healthOf is read under this same address, so the
     * two must agree.
     */
    private val email = "ann@example.com"

    /**
     * Runs before each test, so every repository, SDK and HTTP call below acts for a validated
     * user holding a token.
     */
    @Before
    fun signIn() = signIn(email)

    /**
     * Writes 64 bytes counting 0 to 63 into a file under the app's files directory and returns its
     * file Uri; a second call with the same name overwrites the earlier file.
     */
    private fun photo(name: String): Uri =
        Uri.fromFile(File(app.filesDir, name).apply { writeBytes(ByteArray(64) { it.toByte() }) })

    /** The pass counts the stored test's days left; the stored vaccine card opens from it and is deleted on the server and the device. */
    @Test
    fun aVaccineRecordOpensFromThePassAndIsDeleted() {
        // Backdated by 86_400_000 ms, one day, so the pass has an elapsed day to count.
        await { app.healthRepository.addVaccineRecord(photo("vaccine.jpg"), System.currentTimeMillis() - 86_400_000L) }
        // The test record is also a day old; the assertion below expects the pass to show 13 days
        // left for it.
        await { app.healthRepository.addTestRecord(photo("test.jpg"), System.currentTimeMillis() - 86_400_000L) }
        val pass = open(HealthPassActivity::class.java)
        // shows searches the whole window for the formatted text.
        pass.window.decorView.shows(pass.getString(R.string.test_result_completable_result_resets, 13))
        pass.findViewById<View>(R.id.vaccine_certificate_completable).performClick()
        // The started intent is first checked to target the certificate screen, then used to build
        // that screen.
        val record = open(VaccineCertificateViewActivity::class.java, pass.nextStarted().also {
            assertEquals(VaccineCertificateViewActivity::class.java.name, it.component?.className)
        })
        record.findViewById<View>(R.id.deleteButton).performClick()
        // button1 is the alert dialog's positive button, which confirms the deletion.
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        // Deletion runs asynchronously and the screen finishes when it is done, so the backend
        // checks below run only after that.
        idleUntil { record.isFinishing }
        // Together with the next assertion, the key must be present with a null value, so an entry
        // that is simply missing does not pass.
        assertTrue(backend.healthOf(email).containsKey("vaccination"))
        assertNull(backend.healthOf(email)["vaccination"])
    }

    /** The stand-in invites the user to [org]'s health-checked pass, which the user accepts; its organisation's id. */
    private fun healthPass(org: String): String {
        // Posts JSON synchronously with the user's bearer token and parses the reply body as a
        // JSON object; a reply without a body fails on the !!.
        fun call(path: String, body: String) = OkHttpClient().newCall(Request.Builder().url(backend.baseUrl() + path)
            .post(body.toRequestBody("application/json".toMediaType()))
            .header("Authorization", "Bearer ${app.proxySDKClient.getAccessToken()}").build()).execute().use { JSONObject(it.body!!.string()) }
        val invite = call("__stub/invite", """{"email":"$email","org":"$org","health":true}""")
        // Accepts the invited card as the user would.
        call("identity/passes/${invite.getString("cardId")}/action/accept", "{}")
        // The org id keys the per-org health entries on the server, as in negativeTest:<id> below.
        return invite.getString("orgId")
    }

    /** The next request screen started (Android's record holds every start). */
    private fun Activity.shareRequest(): Intent? = generateSequence { shadowOf(this).nextStartedActivity }
        .firstOrNull { it.component?.className == HealthShareRequestActivity::class.java.name }

    /** Home opens each organisation's requests: a test result shared, a vaccination declined, another org ignored. */
    @Test
    fun anOrgsRequestsAreSharedDeclinedOrIgnored() {
        // Seeds a vaccination result on the server and a current test record on the device before
        // the orgs are set up.
        await { app.proxySDKClient.postVaccinationOrTestResult(VaccineTestResult("2021-05-01T00:00:00.000Z", null, null, null)) }
        await { app.healthRepository.addTestRecord(photo("test.jpg"), System.currentTimeMillis()) }
        // Two orgs, each with a health pass; their ids key the server entries asserted at the end.
        val (acme, globex) = healthPass("Acme") to healthPass("Globex")
        // Fetches the user and the passes so the new orgs are known before home opens.
        refreshAppData()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val home = open(HomeActivity::class.java)
        // Home starts one request screen per pending request; four are collected and keyed by
        // their titles, so two screens with the same title would leave only the last.
        val requests = (1..4).associate {
            // Other screens home starts are skipped until a request screen is found.
            val request = home.nextStarted { it.component?.className == HealthShareRequestActivity::class.java.name }
            val screen = Robolectric.buildActivity(HealthShareRequestActivity::class.java, request).setup().get()
            screen.findViewById<TextView>(R.id.title).text.toString() to screen
        }
        // Accepting shares the test result, and the screen finishes once the share is done.
        requests.getValue("Acme asks for a test result").run {
            tap(findViewById(R.id.accept_button))
            idleUntil { isFinishing }
        }
        requests.getValue("Acme asks for your vaccination").run {
            tap(findViewById(R.id.dont_accept_button))
            // Declining asks for confirmation in a dialog, and its primary button confirms.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_primary_cta_button).performClick()
            idleUntil { isFinishing }
        }
        requests.getValue("Globex asks for your vaccination").run {
            // Not now only closes the screen, so no entry is written for that request.
            tap(findViewById(R.id.not_now_button))
            idleUntil { isFinishing }
        }
        // Per-org entries are keyed as kind:orgId; each entry is a map whose status records the
        // answer.
        assertEquals("uploaded", (backend.healthOf(email)["negativeTest:$acme"] as Map<*, *>)["status"])
        assertEquals("rejected", (backend.healthOf(email)["vaccination:$acme"] as Map<*, *>)["status"])
        // The ignored request leaves no entry at all.
        assertNull(backend.healthOf(email)["vaccination:$globex"])

        // Answered and ignored requests do not come back.
        val again = open(HomeActivity::class.java)
        // Two seconds gives home time to start any request screen it still would.
        await { delay(2_000) }
        // shareRequest drains the recorded starts, and null means no request screen was among
        // them.
        assertNull(again.shareRequest())
    }

    /** From the pass: a vaccination request shared before any vaccine is stored leads to the upload; left with back, the pass stays open. */
    @Test
    fun aVaccinationRequestLeftInItsUploadKeepsThePassOpen() {
        // Same seeding as the previous test: a vaccination result on the server and a current test
        // on the device.
        await { app.proxySDKClient.postVaccinationOrTestResult(VaccineTestResult("2021-05-01T00:00:00.000Z", null, null, null)) }
        await { app.healthRepository.addTestRecord(photo("test.jpg"), System.currentTimeMillis()) }
        // One org; its id is not needed because the row is found by a title naming the org.
        healthPass("Initech")
        refreshAppData()
        val pass = open(HealthPassActivity::class.java)
        // The pass lists pending share requests in this RecyclerView.
        val requests = pass.findViewById<RecyclerView>(R.id.share_request_container)
        val title = pass.getString(R.string.health_share_widget_vaccination_title, "Initech")
        // The wait also lays the screen out, because without a layout pass the RecyclerView
        // creates no rows to search.
        pass.window.decorView.shows(title) { pass.laidOut() }
        // Picks the row whose texts include the vaccination title; first throws if no row has it.
        val row = (0 until requests.childCount).map(requests::getChildAt).first { title in it.texts() }
        tap(row.findViewById(R.id.accept_button))
        // Accepting with no vaccine stored starts the vaccine upload flow instead of sharing.
        val upload = pass.nextStarted { it.component?.className == VaccinationSetupFlowActivity::class.java.name }
        // Answers that start as cancelled, as leaving with back would.
        shadowOf(pass).receiveResult(upload, Activity.RESULT_CANCELED, null)
        // Runs the main looper so the pass has handled the result before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(pass.isFinishing)
    }

    /** The ID certification screen (no screen opens it) asks for a government ID and hands back the check's session. */
    @Test
    fun theIdCertificationHandsBackTheCheckSession() {
        // Opened directly with an empty intent.
        val certify = open(HealthCertificationActivity::class.java)
        val title = certify.findViewById<TextView>(R.id.title)
        // The title changes to the missing-ID text only after the ID state has loaded.
        idleUntil { title.text.toString() == certify.getString(R.string.health_certification_government_id_missing_title) }
        tap(certify.findViewById(R.id.verify_button))
        idleUntil { certify.isFinishing }
        // The result intent carries both the session URL and the credential id.
        val result = shadowOf(certify).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(certify).resultCode)
        val session = result.getStringExtra(HealthCertificationActivity.CERTIFICATION_URL_KEY)!!
        assertEquals(backend.baseUrl() + "veriff/session/" + result.getStringExtra(HealthCertificationActivity.CERTIFICATION_CREDENTIAL_ID_KEY), session)
    }

    /** The certified ID screen (no screen opens it) shows the attested ID, and again once rotated. */
    @Test
    fun theCertifiedIdStaysShownAfterARotation() {
        // Stores an attested ID on the device before the screen reads it.
        await { app.healthRepository.createAttestedIdStatus(HealthPassAttestedIdEntity(type = "Passport",
            firstName = "Ann", lastName = "Lee", dateOfBirth = "1990-02-03", attestDate = "2021-05-01")) }
        val screen = Robolectric.buildActivity(HealthPassIdCertifiedActivity::class.java).setup()
        screen.get().window.decorView.shows("Passport", "Ann", "Lee", "1990-02-03")
        // recreate destroys and rebuilds the activity as a configuration change does, and the same
        // texts must show again afterwards.
        screen.recreate()
        screen.get().window.decorView.shows("Passport", "Ann", "Lee", "1990-02-03")
    }

    /** A failed processing alert's "try again" leads back to the setup hub. */
    @Test
    fun aFailedProcessingLeadsBackToTheSetup() {
        val failed = open(HealthPassProcessingFailedActivity::class.java)
        // tap clicks the first view inside the button that listens for clicks.
        tap(failed.findViewById(R.id.try_again_button))
        // The started intent must target the setup hub.
        assertEquals(co.rallaro.health.setup.HealthPassSetupFlowActivity::class.java.name, failed.nextStarted().component?.className)
        // The alert closes itself after starting setup.
        idleUntil { failed.isFinishing }
    }

    /** The pass's QR screen shows the code with the user's documents. */
    @Test
    fun theHealthQrShowsTheDocuments() {
        // A current test record gives the QR screen a status to list.
        await { app.healthRepository.addTestRecord(photo("test.jpg"), System.currentTimeMillis()) }
        val pass = open(HealthPassActivity::class.java)
        val card = pass.findViewById<View>(R.id.health_pass)
        // The QR view gets its click listener only after the pass has loaded, so an earlier click
        // would do nothing.
        idleUntil { card.findViewById<View>(R.id.qr).hasOnClickListeners() }
        card.findViewById<View>(R.id.qr).performClick()
        val qr = open(HealthPassQrActivity::class.java, pass.nextStarted())
        val statuses = qr.findViewById<TextView>(R.id.user_statuses_text)
        idleUntil { statuses.text.isNotEmpty() } // the stored status reaches the screen after its first state
        // The shown text is the assertion's message, so a failure reports what was on screen.
        assertTrue(statuses.text.toString(), statuses.text.startsWith("Negative test on "))
        assertEquals(View.VISIBLE, qr.findViewById<View>(R.id.data_container).visibility)
    }

    /** "Schedule a test" leads to the test-ordering page in the browser. */
    @Test
    fun scheduleATestOpensTheOrderPage() {
        // No records are seeded, because scheduling a test does not need any.
        val pass = open(HealthPassActivity::class.java)
        pass.findViewById<View>(R.id.schedule_test).performClick()
        val schedule = open(HealthPassTestScheduleActivity::class.java, pass.nextStarted())
        // Clicking this option makes the schedule screen start the browser.
        schedule.findViewById<View>(R.id.color).performClick()
        val browser = schedule.nextStarted()
        // The browser is reached through an ACTION_VIEW intent carrying the page address.
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://redirects.app-host.example/color/order-test/", browser.dataString)
    }
}
