package co.rallaro.pxmobileid

import android.app.KeyguardManager
import android.app.NotificationManager
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.view.InputDevice
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import co.rallaro.contextual.AccessWorld
import co.rallaro.contextual.idleUntil
import co.rallaro.contextual.shows
import co.rallaro.contextual.tap
import co.rallaro.contextual.texts
import co.rallaro.home.AppOnStandIn
import co.rallaro.home.HomeActivity
import co.rallaro.pxmobileid.core.MobileIdRepository
import co.rallaro.pxmobileid.ui.MobileIDPassDetailActivity
import co.rallaro.pxmobileid.ui.MobileIdImageViewerActivity
import co.rallaro.pxmobileid.ui.MobileIdSetupFragment
import co.rallaro.settings.await
import com.veriff.VeriffActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowToast

/** The ID check and the ID pass from Home under the app's graph: the ID check through the vendor's stand-in screen, the backend's decision, the ID pass. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // the whole feed on the screen
class MobileIdScreensTest : AppOnStandIn() {
    private val world = AccessWorld("ida@example.com")
    private val homeScreen = Robolectric.buildActivity(HomeActivity::class.java).setup()
    private val home = homeScreen.get()
    private val page get() = home.window.decorView
    private val png = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="
    private val approved = """{"decision":"approved","subject":{"givenName":"ANNA","familyName":"SMITH","birthDate":"1990-02-03"},
        "documentFront":"$png","documentBack":"$png"}"""

    @After
    fun stop() = world.close()

    /** The ID promo's "Set up", the sheet's "Verify my ID", the check screen's Submit: the pending ID shows on Home. */
    private fun checkFromThePromo(): String {
        page.shows("Mobile ID", "Verify your identity once and show it anywhere.")
        val promo = generateSequence(page) { (it as? ViewGroup)?.let { group ->
            (0 until group.childCount).map(group::getChildAt).firstOrNull { "Verify your identity once and show it anywhere." in it.texts() } } }.toList()
        promo.reversed().first { "Set up" in it.texts() }.tap("Set up")
        sheet(R.string.widget_mobile_id_setup_bt_verify).tap(home.getString(R.string.widget_mobile_id_setup_bt_verify))
        check(home, "Submit")
        page.shows(home.getString(R.string.mobile_id_type_processing))
        return await { app.mobileIdRepository.getAllMobilePasses() }.single().id
    }

    /** The ID sheet Home shows with [text] on it. */
    private fun sheet(text: Int) = idleUntil { home.supportFragmentManager.fragments.filterIsInstance<MobileIdSetupFragment>()
        .mapNotNull { it.view }.firstOrNull { home.getString(text) in it.texts() } }

    /** The vendor's check screen as Home launches it, answered with [button]. */
    private fun check(home: HomeActivity, button: String) {
        val launch = idleUntil { generateSequence { shadowOf(home).nextStartedActivityForResult }
            .firstOrNull { it.intent.component?.className == VeriffActivity::class.java.name } }
        val check = Robolectric.buildActivity(VeriffActivity::class.java, launch.intent).setup().get()
        check.window.decorView.tap(button)
        shadowOf(home).receiveResult(launch.intent, shadowOf(check).resultCode, shadowOf(check).resultIntent)
    }

    /** The ID check service's decision on [credentialId], as the stand-in's operator posts it. */
    private fun decide(credentialId: String, decision: String) = OkHttpClient().newCall(Request.Builder()
        .url(backend.baseUrl() + "__stub/credentials/$credentialId/decide")
        .post(decision.toRequestBody("application/json".toMediaType())).build()).execute().close()

    /** Taps the ID card once Home shows it. */
    private fun tapTheId() = check(page.shows("Anna Smith").let { page.tap("Anna Smith") })

    /** The ID pass screen, if Home opened it since last asked. */
    private fun passOpened() = generateSequence { shadowOf(home).nextStartedActivity }
        .firstOrNull { it.component?.className == MobileIDPassDetailActivity::class.java.name }

    @Test
    fun aRejectedCheckPostsTheNotificationAndOffersTheCheckAgain() {
        decide(checkFromThePromo(), """{"decision":"declined"}""")
        Thread.sleep(MobileIdRepository.MOBILE_ID_FETCH_DELAY) // the pending pass asks again, on its own
        val sheet = sheet(R.string.widget_mobile_id_setup_tv_reject_content)
        assertFalse(home.getString(R.string.widget_mobile_id_setup_tv_verifying_title) in sheet.texts())
        val posted = shadowOf(home.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(listOf(home.getString(R.string.id_verification_failed_notification_title)), posted.map { shadowOf(it).contentTitle }.distinct())
        sheet.tap(home.getString(R.string.widget_mobile_id_setup_bt_reject_verify))
        check(home, "Cancel") // a check left unfinished stores nothing
        assertEquals(home.getString(R.string.home_mobile_id_setup_error_msg), idleUntil { ShadowToast.getTextOfLatestToast() })
        assertTrue(await { app.mobileIdRepository.getAllMobilePasses() }.isEmpty())
    }

    /**
     * The ID check's approval: Home shows the ID at the pending pass's next re-fetch. Then the ID card behind the device lock
     * (none set: open at once; a failed check keeps it closed), its fields and both sides of the document.
     */
    @Test
    fun anApprovedIdShowsOnHomeAndOpensBehindTheDeviceLock() {
        decide(checkFromThePromo(), approved)
        Thread.sleep(MobileIdRepository.MOBILE_ID_FETCH_DELAY) // the pending pass asks again, on its own
        tapTheId() // a phone without a lock opens it at once
        idleUntil { passOpened() }
        homeScreen.pause().stop().restart().start().resume() // and back to Home, its card in place again
        shadowOf(home.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        Shadow.extract<ShadowBiometricManager>(home.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        tapTheId()
        idleUntil { ShadowBiometricPrompt.getCurrentPrompt() }
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled")
        idleUntil { true }
        assertNull(passOpened())

        tapTheId()
        idleUntil { ShadowBiometricPrompt.getCurrentPrompt() }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        val pass = Robolectric.buildActivity(MobileIDPassDetailActivity::class.java, idleUntil { passOpened() }).setup().get().laidOut()
        pass.window.decorView.shows(pass.getString(R.string.mobile_id_detail_first_name), "Anna", "Smith", "1990-02-03")
        assertFalse(pass.getString(R.string.activity_mobile_id_pass_detail_secondary_text) in pass.window.decorView.texts())
        tap(pass.findViewById(R.id.cv_doc_image))

        val viewer = follow(pass, MobileIdImageViewerActivity::class.java).laidOut()
        val pager = viewer.findViewById<ViewPager>(R.id.viewPagerMain)
        idleUntil { (0 until pager.childCount).map { pager.getChildAt(it).findViewById<ImageView>(R.id.imageView_slide).drawable }
            .takeIf { it.size == 2 && null !in it } } // both sides, fetched from the stand-in with the bearer token
        // Two fingers spread the first side to twice its size, the first finger lifts, and the other drags it 10 px: it moves 10 px.
        val slide = pager.getChildAt(0).findViewById<ImageView>(R.id.imageView_slide)
        var time = 0L
        fun touch(action: Int, vararg fingers: Triple<Int, Float, Float>) = MotionEvent.obtain(0L, time++, action, fingers.size,
            fingers.map { MotionEvent.PointerProperties().apply { id = it.first; toolType = MotionEvent.TOOL_TYPE_FINGER } }.toTypedArray(),
            fingers.map { MotionEvent.PointerCoords().apply { x = it.second; y = it.third } }.toTypedArray(),
            0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0).let { (slide.parent as ViewGroup).dispatchTouchEvent(it) }
        val first = Triple(0, 20f, 40f)
        touch(MotionEvent.ACTION_DOWN, first)
        touch(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), first, Triple(1, 60f, 60f))
        touch(MotionEvent.ACTION_MOVE, first, Triple(1, 220f, 200f))
        touch(MotionEvent.ACTION_MOVE, first, Triple(1, 420f, 360f))
        assertEquals(2f, slide.scaleX, 0.01f)
        touch(MotionEvent.ACTION_POINTER_UP, first, Triple(1, 420f, 360f))
        touch(MotionEvent.ACTION_MOVE, Triple(1, 430f, 370f))
        assertEquals(10f, slide.translationX, 0.01f)
        assertEquals(10f, slide.translationY, 0.01f)

        pager.setCurrentItem(1, false)
        idleUntil { true }
        assertEquals(R.drawable.ic_second, shadowOf(viewer.findViewById<ImageView>(R.id.pagination).drawable).createdFromResId)
    }
}
