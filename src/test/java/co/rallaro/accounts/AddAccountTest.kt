/*
 * Drives the add-account flow from the authenticator service to the card list. The authenticator's
 * addAccount answers with an Intent for AccountActivity. The test runs that activity page by page
 * through its pager until it finishes and the response gets the account name: sign in, e-mail, the
 * code the backend issued, name, then a photo picked and cropped through two activity results. It
 * then checks the stored account and the backend's user. It also starts LauncherActivity with
 * permissions, Bluetooth LE, adapter and location turned on to see it go on to MainActivity. A
 * second test counts getAuthTokenByFeatures calls through ShadowAccountManagerByFeatures.
 */
package co.rallaro.accounts

import android.Manifest
import android.accounts.AccountManager
import android.accounts.IAccountAuthenticator
import android.accounts.IAccountAuthenticatorResponse
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import co.rallaro.App
import co.rallaro.R
import co.rallaro.sdk.ProxySDK
import co.rallaro.sdk.api.User
import co.rallaro.ui.LauncherActivity
import co.rallaro.ui.LegacyEnv
import co.rallaro.ui.MainActivity
import co.rallaro.util.AccountUtil
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The account manager adds the app's account: e-mail, code, name and photo, then the card list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [ShadowAccountManagerByFeatures::class])
@LazyApplication(LazyApplication.LazyLoad.ON)
class AddAccountTest {
    private val env = LegacyEnv()
    private val email = "ann@example.com"

    @After
    fun stop() = env.stop()

    @Test
    fun theAccountIsAddedStepByStepAndTheCardListFollows() {
        var answer: Bundle? = null
        val response = object : IAccountAuthenticatorResponse.Stub() {
            override fun onResult(value: Bundle) { answer = value }
            override fun onRequestContinued() {}
            // Errors are ignored: a failed add leaves answer null, and the !! below then fails the
            // test.
            override fun onError(errorCode: Int, errorMessage: String?) {}
        }
        shadowOf(env.context as Application).grantPermissions(Manifest.permission.ACCOUNT_MANAGER)
        val service = Robolectric.setupService(AccountAuthenticatorService::class.java)
        val authenticator = IAccountAuthenticator.Stub.asInterface(service.onBind(Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)))
        authenticator.addAccount(response, "co.rallaro", "co.rallaro", null, Bundle())
        val intent = answer!!.getParcelable<Intent>(AccountManager.KEY_INTENT)!!
        // Cleared so the later check reads only the Bundle sent when the activity finishes, not
        // this one carrying the Intent.
        answer = null

        val activity = Robolectric.buildActivity(AccountActivity::class.java, intent).setup().get()
        // page(activity) is looked up again before each step because the pager's current item
        // moves on after every Done.
        click(page(activity), R.id.sign_in)
        page(activity).requireViewById<EditText>(R.id.input_email).setText(email)
        click(page(activity), R.id.done)
        // Items step 2 (code), 3 (name), 4 (photo); each wait holds until the activity has moved
        // on, since the change does not happen within the click itself.
        LegacyEnv.idleUntil { activity.pager.currentItem == 2 }
        page(activity).requireViewById<EditText>(R.id.input_code).setText(env.backend.lastCode(email))
        click(page(activity), R.id.done)
        LegacyEnv.idleUntil { activity.pager.currentItem == 3 }
        page(activity).requireViewById<EditText>(R.id.input_name_given).setText("Ann")
        page(activity).requireViewById<EditText>(R.id.input_name_family).setText("Lee")
        click(page(activity), R.id.done)
        LegacyEnv.idleUntil { activity.pager.currentItem == 4 }

        // The photo: a picked image, then what the cropper hands back.
        click(page(activity), R.id.pick)
        // The same file is handed back as both the picked image and the cropped result.
        val image = File(env.context.cacheDir, "picked.jpg").apply { writeBytes(byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 7)) }
        // nextStartedActivityForResult takes the chooser Intent off the queue and receiveResult
        // routes the answer to it by that Intent; the crop request is read only after the pick
        // result has been delivered.
        val chooser = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        val crop = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK,
            Intent().putExtra("com.theartofdev.edmodo.cropper.RESULT_URI", Uri.fromFile(image)))
        LegacyEnv.idleUntil { activity.isFinishing }

        assertEquals(email, answer!!.getString(AccountManager.KEY_ACCOUNT_NAME))
        val account = AccountUtil.getUserAccount(env.context)
        assertEquals("Lee", account.name.familyName)
        val user = env.call<User> { ProxySDK.getUser(it) }
        assertEquals("Ann Lee", user.name.formatted)
        // The photo stored on the account is the same value the backend returns for the user.
        assertEquals(user.photo, account.photo)
        assertNotNull(account.photo)

        // The launcher takes over with the new account and, with nothing missing, opens the card list.
        val launch = shadowOf(activity).nextStartedActivity
        assertEquals(LauncherActivity::class.java.name, launch.component!!.className)
        shadowOf(env.context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN)
        shadowOf(env.context.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(env.context.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        // Built with the Intent the add flow started, so the launcher sees whatever that Intent
        // carries.
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, launch).setup().get()
        LegacyEnv.idleUntil { launcher.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
    }

    /** Without an SDK session the launcher removes the account, then asks for one once. */
    @Test
    fun withoutASessionTheLauncherAsksForTheAccountOnce() {
        // The counter is static and shared by every test in the run, so it is zeroed before
        // counting.
        ShadowAccountManagerByFeatures.requests = 0
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Exactly one call once the looper has drained; a second request would make this 2.
        assertEquals(1, ShadowAccountManagerByFeatures.requests)
    }

    /** Butter Knife lets one tap through until the main looper has run; the test taps as a user would. */
    private fun click(page: View, id: Int) {
        page.requireViewById<View>(id).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /**
     * Asks the adapter for the fragment at the current item and takes its view; requireView throws
     * if that fragment has no view yet.
     */
    private fun page(activity: AccountActivity): View =
        (activity.pager.adapter as AccountPagerAdapter).getItem(activity.pager.currentItem).requireView()
}
