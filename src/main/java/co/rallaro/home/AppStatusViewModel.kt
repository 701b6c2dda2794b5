/*
 * Merges the account, Bluetooth, user signal, location and location-permission flows into one
 * AppStatus and publishes it as LiveData. Chained combine calls emit nothing until every source
 * has emitted once; after that, any new value from any source recomputes the status. Work runs on
 * the io dispatcher, and each result is posted on main. The Bluetooth, location and permission
 * sources come from the event repository, which is also told when location permission is granted.
 */
package co.rallaro.home

import android.bluetooth.BluetoothAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.rallaro.common.core.DispatcherProvider
import co.rallaro.common.ui.permissions.PermissionType
import co.rallaro.core.status.PermissionState
import co.rallaro.core.status.StatusEventRepository
import co.rallaro.core.user.UserAccount
import co.rallaro.core.user.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class AppStatusViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val eventRepository: StatusEventRepository,
    private val dispatcherProvider: DispatcherProvider
) : ViewModel() {
    private val _appStatus = MutableLiveData<AppStatus>()
    val appStatus: LiveData<AppStatus> get() = _appStatus

    init {
        // Launched from init in viewModelScope, so collection lasts until the ViewModel is
        // cleared.
        viewModelScope.launch(dispatcherProvider.io) {
            userRepository.userAccountFlow.combine(
                eventRepository.btStatus.map { status ->
                    when(status) {
                        // Only the settled ON and OFF states pass; any other adapter state maps to
                        // null and filterNotNull drops it, so the last ON or OFF value stays in
                        // effect.
                        BluetoothAdapter.STATE_ON,
                        BluetoothAdapter.STATE_OFF -> status

                        else -> null
                    }
                }.filterNotNull()
            ) { userAccount, btStatus ->
                userAccount to btStatus
            }.combine(
                userRepository.userSignalEnabled
            ) { accountAndBt, userSignalEnabled ->
                accountAndBt to userSignalEnabled
            }.combine(
                eventRepository.locationEnabled
            ) { withSignal, locationEnabled ->
                withSignal to locationEnabled
            }.combine(
                eventRepository.fineLocationStatus
            ) { (withSignal, locationEnabled), locationPermission ->
                val (accountAndBt, userSignalEnabled) = withSignal
                // Each combine wraps the earlier result in another Pair, so the nested pairs are
                // unpacked here.
                val (userAccount, btStatus) = accountAndBt
                val locationPermissionGranted = locationPermission == PermissionState.PERMISSION_GRANTED
                // The first failing check wins: with Bluetooth off and location off, the result is
                // BtOff, not LocationOff.
                when {
                    userAccount !is UserAccount.ProxyUser -> AppStatus.IdentifierMissing

                    btStatus != BluetoothAdapter.STATE_ON -> AppStatus.BtOff
                    !userSignalEnabled -> AppStatus.SignalOff
                    !locationEnabled -> AppStatus.LocationOff
                    !locationPermissionGranted -> AppStatus.LocationPermissionMissing

                    // otherwise all good
                    else -> AppStatus.Operational
                }
            }.collect {
                // LiveData.value must be set on the main thread, hence the switch away from io.
                withContext(dispatcherProvider.main) {
                    _appStatus.value = it
                }
            }
        }
    }

    /**
     * Only LOCATION in the granted list notifies the repository; other permission types are
     * ignored.
     */
    fun onPermissionsGranted(permissions: List<PermissionType>) {
        if (permissions.contains(PermissionType.LOCATION)) {
            eventRepository.onLocationPermissionGranted()
        }
    }
}
