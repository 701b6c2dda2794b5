/*
 * Converts a Moshi-parsed list component into the ItemsList variant of OrganizationPassContent,
 * converting each row through toDynamicListItem.
 */
package co.rallaro.passes.data.network.retrofit

import co.rallaro.passes.core.dynamic.OrganizationPassContent
import com.squareup.moshi.Json

internal data class JsonListComponentContent(
    @Json(name = "title") val title: String?,
    @Json(name = "items") val items: List<JsonListComponentContentItem>?
) {

    fun toListPassContent(): OrganizationPassContent.ItemsList {
        // Title and items are both required; if either is null, this throws NullPointerException.
        return OrganizationPassContent.ItemsList(
            title = title!!,
            items = items!!.map { it.toDynamicListItem() }
        )
    }
}
