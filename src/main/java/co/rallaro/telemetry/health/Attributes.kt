/*
 * Attribute key names that the health telemetry events use in their attribute maps.
 */
package co.rallaro.telemetry.health

const val ACTIVE_PASS_ATTRIBUTE: String = "active_pass"
const val PASS_ATTRIBUTE: String = "pass"
