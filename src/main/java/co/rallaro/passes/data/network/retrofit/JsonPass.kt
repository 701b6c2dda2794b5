/*
 * Converts a Moshi-decoded pass payload into a domain Pass. toPass picks one builder per known
 * type string. Each builder asserts its required fields with !! and converts the nested JSON
 * objects. Any exception raised there is logged and replaced by the result of toUnknownPass, so
 * malformed or unrecognised payloads fall back to Pass.Unknown.
 */
package co.rallaro.passes.data.network.retrofit

import co.rallaro.passes.core.Pass
import co.rallaro.passes.core.PassFallback
import co.rallaro.passes.core.PassPromo
import co.rallaro.passes.core.dynamic.OrganizationPassContent
import co.rallaro.passes.core.dynamic.PassStatuses

import com.squareup.moshi.Json

import java.util.Date

import timber.log.Timber

internal data class JsonPass(
    @Json(name = "id") val id: String?,
    @Json(name = "type") val type: String?,
    @Json(name = "version") val version: Int?,
    @Json(name = "promo") val promo: JsonPassPromo?,
    @Json(name = "data") val data: JsonPassData?,
    @Json(name = "fallback") val fallback: JsonPassFallback?,
    @Json(name = "invitation") val invitation: JsonPassInvitation?,
    @Json(name = "badge") val badge: JsonPassBadge?,
    @Json(name = "status") val status: String?,
    @Json(name = "status_updated_at") val statusUpdatedAt: String?,
    @Json(name = "created_at") val createdAt: Date?,
    @Json(name = "updated_at") val updatedAt: Date?,
    @Json(name = "cover") val cover: JsonPassCover?,
    @Json(name = "content") val content: List<JsonPassComponentContentItem<*>?>?
) {
    /**
     * Matching is exact and case-sensitive, so a value such as "Health", or a null type, takes the
     * else branch.
     */
    @Suppress("ReturnCount")
    fun toPass(): Pass = when (type) {
        "mobile-id" -> toIdPass()
        "health" -> toHealthPass()
        "promotional" -> toPromotionalPass()
        "organizational" -> toOrganizationalPass()
        else -> {
            // The data class's generated toString puts every field into the log message.
            Timber.e("Unknown pass received: $this")
            toUnknownPass()
        }
    }

    @Suppress("TooGenericExceptionCaught")
    private fun toPromotionalPass(): Pass = try {
        // Promotional, id and health passes need the same three inputs. A null version, promo or
        // fallback throws NullPointerException here, and the catch turns that into an Unknown
        // pass.
        Pass.Promotional(version!!, promo!!.toPassPromo(), fallback!!.toPassFallback())
    } catch (e: Exception) {
        Timber.e(e, "Invalid promotional pass data received: $this")
        toUnknownPass()
    }

    @Suppress("TooGenericExceptionCaught")
    private fun toIdPass(): Pass = try {
        Pass.Id(version!!, promo!!.toPassPromo(), fallback!!.toPassFallback())
    } catch (e: Exception) {
        Timber.e(e, "Invalid id pass data received: $this")
        toUnknownPass()
    }

    @Suppress("TooGenericExceptionCaught")
    private fun toHealthPass(): Pass = try {
        Pass.Health(version!!, promo!!.toPassPromo(), fallback!!.toPassFallback())
    } catch (e: Exception) {
        Timber.e(e, "Invalid health pass data received: $this")
        toUnknownPass()
    }

    @Suppress("TooGenericExceptionCaught")
    private fun toOrganizationalPass(): Pass = try {
        // Only badge, content and statusUpdatedAt may be absent. If PassStatuses.findByName yields
        // null for the status string, the !! throws.
        Pass.Organization(
            data = data!!.toPassData(),
            id = id!!,
            invitation = invitation!!.toInvitation(),
            version = version!!,
            badge = badge?.toBadge(),
            fallback = fallback!!.toPassFallback(),
            status = PassStatuses.findByName(status)!!,
            cover = cover!!.toPassCover(),
            content = content?.map {
                // A null element becomes an UnknownContent placeholder, and a missing list becomes
                // a one-element list holding it. An empty JSON array still maps to an empty list.
                it?.toPassContent() ?: OrganizationPassContent.UnknownContent("EMPTY_CONTENT")
            }
                ?: listOf(OrganizationPassContent.UnknownContent("EMPTY_CONTENT")),
            statusUpdatedAt = statusUpdatedAt
        )
    } catch (e: Exception) {
        Timber.e(e, "Invalid organizational pass received: $this")
        toUnknownPass()
    }

    /**
     * Shared by every failure path, this reuses promo and fallback when present. Otherwise it
     * substitutes an "Unknown pass" title with an empty description and no image.
     */
    private fun toUnknownPass() =
        Pass.Unknown(
            promo = promo?.toPassPromo()
                ?: PassPromo(
                    title = "Unknown pass",
                    description = "",
                    imageUrl = null
                ),
            fallback = fallback?.toPassFallback()
                ?: PassFallback(
                    title = "Unknown pass",
                    description = "",
                    imageUrl = null
                )
        )
}
