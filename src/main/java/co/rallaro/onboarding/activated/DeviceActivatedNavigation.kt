/*
 * The single navigation event the device-activated view model can emit.
 */
package co.rallaro.onboarding.activated

sealed class DeviceActivatedNavigation {

    /* ############################# STATE TRANSITIONS ############################# */
    object DeviceActivated : DeviceActivatedNavigation()
}
