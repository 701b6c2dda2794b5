/*
 * Drives the onboarding profile-photo screen: the view calls the on... methods, and the view model
 * answers through one-shot Event wrappers on navigation and photoEvents. A picked or camera-target
 * Uri is kept in photoUri. Once the view hands back a cropped Bitmap, StoreProfilePhotoUseCase
 * writes it on the io dispatcher and the resulting file Uri lands in _croppedPhotoUri.
 * confirmPhotoUri prefers that cropped Uri over the photo already on the account, and
 * onPhotoConfirmed uploads only when a crop has happened.
 */
package co.rallaro.onboarding.photo

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import co.rallaro.common.core.DispatcherProvider
import co.rallaro.common.ui.UriParser
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.core.Success
import co.rallaro.core.user.UserAccount
import co.rallaro.core.user.UserRepository
import co.rallaro.telemetry.core.PxTelemetry
import co.rallaro.telemetry.onboarding.logOnBoardingPhotoRedoClick
import co.rallaro.telemetry.onboarding.logOnBoardingPhotoSaveClick
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapNotNull
import timber.log.Timber

class ProfilePhotoViewModel @Inject constructor(
    private val storeProfilePhotoUseCase: StoreProfilePhotoUseCase,
    private val userRepository: UserRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val uriParser: UriParser,
    private val telemetry: PxTelemetry,
) : ViewModel() {

    private val _navigation = MutableLiveData<Event<PhotoNavigation>>()
    private val _photoEvents = MutableLiveData<Event<PhotoEvent>>()
    private val _photoUri = MutableLiveData<Uri>()

    private val _croppedPhotoUri = MutableLiveData<Uri>()
    /**
     * Recomputed only when userAccountFlow emits; _croppedPhotoUri is read as a snapshot, so
     * setting it does not by itself trigger a new value. asLiveData collects only while this
     * LiveData has an active observer, and mapNotNull drops an anonymous account with neither a
     * crop nor a stored photo path.
     */
    val confirmPhotoUri: LiveData<Uri> =
        userRepository.userAccountFlow
            .filterNotNull()
            .mapNotNull { userAccount ->
                when (userAccount) {
                    is UserAccount.AnonymousUser -> {
                        _croppedPhotoUri.value
                            ?: userAccount.photoUriPath?.let { uriParser.parseStringUri(it) }
                    }

                    is UserAccount.ProxyUser -> {
                        _croppedPhotoUri.value ?: uriParser.parseStringUri(userAccount.photoUrl)
                    }
                }
            }
            .asLiveData()

    val navigation: LiveData<Event<PhotoNavigation>>
        get() = _navigation

    val photoEvents: LiveData<Event<PhotoEvent>>
        get() = _photoEvents

    val photoUri: LiveData<Uri>
        get() = _photoUri

    val croppedPhotoUri: LiveData<Uri>
        get() = _croppedPhotoUri

    fun onPhotoConfirmed() {
        telemetry.logOnBoardingPhotoSaveClick()
        // Without a fresh crop nothing is uploaded and the flow moves straight on.
        if (isPhotoUpdated()) {
            viewModelScope.launch {
                // The value is null when confirmPhotoUri has no observer or has not emitted yet,
                // and that case is reported as an upload error.
                confirmPhotoUri.value?.let {
                    // The Boolean from updateUserPhoto chooses between navigation plus
                    // PhotoUploaded and an error.
                    val isSuccess = withContext(dispatcherProvider.io) {
                        userRepository.updateUserPhoto(it)
                    }
                    if (isSuccess) {
                        emitNavigation(PhotoNavigation.Uploaded)
                        emitPhotoEvent(PhotoEvent.PhotoUploaded)
                    } else {
                        emitError(PhotoOperationError.UPLOADING_ERROR)
                    }
                } ?: run {
                    emitError(PhotoOperationError.UPLOADING_ERROR)
                }
            }
        } else {
            emitNavigation(PhotoNavigation.Uploaded)
        }
    }

    /**
     * True once any crop has been stored in this instance; nothing in this class sets it back to
     * null.
     */
    private fun isPhotoUpdated() = _croppedPhotoUri.value != null

    fun onRequestUriError() {
        emitError(PhotoOperationError.URI_REQUEST_ERROR)
    }

    /**
     * ShowLoading goes out first; the result arrives later as PhotoCropped navigation or a
     * SAVING_ERROR event.
     */
    fun onPhotoCropped(bitmap: Bitmap) {
        showLoading()
        savePhotoBitmapToFile(bitmap)
    }

    private fun savePhotoBitmapToFile(bitmap: Bitmap) {
        viewModelScope.launch(dispatcherProvider.io) {
            val storePhotoResult = storeProfilePhotoUseCase(bitmap)

            // LiveData value may only be set on the main thread, so the result switches back to
            // the main dispatcher before it is published.
            withContext(dispatcherProvider.main) {
                if (storePhotoResult is Success) {
                    _croppedPhotoUri.value = storePhotoResult.data
                    emitNavigation(PhotoNavigation.PhotoCropped)
                } else {
                    Timber.e("Error saving profile photo")
                    emitError(PhotoOperationError.SAVING_ERROR)
                }
            }
        }
    }

    /**
     * The view is asked to open the camera into this Uri; onCameraPhotoStoredInUri is the
     * follow-up call once the camera has written there.
     */
    fun onPhotoUriReceived(photoUri: Uri) {
        _photoUri.value = photoUri
        emitPhotoEvent(PhotoEvent.OpenCamera(photoUri))
    }

    fun onCameraPhotoStoredInUri() {
        emitNavigation(PhotoNavigation.UriSelected)
    }

    /**
     * A picked file skips the camera step and goes straight to UriSelected.
     */
    fun onFileUriReceived(fileUri: Uri) {
        _photoUri.value = fileUri
        emitNavigation(PhotoNavigation.UriSelected)
    }

    fun onUploadCancelled() {
        emitNavigation(PhotoNavigation.SkipRequested)
    }

    fun onTakePhotoRequested() {
        emitPhotoEvent(PhotoEvent.ObtainLocalPhotoUri)
    }

    private fun showLoading() {
        emitPhotoEvent(PhotoEvent.ShowLoading)
    }

    /**
     * A fresh Event wraps every emission, and a new one replaces any value not yet observed.
     */
    private fun emitNavigation(navigation: PhotoNavigation) {
        _navigation.value = Event(navigation)
    }

    private fun emitPhotoEvent(event: PhotoEvent) {
        _photoEvents.value = Event(event)
    }

    /**
     * Errors share the photoEvents stream with the other photo events.
     */
    private fun emitError(photoOperationError: PhotoOperationError) {
        _photoEvents.value = Event(PhotoEvent.ShowError(photoOperationError))
    }

    fun onRetakePhotoRequested() {
        telemetry.logOnBoardingPhotoRedoClick()
        emitNavigation(PhotoNavigation.RetakePhoto)
    }

    fun onPictureLoaded() {
        emitPhotoEvent(PhotoEvent.PhotoLoaded)
    }
}
