/*
 * Translates app-level PermissionType values into Android manifest permission strings and back.
 * getPermissions builds the request array, branching on the running SDK level for location. Both
 * reverse lookups call it one type at a time through getRequiredPermissionsByType, so every
 * mapping rule lives in one when. Both also skip UNKNOWN.
 */
package co.rallaro.common.ui.permissions

import android.Manifest
import android.os.Build
import javax.inject.Inject
import timber.log.Timber

class ProxyPermissionMapper @Inject constructor() {

    /**
     * Types are mapped in input order and the result is not deduplicated. On Android 10, LOCATION
     * plus BACKGROUND_LOCATION yields ACCESS_BACKGROUND_LOCATION twice.
     */
    fun getPermissions(permissionTypes: List<PermissionType>): Array<String> {
        val permissions = mutableListOf<String>()
        permissionTypes.forEach {
            when (it) {
                PermissionType.CAMERA -> permissions.add(Manifest.permission.CAMERA)
                PermissionType.BACKGROUND_LOCATION -> if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    // Background location access does not need to be requested before Android 10.
                    permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
                } else {
                    permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                }
                PermissionType.LOCATION -> {
                    permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
                    // Only on API 29 is background access added alongside fine location. Above it,
                    // only the BACKGROUND_LOCATION type adds it.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                        permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    }
                }
                PermissionType.BLUETOOTH -> permissions.add(Manifest.permission.BLUETOOTH)
                PermissionType.READ_EXTERNAL_STORAGE -> permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                PermissionType.WRITE_EXTERNAL_STORAGE -> permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                else -> Timber.v("Permission not requested ${it.name}")
            }
        }
        return permissions.toTypedArray()
    }

    private fun getRequiredPermissionsByType(permissionType: PermissionType): Array<String> {
        return getPermissions(listOf(permissionType))
    }

    /**
     * A type counts as granted only when every permission it maps to on this SDK is in the list.
     * For example, LOCATION on Android 10 needs both fine and background.
     */
    fun getPermissionTypesGrantedByPermissions(permissions: List<String>): List<PermissionType> {
        return PermissionType.values().filter { permissionType ->
            if (permissionType == PermissionType.UNKNOWN) {
                return@filter false
            }
            getRequiredPermissionsByType(permissionType).all {
                permissions.contains(it)
            }
        }
    }

    /**
     * A single matching permission is enough here. On Android 10, a list holding only
     * ACCESS_BACKGROUND_LOCATION marks both LOCATION and BACKGROUND_LOCATION as denied.
     */
    fun getPermissionTypesDeniedByPermissions(permissions: List<String>): List<PermissionType> {
        return PermissionType.values().filter { permissionType ->
            if (permissionType == PermissionType.UNKNOWN) {
                return@filter false
            }
            getRequiredPermissionsByType(permissionType).any {
                permissions.contains(it)
            }
        }
    }
}
