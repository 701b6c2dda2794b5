/*
 * Converts between PermissionType values and Android manifest permission strings, with the
 * location cases depending on the running API level, and checks whether a set of types was
 * granted. arePermissionTypesGranted reuses getPermissions, so both work from one mapping.
 */
package co.rallaro.common.ui.permissions

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build

import timber.log.Timber

class PermissionUtil {
  companion object {
    /**
     * Maps PermissionType to the required Android Permission for that type.
     */
    fun getPermissions(permissionTypes: List<PermissionType>): Array<String> {
      // Strings are appended in input order and duplicates are kept. For example, [LOCATION,
      // BACKGROUND_LOCATION] gives [FINE, FINE] below Q, [FINE, BACKGROUND, BACKGROUND] on Q, and
      // [FINE, BACKGROUND] above Q. UNKNOWN adds nothing, and empty input gives an empty array.
      val permissionList = mutableListOf<String>()
      permissionTypes.forEach { type ->
        when (type) {
          PermissionType.BLUETOOTH -> permissionList += Manifest.permission.BLUETOOTH
          PermissionType.CAMERA -> permissionList += Manifest.permission.CAMERA
          PermissionType.LOCATION -> {
            permissionList += Manifest.permission.ACCESS_FINE_LOCATION
            // On Q, background location is requested together with fine location
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
              permissionList += Manifest.permission.ACCESS_BACKGROUND_LOCATION
            }
          }
          PermissionType.BACKGROUND_LOCATION -> {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
              permissionList += Manifest.permission.ACCESS_FINE_LOCATION
            } else {
              permissionList += Manifest.permission.ACCESS_BACKGROUND_LOCATION
            }
          }
          PermissionType.READ_EXTERNAL_STORAGE -> permissionList += Manifest.permission.READ_EXTERNAL_STORAGE
          PermissionType.WRITE_EXTERNAL_STORAGE -> permissionList += Manifest.permission.WRITE_EXTERNAL_STORAGE
          else -> Timber.v("Permission not requested ${type.name}")
        }
      }
      return permissionList.toTypedArray()
    }

    fun getPermissionType(permission: String): PermissionType {
      return when (permission) {
        // This string is reported as LOCATION below Q and as BACKGROUND_LOCATION from Q on.
        Manifest.permission.ACCESS_BACKGROUND_LOCATION -> {
          if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) PermissionType.LOCATION else PermissionType.BACKGROUND_LOCATION
        }
        Manifest.permission.ACCESS_FINE_LOCATION -> PermissionType.LOCATION
        Manifest.permission.BLUETOOTH -> PermissionType.BLUETOOTH
        Manifest.permission.READ_EXTERNAL_STORAGE -> PermissionType.READ_EXTERNAL_STORAGE
        Manifest.permission.WRITE_EXTERNAL_STORAGE -> PermissionType.WRITE_EXTERNAL_STORAGE
        Manifest.permission.CAMERA -> PermissionType.CAMERA
        else -> PermissionType.UNKNOWN // Permission not accounted for.
      }
    }

    fun arePermissionTypesGranted(
      permissionTypes: List<PermissionType>,
      permissions: Array<String>,
      grantResults: IntArray
    ): Boolean {
        val requiredPermissions = getPermissions(permissionTypes)
        // grantResults is read at each index of permissions, so it must be at least as long as
        // permissions.
        val grantedPermissions = permissions.filterIndexed { i, _ ->
          grantResults[i] == PackageManager.PERMISSION_GRANTED
        }
        // The result is true only when every required string is among the granted ones. For
        // example, types [CAMERA] with permissions [CAMERA, BLUETOOTH] and results [GRANTED,
        // DENIED] give true. Empty types also give true.
        return requiredPermissions
          .filter {
            !grantedPermissions.contains(it)
          }.isEmpty()
    }
  }
}
