/*
 * Moshi-bound label and value pair mapped to DynamicDataSetField, with the value converted by
 * JsonFormattableValue.
 */
package co.rallaro.passes.data.network.retrofit

import co.rallaro.passes.core.dynamic.DynamicDataSetField
import com.squareup.moshi.Json

internal data class JsonDataSetComponentContentItem(
    @Json(name = "label") val label: String?,
    @Json(name = "value") val value: JsonFormattableValue?
) {
    fun toDynamicDataSetField(): DynamicDataSetField {
        // A null label or value throws NullPointerException.
        return DynamicDataSetField(
            label = label!!,
            value = value!!.toFormattableValue()
        )
    }
}
