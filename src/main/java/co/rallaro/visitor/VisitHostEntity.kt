/*
 * Serializable mirror of VisitHost, converting field for field in both directions so the two stay
 * interchangeable.
 */
package co.rallaro.visitor

import kotlinx.serialization.Serializable

@Serializable
data class VisitHostEntity(val name: String, val photoUrl: String) {
    fun toHost(): VisitHost = VisitHost(name, photoUrl)

    companion object {
        fun fromVisitHost(visitHost: VisitHost): VisitHostEntity =
            VisitHostEntity(visitHost.name, visitHost.photoUrl)
    }
}
