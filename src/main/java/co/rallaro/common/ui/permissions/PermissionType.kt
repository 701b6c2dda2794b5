/*
 * Permission kinds mapped to Android permission strings, with UNKNOWN for unmapped ones.
 */
package co.rallaro.common.ui.permissions

enum class PermissionType {
  BLUETOOTH,
  CAMERA,
  LOCATION,
  BACKGROUND_LOCATION,
  READ_EXTERNAL_STORAGE,
  WRITE_EXTERNAL_STORAGE,
  UNKNOWN
}
