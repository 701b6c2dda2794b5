/*
 * Serializable top-level credential: issuer and nbf strings wrapping a VC.
 */
package co.rallaro.pass.health.vaccination.qr.decoding.shc.model

import kotlinx.serialization.Serializable

@Serializable
data class VerifiableCredential(
    val iss: String,
    val nbf: String,
    val vc: VC
)
