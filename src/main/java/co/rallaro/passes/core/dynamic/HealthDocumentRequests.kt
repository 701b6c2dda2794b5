/*
 * Serializable pair of request statuses, one for vaccination and one for a negative test; either
 * may be null.
 */
package co.rallaro.passes.core.dynamic

import kotlinx.serialization.Serializable

@Serializable
data class HealthDocumentRequests(
    val vaccination: HealthRequestStatus?,
    val negativeTest: HealthRequestStatus?
)
