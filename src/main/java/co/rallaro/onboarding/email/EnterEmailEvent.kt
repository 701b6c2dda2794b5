/*
 * One-shot signals from the email view model: button state, end of loading and two error cases.
 */
package co.rallaro.onboarding.email

sealed class EnterEmailEvent {
    object StopLoading: EnterEmailEvent()
    object VerificationError: EnterEmailEvent()
    object ActivateButton: EnterEmailEvent()
    object DeactivateButton: EnterEmailEvent()
    object NetworkConnectionError: EnterEmailEvent()
}
