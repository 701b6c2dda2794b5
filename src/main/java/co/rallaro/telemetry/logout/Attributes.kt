/*
 * Attribute key under which logout events record why the session ended.
 */
package co.rallaro.telemetry.logout

const val LOGOUT_REASON_ATTRIBUTE = "reason"
