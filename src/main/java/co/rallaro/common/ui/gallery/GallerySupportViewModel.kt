/*
 * Holds two Event-wrapped LiveData streams. GallerySupport observes navigation requests to open
 * the picker and feeds pick results back, and screens observe those results to get the chosen Uri
 * or a cancellation.
 */
package co.rallaro.common.ui.gallery

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.rallaro.common.ui.livedata.event.Event
import javax.inject.Inject

class GallerySupportViewModel @Inject constructor() : ViewModel() {
    private val _navigation = MutableLiveData<Event<GallerySupportNavigation>>()
    val navigation: LiveData<Event<GallerySupportNavigation>> = _navigation

    private val _galleryEvents = MutableLiveData<Event<GallerySupportEvents>>()
    val galleryEvents: LiveData<Event<GallerySupportEvents>> = _galleryEvents

    /**
     * Pass a photo pick event to the gallery results.
     */
    fun onPhotoPick(photoUri: Uri?) {
        // GetContent delivers a null Uri when the picker is closed without a choice, so null
        // becomes OnPhotoPickCancelled. setValue has to be called on the main thread.
        _galleryEvents.value = photoUri?.let {
            Event(GallerySupportEvents.OnPhotoPick(it))
        } ?: Event(GallerySupportEvents.OnPhotoPickCancelled)
    }

    /**
     * Open the gallery.
     */
    fun onOpenGalleryRequest() {
        // GallerySupport launches the picker only when it gets a non-null result from consume on
        // this event.
        _navigation.value = Event(GallerySupportNavigation.OpenGallery)
    }
}
