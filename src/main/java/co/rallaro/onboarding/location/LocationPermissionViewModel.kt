/*
 * Turns granted-permission results into a StatusEventRepository notification followed by a
 * LocationPermissionGranted event.
 */
package co.rallaro.onboarding.location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.common.ui.permissions.PermissionType
import co.rallaro.core.status.StatusEventRepository
import javax.inject.Inject

class LocationPermissionViewModel @Inject constructor(
    private val statusEventRepository: StatusEventRepository
) : ViewModel() {
    private val _locationPermissionEvent = MutableLiveData<Event<LocationPermissionEvent>>()
    val locationPermissionEvent: LiveData<Event<LocationPermissionEvent>> = _locationPermissionEvent

    private fun emitEvent(event: LocationPermissionEvent) {
        _locationPermissionEvent.value = Event(event)
    }

    /**
     * A null list returns early, and a list without LOCATION does nothing. For example, [LOCATION]
     * calls onLocationPermissionGranted and then emits the event. Because only contains is
     * checked, duplicate entries make no difference.
     */
    fun onPermissionsGranted(permissionList: List<PermissionType>?) {
        if (permissionList == null) return

        val locationPermission = permissionList.contains(PermissionType.LOCATION)
        if (locationPermission) {
            statusEventRepository.onLocationPermissionGranted()
            emitEvent(LocationPermissionEvent.LocationPermissionGranted)
        }
    }
}
