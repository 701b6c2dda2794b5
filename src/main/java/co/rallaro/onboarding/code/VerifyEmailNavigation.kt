/*
 * Navigation outcomes of email verification: done, or go to send feedback.
 */
package co.rallaro.onboarding.code

sealed class VerifyEmailNavigation {

    object Done : VerifyEmailNavigation()

    object GoToSendFeedback : VerifyEmailNavigation()
}
