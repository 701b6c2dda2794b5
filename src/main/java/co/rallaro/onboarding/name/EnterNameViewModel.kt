/*
 * Drives a name-entry step. The screen passes each first or last name edit to this view model,
 * which keeps the latest pair and publishes whether the submit button is enabled. Submitting logs
 * a telemetry click, then saves both names through the user repository inside viewModelScope and
 * emits StopLoading followed by a success or error event. Observing user reads the repository's
 * account flow, and a non-null account switches the screen to its confirm state. Navigation
 * requests go out on their own stream, each wrapped in Event.
 */
package co.rallaro.onboarding.name

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.core.user.UserAccount
import co.rallaro.core.user.UserRepository
import co.rallaro.telemetry.core.PxTelemetry
import co.rallaro.telemetry.onboarding.logOnBoardingFullNameContinueClick
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * [ViewModel] which manages the enter name screen
 */
class EnterNameViewModel
@Inject constructor(
    private val userRepository: UserRepository,
    private val telemetry: PxTelemetry
) : ViewModel() {

    private val _isButtonActive = MutableLiveData<Event<Boolean>>()
    val isButtonActive: LiveData<Event<Boolean>> = _isButtonActive

    private val _enterNameNavigation = MutableLiveData<Event<EnterNameNavigation>>()

    val navigation: LiveData<Event<EnterNameNavigation>> = _enterNameNavigation

    private val _enterNameEvents = MutableLiveData<Event<EnterNameEvents>>()

    val enterNameEvents: LiveData<Event<EnterNameEvents>> = _enterNameEvents

    private var firstNameValue: String = ""
    private var lastNameValue: String = ""

    // With false, the button starts disabled. With true, only the confirm-screen event is emitted
    // and the button state is left unset.
    fun onInit(isConfirmScreen: Boolean) {
        if (isConfirmScreen) {
            emitEvent(EnterNameEvents.ShowConfirmScreen)
        } else {
            _isButtonActive.value = Event(false)
        }
    }

    fun onSubmitNameAction() {
        telemetry.logOnBoardingFullNameContinueClick()
        updateUserName()
    }

    fun validateFirstName(firstNameValue: String) {
        this.firstNameValue = firstNameValue
        updateButtonState()
    }

    fun validateLastName(lastNameValue: String) {
        this.lastNameValue = lastNameValue
        updateButtonState()
    }

    private fun updateButtonState() {
        // Enabled only when both names are non-empty. Whitespace counts, so " " and "A" enable it.
        _isButtonActive.value = Event(firstNameValue.isNotEmpty() && lastNameValue.isNotEmpty())
    }

    private fun updateUserName() {
        viewModelScope.launch {
            // The names are read when the coroutine runs, not when it is launched. The repository
            // reports success as a Boolean.
            val result = userRepository.updateUser(
                firstNameValue, lastNameValue
            )
            // Emitted before the outcome event in both branches, so the screen clears its loading
            // state first.
            emitEvent(EnterNameEvents.StopLoading)
            if (result) {
                emitEvent(EnterNameEvents.UpdateNameSuccess)
                Timber.i("updateUserName success")
            } else {
                Timber.i("updateUserName Error")
                emitEvent(EnterNameEvents.UpdateNameError)
            }
        }
    }

    private fun emitEvent(event: EnterNameEvents) {
        // Setting value must happen on the main thread. Calls from updateUserName qualify because
        // viewModelScope runs on the main dispatcher by default.
        _enterNameEvents.value = Event(event)
    }

    fun onEnterCurrentUserClick() {
        _enterNameNavigation.value = Event(EnterNameNavigation.OnEnterCurrentUserClick)
    }

    fun onUpdateNameSuccess() {
        _enterNameNavigation.value = Event(EnterNameNavigation.OnNameUpdated)
    }

    // This is a getter, so each read builds a new LiveData over the repository flow. The onEach
    // side effects run only while that LiveData is being observed.
    val user: LiveData<UserAccount>
        get() = userRepository.userAccountFlow
            .onEach {
                if (it == null) {
                    // no account yet: keep the button disabled unless both names are filled
                    if (firstNameValue.isEmpty() || lastNameValue.isEmpty()) {
                        _isButtonActive.value = Event(false)
                    }
                } else {
                    emitEvent(EnterNameEvents.ShowConfirmScreen)
                }
            }
            .filterNotNull()
            .asLiveData()
}
