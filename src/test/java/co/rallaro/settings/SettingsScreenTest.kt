/*
 * Exercises SettingsActivity and the screens it opens through the app's graph from AppOnStandIn,
 * checking both the UI and the backend's records. The tests cover the signal switch without an
 * e-mail or with Bluetooth off, editing the name, uploading a cropped photo, removing the e-mail
 * identifier, the auto-reporting switch, express mode's background-location request, deactivation
 * and the help links. Screens come from open and follow and are driven with tap. Each wait runs
 * the main looper with idleUntil until the SDK's work lands. Several tests confirm revocation by
 * calling identity/me with the old token and expecting 401.
 */
package co.rallaro.settings

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.Looper
import org.robolectric.shadows.ShadowEnvironment
import co.rallaro.settings.profile.UpdatePhotoActivity
import com.theartofdev.edmodo.cropper.CropImageView
import java.io.File
import org.robolectric.shadows.ShadowActivity
import android.location.LocationManager
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import co.rallaro.R
import co.rallaro.common.ui.generic.GenericDualActionSplashActivity
import co.rallaro.contextual.shows
import co.rallaro.contextual.tap
import co.rallaro.core.user.UserAccount
import co.rallaro.home.AppOnStandIn
import co.rallaro.home.HomeActivity
import co.rallaro.sdk.ProxySDK
import co.rallaro.settings.expressmode.ExpressModeSettingActivity
import co.rallaro.settings.identifier.IdentifierInfoActivity
import co.rallaro.settings.profile.name.ProfileEditNameActivity
import co.rallaro.uicomponents.buttons.BaseLoadingButtonWidget
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The settings screen (Home's settings button) and the screens it opens, under the app's graph and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest : AppOnStandIn() {
    private val email = "ann@example.com"

    /**
     * Opens a new SettingsActivity on each call; tests call it again to see what a later visit
     * shows.
     */
    private fun settings() = open(SettingsActivity::class.java)

    /** Settings once its header shows the user, whom the switches act for (a tap before that does nothing). */
    private fun settingsOfTheUser() = settings().also { screen ->
        idleUntil { screen.findViewById<TextView>(R.id.tv_settings_user_title).text.isNotBlank() }
    }

    /**
     * Each preference row wraps its own switch under the same inner id, so the row id selects
     * which switch is returned.
     */
    private fun Activity.switchOf(id: Int) = findViewById<View>(id).findViewById<CompoundButton>(R.id.preference_value_switch)

    /**
     * A blocking GET of identity/me with the given token; a 401 shows the backend no longer
     * accepts that token.
     */
    private fun me(token: String?) = OkHttpClient().newCall(Request.Builder().url(backend.baseUrl() + "identity/me")
        .header("Authorization", "Bearer $token").build()).execute()

    @Test
    fun signalSwitchRollsBackWithBluetoothOffThenTurnsOnAndOff() {
        // A local user is asked for an e-mail first.
        app.userRepository.updateAnonymousUser("Ann", "Lee", null)
        // At this point the user is local only, with a name but no e-mail account.
        val local = settingsOfTheUser()
        local.switchOf(R.id.cv_switch_signal_preference).performClick()
        // The tap opens the add-e-mail dialog instead of changing the setting; the dialog's title
        // identifies it.
        val addEmail = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.settings_add_your_email_dialog_title),
            addEmail.findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString())
        // Cancelling it puts the switch back.
        assertTrue(addEmail.window!!.decorView.tap(app.getString(R.string.dialog_cancel_text)))
        // Idling delivers the switch reset that follows the cancel before the switch is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(local.switchOf(R.id.cv_switch_signal_preference).isChecked)

        // From here the user has an account with a name, location is allowed and on, and only
        // Bluetooth is off.
        signIn(email)
        await { app.userRepository.updateUser("Ann", "Lee") }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        val bluetooth = shadowOf(BluetoothAdapter.getDefaultAdapter())
        bluetooth.setEnabled(false)
        val screen = settingsOfTheUser()
        screen.findViewById<View>(R.id.cv_switch_signal_preference).shows(app.getString(R.string.pref_signal_enabled))
        val signal = screen.switchOf(R.id.cv_switch_signal_preference)
        signal.performClick()
        // The refusal arrives asynchronously as a toast with the Bluetooth-off title. The switch
        // is rolled back, and the SDK's signal setting stays off.
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(screen.getString(R.string.alert_bt_off_title), ShadowToast.getTextOfLatestToast())
        assertFalse(signal.isChecked)
        assertFalse(ProxySDK.getSignalEnabledSetting().get())

        // With Bluetooth on, the same switch turns the SDK's signal setting on and then off, and
        // the switch follows the setting each time.
        bluetooth.setEnabled(true)
        signal.performClick()
        idleUntil { ProxySDK.getSignalEnabledSetting().get() }
        assertTrue(signal.isChecked)
        signal.performClick()
        idleUntil { !ProxySDK.getSignalEnabledSetting().get() }
        assertFalse(signal.isChecked)
    }

    @Test
    fun editTheNameRefusesAnEmptyOneAndTheHeaderShowsTheNewName() {
        signIn(email)
        val screen = settings()
        screen.findViewById<View>(R.id.tv_settings_user_title).let(::tap)
        val edit = follow(screen, ProfileEditNameActivity::class.java)
        val save = edit.findViewById<BaseLoadingButtonWidget>(R.id.profile_edit_name_action_button)
        edit.findViewById<EditText>(R.id.profile_edit_name_first_name_input).setText("Ann")
        // A last name of only a space keeps Save disabled, so a blank name is not accepted.
        edit.findViewById<EditText>(R.id.profile_edit_name_last_name_input).setText(" ")
        assertFalse(save.button.isEnabled)
        edit.findViewById<EditText>(R.id.profile_edit_name_last_name_input).setText("Smith")
        assertTrue(save.button.isEnabled)
        tap(save)
        // The edit screen finishes once the save has gone through.
        idleUntil { edit.isFinishing }

        // The backend now holds the new family name, read straight from identity/me with the app's
        // token.
        assertEquals("Smith", JSONObject(me(app.proxySDKClient.getAccessToken()).body!!.string())
            .getJSONObject("name").getString("familyName"))
        val header = settings().findViewById<TextView>(R.id.tv_settings_user_title)
        // A new settings visit shows the first and last names on two lines.
        idleUntil { header.text == "Ann\nSmith" }
    }

    @Test
    fun aPhotoFromTheGalleryIsCroppedAndUploaded() {
        signIn("photo@example.com")
        val photo = png()
        val screen = settings()
        tap(screen.findViewById(R.id.ci_profile_image))
        val update = follow(screen, UpdatePhotoActivity::class.java)
        // The pick button is waited for instead of being assumed present when the screen opens.
        idleUntil { update.findViewById<View>(R.id.photo_source_pick_button) != null }
        tap(update.findViewById(R.id.photo_source_pick_button))
        var pick: ShadowActivity.IntentForResult? = null
        // Polls until UpdatePhotoActivity starts an activity for result, and keeps that request so
        // it can be answered.
        idleUntil { pick = shadowOf(update).nextStartedActivityForResult; pick != null }
        // Answers that request as the system would, with the PNG file's URI as the chosen image.
        shadowOf(update).receiveResult(pick!!.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // Waits until the crop view holds a cropped image of the picked file before the crop
        // button is tapped.
        idleUntil { update.laidOut().findViewById<CropImageView>(R.id.cropImageView)?.croppedImage != null }
        tap(update.findViewById(R.id.onboarding_photo_crop))
        idleUntil { update.findViewById<View>(R.id.onboarding_save_photo_button) != null }
        tap(update.findViewById(R.id.onboarding_save_photo_button))
        idleUntil { update.isFinishing }

        // The stored photo URL is fetched without any token and answers 200.
        val url = (await { app.userRepository.getUser() } as UserAccount.ProxyUser).photoUrl
        assertEquals(200, OkHttpClient().newCall(Request.Builder().url(url).build()).execute().code)
    }

    private fun png() = File(app.cacheDir, "me.png").apply {
        // A blank 64 by 64 bitmap written as a PNG at quality 100 into the cache directory.
        outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun removingTheEmailIdentifierKeepsALocalUser() {
        // The photo is kept in the app's pictures folder.
        ShadowEnvironment.setExternalStorageState(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), Environment.MEDIA_MOUNTED)
        // A user who skipped the photo, then one with a photo.
        for (withPhoto in listOf(false, true)) {
            // The first round uses a different address, so each round signs in a separate account.
            signIn(if (withPhoto) email else "bo@example.com")
            await { app.userRepository.updateUser("Ann", "Lee") }
            if (withPhoto) await { app.userRepository.updateUserPhoto(Uri.fromFile(png())) }
            val token = app.proxySDKClient.getAccessToken()
            val screen = settings()
            val list = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_identifiers_list)
            // Polls until the first identifier row is laid out in the list, then taps it.
            idleUntil { screen.laidOut().findViewById<View>(R.id.cv_settings_identifier_row) != null }
            list.findViewById<View>(R.id.cv_settings_identifier_row).let(::tap)
            val info = follow(screen, IdentifierInfoActivity::class.java)
            info.findViewById<View>(R.id.remove_identifier_button).let(::tap)
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            // The info screen finishes after the removal is confirmed in the dialog.
            idleUntil { info.isFinishing }

            // The old token is refused, so the removal ended the account's session at the backend.
            assertEquals(401, me(token).code)
            // The cast fails the test unless the user is now a local one, and that user keeps the
            // name.
            val user = await { app.userRepository.getUser() } as UserAccount.AnonymousUser
            assertEquals("Ann Lee", user.combinedName())
            // The photo survives as a non-empty local file; a user who had no photo keeps a null
            // path.
            if (withPhoto) assertTrue(File(Uri.parse(user.photoUriPath).path!!).length() > 0) else assertNull(user.photoUriPath)
        }
    }

    @Test
    fun automaticLogReportingSwitchIsKeptForTheNextVisit() {
        signIn(email)
        val screen = settings()
        screen.findViewById<View>(R.id.cv_auto_reporting_preference).shows(app.getString(R.string.pref_auto_log_reporting))
        val reporting = screen.switchOf(R.id.cv_auto_reporting_preference)
        reporting.performClick()
        // The setting changes during the click itself, with no wait needed.
        assertTrue(ProxySDK.getAutoLogReportingSetting().get())
        val again = settings().switchOf(R.id.cv_auto_reporting_preference)
        // A second visit shows the saved state once it has loaded; tapping the switch again turns
        // the setting off.
        idleUntil { again.isChecked }
        again.performClick()
        assertFalse(ProxySDK.getAutoLogReportingSetting().get())
    }

    @Test
    fun expressModeAsksForBackgroundLocation() {
        signIn(email)
        val screen = settings()
        screen.findViewById<View>(R.id.cv_express_mode_preference).let(::tap)
        val express = follow(screen, ExpressModeSettingActivity::class.java)
        express.findViewById<View>(R.id.bt_action).let(::tap)
        // Waits for the permission request, then checks that it includes background location.
        idleUntil { shadowOf(express).lastRequestedPermission != null }
        assertTrue(Manifest.permission.ACCESS_BACKGROUND_LOCATION in shadowOf(express).lastRequestedPermission.requestedPermissions)
    }

    @Test
    fun deactivatingRevokesTheTokenClearsLocalDataAndStartsAgain() {
        signIn(email)
        val token = app.proxySDKClient.getAccessToken()
        val screen = settings()
        screen.findViewById<View>(R.id.cv_device_deactivate).let(::tap)
        // Deactivation first starts the splash for result. The test answers it with the selection
        // extra set to 1000 and then confirms the dialog that follows.
        val splash = shadowOf(screen).nextStartedActivityForResult
        assertEquals(GenericDualActionSplashActivity::class.java.name, splash.intent.component?.className)
        shadowOf(screen).receiveResult(splash.intent, Activity.RESULT_OK,
            Intent().putExtra("generic_dual_action_splash_selection", 1000))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        var next: Intent? = null
        // Skips other started activities until Home starts, and keeps that intent so its flags can
        // be checked.
        idleUntil { next = shadowOf(screen).nextStartedActivity; next?.component?.className == HomeActivity::class.java.name }
        // CLEAR_TASK means Home replaces the task, so no settings screen is left behind it.
        assertTrue(next!!.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // The token is revoked, no user is kept, and the app is back in its first-time state.
        assertEquals(401, me(token).code)
        assertNull(await { app.userRepository.getUser() })
        assertTrue(app.userRepository.isFirstTimeUser())
    }

    @Test
    fun helpCentreAndPrivacyOpenTheBrowser() {
        val screen = settings()
        screen.findViewById<View>(R.id.cv_help_center).let(::tap)
        screen.findViewById<View>(R.id.cv_help_privacy).let(::tap)
        // Drains every started activity; the two taps must have started one each.
        val opened = generateSequence { shadowOf(screen).nextStartedActivity }.toList()
        assertEquals(listOf(Intent.ACTION_VIEW, Intent.ACTION_VIEW), opened.map { it.action })
        // Only the set of links is compared, so the order in which the two were opened does not
        // matter.
        assertEquals(setOf("https://help.company.example/", "https://www.company.example/privacy"), opened.map { it.dataString }.toSet())
    }
}
