/*
 * Turns the repository's account stream and user actions into Event-wrapped LiveData for the
 * profile screen. The activity observes user, passes each account back to onUser, and renders the
 * resulting userModel event. Taps call the two navigation methods.
 */
package co.rallaro.settings.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import co.rallaro.common.core.DispatcherProvider
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.core.user.UserAccount
import co.rallaro.core.user.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn

class ProxyProfileViewModel @Inject constructor(
    userRepository: UserRepository,
    private val dispatcherProvider: DispatcherProvider,
) : ViewModel() {

    /**
     * Null accounts are dropped, upstream work runs on the io dispatcher, and collection starts
     * once the LiveData gains an active observer.
     */
    val user: LiveData<UserAccount> = userRepository.userAccountFlow
        .filterNotNull()
        .flowOn(dispatcherProvider.io)
        .asLiveData()

    private val _navigation = MutableLiveData<Event<ProxyProfileNavigation>>()
    val navigation: LiveData<Event<ProxyProfileNavigation>>
        get() = _navigation

    private val _userModel = MutableLiveData<Event<ProxyProfileUiModel>>()
    val userModel: LiveData<Event<ProxyProfileUiModel>> get() = _userModel

    fun onUser(user: UserAccount) {
        // Only the name comes from the account; email, phone and birthday are placeholders
        val model = ProxyProfileUiModel(
            user.combinedName(),
            "fake@profile.example",
            "FAKE PHONE",
            1231231L,
        )
        // Setting value directly requires the main thread, which holds because the activity calls
        // this from its LiveData observer.
        _userModel.value = Event(model)
    }

    fun onProfileName() {
        _navigation.value = Event(ProxyProfileNavigation.PROFILE_NAME)
    }

    fun onProfileImage() {
        _navigation.value = Event(ProxyProfileNavigation.PROFILE_IMAGE)
    }
}
