/*
 * Backs an email-entry screen: each keystroke is stored and checked by EmailValidator to enable or
 * disable the submit button, and submitting checks connectivity before asking UserRepository for a
 * verification code. The request runs in viewModelScope, then always emits StopLoading followed by
 * either a navigation event carrying the sent email or a VerificationError event. UI signals go
 * out through events and screen changes through navigation, each wrapped in Event.
 */
package co.rallaro.onboarding.email

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.rallaro.common.core.EmailValidator
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.core.CommStateProvider
import co.rallaro.core.user.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

class EnterEmailViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val commStateProvider: CommStateProvider,
    private val emailValidator: EmailValidator
) : ViewModel() {

    private val _events = MutableLiveData<Event<EnterEmailEvent>>()
    val events: LiveData<Event<EnterEmailEvent>> = _events

    private val _navigation = MutableLiveData<Event<EnterEmailNavigation>>()
    val navigation: LiveData<Event<EnterEmailNavigation>> = _navigation

    /**
     * Holds the latest raw input even when invalid, and requestCode sends it without checking it
     * again.
     */
    private var emailValue = ""

    /**
     * Emits ActivateButton or DeactivateButton on every call, even when the button state would not
     * change.
     */
    fun onEmailInput(emailValue: String) {
        this.emailValue = emailValue
        if (emailValidator.isEmailValid(emailValue)) {
            emitEvent(EnterEmailEvent.ActivateButton)
        } else {
            emitEvent(EnterEmailEvent.DeactivateButton)
        }
    }

    fun onSubmitEmailAction() {
        runWithNetworkActive {
            requestCode()
        }
    }

    private fun requestCode() {
        viewModelScope.launch {
            // Copied before the suspending call so the navigation carries the email that was sent,
            // even if input changes while the request is pending.
            val requestedEmail = emailValue
            val verificationRequestSuccess = userRepository.requestVerification(requestedEmail)
            // Emitted before the outcome is handled, on both success and failure.
            emitEvent(EnterEmailEvent.StopLoading)
            if (verificationRequestSuccess) {
                // Navigate on with the entered email.
                _navigation.value = Event(EnterEmailNavigation.OnEmailEntered(requestedEmail))
                Timber.i("requestVerification success")
            } else {
                // Show error.
                Timber.i("requestVerification failed")
                emitEvent(EnterEmailEvent.VerificationError)
            }
        }
    }

    /**
     * When offline, the block is skipped and StopLoading then NetworkConnectionError are emitted
     * in that order.
     */
    private fun runWithNetworkActive(block: () -> Unit) {
        if (commStateProvider.isNetworkActive().not()) {
            emitEvent(EnterEmailEvent.StopLoading)
            emitEvent(EnterEmailEvent.NetworkConnectionError)
        } else {
            block()
        }
    }

    private fun emitEvent(event: EnterEmailEvent) {
        // Uses setValue, so callers must be on the main thread, as viewModelScope's default
        // dispatcher is.
        _events.value = Event(event)
    }
}
