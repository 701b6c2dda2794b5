/*
 * Destinations the profile view model can request through its navigation events.
 */
package co.rallaro.settings.profile

enum class ProxyProfileNavigation {
    PROFILE_NAME,
    PROFILE_IMAGE,
    PROFILE_EMAIL
}
