/*
 * Attribute keys for mobile ID events: verified ID type and existing pass types.
 */
package co.rallaro.telemetry.mobileid

const val ID_TYPE_ATTRIBUTE = "id_type"
const val PASS_TYPE_ATTRIBUTE = "pass_existing_type"
