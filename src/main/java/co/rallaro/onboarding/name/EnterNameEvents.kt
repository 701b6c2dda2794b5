/*
 * Sealed set of four singleton events that the name fragment handles.
 */
package co.rallaro.onboarding.name

sealed class EnterNameEvents {
    object ShowConfirmScreen : EnterNameEvents()
    object UpdateNameError : EnterNameEvents()
    object UpdateNameSuccess : EnterNameEvents()
    object StopLoading : EnterNameEvents()
}
