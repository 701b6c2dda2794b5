/*
 * Names the error cases the settings screen can report.
 */
package co.rallaro.settings

enum class SettingsError {
  ERROR_FETCHING_USER,
  NOTIFICATIONS_ROLLBACK
}
