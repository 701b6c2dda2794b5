/*
 * Maps parsed organization pass data to domain PassData, handing the nested health-request and
 * required-user conversions to their own types.
 */
package co.rallaro.passes.data.network.retrofit

import co.rallaro.passes.core.dynamic.PassData
import co.rallaro.passes.core.dynamic.PassSharedItem

import com.squareup.moshi.Json

internal data class JsonPassData(
    @Json(name = "org_id") val orgId: String?,
    @Json(name = "org_name") val orgName: String?,
    @Json(name = "health_document_requests") val healthDocumentRequests: JsonPassHealthDocumentRequests?,
    @Json(name = "required_user_data") val requiredUserData: JsonPassRequiredUserData?,
    @Json(name = "shared_items") val sharedItems: List<String>?,
) {

    fun toPassData(): PassData {
        return PassData(
            orgId = orgId.orEmpty(),
            orgName = orgName.orEmpty(),
            healthDocumentRequests = healthDocumentRequests?.toHealthDocumentRequest(),
            requiredUserData = requiredUserData?.toPassRequiredUserData(),
            sharedItems = sharedItems?.mapNotNull { PassSharedItem.findByName(it) }.orEmpty()
        )
    }
}
