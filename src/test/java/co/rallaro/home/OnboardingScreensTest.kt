/*
 * Runs the first-run screens in Robolectric: the carousel's terms checkbox gating activation,
 * onboarding's name, photo and location steps ending in HomeActivity, and e-mail sign-in with the
 * code the backend recorded. The helpers on OnboardingActivity tell which fragment is resumed in
 * onboarding_container and wait for it. They also type into an EditText and fetch the inner button
 * of a BaseLoadingButtonWidget. Each step waits for its fragment before touching views, because
 * those views only exist once that fragment shows.
 */
package co.rallaro.home

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.Fragment
import co.rallaro.R
import co.rallaro.carousel.OnboardingCarouselActivity
import co.rallaro.core.user.UserAccount
import co.rallaro.onboarding.OnboardingActivity
import co.rallaro.onboarding.activated.DeviceActivatedActivity
import co.rallaro.onboarding.code.VerifyEmailFragment
import co.rallaro.onboarding.email.EnterEmailAddressFragment
import co.rallaro.onboarding.location.LocationPermissionFragment
import co.rallaro.onboarding.name.EnterConfirmNameFragment
import co.rallaro.onboarding.photo.PhotoSourceSelectionFragment
import co.rallaro.settings.await
import co.rallaro.settings.idleUntil
import co.rallaro.uicomponents.buttons.BaseLoadingButtonWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The first-run carousel and onboarding's screens, under the app's graph and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class OnboardingScreensTest : AppOnStandIn() {

    /**
     * True only when the container's top fragment is of that class and resumed, so one still
     * entering or leaving does not count; a null top fails isInstance, so top!! is reached only
     * when non-null.
     */
    private fun OnboardingActivity.shows(type: Class<out Fragment>): Boolean {
        val top = supportFragmentManager.findFragmentById(R.id.onboarding_container)
        return type.isInstance(top) && top!!.isResumed
    }

    /**
     * Takes a Class, so the lambda form of await used in the tests below still resolves to the
     * imported one.
     */
    private fun OnboardingActivity.await(type: Class<out Fragment>) = idleUntil { shows(type) }

    /**
     * setText runs the EditText's TextWatchers as typing would, which is what the screens react
     * to.
     */
    private fun OnboardingActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun OnboardingActivity.button(id: Int) = findViewById<BaseLoadingButtonWidget>(id).button

    @Test
    fun activateWaitsForTheTermsThenOnboardingStarts() {
        val carousel = open(OnboardingCarouselActivity::class.java)
        val activate = carousel.findViewById<BaseLoadingButtonWidget>(R.id.activateButton).button
        // Activation starts disabled until the terms box is checked.
        assertFalse(activate.isEnabled)
        carousel.findViewById<CheckBox>(R.id.cb_terms_accept).performClick()
        // Enabling is awaited rather than asserted straight after the click.
        idleUntil { activate.isEnabled }
        activate.performClick()
        follow(carousel, OnboardingActivity::class.java)
    }

    @Test
    fun aNameIsNeededThenThePhotoIsSkippedAndLocationActivatesTheDevice() {
        val onboarding = open(OnboardingActivity::class.java)
        onboarding.await(EnterConfirmNameFragment::class.java)
        val next = onboarding.button(R.id.enter_name_action_button)
        onboarding.type(R.id.enter_name_first_name_input, "Ann")
        // An empty last name keeps Next disabled even with a first name; filling it enables Next
        // at once.
        onboarding.type(R.id.enter_name_last_name_input, "")
        assertFalse(next.isEnabled)
        onboarding.type(R.id.enter_name_last_name_input, "Lee")
        assertTrue(next.isEnabled)
        tap(next)

        onboarding.await(PhotoSourceSelectionFragment::class.java)
        onboarding.findViewById<View>(R.id.skip_button).let(::tap)
        onboarding.await(LocationPermissionFragment::class.java)
        // The name is saved on the anonymous user by the time the location step shows, joined as
        // "Ann Lee"; the cast fails the test if another account type is stored.
        assertEquals("Ann Lee", (await { app.userRepository.getUser() } as UserAccount.AnonymousUser).combinedName())

        // Location permissions and Bluetooth are set before tapping allow, which then leads to
        // DeviceActivatedActivity.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        tap(onboarding.findViewById(R.id.onboarding_location_access_allow_access_action_button))
        val activated = follow(onboarding, DeviceActivatedActivity::class.java)
        activated.findViewById<View>(R.id.onboarding_done_button).let(::tap)
        follow(activated, HomeActivity::class.java)
        // Finishing onboarding clears the first-time flag.
        assertFalse(app.userRepository.isFirstTimeUser())
    }

    @Test
    fun signInWithTheCodeTheBackendSentAndAWrongCodeShowsTheError() {
        val email = "ann@example.com"
        val onboarding = open(OnboardingActivity::class.java)
        onboarding.await(EnterConfirmNameFragment::class.java)
        // The returning-user button moves from the name step to e-mail entry.
        onboarding.findViewById<View>(R.id.return_user_button).let(::tap)
        onboarding.await(EnterEmailAddressFragment::class.java)
        onboarding.type(R.id.enter_email_address_email_input, email)
        tap(onboarding.findViewById(R.id.enter_email_address_action_button))
        onboarding.await(VerifyEmailFragment::class.java)

        val code = backend.lastCode(email)
        val error = onboarding.findViewById<View>(R.id.onboarding_verify_email_description_error)
        assertFalse(error.isShown)
        // Offline, the code is not checked: the network error shows and the progress stops.
        val manager = app.getSystemService(ConnectivityManager::class.java)
        // Kept so connectivity can be restored after the offline step.
        val network = manager.activeNetworkInfo
        shadowOf(manager).setActiveNetworkInfo(null)
        onboarding.type(R.id.onboarding_verify_email_code_input, code)
        // Runs the main looper's pending work once so the offline handling has shown before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.INVISIBLE, onboarding.findViewById<View>(R.id.onboarding_verify_email_progress_animation).visibility)
        ShadowDialog.getLatestDialog().dismiss()
        shadowOf(manager).setActiveNetworkInfo(network)
        // A wrong code is 1111 if the real code is 0000 and 0000 otherwise; the error description
        // then becomes visible.
        onboarding.type(R.id.onboarding_verify_email_code_input, if (code == "0000") "1111" else "0000")
        idleUntil { error.visibility == View.VISIBLE }
        // The right code signs in and onboarding returns to the name step, now with a ProxyUser
        // holding the e-mail.
        onboarding.type(R.id.onboarding_verify_email_code_input, code)
        onboarding.await(EnterConfirmNameFragment::class.java)
        assertEquals(email, (await { app.userRepository.getUser() } as UserAccount.ProxyUser).email)
    }
}
