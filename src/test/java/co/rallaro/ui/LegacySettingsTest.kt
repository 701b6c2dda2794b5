/*
 * Runs the older settings screen end to end under Robolectric. A LegacyEnv starts the backend and
 * the SDK and signs a user in. The test then opens MainActivity, taps the toolbar logo to show the
 * settings fragment, renames the user through the name dialog and posts a notification through the
 * test dialog. Each step waits on the main looper before it reads what the step before produced,
 * so the order of clicks and waits matters.
 */
package co.rallaro.ui

import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import co.rallaro.App
import co.rallaro.R
import co.rallaro.sdk.ProxySDK
import co.rallaro.sdk.api.User
import co.rallaro.settings.NamePreference
import co.rallaro.settings.SettingsFragment
import co.rallaro.util.AccountUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

/** The older settings, opened from the card list's toolbar, rename the user and send a test notification. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LegacySettingsTest {
    /**
     * Built each time JUnit makes a test instance, so the backend and SDK are ready before the
     * test body runs.
     */
    private val env = LegacyEnv()

    /**
     * Stops the backend and clears the base-URL system property, so the next test's env can set
     * its own.
     */
    @After
    fun stop() = env.stop()

    @Test
    fun theNameIsChangedAndATestNotificationSent() {
        env.signIn("ann@proxy.example")
        // The controller is kept because the last step recreates the activity through it.
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = screen.get()
        main.requireViewById<View>(R.id.toolbar_logo).performClick()
        // The fragment transaction runs later on the looper, so the tag is polled before the cast.
        LegacyEnv.idleUntil { main.supportFragmentManager.findFragmentByTag("settings") != null }
        val settings = main.supportFragmentManager.findFragmentByTag("settings") as SettingsFragment

        val namePreference = settings.findPreference<NamePreference>("accountName")!!
        namePreference.performClick()
        // The name dialog is a DialogFragment added to the settings' parent manager, not a plain
        // dialog.
        LegacyEnv.idleUntil { settings.parentFragmentManager.fragments.any { it is DialogFragment } }
        val nameDialog = (settings.parentFragmentManager.fragments.first { it is DialogFragment } as DialogFragment).dialog as AlertDialog
        nameDialog.requireViewById<EditText>(R.id.input_name_given).setText("Ann")
        nameDialog.requireViewById<EditText>(R.id.input_name_family).setText("Lee")
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The rename reaches the stored account only after the backend call returns, so the family
        // name is polled.
        LegacyEnv.idleUntil { AccountUtil.getUserAccount(env.context).name?.familyName == "Lee" }
        assertEquals("Ann Lee", namePreference.summary.toString())
        // Reads the user again from the backend to check that the rename was sent, not only shown.
        assertEquals("Ann Lee", env.call<User> { ProxySDK.getUser(it) }.name.formatted)

        settings.findPreference<androidx.preference.Preference>("notificationTest")!!.performClick()
        // The notification dialog is a plain dialog, so it is taken as the latest one shown.
        val notificationDialog = ShadowDialog.getLatestDialog() as AlertDialog
        notificationDialog.requireViewById<EditText>(R.id.input_notification_title).setText("Hello")
        notificationDialog.requireViewById<EditText>(R.id.input_notification_message).setText("From the settings")
        notificationDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the queued work so the notification is posted before the manager is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val posted = shadowOf(env.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        // single() fails if no notification or more than one was posted.
        assertEquals("Hello", shadowOf(posted.single()).contentTitle.toString())

        // Recreated with the settings open (a rotation), the screen keeps them.
        assertTrue(screen.recreate().get().supportFragmentManager.findFragmentByTag("settings") is SettingsFragment)
    }
}
