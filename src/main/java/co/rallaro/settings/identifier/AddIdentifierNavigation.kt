/*
 * These are the steps of the add-identifier flow. Only GoToVerifyCode carries data: the email to
 * verify.
 */
package co.rallaro.settings.identifier

sealed class AddIdentifierNavigation {
    object GoToEnterEmail : AddIdentifierNavigation()
    data class GoToVerifyCode(val email: String) : AddIdentifierNavigation()
    object Done : AddIdentifierNavigation()
    object GoToSendFeedback : AddIdentifierNavigation()
}
