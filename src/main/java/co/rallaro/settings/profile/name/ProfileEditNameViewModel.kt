/*
 * Backs a screen that edits the user's first and last name. It loads the current account once on
 * creation, keeps the two typed values, reports whether both are non-blank, and saves them through
 * the repository. Results reach the UI through LiveData for the account, validity, progress,
 * success and error. onEditName saves whatever names the validate calls last stored.
 */
package co.rallaro.settings.profile.name

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.rallaro.common.core.DispatcherProvider
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.core.AppMessage
import co.rallaro.core.ErrorType
import co.rallaro.core.MessageManager
import co.rallaro.core.StatusType
import co.rallaro.core.user.UserAccount
import co.rallaro.core.user.UserRepository

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Handle changing profile information.
 * Injection hilt will provide all parameters in the constructor
 */
class ProfileEditNameViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val dispatcherProvider: DispatcherProvider
) : ViewModel() {

    /**
     * Both names start empty, so hasValidName stays false until each one has been set to non-blank
     * text.
     */
    private var firstName: String = ""
    private var lastName: String = ""

    private val _userAccount = MutableLiveData<Event<UserAccount>>()
    val userAccount: LiveData<Event<UserAccount>> = _userAccount

    private val _hasValidName = MutableLiveData<Boolean>()
    val hasValidName: LiveData<Boolean> = _hasValidName

    private val _hasUpdatedName = MutableLiveData<Boolean>()
    val hasUpdatedName: LiveData<Boolean> = _hasUpdatedName

    private val _showProgress = MutableLiveData<Boolean>()
    val showProgress: LiveData<Boolean> = _showProgress

    private val _errorType = MutableLiveData<ErrorType>()
    val errorType: LiveData<ErrorType> = _errorType

    private val _statusType = MutableLiveData<StatusType>()
    val statusType: LiveData<StatusType> = _statusType

    val appMessages: LiveData<AppMessage> = MessageManager.getInstance().appMessages

    init {
        // The repository read runs on the io dispatcher, and the switch to main is needed before
        // setting the LiveData value; a null user posts nothing.
        viewModelScope.launch(dispatcherProvider.io) {
            userRepository.getUser()?.let {
                withContext(dispatcherProvider.main) {
                    _userAccount.value = Event(it)
                }
            }
        }
    }

    fun validateFirstName(firstNameValue: String) {
        firstName = firstNameValue
        checkForValidName()
    }

    fun validateLastName(lastNameValue: String) {
        lastName = lastNameValue
        checkForValidName()
    }

    private fun checkForValidName() {
        // Whitespace-only text counts as blank, so first "Ann" with last "  " gives false.
        _hasValidName.value = (!firstName.isBlank() && !lastName.isBlank())
    }

    fun onEditName() {
        _showProgress.value = true
        // With no dispatcher given, this runs on viewModelScope's main dispatcher, so the LiveData
        // values can be set directly after the suspend call.
        viewModelScope.launch {
            val hasSuccessfullyUpdated = userRepository.updateUser(firstName, lastName)
            _showProgress.value = false
            // A failed update only emits an error type and leaves hasUpdatedName unchanged.
            if (hasSuccessfullyUpdated) {
                _hasUpdatedName.value = true
            } else {
                _errorType.value = ErrorType.PROFILE_UPDATE_NAME_FAILED
            }
        }
    }
}
