/*
 * Loads a Mobile ID pass by id on the IO dispatcher, then switches to the main dispatcher to
 * publish either the converted pass or a NotFound error. It also emits navigation events for the
 * delete prompt and, after the repository clears the pass, for completion. Each value is set
 * through a private MutableLiveData and observed through a read-only LiveData.
 */
package co.rallaro.pxmobileid.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.rallaro.common.core.DispatcherProvider
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.pxmobileid.core.MobileIdRepository
import co.rallaro.pxmobileid.data.MobileIdPassObject

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MobileIdPassDetailViewModel @Inject constructor(
    private val mobileIdRepository: MobileIdRepository,
    private val dispatcherProvider: DispatcherProvider,
) : ViewModel() {

    private val _mobileIdPass = MutableLiveData<MobileIdPassObject>()
    val mobileIdPass: LiveData<MobileIdPassObject> = _mobileIdPass

    /**
     * Errors and navigation are wrapped in Event, while the pass itself is published as a plain
     * value.
     */
    private val _error = MutableLiveData<Event<Error>>()
    val error: LiveData<Event<Error>> = _error

    private val _navigation = MutableLiveData<Event<Navigation>>()
    val navigation: LiveData<Event<Navigation>>
        get() = _navigation

    fun showMobileIdPass(id: String) {
        viewModelScope.launch(dispatcherProvider.io) {
            val mobileIdPassEntity = mobileIdRepository.getMobileIdPassById(id)

            // Switch back to UI thread to update LiveData values.
            withContext(dispatcherProvider.main) {
                // A null result from the repository is reported as Error.NotFound, and
                // mobileIdPass keeps whatever value it had before.
                if (mobileIdPassEntity != null)
                    _mobileIdPass.value =
                        mobileIdPassEntity.toMobileIdPassObject()
                else
                    _error.value = Event(Error.NotFound)
            }
        }
    }

    fun onDeletePassPrompt() {
        _navigation.value = Event(Navigation.DeletePrompt)
    }

    fun onDelete() {
        // No dispatcher is passed here, so the coroutine runs on viewModelScope's main dispatcher
        // and may set _navigation.value directly. PassDeleted is emitted only after
        // clearMobileIdPass returns.
        viewModelScope.launch {
            mobileIdRepository.clearMobileIdPass()
            _navigation.value = Event(Navigation.PassDeleted)
        }
    }

    /**
     * NotFound is the only case the code emits.
     */
    sealed class Error {
        object NotFound : Error()
    }

    sealed class Navigation {
        object DeletePrompt : Navigation()
        object PassDeleted : Navigation()
    }
}
