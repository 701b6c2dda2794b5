/*
 * Pairs a plain-text label with a FormattableValue; both are required when decoded.
 */
package co.rallaro.passes.core.dynamic

import kotlinx.serialization.Serializable

@Serializable
data class DynamicDataSetField(val label: String, val value: FormattableValue)
