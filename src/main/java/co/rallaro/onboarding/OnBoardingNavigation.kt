/*
 * Lists the onboarding screens and actions as a closed set, so a `when` over them can be
 * exhaustive. Every case is a singleton except VerifyEmail.
 */
package co.rallaro.onboarding

sealed class OnBoardingNavigation {
    object Welcome : OnBoardingNavigation()
    object EnterEmail : OnBoardingNavigation()
    /**
     * Carries the email that the verify step works on, so two instances are equal only when their
     * emails match.
     */
    data class VerifyEmail(val email: String) : OnBoardingNavigation()
    object ConfirmName : OnBoardingNavigation()
    object EnterName : OnBoardingNavigation()
    object LocationAccess : OnBoardingNavigation()
    object BluetoothEnablement : OnBoardingNavigation()
    object TakePhoto : OnBoardingNavigation()
    object PhotoCrop : OnBoardingNavigation()
    object PhotoConfirm : OnBoardingNavigation()
    object DeviceActivated : OnBoardingNavigation()
    object GoToSendFeedback : OnBoardingNavigation()
}
