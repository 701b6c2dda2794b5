package co.rallaro.core.appconfig

import co.rallaro.util.location.LocationPermission

import javax.inject.Inject

/**
 * Class for providing app config information related to app updates, location permissions and file
 * permissions
 */
class AppConfigRepository @Inject constructor(
  private val appConfigDatasource: AppConfigDatasource
) {

  /**
   * Returns if the users has enabled or disabled notifications for the app
   */
  fun areNotificationsEnabled() = appConfigDatasource.areNotificationsEnabled()

  fun isWriteExternalPermissionEnabled() = appConfigDatasource.isWriteExternalPermissionEnabled()

  fun isReadExternalPermissionEnabled() = appConfigDatasource.isReadExternalPermissionEnabled()

  /**
   * Returns the current permission level as a LocationPermission case, not a granted flag.
   */
  fun getCurrentLocationPermissionGranted(): LocationPermission = appConfigDatasource.getCurrentLocationPermissionType()

  /**
   * Suspends until the datasource's update check completes.
   */
  suspend fun isAppUpdateAvailable() = appConfigDatasource.isAppUpdateAvailable()

}
