/*
 * Checks that the app's authenticator service hands out a fresh access token once the old one has
 * expired and been invalidated. The test signs in through LegacyEnv, expires the backend's access
 * tokens, then calls the service's getAuthToken over its binder as the system would. It then
 * checks four things: the token changed, the account's stored password (the refresh token) was
 * replaced, the SDK's token store holds the same new token, and a user fetch works with it. Last,
 * it checks that an unknown token type is refused.
 */
package co.rallaro.accounts

import android.Manifest
import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.IAccountAuthenticator
import android.accounts.IAccountAuthenticatorResponse
import android.content.Intent
import android.os.Bundle
import co.rallaro.App
import co.rallaro.sdk.ProxySDK
import co.rallaro.sdk.api.User
import co.rallaro.ui.LegacyEnv
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** AccountManager asks the app's authenticator service for a token after the old one expired. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AccountAuthenticatorTest {
    private val env = LegacyEnv()

    @After
    fun stop() = env.stop()

    @Test
    fun anExpiredTokenIsRefreshedWithTheStoredRefreshToken() {
        val signedIn = env.signIn("ann@example.com")
        val account: Account = signedIn.account
        val manager = AccountManager.get(env.context)
        // The account's password holds the refresh token; it is read now so the test can see it
        // replaced after the refresh.
        val oldRefresh = manager.getPassword(account)
        env.backend.expireAccessTokens()
        // The caller drops the token the backend refused, then asks again.
        manager.invalidateAuthToken(account.type, signedIn.accessToken)

        val result = getAuthToken(account, "co.rallaro")
        val token = result.getString(AccountManager.KEY_AUTHTOKEN)!!
        assertNotEquals(signedIn.accessToken, token)
        assertEquals("ann@example.com", result.getString(AccountManager.KEY_ACCOUNT_NAME))
        assertNotEquals(oldRefresh, manager.getPassword(account))
        // The account and the SDK must agree: the SDK's token store holds exactly the token the
        // authenticator returned.
        assertEquals(token, ProxySDK.getOAuthTokenStore().loadToken().accessToken)
        assertEquals("ann@example.com", env.call<User> { ProxySDK.getUser(it) }.email)

        // Only the app's own token type is served.
        assertEquals(AccountManager.ERROR_CODE_BAD_ARGUMENTS, getAuthToken(account, "other").getInt(AccountManager.KEY_ERROR_CODE))
    }

    /** What AccountManagerService does: binds the authenticator service and calls it over the binder. */
    private fun getAuthToken(account: Account, type: String): Bundle {
        shadowOf(env.context as android.app.Application).grantPermissions(Manifest.permission.ACCOUNT_MANAGER)
        val service = Robolectric.setupService(AccountAuthenticatorService::class.java)
        val authenticator = IAccountAuthenticator.Stub.asInterface(service.onBind(Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)))
        // Stub.asInterface returns the local object in the same process, so getAuthToken runs on
        // this thread and the response fills answer before the call returns; an answer sent later
        // would leave it null and fail the !! below.
        var answer: Bundle? = null
        authenticator.getAuthToken(object : IAccountAuthenticatorResponse.Stub() {
            override fun onResult(value: Bundle) { answer = value }
            override fun onRequestContinued() {}
            override fun onError(errorCode: Int, errorMessage: String?) {
                // Errors come back as a Bundle holding only KEY_ERROR_CODE, so both outcomes share
                // one return type; the error message is dropped.
                answer = Bundle().apply { putInt(AccountManager.KEY_ERROR_CODE, errorCode) }
            }
        }, account, type, Bundle())
        return answer!!
    }
}
