/*
 * Serializable pass record with organization id and name, optional health-document and user-data
 * requirements, and shared items.
 */
package co.rallaro.passes.core.dynamic

import kotlinx.serialization.Serializable

@Serializable
data class PassData(
    val orgId: String,
    val orgName: String,
    val healthDocumentRequests: HealthDocumentRequests?,
    val requiredUserData: RequiredUserData?,
    val sharedItems: List<PassSharedItem>,
)
