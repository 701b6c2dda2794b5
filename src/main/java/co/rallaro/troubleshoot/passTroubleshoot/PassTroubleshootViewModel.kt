/*
 * Backs a pass troubleshooting screen by turning the repository's account flow into a UserStatus
 * the view observes, and user actions into Navigation events. Four actions only set their event.
 * Removing the identifier and refreshing first run a use case on the io dispatcher, then emit
 * their event once that call returns.
 */
package co.rallaro.troubleshoot.passTroubleshoot

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.rallaro.common.core.DispatcherProvider
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.core.user.TransitionToAnonymousUserUseCase
import co.rallaro.core.user.UserAccount
import co.rallaro.core.user.UserRepository
import co.rallaro.troubleshoot.ClearLocalCacheAndRefreshUserUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PassTroubleshootViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val transitionToAnonymousUserUseCase: TransitionToAnonymousUserUseCase,
    private val clearLocalCacheAndRefreshUserUseCase: ClearLocalCacheAndRefreshUserUseCase,
    private val dispatcherProvider: DispatcherProvider
) : ViewModel() {

    /**
     * Each action wraps its navigation in a new Event, so repeating the same action still sets a
     * distinct value.
     */
    private val navigationMutable = MutableLiveData<Event<Navigation>>()
    val navigation: LiveData<Event<Navigation>> = navigationMutable

    private val userStatusMutable = MutableLiveData<UserStatus>()
    val userStatus: LiveData<UserStatus> = userStatusMutable

    init {
        // Collection lives in viewModelScope, so it stops when the ViewModel is cleared. Any
        // account that is not a ProxyUser maps to AnonymousUser.
        userRepository.userAccountFlow.onEach { user ->
            val status = when (user) {
                is UserAccount.ProxyUser -> UserStatus.ProxyUser(user.email)
                else -> UserStatus.AnonymousUser
            }
            userStatusMutable.value = status
        }.launchIn(viewModelScope)
    }

    fun onClose() {
        navigationMutable.value = Event(Navigation.Close)
    }

    fun onContactProxy() {
        navigationMutable.value = Event(Navigation.ContactProxy)
    }

    fun onAddEmailClick() {
        navigationMutable.value = Event(Navigation.AddEmail)
    }

    fun onAskEmailRemoval() {
        navigationMutable.value = Event(Navigation.RemoveEmailPrompt)
    }

    fun onRemoveIdentifier() {
        // The use case runs on io, then the context switches to main because LiveData.setValue
        // must be called on the main thread.
        viewModelScope.launch(dispatcherProvider.io) {
            transitionToAnonymousUserUseCase()
            withContext(dispatcherProvider.main) {
                navigationMutable.value = Event(Navigation.RemovedEmail)
            }
        }
    }

    fun onRefreshClick() {
        viewModelScope.launch(dispatcherProvider.io) {
            clearLocalCacheAndRefreshUserUseCase()
            // postValue hands the value to the main thread, since this coroutine is still on io.
            // It is reached only if the use case returns without throwing.
            navigationMutable.postValue(Event(Navigation.RefreshFinished))
        }
    }

    sealed class Navigation {
        object AddEmail : Navigation()
        object RemoveEmailPrompt : Navigation()
        object RemovedEmail : Navigation()
        object ContactProxy : Navigation()
        object Close : Navigation()
        object RefreshFinished : Navigation()
    }

    sealed class UserStatus {
        object AnonymousUser : UserStatus()
        /**
         * Carries the email read from the proxy account.
         */
        data class ProxyUser(val email: String) : UserStatus()
    }
}
