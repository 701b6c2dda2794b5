/*
 * Sealed set of two singleton navigation outcomes for name entry.
 */
package co.rallaro.onboarding.name

sealed class EnterNameNavigation {
    object OnEnterCurrentUserClick : EnterNameNavigation()
    object OnNameUpdated : EnterNameNavigation()
}
