/*
 * Answers config queries from four sources: SharedPreferences for two flags, the location status
 * provider for permission and on/off state, PermissionChecker for storage permissions, and the
 * update checker for updates. Flag setters write with apply(), so a later get sees the new value
 * at once while the disk write runs in the background. Each location query asks the provider for a
 * fresh status instead of caching one.
 */
package co.rallaro.core.appconfig

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.PermissionChecker

import co.rallaro.common.ui.permissions.PermissionType
import co.rallaro.common.ui.permissions.PermissionUtil
import co.rallaro.util.AppUpdateChecker
import co.rallaro.util.location.LocationPermission
import co.rallaro.util.location.LocationStatusProvider

class AppConfigDatasourceImp(
  private val sharedPreferences: SharedPreferences,
  private val context: Context,
  private val locationStatusProvider: LocationStatusProvider,
  private val appUpdateChecker: AppUpdateChecker
) : AppConfigDatasource {

  /**
   * Defaults to true when the key was never written, so a fresh install reads true until something
   * sets it false.
   */
  override var isFirstTimeUser: Boolean
    get() = sharedPreferences.getBoolean(IS_FIRST_TIME_USER_KEY, true)
    set(value) {
      sharedPreferences.edit().putBoolean(IS_FIRST_TIME_USER_KEY, value).apply()
    }

  /**
   * Defaults to false until first set.
   */
  override var hasMinimizedPass: Boolean
    get() = sharedPreferences.getBoolean(HAS_MINIMIZED_PASS_KEY, false)
    set(value) {
      sharedPreferences.edit().putBoolean(HAS_MINIMIZED_PASS_KEY, value).apply()
    }

  override fun getCurrentLocationPermissionType(): LocationPermission {
    return locationStatusProvider.getCurrentLocationStatus().locationPermission
  }

  override fun areNotificationsEnabled(): Boolean {
    return getCurrentLocationPermissionType() is LocationPermission.BACKGROUND
  }

  override fun isWriteExternalPermissionEnabled(): Boolean {
    // Takes the first permission string mapped for WRITE_EXTERNAL_STORAGE, so the mapping must
    // return at least one entry; any result other than PERMISSION_GRANTED, including an app-op
    // denial, gives false.
    return PermissionChecker.checkSelfPermission(
      context,
      PermissionUtil.getPermissions(listOf(PermissionType.WRITE_EXTERNAL_STORAGE))[0]
    ) == PermissionChecker.PERMISSION_GRANTED
  }

  override suspend fun isAppUpdateAvailable(): Boolean {
    return appUpdateChecker.isUpdateAvailable()
  }

  override fun isFineLocationEnabled(): Boolean {
    val currentPermission = locationStatusProvider.getCurrentLocationStatus().locationPermission
    // Both FINE and BACKGROUND count as fine location; any other permission type gives false.
    return currentPermission is LocationPermission.FINE || currentPermission is LocationPermission.BACKGROUND
  }

  override fun isLocationEnabled(): Boolean {
    // Reads the provider's on/off flag, which is separate from the permission type.
    return locationStatusProvider.getCurrentLocationStatus().locationEnabled
  }

  override fun isReadExternalPermissionEnabled(): Boolean {
    // Same lookup as the write check, using the first string mapped for READ_EXTERNAL_STORAGE.
    return PermissionChecker.checkSelfPermission(
      context,
      PermissionUtil.getPermissions(listOf(PermissionType.READ_EXTERNAL_STORAGE))[0]
    ) == PermissionChecker.PERMISSION_GRANTED
  }

  /**
   * These strings are the stored preference keys; renaming one makes existing installs fall back
   * to that flag's default.
   */
  companion object {
    private const val IS_FIRST_TIME_USER_KEY = "is_first_time_user_key"
    private const val HAS_MINIMIZED_PASS_KEY = "has_minimized_pass_key"
  }
}
