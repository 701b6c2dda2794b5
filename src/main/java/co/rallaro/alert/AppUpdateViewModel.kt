/*
 * Holds the update screen's state and turns user actions into one-shot navigation events wrapped
 * in Event. On creation it asks the config repository whether an update is available and publishes
 * the answer once.
 */
package co.rallaro.alert

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.core.appconfig.AppConfigRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

class AppUpdateViewModel @Inject constructor(private val appConfigRepository: AppConfigRepository) : ViewModel() {

    val navigation: LiveData<Event<AppUpdateNavigationEvents>> get() = _navigation
    private val _navigation = MutableLiveData<Event<AppUpdateNavigationEvents>>()

    val updateAvailable: LiveData<Event<Boolean>> get() = _updateAvailable
    private val _updateAvailable = MutableLiveData<Event<Boolean>>()

    init {
        checkUpdateAvailability()
    }

    fun checkUpdateAvailability() {
        // Runs in viewModelScope, so the work is cancelled when the view model is cleared and the
        // assignment happens on the main thread.
        viewModelScope.launch {
            _updateAvailable.value = Event(appConfigRepository.isAppUpdateAvailable())
        }
    }

    fun onUpdateSelected() {
        _navigation.value = Event(AppUpdateNavigationEvents.OnAppUpdateRequested)
    }

    /**
     * Called for every activity result, so the screen closes whether the update flow succeeded or
     * not.
     */
    fun onUpdateCompleted() {
        _navigation.value = Event(AppUpdateNavigationEvents.OnUpdateCompleted)
    }
}
