/*
 * Holds the add-identifier flow state as one-shot navigation events on LiveData. Each callback
 * from the activity emits the next step, starting with GoToEnterEmail at construction.
 */
package co.rallaro.settings.identifier

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.rallaro.common.ui.livedata.event.Event
import javax.inject.Inject

class AddIdentifierViewModel @Inject constructor() : ViewModel() {
    val navigation: LiveData<Event<AddIdentifierNavigation>> get() = _navigation
    private val _navigation = MutableLiveData<Event<AddIdentifierNavigation>>()
    /**
     * This holds the last email passed to onEmailEntered. It stays empty until the first call.
     */
    private var emailValue: String = ""

    init {
        emitNavigation(AddIdentifierNavigation.GoToEnterEmail)
    }

    fun onEmailEntered(email: String) {
        emailValue = email
        emitNavigation(AddIdentifierNavigation.GoToVerifyCode(email))
    }

    fun onEmailVerified() {
        emitNavigation(AddIdentifierNavigation.Done)
    }

    private fun emitNavigation(navigation: AddIdentifierNavigation) {
        // Assigning value must happen on the main thread. Only the latest event is held, so a
        // second emit before the observer runs replaces the first.
        _navigation.value = Event(navigation)
    }

    fun onGoToSendFeedbackRequested() {
        emitNavigation(AddIdentifierNavigation.GoToSendFeedback)
    }
}
