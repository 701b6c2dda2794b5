package co.rallaro

import android.content.Intent
import co.rallaro.sdk.util.OAuthTokenStore
import co.rallaro.ui.LegacyEnv
import co.rallaro.util.AccountUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** After an update, the older version's account token moves into the SDK's store, once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppBroadcastReceiverTest {
    private val env = LegacyEnv()

    @After
    fun stop() = env.stop()

    @Test
    fun theOlderTokenIsCarriedOverOnceAfterAnUpdate() {
        val account = AccountUtil.findOrCreateAccount(env.context, "ann@example.com", "refresh-1", "access-1")
        val replaced = Intent(Intent.ACTION_MY_PACKAGE_REPLACED)
        AppBroadcastReceiver().onReceive(env.context, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertEquals(null, OAuthTokenStore(env.context).loadToken())

        AppBroadcastReceiver().onReceive(env.context, replaced)
        val token = OAuthTokenStore(env.context).loadToken()
        assertEquals("refresh-1", token.refreshToken)
        assertEquals("access-1", token.accessToken)

        AccountUtil.findOrCreateAccount(env.context, account.name, "refresh-2", "access-2")
        AppBroadcastReceiver().onReceive(env.context, replaced)
        assertEquals("refresh-1", OAuthTokenStore(env.context).loadToken().refreshToken)
    }
}
