/*
 * Turns photo-source button clicks and permission results into navigation events for the view,
 * logging telemetry for each click. Taking a photo is two-step: the click first asks for camera
 * permission, and only onPermissionGranted with CAMERA in its list emits the move to the camera.
 * Gallery selection navigates directly.
 */
package co.rallaro.onboarding.photo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData

import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.common.ui.permissions.PermissionType
import co.rallaro.core.user.UserAccount
import co.rallaro.core.user.UserRepository
import co.rallaro.telemetry.core.PxTelemetry
import co.rallaro.telemetry.onboarding.logOnBoardingPhotoCaptureClick
import co.rallaro.telemetry.onboarding.logOnBoardingPhotoSelectClick

import javax.inject.Inject

class PhotoSourceSelectionViewModel @Inject constructor(
    val userRepository: UserRepository,
    private val telemetry: PxTelemetry,
) : ViewModel() {

    private val _navigation = MutableLiveData<Event<AddEditPhotoNavigation>>()
    val navigation: LiveData<Event<AddEditPhotoNavigation>> = _navigation
    /**
     * Follows the repository's account flow; asLiveData collects it only while this LiveData has
     * active observers.
     */
    val user: LiveData<UserAccount?> = userRepository.userAccountFlow.asLiveData()

    fun onTakePhotoButtonClick() {
        telemetry.logOnBoardingPhotoCaptureClick()
        _navigation.value = Event(AddEditPhotoNavigation.RequestCameraPermission)
    }

    /**
     * Emits nothing when CAMERA is absent from the list, so the view stays put.
     */
    fun onPermissionGranted(permissionsGranted: List<PermissionType>) {
        if (permissionsGranted.contains(PermissionType.CAMERA)) {
            _navigation.value = Event(AddEditPhotoNavigation.GoToTakePhoto)
        }
    }

    fun onGoToGalleryClick() {
        telemetry.logOnBoardingPhotoSelectClick()
        _navigation.value = Event(AddEditPhotoNavigation.GoToGallery)
    }
}
