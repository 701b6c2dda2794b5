/*
 * Decodes QR text as a JSON verifiable credential whose subject is an Excelsior pass, returning
 * its parsed issuance date and subject. A Json instance is built on each call with a contextual
 * serializer for CredentialSubject. Any exception while parsing, unwrapping or casting becomes
 * NotDecoded.
 */
package co.rallaro.pass.health.vaccination.qr.decoding.excelsior

import co.rallaro.common.core.DateParser
import co.rallaro.common.verifiablecredentials.CredentialSubject
import co.rallaro.common.verifiablecredentials.VerifiableCredential
import co.rallaro.pass.health.vaccination.qr.decoding.Decoder
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

@ExperimentalSerializationApi
class ExcelsiorDecoder(
    private val dateParser: DateParser
) : Decoder {

    override fun decode(qrCodeData: String): Decoder.DecoderResult {
        return try {
            val json = Json {
                serializersModule = buildExcelsiorVCSerializerModule()
                // Keys with no matching property are skipped instead of failing the decode.
                ignoreUnknownKeys = true
            }

            val pass =
                json.decodeFromString<VerifiableCredential>(qrCodeData)
            // A missing or unparsable issuance date or subject ends up as NotDecoded
            Decoder.DecoderResult.Decoded(
                Decoder.DecodedCertificate.ExcelsiorPassCertificate(
                    dateParser.parseISO8601(pass.issuanceDate!!)!!,
                    pass.credentialSubject as ExcelsiorCredentialSubject
                )
            )
        } catch (e: Exception) {
            Decoder.DecoderResult.NotDecoded
        }
    }

    /**
     * Maps CredentialSubject to ExcelsiorCredentialSubjectSerializer so that the later cast of
     * credentialSubject to ExcelsiorCredentialSubject can succeed.
     */
    private fun buildExcelsiorVCSerializerModule() =
        SerializersModule {
            contextual(CredentialSubject::class) { ExcelsiorCredentialSubjectSerializer() }
        }
}
