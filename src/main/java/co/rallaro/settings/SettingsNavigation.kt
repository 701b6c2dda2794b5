/*
 * Defines the closed set of settings navigation targets, dialogs and permission requests, each a
 * payload-free singleton unless it must carry a model.
 */
package co.rallaro.settings

import co.rallaro.settings.profile.ProxyProfileUiModel

/**
 * Being sealed, all subtypes are declared here, so a when expression over it can be exhaustive
 * without an else branch, and adding a subtype makes such expressions fail to compile until
 * handled.
 */
sealed class SettingsNavigation {
    object DeveloperTools : SettingsNavigation()
    /**
     * Carries the identifier model its target needs; as a data class it compares by value, unlike
     * the object entries.
     */
    data class IdentifierInfo(val identityModel: ProxyIdentifierUIModel) : SettingsNavigation()
    object GoToEnterEmail : SettingsNavigation()
    object GoToSendFeedbackSummary : SettingsNavigation()
    object GoToDeviceSetting : SettingsNavigation()
    object GoToHelpCenter : SettingsNavigation()
    object GoToAppStart : SettingsNavigation()
    object GoToHelpPrivacy : SettingsNavigation()
    object ShowDeviceDeactivate : SettingsNavigation()
    object GoToExpressModeSetting : SettingsNavigation()
    data class GoToEditProfile(val profileUiModel: ProxyProfileUiModel) : SettingsNavigation()
    object GoToPhoto : SettingsNavigation()
    object RequestWriteExternalPermission : SettingsNavigation()
    object GoToEditName : SettingsNavigation()
    object ShowAddYourEmailFromSignalDialog : SettingsNavigation()
    object ShowDeactivateDeviceConfirmDialog : SettingsNavigation()
    object SignOutError : SettingsNavigation()
}
