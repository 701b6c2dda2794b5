/*
 * Serializable pairing of a FHIR version string with its bundle, kept as an untyped JsonObject.
 */
package co.rallaro.pass.health.vaccination.qr.decoding.shc.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class CredentialSubject(
  val fhirVersion: String,
  @Contextual val fhirBundle: JsonObject
)
