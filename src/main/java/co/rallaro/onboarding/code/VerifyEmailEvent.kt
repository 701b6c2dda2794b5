/*
 * Defines a closed set of events for an email code verification flow, covering loading toggles,
 * send results, code errors, clearing text and storage permission requests.
 */
package co.rallaro.onboarding.code

import co.rallaro.common.ui.permissions.PermissionType

sealed class VerifyEmailEvent {
    object ShowLoading : VerifyEmailEvent()
    object StopLoading : VerifyEmailEvent()
    /**
     * Carries the address the code was sent to.
     */
    data class SendingCodeSuccess(val email: String) : VerifyEmailEvent()
    object SendingCodeError : VerifyEmailEvent()
    object VerifyCodeError : VerifyEmailEvent()
    object ResetCodeError : VerifyEmailEvent()
    object ClearText : VerifyEmailEvent()
    object NetworkConnectionError : VerifyEmailEvent()
    data class RequestExternalStoragePermissions(val storagePermission: List<PermissionType>) : VerifyEmailEvent()
}
