/*
 * Moshi-bound data set content mapped to OrganizationPassContent.DataSet, turning each item into a
 * DynamicDataSetField in the same order.
 */
package co.rallaro.passes.data.network.retrofit

import co.rallaro.passes.core.dynamic.OrganizationPassContent
import com.squareup.moshi.Json

internal data class JsonDataSetComponentContent(
    @Json(name = "title") val title: String?,
    @Json(name = "items") val items: List<JsonDataSetComponentContentItem>?
) {
    fun toDataSetPassContent(): OrganizationPassContent.DataSet {
        // Both title and items are required, and either being null throws NullPointerException.
        val title = title!!
        val items = items!!
        return OrganizationPassContent.DataSet(
            title = title,
            items = items.map { it.toDynamicDataSetField() }
        )
    }
}
