/*
 * Signs the user out, and only when that succeeds, sends the caller's sign-out intent as a
 * broadcast through the application context. It then shows a notification with the given title and
 * message through the SDK client.
 */
package co.rallaro.signout

import android.content.Context
import android.content.Intent

import co.rallaro.sdkclient.ProxySDKClient

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import timber.log.Timber

class ForcedSignOutUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val proxySDKClient: ProxySDKClient,
    private val signOutUseCase: SignOutUseCase
) {

    data class ForcedSignOut(
        val signOutIntent: Intent,
        val notificationTitle: String,
        val notificationMessage: String
    )

    suspend operator fun invoke(signOutData: ForcedSignOut) {
        /**
         * A false result from the sign-out step skips both the broadcast and the notification, and
         * only logs a warning.
         */
        if (signOutUseCase.invoke()) {
            sendLogOutBroadcast(signOutData)
            showForcedLogoutNotification(signOutData)
        } else {
            Timber.w("failed to sign out user")
        }
    }

    private fun sendLogOutBroadcast(signOutData: ForcedSignOut) {
        context.sendBroadcast(signOutData.signOutIntent)
    }

    private fun showForcedLogoutNotification(signOutData: ForcedSignOut) {
        proxySDKClient.showAppNotification(signOutData.notificationTitle, signOutData.notificationMessage)
    }
}
