package co.rallaro

import android.net.ConnectivityManager
import android.view.View
import co.rallaro.ui.LegacyEnv
import co.rallaro.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The older screens' application: foreground state, and the network state handed to the resumed screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppTest {
    private val env = LegacyEnv()

    @After
    fun stop() = env.stop()

    @Test
    fun theResumedScreenHearsTheNetworkGoAndTheAppLeavesTheForeground() {
        env.signIn("ann@example.com")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(App.isForeground)
        val banner = controller.get().requireViewById<View>(R.id.banner_network_layout)
        assertEquals(View.GONE, banner.visibility)

        val manager = env.context.getSystemService(ConnectivityManager::class.java)!!
        val connectivity = shadowOf(manager)
        val network = manager.activeNetwork!!
        connectivity.setActiveNetworkInfo(null)
        connectivity.networkCallbacks.forEach { it.onLost(network) }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, banner.visibility)

        controller.pause().stop()
        assertFalse(App.isForeground)
    }
}
