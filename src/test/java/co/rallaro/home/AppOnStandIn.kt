package co.rallaro.home

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.view.ViewGroup
import co.rallaro.ProxyV3App
import co.rallaro.core.user.UserRepository
import co.rallaro.di.AppDiEntryPoint
import dagger.hilt.android.EntryPointAccessors
import co.rallaro.sdk.ProxySDKEnv
import co.rallaro.settings.await
import co.rallaro.settings.idleUntil
import co.rallaro.stubs.backend.BackendStandIn
import org.junit.AfterClass
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app as Android starts it, its APIs pointed at the backend stand-in (see start/StartTest). */
abstract class AppOnStandIn {
    protected val app = RuntimeEnvironment.getApplication() as ProxyV3App
    /** Signs in with the code the stand-in issued, as onboarding's e-mail path ends. */
    protected fun signIn(email: String) {
        check(await { app.userRepository.requestVerification(email) })
        check(await { app.userRepository.validateCode(email, backend.lastCode(email)) } == UserRepository.ValidateCodeResult.Validated)
        app.userRepository.setNoLongerFirstTime()
    }

    /** What the app's refresh (at start, at sign-in, by its worker) fetches: the user and the passes. */
    protected fun refreshAppData() = check(await { EntryPointAccessors.fromApplication(app, AppDiEntryPoint::class.java).refreshAppDataUseCase()() })

    protected fun <T : Activity> open(type: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(type, intent.setClassName(app, type.name)).setup().get()

    /** Waits for the next start of an activity by this screen that [wanted] picks, passing over the others. */
    protected fun Activity.nextStarted(wanted: (Intent) -> Boolean = { true }): Intent {
        var next: Intent? = null
        idleUntil { next = generateSequence { shadowOf(this).nextStartedActivity }.firstOrNull(wanted); next != null }
        return next!!
    }

    /** Opens the screen [from] started last, as Android would. */
    protected fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        val next = from.nextStarted()
        check(next.component?.className == type.name) { "opened ${next.component?.className}" }
        return Robolectric.buildActivity(type, next).setup().get()
    }

    /** An e-mail app on the phone, for the drafts the app hands on. */
    protected fun installMailApp() {
        val mail = ComponentName("com.example.mail", "com.example.mail.Compose")
        shadowOf(app.packageManager).addActivityIfNotPresent(mail)
        shadowOf(app.packageManager).addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SENDTO).apply { addDataScheme("mailto") })
    }

    /** Lays the screen out as a frame would, so that lists hold their rows. */
    protected fun <T : Activity> T.laidOut(): T = apply {
        window.decorView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        window.decorView.layout(0, 0, 1080, 8000)
    }

    /** Taps [view] as a finger would: the first view under it that listens for clicks. */
    protected fun tap(view: View) = checkNotNull(clickable(view)) { "nothing to tap in $view" }.performClick()

    private fun clickable(view: View): View? = if (view.hasOnClickListeners()) view else
        (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { clickable(group.getChildAt(it)) } }

    /** Started before the application, so that every API the graph builds points at the stand-in. */
    companion object {
        lateinit var backend: BackendStandIn
            private set

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = BackendStandIn.start(0)
            System.setProperty(ProxySDKEnv.BASE_URL_PROPERTY, backend.baseUrl())
        }

        @AfterClass @JvmStatic
        fun stopBackend() {
            backend.stop()
            System.clearProperty(ProxySDKEnv.BASE_URL_PROPERTY)
        }
    }
}
