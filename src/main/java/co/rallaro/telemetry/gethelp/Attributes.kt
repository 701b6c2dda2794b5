/*
 * Attribute keys shared by the Get Help telemetry events.
 */
package co.rallaro.telemetry.gethelp

internal const val GET_HELP_SOURCE_ATTRIBUTE = "source"
internal const val GET_HELP_TYPE_ATTRIBUTE = "type"
