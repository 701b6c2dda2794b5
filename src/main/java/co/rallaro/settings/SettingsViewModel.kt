/*
 * Backs the settings screen. It turns the repository's account, identifier and signal-flag flows
 * into LiveData collected on the IO dispatcher. Click and switch handlers wrap navigation targets,
 * errors and signal rollbacks in Event and push them to LiveData. Loading the account also posts
 * the auto-reporting flag or a fetch error as a side effect. Handlers that branch on the account
 * read user.value, so they act only once the user LiveData has been observed and holds an account.
 */
package co.rallaro.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import co.rallaro.common.core.DispatcherProvider
import co.rallaro.common.ui.generic.GenericConstants
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.core.appconfig.AppConfigRepository
import co.rallaro.core.status.StatusEventRepository
import co.rallaro.core.user.EnableSignalUseCase
import co.rallaro.core.user.EnableSignalUseCase.SignalEnabledStatus
import co.rallaro.core.user.UserAccount
import co.rallaro.core.user.UserRepository
import co.rallaro.settings.profile.ProxyProfileUiModel
import co.rallaro.signout.SignOutUseCase
import co.rallaro.telemetry.core.PxTelemetry
import co.rallaro.telemetry.logout.logUserLogOut

import javax.inject.Inject

import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SettingsViewModel @Inject constructor(
    private val userRepository: UserRepository,
    internal val identifierStringProvider: IdentifierStringProvider,
    private val appConfigRepository: AppConfigRepository,
    dispatcherProvider: DispatcherProvider,
    private val signOutUseCase: SignOutUseCase,
    private val eventRepository: StatusEventRepository,
    private val telemetry: PxTelemetry,
    private val enableSignalUseCase: EnableSignalUseCase
) : ViewModel() {

    /**
     * Mutable backing fields stay private; the UI only sees the read-only LiveData getters below.
     */
    private val _navigation = MutableLiveData<Event<SettingsNavigation>>()
    private val _errorEvents = MutableLiveData<Event<SettingsError>>()

    /**
     * asLiveData collects the flow only while the LiveData has active observers, so the value is
     * absent until the screen observes it.
     */
    val signal = userRepository.userSignalEnabled
        .flowOn(dispatcherProvider.io)
        .asLiveData()

    /**
     * The flow receives this during construction. That works because its collector only reads
     * identifierStringProvider, a constructor property set before this initializer runs, and
     * collection starts only once the LiveData is observed.
     */
    val userIdentifiers = IdentifierModelFlow(userRepository.userIdentifiers, this)
        .flowOn(dispatcherProvider.io).asLiveData()

    val navigation: LiveData<Event<SettingsNavigation>>
        get() = _navigation

    val errorEvents: LiveData<Event<SettingsError>>
        get() = _errorEvents

    private val _isAutoReportingEnabled = MutableLiveData<Boolean>()
    val isAutoReportingEnabled: LiveData<Boolean> get() = _isAutoReportingEnabled

    private val _isExpressModeEnabled = MutableLiveData<Boolean>()
    val isExpressModeEnabled: LiveData<Boolean> get() = _isExpressModeEnabled

    /**
     * flowOn moves everything upstream of it, including this onEach, onto the IO dispatcher. This
     * is why the helpers called here use postValue.
     */
    val user = userRepository.userAccountFlow
        .onEach { userAccount ->
            if (userAccount == null) {
                showUserError()
            } else {
                updateAutoReporting(userAccount)
            }
        }
        .flowOn(dispatcherProvider.io).asLiveData()

    /**
     * A null reason marks a rollback with no failed status, as sent by onAddEmailContinueClick.
     */
    private val _signalRollback = MutableLiveData<Event<SignalEnabledStatus?>>()
    val signalRollback: LiveData<Event<SignalEnabledStatus?>> get() = _signalRollback

    private fun updateAutoReporting(userAccount: UserAccount) {
        // postValue is required here because this runs on the IO thread, and LiveData rejects
        // setValue off the main thread. Only a ProxyUser reads the stored auto-log flag; every
        // other account type shows false.
        _isAutoReportingEnabled.postValue(
            when (userAccount) {
                is UserAccount.ProxyUser -> userRepository.getAutoLogEnabled()
                else -> false
            }
        )
    }

    /**
     * At most one of these casts matches. A null or other account type leaves navigation
     * unchanged.
     */
    fun onEditProfileClick() {
        (user.value as? UserAccount.ProxyUser)?.let {
            _navigation.value = Event(
                SettingsNavigation.GoToEditProfile(
                    profileUiModel = ProxyProfileUiModel(
                        name = it.combinedName(),
                        email = it.email,
                        phone = "FAKE PHONE",
                        birthday = 1231231
                    )
                )
            )
        }
        (user.value as? UserAccount.AnonymousUser)?.let {
            _navigation.value = Event(
                SettingsNavigation.GoToEditProfile(
                    profileUiModel = ProxyProfileUiModel(
                        name = it.combinedName(),
                        email = "",
                        phone = "FAKE PHONE",
                        birthday = 1231231
                    )
                )
            )
        }
    }

    fun onSignalSwitchChanged(isEnabled: Boolean) {
        // With no account loaded yet the change is ignored and no rollback is sent, so the switch
        // keeps the user's new position.
        when (user.value) {
            is UserAccount.ProxyUser -> {
                // Disabling calls the repository directly on the caller's thread. Only enabling
                // suspends, inside viewModelScope, whose default dispatcher is the main thread, so
                // setValue below is allowed.
                if (isEnabled) viewModelScope.launch {
                    val signalStatus = enableSignalUseCase(true)
                    // A result of Enabled needs no UI action, so only failures branch here.
                    if (
                        signalStatus != SignalEnabledStatus.Enabled
                    ) when (signalStatus) {
                        // NoAuth shows the add-email dialog instead of a rollback. Choosing to
                        // continue later sends a null rollback through onAddEmailContinueClick.
                        SignalEnabledStatus.NoAuth -> showGoToAddYourEmailDialog()
                        else -> onSignalRollback(signalStatus)
                    }
                } else userRepository.setUserSignalEnabled(false)
            }
            is UserAccount.AnonymousUser -> showGoToAddYourEmailDialog()
            // While the user LiveData is empty, a switch change does nothing.
            null -> Unit
        }
    }

    private fun showGoToAddYourEmailDialog() {
        _navigation.value = Event(
            SettingsNavigation.ShowAddYourEmailFromSignalDialog
        )
    }

    fun onDevToolClick() {
        _navigation.value = Event(SettingsNavigation.DeveloperTools)
    }

    fun onIdentifierClick(identifierUIModel: ProxyIdentifierUIModel) {
        _navigation.value = Event(SettingsNavigation.IdentifierInfo(identifierUIModel))
    }

    fun onAddIdentifierClick() {
        _navigation.value = Event(SettingsNavigation.GoToEnterEmail)
    }

    fun onNameEditClick() {
        _navigation.value = Event(SettingsNavigation.GoToEditName)
    }

    fun onAutoReportingSwitchChanged(isEnabled: Boolean) {
        userRepository.setAutoLog(isEnabled)
    }

    private fun showUserError() {
        _errorEvents.postValue(Event(SettingsError.ERROR_FETCHING_USER))
    }

    fun onSendFeedbackClick() {
        _navigation.value = Event(SettingsNavigation.RequestWriteExternalPermission)
    }

    fun onWriteExternalStoragePermissionGranted() {
        _navigation.value = Event(SettingsNavigation.GoToSendFeedbackSummary)
    }

    fun onHelpPrivacyClick() {
        _navigation.value = Event(SettingsNavigation.GoToHelpPrivacy)
    }

    fun onHelpCenterClick() {
        _navigation.value = Event(SettingsNavigation.GoToHelpCenter)
    }

    fun onDeactivateDeviceClick() {
        _navigation.value = Event(SettingsNavigation.ShowDeviceDeactivate)
    }

    private fun showDeactivateConfirm() {
        _navigation.value = Event(SettingsNavigation.ShowDeactivateDeviceConfirmDialog)
    }

    /**
     * A null selection or any non-primary choice is ignored.
     */
    fun onDeactivateResult(selection: Int?) {
        // The primary selection asks to deactivate the device
        if (selection == GenericConstants.GENERIC_DUAL_ACTION_SPLASH_SELECTION_PRIMARY) {
            showDeactivateConfirm()
        }
    }

    fun onSignOutRequested() {
        viewModelScope.launch {
            // Telemetry is logged before the sign-out attempt, so it records the request whether
            // or not sign-out succeeds.
            telemetry.logUserLogOut()
            // The use case reports success as a Boolean. True leads to the app start screen and
            // false to the sign-out error target.
            if (signOutUseCase()) {
                _navigation.value = Event(SettingsNavigation.GoToAppStart)
            } else {
                _navigation.value = Event(SettingsNavigation.SignOutError)
            }
        }
    }

    fun onDeviceSettingsClick() {
        _navigation.value = Event(SettingsNavigation.GoToDeviceSetting)
    }

    fun onSettingsResume() {
        // The notifications flag is read again on every resume rather than observed, so
        // isExpressModeEnabled only changes here.
        _isExpressModeEnabled.value = appConfigRepository.areNotificationsEnabled()
        eventRepository.refreshLocationPermissionStatus()
    }

    fun onLocationBasedNotificationsSwitchChangeDismissed() {
        _errorEvents.value = Event(SettingsError.NOTIFICATIONS_ROLLBACK)
    }

    fun onAddEmailContinueClick() {
        _navigation.value = Event(SettingsNavigation.GoToEnterEmail)
        // Navigating to email entry also sends a null rollback, so the signal switch turns back
        // off while the user adds an email.
        onSignalRollback()
    }

    fun onSignalRollback() {
        _signalRollback.value = Event(null)
    }

    /**
     * Carries the failed SignalEnabledStatus (anything other than Enabled or NoAuth) so the UI can
     * revert the switch and tell the user why.
     */
    fun onSignalRollback(reason: SignalEnabledStatus) {
        _signalRollback.value = Event(reason)
    }

    fun onPhotoClick() {
        _navigation.value = Event(SettingsNavigation.GoToPhoto)
    }

    fun onExpressModeClick() {
        _navigation.value = Event(SettingsNavigation.GoToExpressModeSetting)
    }
}
