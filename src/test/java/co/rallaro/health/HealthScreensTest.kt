package co.rallaro.health

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import co.rallaro.R
import co.rallaro.health.passActivity.HealthPassActivity
import co.rallaro.health.schedule.HealthPassTestScheduleActivity
import co.rallaro.health.vaccination.VaccineCertificateViewActivity
import co.rallaro.home.AppOnStandIn
import co.rallaro.qr.HealthPassQrActivity
import co.rallaro.settings.await
import co.rallaro.settings.idleUntil
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The health pass screens (J24, J30, J31), under the app's graph against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class HealthScreensTest : AppOnStandIn() {
    private val email = "ann@example.com"

    @Before
    fun signIn() = signIn(email)

    private fun photo(name: String): Uri =
        Uri.fromFile(File(app.filesDir, name).apply { writeBytes(ByteArray(64) { it.toByte() }) })

    private fun Activity.next(): Intent {
        var next: Intent? = null
        idleUntil { next = shadowOf(this).nextStartedActivity; next != null }
        return next!!
    }

    /** J24: the stored vaccine card opens from the pass and is deleted on the server and the device. */
    @Test
    fun aVaccineRecordOpensFromThePassAndIsDeleted() {
        await { app.healthRepository.addVaccineRecord(photo("vaccine.jpg"), System.currentTimeMillis() - 86_400_000L) }
        val pass = open(HealthPassActivity::class.java)
        pass.findViewById<View>(R.id.vaccine_certificate_completable).performClick()
        val record = open(VaccineCertificateViewActivity::class.java, pass.next().also {
            assertEquals(VaccineCertificateViewActivity::class.java.name, it.component?.className)
        })
        record.findViewById<View>(R.id.deleteButton).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        idleUntil { record.isFinishing }
        assertTrue(backend.healthOf(email).containsKey("vaccination"))
        assertNull(backend.healthOf(email)["vaccination"])
    }

    /** J30: the pass's QR screen shows the code with the user's documents. */
    @Test
    fun theHealthQrShowsTheDocuments() {
        await { app.healthRepository.addTestRecord(photo("test.jpg"), System.currentTimeMillis()) }
        val pass = open(HealthPassActivity::class.java)
        val card = pass.findViewById<View>(R.id.health_pass)
        idleUntil { card.findViewById<View>(R.id.qr).hasOnClickListeners() }
        card.findViewById<View>(R.id.qr).performClick()
        val qr = open(HealthPassQrActivity::class.java, pass.next())
        val statuses = qr.findViewById<TextView>(R.id.user_statuses_text)
        idleUntil { statuses.text.isNotEmpty() } // the stored status reaches the screen after its first state
        assertTrue(statuses.text.toString(), statuses.text.startsWith("Negative test on "))
        assertEquals(View.VISIBLE, qr.findViewById<View>(R.id.data_container).visibility)
    }

    /** J31: "schedule a test" leads to the test-ordering page in the browser. */
    @Test
    fun scheduleATestOpensTheOrderPage() {
        val pass = open(HealthPassActivity::class.java)
        pass.findViewById<View>(R.id.schedule_test).performClick()
        val schedule = open(HealthPassTestScheduleActivity::class.java, pass.next())
        schedule.findViewById<View>(R.id.color).performClick()
        val browser = schedule.next()
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://redirects.app-host.example/color/order-test/", browser.dataString)
    }
}
