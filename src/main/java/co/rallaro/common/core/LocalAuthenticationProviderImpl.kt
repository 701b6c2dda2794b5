/*
 * Shows a system authentication prompt that accepts biometrics or the device PIN, pattern or
 * password, and reports the outcome through the callback. It checks the keyguard first, so an
 * unsecured device gets NotAvailable at once and no prompt appears. Otherwise a BiometricPrompt is
 * built with the activity and a main-thread executor, and its callbacks map to AuthResult values.
 */
package co.rallaro.common.core

import android.app.KeyguardManager
import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import co.rallaro.common.R
import javax.inject.Inject

class LocalAuthenticationProviderImpl @Inject constructor() : LocalAuthenticationProvider {

    override fun authenticateDeviceCredential(
        activity: FragmentActivity,
        result: (LocalAuthenticationProvider.AuthResult) -> Unit
    ) {
        val keyguardManager =
            activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

        // Without a screen lock, DEVICE_CREDENTIAL has nothing to fall back to, so the prompt is
        // skipped.
        if (keyguardManager.isDeviceSecure.not()) {
            result(LocalAuthenticationProvider.AuthResult.NotAvailable)
            return
        }

        val promptInfo = createAuthenticationPrompt(activity)
        // Callbacks run on the main thread, so the result lambda may touch the UI.
        val executor = ContextCompat.getMainExecutor(activity)

        val biometricPrompt =
            BiometricPrompt(
                activity,
                executor,
                object : BiometricPrompt.AuthenticationCallback() {
                    override fun onAuthenticationError(
                        errorCode: Int,
                        errString: CharSequence
                    ) {
                        super.onAuthenticationError(errorCode, errString)
                        // ERROR_SECURITY_UPDATE_REQUIRED maps to NotAvailable. Every other error,
                        // including a cancel, maps to Failed.
                        if (errorCode == BiometricPrompt.ERROR_SECURITY_UPDATE_REQUIRED) {
                            result(LocalAuthenticationProvider.AuthResult.NotAvailable)
                        } else {
                            result(LocalAuthenticationProvider.AuthResult.Failed)
                        }
                    }

                    override fun onAuthenticationSucceeded(
                        authenticationResult: BiometricPrompt.AuthenticationResult
                    ) {
                        super.onAuthenticationSucceeded(authenticationResult)
                        result(LocalAuthenticationProvider.AuthResult.Success)
                    }

                    // Called for each rejected biometric attempt while the prompt stays open, so
                    // result can receive Failed several times and then Success.
                    override fun onAuthenticationFailed() {
                        super.onAuthenticationFailed()
                        result(LocalAuthenticationProvider.AuthResult.Failed)
                    }
                })

        biometricPrompt.authenticate(promptInfo)
    }

    private fun createAuthenticationPrompt(activity: FragmentActivity): BiometricPrompt.PromptInfo =
        BiometricPrompt.PromptInfo.Builder().apply {
            // Asks the user to confirm after a passive biometric, such as a face, before success
            // is reported.
            setConfirmationRequired(true)
            setTitle(activity.getString(R.string.device_auth_title))
            setSubtitle(activity.getString(R.string.device_auth_text))
            // Strong or weak biometrics combined with the device credential; because
            // DEVICE_CREDENTIAL is allowed, the builder forbids a negative button, so none is set.
            setAllowedAuthenticators(
                BiometricManager.Authenticators.BIOMETRIC_STRONG or
                    BiometricManager.Authenticators.BIOMETRIC_WEAK or
                    BiometricManager.Authenticators.DEVICE_CREDENTIAL
            )
        }.build()
}
