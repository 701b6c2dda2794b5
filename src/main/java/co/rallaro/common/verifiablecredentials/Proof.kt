/*
 * Serializable record of a credential proof in which type is required and every other field is an
 * optional string defaulting to null.
 */
package co.rallaro.common.verifiablecredentials

import kotlinx.serialization.Serializable

/**
 * Decoding fails when type is missing, because it is the only property without a default.
 */
@Serializable
data class Proof(
    val type: String,

    val issuerData: String? = null,
    val attributes: String? = null,
    val signature: String? = null,
    val signatureCorrectnessProof: String? = null,

    val created: String? = null,
    val nonce: String? = null,
    val proofPurpose: String? = null,
    val proofValue: String? = null,
    val jws: String? = null,
    val verificationMethod: String? = null,
)
