package co.rallaro.health

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.EditText
import co.rallaro.AppTestRunner
import co.rallaro.R
import co.rallaro.common.ui.generic.GenericCompletionActivity
import co.rallaro.common.ui.generic.GenericDatePickerActivity
import co.rallaro.common.ui.generic.GenericDualActionSplashActivity
import co.rallaro.contextual.idleUntil
import co.rallaro.contextual.shows
import co.rallaro.contextual.tap
import co.rallaro.contextual.texts
import co.rallaro.health.healthScreen.SelfReportActivity
import co.rallaro.health.passActivity.HealthPassActivity
import co.rallaro.health.setup.HealthPassSetupFlowActivity
import co.rallaro.health.testResult.ManualTestResultUploadFlowActivity
import co.rallaro.health.testResult.TestResultUploadSelectionActivity
import co.rallaro.health.testResult.external.ColorTestResultActivity
import co.rallaro.home.AppOnStandIn
import co.rallaro.home.HomeActivity
import co.rallaro.pass.health.setup.HealthPassSetupFragment
import co.rallaro.pass.health.QrCertificateTest.Companion.SHC
import co.rallaro.pass.health.QrCertificateTest.Companion.qr
import co.rallaro.pass.health.vaccination.VaccineUploadFlowActivity
import co.rallaro.pass.health.vaccination.qr.AddDigitalVaccinePassportSplashActivity
import co.rallaro.pass.health.vaccination.qr.ConfirmPendingQrCertificateActivity
import co.rallaro.pass.health.vaccination.qr.DisplayDigitalVaccinePassportActivity
import co.rallaro.pass.health.vaccination.qr.decoding.eu.EUDecoderTest
import co.rallaro.pass.health.vaccination.qr.scanning.QrCodePhotoReaderActivity
import co.rallaro.settings.await
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Setting up the health pass and adding its documents, under the app's graph against the backend stand-in. */
@RunWith(AppTestRunner::class) // the EU certificate's CBOR
@GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decoded as they are on a device
@Config(qualifiers = "h2000dp") // the whole feed on the screen
class HealthSetupScreensTest : AppOnStandIn() {
    /**
     * The account every test signs in as; server reads health data under this same address.
     */
    private val email = "hal@example.com"

    /**
     * Runs before each test so the flows act for a validated user.
     */
    @Before
    fun signIn() = signIn(email)

    private fun server(key: String): Any? = backend.healthOf(email)[key]

    /** A pass already holding a document, so that new ones go to the server. */
    private fun established() = await { app.healthRepository.createHealthPassStatus() }

    /** The next start (Android's record holds every start, for a result or not) that [wanted] picks. */
    private fun Activity.started(wanted: (Intent) -> Boolean): Intent =
        idleUntil { generateSequence { shadowOf(this).nextStartedActivityForResult?.intent }.firstOrNull(wanted) }

    /** Opens the screen of [type] the app started next. */
    private fun <T : Activity> Activity.opens(type: Class<T>): Pair<T, Intent> {
        // Drains recorded starts until one targets type, and discards the starts before it.
        val intent = started { it.component?.className == type.name }
        // Builds the screen through setup with the started intent, and returns that intent too so
        // the start can be answered later.
        return Robolectric.buildActivity(type, intent).setup().get() to intent
    }

    /** Works the screen of [type] this one started for a result with [act], then hands its result back. */
    private fun <T : Activity> Activity.step(type: Class<T>, act: T.() -> Unit) {
        // The intent is kept so the child's result goes back to this very start.
        val (child, intent) = opens(type)
        child.act()
        // takeIf turns false into null, so idleUntil keeps waiting until the child finishes.
        idleUntil { child.isFinishing.takeIf { it } }
        // Hands the child's result code and data to this screen, as Android does when a child
        // closes; without this the parent flow never moves on.
        shadowOf(this).receiveResult(intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
    }

    /** Answers the gallery this screen opened with [picture]. */
    private fun Activity.pick(picture: Bitmap) {
        // Waits for the screen's ACTION_GET_CONTENT start, which is its gallery request.
        val request = started { it.action == Intent.ACTION_GET_CONTENT }
        // nanoTime keeps the file names of several picks in one test apart.
        val file = File(app.cacheDir, "picked-${System.nanoTime()}.png")
        // Lossless PNG at quality 100, so a drawn QR code keeps its exact pixels.
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Replies RESULT_OK with the file's Uri as the picked content.
        shadowOf(this).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    private fun Activity.page() = window.decorView

    /** Home's health promo opens the setup sheet; Activate leads to the document choice, and a choice to its flow. */
    @Test
    fun theHealthPromoLeadsToTheDocumentChoice() {
        // Refreshes the user and the passes so home has them when it opens.
        refreshAppData()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val home = open(HomeActivity::class.java)
        val blurb = "Keep your vaccination and test results at hand."
        home.page().shows("Health pass", blurb)
        // Descends from the root, stepping each time to the first child whose texts hold the
        // blurb. It keeps the deepest view on that path that still contains the promo button,
        // which is the promo card.
        val card = generateSequence(home.page()) { view -> (view as? ViewGroup)?.let { group ->
            (0 until group.childCount).map(group::getChildAt).firstOrNull { blurb in it.texts() } } }
            .last { it.findViewById<View>(R.id.promo_pass_button) != null }
        tap(card.findViewById(R.id.promo_pass_button))
        // The setup sheet is a fragment under its tag; waiting for its view means it has been
        // created.
        val sheet = idleUntil { home.supportFragmentManager.findFragmentByTag(HealthPassSetupFragment.TAG)?.view }
        tap(sheet.findViewById(R.id.bt_action))

        // Activate makes home start the setup hub.
        val setup = home.opens(HealthPassSetupFlowActivity::class.java).first
        tap(setup.findViewById(R.id.vaccine_certificate_setup))
        // This test checks only that the upload flow starts.
        setup.opens(VaccineUploadFlowActivity::class.java)
    }

    /** A card photo from the gallery and its last-dose date (the future cannot be picked); the first card only sets the pass up on the device, a later one goes to the server. */
    @Test
    fun aVaccinationCardFromTheGalleryIsSubmitted() {
        // Runs twice: the 2020 card is the first document, and the 2021 card comes after one is
        // stored.
        for (year in listOf(2020, 2021)) {
            val setup = open(HealthPassSetupFlowActivity::class.java)
            tap(setup.findViewById(R.id.vaccine_certificate_setup))
            val (upload, _) = setup.opens(VaccineUploadFlowActivity::class.java)
            // Choosing from the library starts the gallery request that pick answers.
            tap(upload.findViewById(R.id.chooseFromLibraryButton))
            // A blank 64 by 48 bitmap serves as the card photo; its content is never checked.
            upload.pick(Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888))
            upload.step(GenericDatePickerActivity::class.java) {
                val picker = findViewById<DatePicker>(R.id.datePicker)
                assertTrue(picker.maxDate <= System.currentTimeMillis()) // no day after today to pick
                // Months are zero-based, so 4 means May and the date is May 1 of the loop's year.
                picker.updateDate(year, 4, 1)
                tap(findViewById(R.id.primaryButton))
            }
            // The first card only sets the pass up on the device, so the flow closes with nothing
            // on the server.
            if (year == 2020) {
                idleUntil { upload.isFinishing.takeIf { it } }
                assertNull(server("vaccination"))
            } else {
                // A later card ends on the completion screen, and the server holds midnight UTC of
                // the picked day, 2021-05-01.
                val (done, _) = upload.opens(GenericCompletionActivity::class.java)
                done.page().shows(done.getString(R.string.vaccine_completion_title))
                assertEquals("2021-05-01T00:00:00.000Z", server("vaccination"))
            }
        }
    }

    /** QR pictures (SHC, then EU) are read, confirmed and shown in the pass; a picture without a code shows the error. */
    @Test
    fun aCertificateQrFromTheGalleryIsConfirmed() {
        // Each pair is a code and the names its confirmation must show: the SHC code first, then
        // an EU certificate dated 2021-05-20.
        for ((code, names) in listOf(SHC to listOf("John B.", "Anyperson"),
                EUDecoderTest().certificate("2021-05-20") to listOf("Erika", "Mustermann"))) {
            val setup = open(HealthPassSetupFlowActivity::class.java)
            tap(setup.findViewById(R.id.digital_vaccine_passport_setup))
            val splash = setup.opens(AddDigitalVaccinePassportSplashActivity::class.java).first
            tap(splash.findViewById(R.id.chooseFromLibraryButton))
            // A blank 200 by 200 picture, which holds no QR code, is tried first.
            splash.pick(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888))
            val reader = splash.opens(QrCodePhotoReaderActivity::class.java).first
            tap(reader.findViewById(R.id.scanQrCodeButton))
            // Scanning a picture without a code keeps the reader open and shows the decode error.
            reader.page().shows(reader.getString(R.string.vaccine_qr_decode_error))

            tap(reader.findViewById(R.id.chooseFromLibraryButton))
            // qr draws the certificate's code as a bitmap for the second pick.
            reader.pick(qr(code))
            tap(reader.findViewById(R.id.scanQrCodeButton))
            val confirm = reader.opens(ConfirmPendingQrCertificateActivity::class.java).first
            confirm.page().shows(*names.toTypedArray())
            tap(confirm.findViewById(R.id.confirm_button))
            // The vaccinated layout shows once confirmation is accepted, and takeIf keeps the wait
            // going while it is hidden.
            idleUntil { confirm.findViewById<View>(R.id.vaccinatedLayout).isShown.takeIf { it } }
        }
        // After both loops, the pass shows the certificate as uploaded.
        val pass = open(HealthPassActivity::class.java)
        pass.page().shows(pass.getString(R.string.health_pass_activity_uploaded_description))
        tap(pass.findViewById(R.id.digital_vaccine_passport_completable))
        // The shown certificate carries the EU names, so the later certificate is the one
        // displayed.
        pass.opens(DisplayDigitalVaccinePassportActivity::class.java).first.page().shows("Erika", "Mustermann")
        assertNotNull(server("vaccination"))
    }

    /** A negative test's photo and date give the "negative result added" screen with the date and days left; the server has the test. */
    @Test
    fun aNegativeTestIsSubmitted() {
        // Sets the pass up first, so the test goes to the server instead of only setting the pass
        // up.
        established()
        val pass = open(HealthPassActivity::class.java)
        tap(pass.findViewById(R.id.test_result_completable))
        val upload = pass.opens(ManualTestResultUploadFlowActivity::class.java).first
        // The first splash is answered with its secondary button, after which the flow opens the
        // gallery.
        upload.step(GenericDualActionSplashActivity::class.java) { tap(findViewById(R.id.secondaryButton)) }
        upload.pick(Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888))
        // Yesterday in local time, used both for the picker and for the expected texts.
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }
        upload.step(GenericDatePickerActivity::class.java) {
            // Calendar.MONTH is zero-based, as DatePicker.updateDate expects.
            findViewById<DatePicker>(R.id.datePicker).updateDate(yesterday.get(Calendar.YEAR),
                yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH))
            tap(findViewById(R.id.primaryButton))
        }
        upload.step(GenericDualActionSplashActivity::class.java) { tap(findViewById(R.id.primaryButton)) }
        upload.step(GenericCompletionActivity::class.java) {
            // The subtitle holds yesterday's date formatted as MMM dd, yyyy, and 13 days left for
            // a test taken one day ago.
            page().shows(getString(R.string.test_result_negative_completion_title), getString(
                R.string.test_result_negative_completion_sub_title, SimpleDateFormat("MMM dd, yyyy").format(yesterday.time), "13"))
            tap(findViewById(R.id.primaryButton))
        }
        // The flow closes after the completion screen returns its result.
        idleUntil { upload.isFinishing.takeIf { it } }
        // %tF gives yyyy-MM-dd, so the server is expected to hold yesterday at midnight UTC, such
        // as 2021-05-01T00:00:00.000Z.
        assertEquals("%tF".format(yesterday) + "T00:00:00.000Z", server("negativeTest"))
    }

    /** The survey's answers give a low-risk, then a high-risk result, on the screen and on the server. */
    @Test
    fun theSurveyGivesALowOrAHighRisk() {
        // A contact answer of No gives the low-risk title and risk level 0; Yes gives the
        // high-risk title and level 2.
        for ((contact, result, risk) in listOf(Triple("No", R.string.self_report_completion_title_low_risk, 0),
                Triple("Yes", R.string.self_report_completion_title_high_risk, 2))) {
            val survey = open(SelfReportActivity::class.java)
            // The start button appears only after the survey screen has loaded.
            tap(idleUntil { survey.findViewById<View>(R.id.start_new_report_button) })
            survey.page().shows("Do you have any symptoms?")
            // Both runs answer No to symptoms, so only the contact answer changes the risk.
            survey.page().tap("No")
            survey.page().tap("Next")
            survey.page().shows("Have you been in close contact with someone who tested positive?")
            survey.page().tap(contact)
            survey.page().tap("Done")
            survey.step(GenericCompletionActivity::class.java) {
                page().shows(getString(result))
                tap(findViewById(R.id.primaryButton))
            }
            idleUntil { survey.isFinishing.takeIf { it } }
            // The survey finishes with RESULT_OK for its caller.
            assertEquals(Activity.RESULT_OK, shadowOf(survey).resultCode)
            assertEquals(risk, server("riskLevel"))
        }
    }

    /** A lab result by kit barcode and birth date (no screen opens it yet); unknown and old ones get their dialogs. */
    @Test
    fun aLabResultIsFetchedByItsBarcode() {
        for ((barcode, daysAgo) in listOf("D-10001" to 1, "D-10002" to 20)) OkHttpClient().newCall(Request.Builder()
            .url(backend.baseUrl() + "__stub/color").post(("""{"dob":"1980-02-03","barcode":"$barcode","collectedAt":"""" +
                "%tFT00:00:00".format(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -daysAgo) }) +
                """","covidPositive":false}""").toRequestBody("application/json".toMediaType())).build()).execute().close()
        // Opened directly; the selection screen offers the lab option.
        val selection = open(TestResultUploadSelectionActivity::class.java)
        tap(selection.findViewById(R.id.color))
        val (lab, _) = selection.opens(ColorTestResultActivity::class.java)
        // An unknown barcode and then the old kit are each expected to raise their own dialog; the
        // recent kit has a null answer and ends the loop.
        for ((barcode, answer) in listOf("D-99999" to R.string.color_test_not_found_title,
                "D-10002" to R.string.color_test_too_old_title, "D-10001" to null)) {
            lab.findViewById<EditText>(R.id.barcode_input).setText(barcode)
            lab.findViewById<EditText>(R.id.dob_input).setText("1980-02-03")
            tap(lab.findViewById(R.id.confirm_button))
            // The recent kit raises no dialog, so the loop stops and the completion screen is
            // checked.
            if (answer == null) break
            // Waits for a dialog that is showing and takes its window's view to read and tap.
            val dialog = idleUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView }
            dialog.shows(lab.getString(answer))
            // Dismisses the dialog so the next barcode can be entered.
            tap(dialog.findViewById(R.id.dialog_primary_cta_button))
        }
        // The accepted recent kit opens the completion screen.
        val (done, _) = lab.opens(GenericCompletionActivity::class.java)
        done.page().shows(done.getString(R.string.test_result_negative_completion_title))
    }
}
