/*
 * Declares the config queries the app reads: permission checks, location state, two persisted
 * flags and a suspending update check.
 */
package co.rallaro.core.appconfig

import co.rallaro.util.location.LocationPermission

interface AppConfigDatasource {
  fun areNotificationsEnabled(): Boolean
  fun getCurrentLocationPermissionType(): LocationPermission
  fun isWriteExternalPermissionEnabled(): Boolean
  fun isReadExternalPermissionEnabled(): Boolean
  fun isFineLocationEnabled(): Boolean
  fun isLocationEnabled(): Boolean
  var isFirstTimeUser: Boolean
  var hasMinimizedPass: Boolean
  /**
   * Suspends, so callers must invoke it from a coroutine.
   */
  suspend fun isAppUpdateAvailable(): Boolean
}
