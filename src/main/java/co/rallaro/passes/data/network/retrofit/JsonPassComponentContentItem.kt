/*
 * Holds one parsed pass component whose content type varies and maps it to domain pass content by
 * checking that content's runtime type.
 */
package co.rallaro.passes.data.network.retrofit

import co.rallaro.passes.core.dynamic.OrganizationPassContent

import com.squareup.moshi.Json

internal data class JsonPassComponentContentItem<T>(
    @Json(name = "component_type") val componentType: String?,
    @Json(name = "content") val content: T
) {

    fun toPassContent(): OrganizationPassContent {
        // Content that matches none of the known types, including null, becomes UnknownContent
        // named by componentType, or NONE_PROVIDED when that is null.
        return when(content) {
            is JsonAccessPassComponentContent -> content.toAccessPassContent()
            is JsonDataSetComponentContent -> content.toDataSetPassContent()
            is JsonListComponentContent -> content.toListPassContent()
            else -> OrganizationPassContent.UnknownContent(componentType ?: "NONE_PROVIDED")
        }
    }
}
