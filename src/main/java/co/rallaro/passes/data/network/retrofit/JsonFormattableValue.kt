/*
 * Moshi-bound typed value mapped to the FormattableValue subtype chosen by its value_type string.
 */
package co.rallaro.passes.data.network.retrofit

import co.rallaro.passes.core.dynamic.FormattableValue
import com.squareup.moshi.Json

internal data class JsonFormattableValue(
    @Json(name = "value_type") val valueType: String?,
    @Json(name = "value") val value: String?
) {
    fun toFormattableValue(): FormattableValue {
        // Matching is exact and case-sensitive, so value_type "Text" or null reaches else and
        // throws RuntimeException, and a known type with a null value throws NullPointerException.
        return when (valueType) {
            "text" -> FormattableValue.Text(value!!)
            "color" -> FormattableValue.Color(value!!)
            "image" -> FormattableValue.Image(value!!)
            "phone-number" -> FormattableValue.PhoneNumber(value!!)
            "date" -> FormattableValue.Date(value!!)
            else -> throw RuntimeException("Unknown formattable value: $this")
        }
    }
}
