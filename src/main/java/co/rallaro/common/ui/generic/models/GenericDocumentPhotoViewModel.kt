/*
 * Drives a document photo screen. It turns camera permission results into Boolean events, names a
 * temporary JPEG file in the media content directory and sends it as a TakePhoto navigation, and
 * reads from a result Intent whether the photo was confirmed.
 */
package co.rallaro.common.ui.generic.models

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.common.util.GetMediaContentDirUseCase
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch

class GenericDocumentPhotoViewModel @Inject constructor(
    private val getMediaContentDirUseCase: GetMediaContentDirUseCase
) : ViewModel() {

    // Permissions
    private val _hasCameraPermissions = MutableLiveData<Event<Boolean>>()
    val hasCameraPermissions: LiveData<Event<Boolean>>
        get() = _hasCameraPermissions

    // Result
    private val _confirmResult = MutableLiveData<Event<Boolean>>()
    val confirmResult: LiveData<Event<Boolean>>
        get() = _confirmResult

    // Navigation
    private val _navigation = MutableLiveData<Event<GenericDocumentPhotoNavigation>>()
    val navigation: LiveData<Event<GenericDocumentPhotoNavigation>>
        get() = _navigation

    // Camera permissions
    fun onCameraPermissionGranted() {
        _hasCameraPermissions.value = Event(true)
    }

    fun onCameraPermissionDenied() {
        _hasCameraPermissions.value = Event(false)
    }

    // Camera request
    fun onTakePhoto(documentName: String) {
        // viewModelScope runs on the main thread, so setting value here is allowed, and the work
        // is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            val photoFile =
                File(getMediaContentDirUseCase(), "$documentName-temp.jpg")
            _navigation.value = Event(
                GenericDocumentPhotoNavigation.TakePhoto(
                    photoFile = photoFile
                )
            )
        }
    }

    // Confirm result
    fun handleConfirmResult(data: Intent?) {
        // A null Intent and a missing extra both give false, so only an explicit true extra counts
        // as confirmed.
        val confirmed = data?.getBooleanExtra("generic_document_confirm_photo_result_key", false) ?: false
        _confirmResult.value = Event(confirmed)
    }

    sealed class GenericDocumentPhotoNavigation {
        data class TakePhoto(val photoFile: File) : GenericDocumentPhotoNavigation()
    }
}
