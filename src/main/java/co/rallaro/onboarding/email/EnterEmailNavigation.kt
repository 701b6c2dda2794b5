/*
 * The one navigation outcome, which carries the entered email address.
 */
package co.rallaro.onboarding.email

sealed class EnterEmailNavigation {
    data class OnEmailEntered(val email: String) : EnterEmailNavigation()
}
