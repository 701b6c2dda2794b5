/*
 * Two-valued outcome of a permission check: granted or denied.
 */
package co.rallaro.core.status

enum class PermissionState {
    PERMISSION_GRANTED,
    PERMISSION_DENIED,
}
