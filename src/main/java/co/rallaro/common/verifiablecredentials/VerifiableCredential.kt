package co.rallaro.common.verifiablecredentials

import kotlinx.serialization.Contextual
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A verifiable credential is a set of one or more claims made by an issuer.
 *
 * A verifiable credential is a tamper-evident credential whose authorship can be cryptographically verified. Verifiable
 * credentials can be used to build verifiable presentations, which can also be cryptographically verified. The claims
 * in a credential can be about different subjects.
 *
 * @param context The JSON-LD contexts of the credential, serialized as "@context".
 * @param id An identifier of the verifiable credential, if any.
 * @param name A name for a credential.
 * @param description A description for a credential.
 * @param type The verifiable credential types.
 * @param verifiableCredential Nested verifiable credentials.
 * @param issuer The entity that issued the verifiable credential.
 * @param issuanceDate If present, indicates the time when the verifiable credential becomes valid.
 * @param expirationDate If present, indicates the time when the verifiable credential becomes invalid.
 * @param credentialSubject The claims made about one or more subjects, resolved through a contextual serializer.
 * @param credentialStatus A credential status method.
 * @param credentialSchema A machine readable definition of the credential.
 * @param refreshService Provide a mechanism to refresh a verifiable credential.
 * @param evidence Provides one or more evidence schemes.
 * @param proof Used to prove that the credential has been issued by the issuer.
 */
@ExperimentalSerializationApi
@Serializable
data class VerifiableCredential(
    @SerialName("@context") val context: List<String>,
    val id: String? = null,
    val name: String? = null,
    val description: String? = null,
    val type: List<String> = emptyList(),
    val verifiableCredential: List<VerifiableCredential> = emptyList(),
    val issuer: String? = null,
    val issuanceDate: String? = null,
    val expirationDate: String? = null,
    @Contextual val credentialSubject: CredentialSubject? = null,
    val credentialStatus: CredentialStatus? = null,
    val credentialSchema: CredentialSchema? = null,
    val refreshService: RefreshService? = null,
    val evidence: List<Evidence> = emptyList(),
    val proof: Proof? = null,
)
