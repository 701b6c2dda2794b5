/*
 * Callback for reporting whether a permission of a given type was granted or denied.
 */
package co.rallaro.common.ui

import co.rallaro.common.ui.permissions.PermissionType

interface PermissionListener {

    fun onPermissionGranted(permissionType: PermissionType)

    fun onPermissionDenied(permissionType: PermissionType)
}
