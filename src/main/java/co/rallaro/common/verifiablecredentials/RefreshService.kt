/*
 * Serializable holder for an optional id and type, both defaulting to null.
 */
package co.rallaro.common.verifiablecredentials

import kotlinx.serialization.Serializable

@Serializable
data class RefreshService(
    val id: String? = null,
    val type: String? = null
)
