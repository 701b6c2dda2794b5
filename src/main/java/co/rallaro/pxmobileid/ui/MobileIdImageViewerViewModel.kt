/*
 * Loads one stored mobile ID pass by id and exposes its type, creation date and document images to
 * an image viewer, along with the page the viewer is on. onLoadPassImage reads the repository on
 * the io dispatcher, then switches to the main dispatcher to publish through LiveData. Every
 * failure is reported as the single NotFound error: no record, a pass that is not approved, or a
 * pass with no images. onPageSelected maps pager positions to the front or back indicator and does
 * not depend on loading.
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

class MobileIdImageViewerViewModel @Inject constructor(
    private val mobileIdRepository: MobileIdRepository,
    private val dispatcherProvider: DispatcherProvider
) : ViewModel() {

    /**
     * Only two pages exist, matching the at most two images that onLoadPassImage publishes.
     */
    enum class PageIndicator {
        FRONT,
        BACK
    }

    private val _imagePosition = MutableLiveData<Event<PageIndicator>>()
    val imagePosition: LiveData<Event<PageIndicator>> get() = _imagePosition

    private val _idType = MutableLiveData<String>()
    val idType: LiveData<String>
        get() = _idType

    private val _created = MutableLiveData<String>()
    val created: LiveData<String>
        get() = _created

    /**
     * NotFound is the only case, so an observer cannot tell which of the failed checks caused it.
     */
    sealed class Error {
        object NotFound : Error()
    }

    private val _error = MutableLiveData<Event<Error>>()
    val error: LiveData<Event<Error>>
        get() = _error

    private val _imageList = MutableLiveData<List<String>>()
    val imageList: LiveData<List<String>>
        get() = _imageList

    fun onLoadPassImage(id: String) {
        viewModelScope.launch(dispatcherProvider.io) {
            // Try loading from the table
            val entity = mobileIdRepository.getMobileIdPassById(id)
            // Assigning LiveData.value throws off the main thread, so every assignment below
            // happens only after this switch.
            withContext(dispatcherProvider.main) {
                when (entity) {
                    null -> {
                        // If content is null, emit error
                        _error.value = Event(Error.NotFound)
                    }
                    else -> {
                        when (val data = entity.toMobileIdPassObject()) {
                            is MobileIdPassObject.Approved -> {
                                // Type and date are published before the image check, so they stay
                                // set even when this pass then ends in NotFound for having no
                                // images.
                                _idType.value = data.idType.typeString
                                _created.value = data.createDate
                                // Front comes before back, and missing sides are dropped. A
                                // present front with a null back gives a one-item list, and two
                                // nulls give an empty list.
                                listOfNotNull(
                                    data.documentFront,
                                    data.documentBack
                                ).let { images ->
                                    if (images.isEmpty()) {
                                        _error.value = Event(Error.NotFound)
                                    } else {
                                        _imageList.value = images
                                    }
                                }
                            }
                            else -> {
                                // If content is not in approved state, emit error
                                _error.value = Event(Error.NotFound)
                            }
                        }
                    }
                }
            }
        }
    }

    fun onPageSelected(position: Int) {
        when (position) {
            // Positions other than 0 and 1 fall through and emit nothing.
            0 -> _imagePosition.value = Event(PageIndicator.FRONT)
            1 -> _imagePosition.value = Event(PageIndicator.BACK)
        }
    }
}
