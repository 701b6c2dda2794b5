/*
 * Serializable credential body with a type list and a required CredentialSubject.
 */
package co.rallaro.pass.health.vaccination.qr.decoding.shc.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VC(
    @SerialName("@context")
    val context: List<String>? = null,
    val type: List<String>,
    val credentialSubject: CredentialSubject,
)
