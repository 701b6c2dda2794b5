package co.rallaro.passes.core

import co.rallaro.passes.core.dynamic.Badge
import co.rallaro.passes.core.dynamic.Invitation
import co.rallaro.passes.core.dynamic.OrganizationPassContent
import co.rallaro.passes.core.dynamic.PassCover
import co.rallaro.passes.core.dynamic.PassData
import co.rallaro.passes.core.dynamic.PassStatuses
import kotlinx.serialization.Serializable

/**
 * Represents different types of passes with polymorphic serialization support.
 * 
 * This sealed class defines all supported pass types: Organization, Health, ID, Promotional
 * and Unknown passes. Every pass carries fallback content; the other fields depend on the type.
 */
@Serializable
sealed class Pass {
    /**
     * status is the only var: changing it changes equals and hashCode, so don't mutate an instance
     * used as a set element or map key. Only badge and statusUpdatedAt have defaults; decoding
     * fails if any other field is missing.
     */
    @Serializable
    data class Organization(
        val data: PassData,
        val id: String,
        val invitation: Invitation,
        val version: Int,
        val fallback: PassFallback,
        var status: PassStatuses,
        val cover: PassCover,
        val badge: Badge? = null,
        val content: List<OrganizationPassContent>,
        val statusUpdatedAt: String? = null
    ) : Pass()
    
    @Serializable
    data class Promotional(
        val version: Int,
        val promo: PassPromo,
        val fallback: PassFallback
    ) : Pass()
    
    @Serializable
    data class Id(
        val version: Int,
        val promo: PassPromo,
        val fallback: PassFallback
    ) : Pass()
    
    @Serializable
    data class Health(
        val version: Int,
        val promo: PassPromo,
        val fallback: PassFallback
    ) : Pass()
    
    /**
     * Unlike the other types, this one carries no version.
     */
    @Serializable
    data class Unknown(
        val promo: PassPromo,
        val fallback: PassFallback
    ) : Pass()
}
