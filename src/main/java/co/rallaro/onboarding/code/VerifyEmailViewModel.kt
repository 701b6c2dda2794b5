/*
 * Runs an email verification screen. onStart stores the address that later calls use, and each
 * action posts a one-shot Event to one of two LiveData streams: one for screen state, one for
 * navigation. Code submission first checks connectivity, then runs the proxy login off the main
 * thread; on success it marks the user as no longer first-time and navigates on. onStart must run
 * before validation or resend, because both read the lateinit email.
 */
package co.rallaro.onboarding.code

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.rallaro.common.core.DispatcherProvider
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.common.ui.permissions.PermissionType
import co.rallaro.core.CommStateProvider
import co.rallaro.core.Error
import co.rallaro.core.Success
import co.rallaro.core.user.LoginWithProxyUserUseCase
import co.rallaro.core.user.UserRepository

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class VerifyEmailViewModel @Inject constructor(
    private val commStateProvider: CommStateProvider,
    private val userRepository: UserRepository,
    private val loginWithProxyUserUseCase: LoginWithProxyUserUseCase,
    private val dispatcherProvider: DispatcherProvider
) : ViewModel() {

    /**
     * Set only by onStart; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var emailValue: String

    private val _verifyEmailEvents = MutableLiveData<Event<VerifyEmailEvent>>()
    val verifyEmailEvent: LiveData<Event<VerifyEmailEvent>> = _verifyEmailEvents

    private val _navigation = MutableLiveData<Event<VerifyEmailNavigation>>()
    val navigation: LiveData<Event<VerifyEmailNavigation>> = _navigation

    fun onStart(email: String) {
        emailValue = email
        emitEvent(VerifyEmailEvent.SendingCodeSuccess(email))
    }

    /**
     * ShowLoading is posted before the connectivity check; when offline, runWithNetworkActive
     * posts StopLoading itself so the spinner does not stay up.
     */
    fun onCodeValidationRequested(codeValue: String) {
        emitEvent(VerifyEmailEvent.ShowLoading)
        runWithNetworkActive {
            emitEvent(VerifyEmailEvent.ResetCodeError)
            viewModelScope.launch {
                // The login runs on the io dispatcher, and the result is handled back in
                // viewModelScope's main context, where setting a LiveData value is allowed.
                val result = withContext(dispatcherProvider.io) {
                    loginWithProxyUserUseCase.invoke(emailValue, codeValue)
                }
                when (result) {
                    is Success -> {
                        userRepository.setNoLongerFirstTime()
                        emitEvent(VerifyEmailEvent.ClearText)
                        emitNavigation(VerifyEmailNavigation.Done)
                    }
                    is Error -> emitEvent(VerifyEmailEvent.VerifyCodeError)
                }

                // Posted after both branches, so loading ends on success and on error alike.
                emitEvent(VerifyEmailEvent.StopLoading)
            }
        }
    }

    fun onResendRequested() {
        requestCode()
    }

    private fun requestCode() {
        emitEvent(VerifyEmailEvent.ShowLoading)
        viewModelScope.launch {
            // This call runs without withContext, on viewModelScope's main dispatcher.
            val success = userRepository.requestVerification(emailValue)
            emitEvent(VerifyEmailEvent.StopLoading)
            if (success) {
                emitEvent(VerifyEmailEvent.SendingCodeSuccess(emailValue))
                Timber.i("requestVerification success")
            } else {
                Timber.i("requestVerification failed")
                emitEvent(VerifyEmailEvent.SendingCodeError)
            }
        }
    }

    private fun runWithNetworkActive(block: () -> Unit) {
        if (!commStateProvider.isNetworkActive()) {
            emitEvent(VerifyEmailEvent.StopLoading)
            emitEvent(VerifyEmailEvent.NetworkConnectionError)
        } else {
            block()
        }
    }

    private fun emitNavigation(navigation: VerifyEmailNavigation) {
        _navigation.value = Event(navigation)
    }

    /**
     * setValue notifies active observers at once; if none is active, only the last of several
     * back-to-back events is kept.
     */
    private fun emitEvent(event: VerifyEmailEvent) {
        _verifyEmailEvents.value = Event(event)
    }

    fun onContactSupportRequested() {
        emitEvent(
            VerifyEmailEvent.RequestExternalStoragePermissions(listOf(PermissionType.WRITE_EXTERNAL_STORAGE))
        )
    }

    fun onCodeInputFocusChanged(focused: Boolean, text: String) {
        // Clears only when the field gains focus holding exactly 4 characters: "1234" clears it,
        // while "123" is left as typed.
        if (focused && text.length == 4) {
            emitEvent(VerifyEmailEvent.ResetCodeError)
            emitEvent(VerifyEmailEvent.ClearText)
        }
    }

    fun onPermissionGranted(permissionsGranted: List<PermissionType>) {
        // Execute the action for which permission has been requested
        if (permissionsGranted.contains(PermissionType.WRITE_EXTERNAL_STORAGE)) {
            // Other granted permissions are ignored here.
            _navigation.value = Event(VerifyEmailNavigation.GoToSendFeedback)
        }
    }
}
