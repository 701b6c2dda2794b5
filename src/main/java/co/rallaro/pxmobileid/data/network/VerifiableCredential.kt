/*
 * Holds one credential's subject, issuer, issuance date, type list and proof as plain data.
 */
package co.rallaro.pxmobileid.data.network

data class VerifiableCredential(
    val credentialSubject: CredentialSubject,
    val issuanceDate: String,
    val issuer: String,
    val type: List<String>,
    val proof: CredentialProof
)
