/*
 * Declares device authentication that reports its outcome through a callback taking one of three
 * results: success, failure or unavailable.
 */
package co.rallaro.common.core

import androidx.fragment.app.FragmentActivity

interface LocalAuthenticationProvider {
    fun authenticateDeviceCredential(activity: FragmentActivity, result: (AuthResult) -> Unit)

    sealed class AuthResult {
        object Success : AuthResult()
        object Failed : AuthResult()
        object NotAvailable : AuthResult()
    }
}
