/*
 * Holds the update-photo flow's next destination as a LiveData of Event wrappers. Each public
 * callback maps one step's outcome to a destination, and init emits PhotoSourceSelection so the
 * first observer shows the source screen.
 */
package co.rallaro.settings.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.rallaro.common.ui.livedata.event.Event
import javax.inject.Inject

class UpdatePhotoViewModel @Inject constructor() : ViewModel() {

    private val _navigation = MutableLiveData<Event<UpdatePhotoNavigation>>()
    val navigation: LiveData<Event<UpdatePhotoNavigation>> = _navigation

    init {
        emitNavigation(UpdatePhotoNavigation.PhotoSourceSelection)
    }

    fun onPhotoUploaded() {
        emitNavigation(UpdatePhotoNavigation.Finish)
    }

    fun onPhotoCropped() {
        emitNavigation(UpdatePhotoNavigation.GoToPhotoConfirm)
    }

    /**
     * Both a captured image and a selected URI lead to the crop screen.
     */
    fun onImageCaptureResult() {
        emitNavigation(UpdatePhotoNavigation.GoToPhotoCrop)
    }

    fun onUriSelected() {
        emitNavigation(UpdatePhotoNavigation.GoToPhotoCrop)
    }

    fun onTakeAnotherPhotoClick() {
        emitNavigation(UpdatePhotoNavigation.PhotoSourceSelection)
    }

    private fun emitNavigation(navigation: UpdatePhotoNavigation) {
        // LiveData.setValue must be called on the main thread, and each call replaces any event
        // that has not yet been delivered.
        _navigation.value = Event(navigation)
    }
}
