/*
 * Holds two event streams: navigation asks CameraSupport to open the camera, and
 * cameraSupportEvents reports how the capture ended. Each value is wrapped in Event, and
 * CameraSupport reads it through consume.
 */
package co.rallaro.common.ui.camera

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.rallaro.common.ui.livedata.event.Event
import javax.inject.Inject

class CameraSupportViewModel @Inject constructor() : ViewModel() {

    private val _navigation = MutableLiveData<Event<CameraSupportNavigation>>()
    val navigation: LiveData<Event<CameraSupportNavigation>>
        get() = _navigation

    private val _cameraSupportEvents = MutableLiveData<Event<CameraSupportEvents>>()
    val cameraSupportEvents: LiveData<Event<CameraSupportEvents>>
        get() = _cameraSupportEvents

    /**
     * This is the entry point for callers; CameraSupport observes navigation and launches capture
     * with this uri.
     */
    fun onTakePhotoRequest(uri: Uri) {
        // Setting value must happen on the main thread; background callers would need postValue.
        _navigation.value = Event(CameraSupportNavigation.OpenCamera(uri))
    }

    fun onPhotoTaken() {
        _cameraSupportEvents.value = Event(CameraSupportEvents.OnPhotoTaken)
    }

    fun onTakePhotoCancelled() {
        _cameraSupportEvents.value = Event(CameraSupportEvents.OnPhotoCancelled)
    }

    fun onCameraDoesNotExist() {
        _cameraSupportEvents.value = Event(CameraSupportEvents.OnCameraDoesNotExist)
    }
}
