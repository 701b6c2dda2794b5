/*
 * Carries permission requests from callers to the screen and the results back, each wrapped in a
 * one-shot Event. onRequestPermissions maps PermissionType values through proxyPermissionMapper
 * and posts the resulting strings on requestedPermissions, which PermissionSupport consumes to
 * launch the system request. onPermissionResult splits the returned map, maps both halves back to
 * types, and posts them on permissionsGranted and permissionsDenied.
 */
package co.rallaro.common.ui.permissions

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.rallaro.common.core.DispatcherProvider
import co.rallaro.common.ui.livedata.event.Event

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PermissionRequestViewModel @Inject constructor(
  private val proxyPermissionMapper: ProxyPermissionMapper,
  private val dispatcherProvider: DispatcherProvider
) : ViewModel() {

  // holds permissions that were requested by the user
  private val _requestedPermissions = MutableLiveData<Event<Array<String>>>()

  // holds android permissions that were granted, mapped to PermissionType.
  private val _permissionsGranted = MutableLiveData<Event<List<PermissionType>>>()

  // holds android permissions that were denied, mapped to PermissionType.
  private val _permissionsDenied = MutableLiveData<Event<List<PermissionType>>>()

  val requestedPermissions: LiveData<Event<Array<String>>>
    get() = _requestedPermissions

  val permissionsGranted: LiveData<Event<List<PermissionType>>>
    get() = _permissionsGranted

  val permissionsDenied: LiveData<Event<List<PermissionType>>>
    get() = _permissionsDenied

  /**
   * This sets the LiveData value directly, so it must be called on the main thread.
   */
  fun onRequestPermissions(permissionList: List<PermissionType>) {
    emitPermissionsRequested(proxyPermissionMapper.getPermissions(permissionList))
  }

  fun onPermissionResult(permissions: Map<String, Boolean>) {
    viewModelScope.launch(dispatcherProvider.io) {
      // Each key goes into exactly one list, chosen by its boolean. For example, {CAMERA=true,
      // ACCESS_FINE_LOCATION=false} gives granted [CAMERA] and denied [ACCESS_FINE_LOCATION], and
      // an empty map gives two empty lists.
      val granted = permissions.filter { entry -> entry.value }.keys.toList()
      val denied = permissions.filter { entry -> !entry.value }.keys.toList()
      val permissionTypesGranted =
        proxyPermissionMapper.getPermissionTypesGrantedByPermissions(granted)
      val permissionTypesDenied =
        proxyPermissionMapper.getPermissionTypesDeniedByPermissions(denied)

      // A LiveData value may only be set on the main thread, so both emits switch to
      // dispatcherProvider.main. Granted is always posted before denied.
      withContext(dispatcherProvider.main) {
        emitPermissionsGranted(permissionTypesGranted)
        emitPermissionsDenied(permissionTypesDenied)
      }
    }
  }

  private fun emitPermissionsRequested(permissionList: Array<String>) {
    _requestedPermissions.value = Event(permissionList)
  }

  @VisibleForTesting
  internal fun emitPermissionsGranted(permissionList: List<PermissionType>) {
    _permissionsGranted.value = Event(permissionList)
  }

  @VisibleForTesting
  internal fun emitPermissionsDenied(permissionList: List<PermissionType>) {
    _permissionsDenied.value = Event(permissionList)
  }
}
