/*
 * Checks where the app's start leads, on top of the AppOnStandIn base. launch resolves the
 * manifest's launcher, asserts it is HomeActivity and builds it. nextScreen then idles until Home
 * starts another activity or finishes. Each test seeds a different state before launching:
 * nothing, a backend sign-in, or a token left in the SDK store. The last test reflects over the
 * Hilt components to collect view-model keys and asks an activity's ViewModelProvider for each.
 */
package co.rallaro.start

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.rallaro.ProxyV3App_HiltComponents
import co.rallaro.R
import co.rallaro.alert.AppUpdateActivity
import co.rallaro.alert.expressmode.ExpressModeAlertActivity
import co.rallaro.carousel.OnboardingCarouselActivity
import co.rallaro.carousel.OnboardingReturningUserCarouselActivity
import co.rallaro.core.user.UserAccount
import co.rallaro.di.HiltViewModelMapBridge
import co.rallaro.home.AppOnStandIn
import co.rallaro.home.HomeActivity
import co.rallaro.sdk.util.OAuthTokenStore
import co.rallaro.settings.await
import co.rallaro.settings.idleUntil
import dagger.Module
import dagger.Subcomponent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The start and the Hilt graph: the manifest's application and launcher as Android starts them. */
@RunWith(RobolectricTestRunner::class)
class StartTest : AppOnStandIn() {

    private fun launch(): HomeActivity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single() fails when the package declares zero or several launcher activities, which
        // would break every test here.
        val launcher = app.packageManager.queryIntentActivities(intent, 0).single().activityInfo.name
        assertEquals(HomeActivity::class.java.name, launcher)
        return Robolectric.buildActivity(HomeActivity::class.java, intent.setClassName(app, launcher)).setup().get()
    }

    private fun HomeActivity.nextScreen(): String? {
        var next: Intent? = null
        // Each round both polls and records. It stops once a start is found or Home is finishing,
        // so a Home that finishes without starting anything yields null.
        idleUntil { next = shadowOf(this).nextStartedActivity; next != null || isFinishing }
        return next?.component?.className
    }

    @Test
    fun aFreshInstallReachesTheFirstRunCarousel() {
        val home = launch()
        assertEquals(OnboardingCarouselActivity::class.java.name, home.nextScreen())
        // The account and the passes Home follows emit again as the start goes on: the carousel starts once.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, shadowOf(home).nextStartedActivity)
    }

    @Test
    fun aUserSignedInOnTheBackendReachesTheHomePager() {
        val email = "ann@example.com"
        signIn(email)

        val home = launch()
        // The signed-in path stays on Home, so the test waits for the pager to show rather than
        // for a started screen.
        idleUntil { home.findViewById<View>(R.id.home_pager).visibility == View.VISIBLE }
        // No carousel; with background location not granted, the express-mode alert comes over the pager.
        assertEquals(ExpressModeAlertActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
    }

    @Test
    fun aTokenLeftByTheOlderVersionIsCarriedOverToTheReturningUserCarousel() {
        val email = "old@example.com"
        // The older version signed in through the SDK alone, which keeps the token in its store.
        await { app.proxySDKClient.requestVerification(email) }
        await { app.proxySDKClient.requestTokenForCode(email, backend.lastCode(email)) }
        assertEquals(email, OAuthTokenStore(app).loadToken().user.email)

        assertEquals(OnboardingReturningUserCarouselActivity::class.java.name, launch().nextScreen())
        // The app's own repository now reports a ProxyUser with the address the SDK store held.
        assertEquals(email, (await { app.userRepository.getUser() } as UserAccount.ProxyUser).email)
    }

    @Test
    fun everyViewModelOfTheGraphComesFromHiltsFactory() {
        // Collects the retained-activity subcomponent's modules plus those the key-set module
        // includes, keeping classes named KeyModule. invoke(null) calls each one's static provide
        // for a class-name key.
        val keyModules = (ProxyV3App_HiltComponents.ActivityRetainedC::class.java.getAnnotation(Subcomponent::class.java)!!
            .modules.toList() + HiltViewModelMapBridge.KeySetModule::class.java.getAnnotation(Module::class.java)!!.includes)
            .filter { it.java.simpleName == "KeyModule" }
        val keys = keyModules.map { it.java.getMethod("provide").invoke(null) as String } +
            "co.rallaro.health.certify.HealthPassIdCertifiedViewModel"
        val host = Robolectric.buildActivity(AppUpdateActivity::class.java).setup().get()
        // runCatching marks a key as failed whether its class can't be loaded, isn't a ViewModel,
        // or the factory can't create it. Comparing with an empty list prints all failing keys at
        // once.
        val failed = keys.distinct().filter { key ->
            runCatching { ViewModelProvider(host)[Class.forName(key).asSubclass(ViewModel::class.java)] }.isFailure
        }
        assertEquals(emptyList<String>(), failed)
    }
}
