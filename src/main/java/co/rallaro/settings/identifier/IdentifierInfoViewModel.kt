/*
 * Runs the identifier removal off the main thread, then signals the screen to close through a
 * navigation LiveData that wraps each destination in an Event.
 */
package co.rallaro.settings.identifier

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.rallaro.common.core.DispatcherProvider
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.core.user.TransitionToAnonymousUserUseCase
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IdentifierInfoViewModel @Inject constructor(
    private val transitionToAnonymousUserUseCase: TransitionToAnonymousUserUseCase,
    private val dispatcherProvider: DispatcherProvider
) : ViewModel() {

    private val _navigation = MutableLiveData<Event<IdentifierInfoNavigation>>()
    val navigation: LiveData<Event<IdentifierInfoNavigation>>
        get() = _navigation

    fun onRemoveIdentifier() {
        // The use case runs on the io dispatcher. The value is set on main because
        // LiveData.setValue must run on the main thread. If the use case throws, no Finish is
        // posted.
        viewModelScope.launch(dispatcherProvider.io) {
            transitionToAnonymousUserUseCase.invoke()
            withContext(dispatcherProvider.main) {
                _navigation.value = Event(IdentifierInfoNavigation.Finish)
            }
        }
    }

    /**
     * Finish is the only destination.
     */
    sealed class IdentifierInfoNavigation {
        object Finish : IdentifierInfoNavigation()
    }
}
