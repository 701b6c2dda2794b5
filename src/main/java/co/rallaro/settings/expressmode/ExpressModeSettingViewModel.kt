/*
 * Holds the express mode screen's state by turning the stored location permission level from
 * AppConfigRepository into a LocationAllowedType, and user actions into Navigation events. Both
 * are exposed as LiveData. Navigation values are wrapped in Event, which the activity reads
 * through consume(). The permission state is set only when onResume or refreshPermission runs, so
 * it stays empty until the first call.
 */
package co.rallaro.settings.expressmode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.core.appconfig.AppConfigRepository
import co.rallaro.util.location.LocationPermission
import javax.inject.Inject

class ExpressModeSettingViewModel @Inject constructor(
    private val appConfigRepository: AppConfigRepository
) : ViewModel() {

    /**
     * Each of the three states maps one to one from a LocationPermission value: DENY, FINE and
     * BACKGROUND.
     */
    sealed class LocationAllowedType {
        object LocationDenied : LocationAllowedType()
        object LocationAccessAllowed : LocationAllowedType()
        object LocationAccessAlwaysAllowed : LocationAllowedType()
    }

    sealed class Navigation {
        object Finish : Navigation()
        object AllowLocation : Navigation()
        object DisableLocation : Navigation()
    }

    /**
     * Navigation events carry no data; the activity decides what each one does.
     */
    private val _navigation = MutableLiveData<Event<Navigation>>()
    val navigation: LiveData<Event<Navigation>> = _navigation

    private val _locationAllowedType = MutableLiveData<LocationAllowedType>()
    val locationAllowedType: LiveData<LocationAllowedType> = _locationAllowedType

    fun onResume() {
        // The when is an expression, so it must cover every LocationPermission value. setValue
        // must be called on the main thread.
        _locationAllowedType.value = when (appConfigRepository.getCurrentLocationPermissionGranted()) {
            LocationPermission.BACKGROUND -> LocationAllowedType.LocationAccessAlwaysAllowed
            LocationPermission.FINE -> LocationAllowedType.LocationAccessAllowed
            LocationPermission.DENY -> LocationAllowedType.LocationDenied
        }
    }

    fun onBackClick() {
        _navigation.value = Event(Navigation.Finish)
    }

    fun onAllowLocationClick() {
        _navigation.value = Event(Navigation.AllowLocation)
    }

    /**
     * This repeats the onResume re-read and is used after a permission request returns.
     */
    fun refreshPermission() {
        onResume()
    }

    fun onDisableClick() {
        _navigation.value = Event(Navigation.DisableLocation)
    }
}
