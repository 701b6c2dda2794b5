/*
 * Models the credential subject of an Excelsior pass, read through the generated serializer that
 * ExcelsiorCredentialSubjectSerializer delegates to.
 */
package co.rallaro.pass.health.vaccination.qr.decoding.excelsior

import co.rallaro.common.verifiablecredentials.CredentialSubject
import kotlinx.serialization.Serializable

@Serializable
data class ExcelsiorCredentialSubject(
    val display: String,
    val passType: String,
    val subject: ExcelsiorPassSubject,
    val type: String
) : CredentialSubject
