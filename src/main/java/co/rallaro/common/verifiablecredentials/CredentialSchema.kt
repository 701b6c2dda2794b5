/*
 * Serializable schema reference whose id and type are both optional and default to null.
 */
package co.rallaro.common.verifiablecredentials

import kotlinx.serialization.Serializable

@Serializable
data class CredentialSchema(
  val id: String? = null,
  val type: String? = null
)
