/*
 * Proof block of a verifiable credential; only created is copied into storage.
 */
package co.rallaro.pxmobileid.data.network

data class CredentialProof(
    val created: String,
    val jws: String,
    val proofPurpose: String,
    val type: String,
    val verificationMethod: String
)
