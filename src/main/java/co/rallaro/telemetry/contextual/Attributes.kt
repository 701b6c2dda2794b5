/*
 * String attribute keys for the contextual product events, each paired with a string value when
 * logged.
 */
package co.rallaro.telemetry.contextual

internal const val CONTEXTUAL_ENTER_SOURCE = "source"

internal const val CONTEXTUAL_SELECTION_TYPE = "selection_type"

internal const val CONTEXTUAL_SHARED_DATA = "data_shared"
internal const val CONTEXTUAL_SHARED_DATA_SUCCESS = "success"
internal const val CONTEXTUAL_SHARED_DATA_RECIPIENT = "recipient"
