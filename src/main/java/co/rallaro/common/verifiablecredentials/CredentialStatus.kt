/*
 * Serializable credential status whose id and type both default to null.
 */
package co.rallaro.common.verifiablecredentials

import kotlinx.serialization.Serializable

@Serializable
data class CredentialStatus(val id: String? = null, val type: String? = null)
