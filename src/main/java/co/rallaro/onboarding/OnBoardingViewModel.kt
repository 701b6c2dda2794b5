/*
 * Drives the onboarding screens by turning user actions and permission callbacks into
 * OnBoardingNavigation values, each wrapped in an Event and posted to one LiveData that the screen
 * observes. Name entry is emitted at construction. Email, name, photo, location, Bluetooth and
 * activation steps then follow from the callbacks. The user repository is marked no longer first
 * time on photo upload, on upload-skip requests and on device activation.
 */
package co.rallaro.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.rallaro.common.ui.PermissionListener
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.common.ui.permissions.PermissionType
import co.rallaro.core.CommStateProvider
import co.rallaro.core.user.UserAccount
import co.rallaro.core.user.UserRepository
import co.rallaro.telemetry.core.PxTelemetry
import co.rallaro.telemetry.onboarding.logOnBoardingPhotoSkipClick
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

class OnBoardingViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val commStateProvider: CommStateProvider,
    private val telemetry: PxTelemetry,
) : ViewModel(), PermissionListener {

    /**
     * Written only through emitNavigation, which sets value directly, so every emit must happen on
     * the main thread. UI callbacks and viewModelScope coroutines both run there.
     */
    private val _navigation = MutableLiveData<Event<OnBoardingNavigation>>()
    val navigation: LiveData<Event<OnBoardingNavigation>>
        get() = _navigation

    init {
        // LiveData keeps its latest value, so a screen that starts observing after construction
        // still receives EnterName.
        emitNavigation(OnBoardingNavigation.EnterName)
    }

    fun onTakeAnotherPhotoClick() {
        emitNavigation(OnBoardingNavigation.TakePhoto)
    }

    fun onSkipPhotoClick() {
        // Unlike the upload paths, this skip logs telemetry but leaves the repository's first-time
        // flag untouched.
        telemetry.logOnBoardingPhotoSkipClick()
        emitNavigation(OnBoardingNavigation.LocationAccess)
    }

    fun onPhotoUploaded() {
        setNoLongerFirstTimeAndGoToLocation()
    }

    /**
     * Shared by onPhotoUploaded and onPhotoUploadSkipRequested, so the flag is set before location
     * access is emitted.
     */
    private fun setNoLongerFirstTimeAndGoToLocation() {
        userRepository.setNoLongerFirstTime()
        emitNavigation(OnBoardingNavigation.LocationAccess)
    }

    /* State Transitions */
    fun onPhotoCropped() {
        emitNavigation(OnBoardingNavigation.PhotoConfirm)
    }

    fun onPhotoUriSelected() {
        emitNavigation(OnBoardingNavigation.PhotoCrop)
    }

    fun onPhotoUploadSkipRequested() {
        setNoLongerFirstTimeAndGoToLocation()
    }

    fun onBluetoothEnabled() {
        setDeviceActivated()
    }

    fun onEnterCurrentUserClick() {
        emitNavigation(OnBoardingNavigation.EnterEmail)
    }

    fun onImageCaptureResult() {
        emitNavigation(OnBoardingNavigation.PhotoCrop)
    }

    fun onLocationGranted() {
        onLocationEnabled()
    }

    fun onEmailVerified() {
        emitNavigation(OnBoardingNavigation.ConfirmName)
    }

    fun onEmailEntered(email: String) {
        emitNavigation(OnBoardingNavigation.VerifyEmail(email))
    }

    fun onNameUpdated() {
        viewModelScope.launch {
            val user = userRepository.getUser()
            // Runs after getUser returns. A ProxyUser with a non-empty photoUrl goes on to
            // PhotoConfirm. A ProxyUser with an empty photoUrl, or any other user type, goes to
            // TakePhoto.
            if (user is UserAccount.ProxyUser && user.photoUrl.isNotEmpty()) {
                emitNavigation(OnBoardingNavigation.PhotoConfirm)
            } else {
                emitNavigation(OnBoardingNavigation.TakePhoto)
            }
        }
    }

    fun onGoToSendFeedbackRequested() {
        emitNavigation(OnBoardingNavigation.GoToSendFeedback)
    }

    /* Helpers */
    private fun setDeviceActivated() {
        userRepository.setNoLongerFirstTime()
        emitNavigation(OnBoardingNavigation.DeviceActivated)
    }

    /* Navigation */
    private fun emitNavigation(navigation: OnBoardingNavigation) {
        _navigation.value = Event(navigation)
    }

    /* Permission Listener */
    override fun onPermissionGranted(permissionType: PermissionType) {
        // Only LOCATION changes the flow; other types are just logged.
        when (permissionType) {
            PermissionType.LOCATION -> {
                onLocationEnabled()
            }
            else -> {
                Timber.d("Unhandled Permission Denied - ${permissionType.name}")
            }
        }
    }

    private fun onLocationEnabled() {
        // Reached from onLocationGranted and from a granted LOCATION permission. With Bluetooth
        // off the user goes to BluetoothEnablement, after which onBluetoothEnabled activates
        // without checking again. With Bluetooth on, activation happens at once.
        if (!commStateProvider.isBluetoothEnabled()) {
            emitNavigation(OnBoardingNavigation.BluetoothEnablement)
        } else {
            setDeviceActivated()
        }
    }

    override fun onPermissionDenied(permissionType: PermissionType) {
        when (permissionType) {
            PermissionType.LOCATION -> {
                // TODO: Location Denied state
            }
            PermissionType.CAMERA -> {
                // TODO: Show a way for the user to upload an image
            }
            else -> {
                Timber.d("Unhandled Permission Denied - ${permissionType.name}")
            }
        }
    }
}
