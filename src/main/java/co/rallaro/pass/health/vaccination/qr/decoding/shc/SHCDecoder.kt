/*
 * Turns the text of a scanned QR code into a SmartHealthCard. Text with the shc:/ prefix has its
 * digits turned into JWS characters, JWTDecoder splits the token, and the payload is inflated when
 * the header names DEF. The payload is then parsed as a VerifiableCredential, and its FHIR bundle
 * is searched for the Patient and Immunization resources. Any exception along this path, whether
 * from the digit check, a missing key, a failed cast or a failed parse, becomes NotDecoded.
 */
package co.rallaro.pass.health.vaccination.qr.decoding.shc

import co.rallaro.pass.health.vaccination.qr.decoding.Decoder
import co.rallaro.pass.health.vaccination.qr.decoding.shc.model.SmartHealthCard
import co.rallaro.pass.health.vaccination.qr.decoding.shc.model.Vaccine
import co.rallaro.pass.health.vaccination.qr.decoding.shc.model.VerifiableCredential
import co.rallaro.pass.health.vaccination.qr.decoding.shc.model.cdcProductCodes
import java.io.ByteArrayOutputStream
import java.util.zip.Inflater
import javax.inject.Inject
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.modules.SerializersModule

/**
 * Decodes a SMART Health Card QR ("shc:/" and the numeric form of a JWS whose payload is a raw
 * DEFLATE of the credential JSON) into the patient's name, birth date and immunizations.
 * Anything else, or a card that can't be read, is NotDecoded.
 */
class SHCDecoder @Inject constructor(
    private val jwtDecoder: JWTDecoder
) : Decoder {

    private val json = Json {
        isLenient = true // nbf is a number in the card, text in the model
        // Keys the model does not declare are skipped instead of failing the parse.
        ignoreUnknownKeys = true
        // Registers JsonObject's own serializer for contextual use, so raw JSON objects in the
        // model can be decoded as they are.
        serializersModule = SerializersModule { contextual(JsonObject::class, JsonObject.serializer()) }
    }

    /**
     * A single try covers every step, so the caller only ever gets Decoded or NotDecoded and never
     * an exception.
     */
    override fun decode(qrCodeData: String): Decoder.DecoderResult = try {
        if (!qrCodeData.startsWith(SHC_PREFIX)) {
            // Text without the prefix is not a health card, and it is rejected before any work is
            // done.
            Decoder.DecoderResult.NotDecoded
        } else {
            val jwt = jwtDecoder.decode(numericToJws(qrCodeData.removePrefix(SHC_PREFIX)))
            // The header is checked as plain text: if its JSON holds the quoted string DEF
            // anywhere, the payload is inflated; otherwise the payload bytes are used as they are.
            val payload = if (jwt.header.contains("\"DEF\"")) inflate(jwt.payload) else jwt.payload
            val credential = json.decodeFromString(
                VerifiableCredential.serializer(), payload.toString(Charsets.UTF_8)
            )
            Decoder.DecoderResult.Decoded(
                Decoder.DecodedCertificate.SmartHealthCardCertificate(credential.toSmartHealthCard())
            )
        }
    } catch (e: Exception) {
        Decoder.DecoderResult.NotDecoded
    }

    /** Each pair of digits is one character of the JWS, offset by 45. */
    private fun numericToJws(digits: String): String {
        // An odd count or any non-digit throws here, and decode turns that into NotDecoded.
        require(digits.length % 2 == 0 && digits.all { it.isDigit() })
        // Example: the pair 56 becomes the character with code 56 + 45 = 101, which is 'e'.
        return digits.chunked(2).map { (it.toInt() + 45).toChar() }.joinToString("")
    }

    private fun inflate(data: ByteArray): ByteArray {
        // true selects raw DEFLATE, with no zlib header or checksum around the data.
        val inflater = Inflater(true)
        inflater.setInput(data)
        val out = ByteArrayOutputStream()
        val buffer = ByteArray(1024)
        // Inflates 1024 bytes at a time until the stream ends. A zero-byte step that needs more
        // input or a dictionary means the data stops short, so the loop ends with what was
        // inflated so far instead of spinning.
        while (!inflater.finished()) {
            val count = inflater.inflate(buffer)
            if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) break
            out.write(buffer, 0, count)
        }
        // end() releases the Inflater's native memory.
        inflater.end()
        return out.toByteArray()
    }

    private fun VerifiableCredential.toSmartHealthCard(): SmartHealthCard {
        // The !! operators and the casts throw when the bundle has no entry list or an entry has
        // no resource, and decode catches them.
        val resources = vc.credentialSubject.fhirBundle["entry"]!!.jsonArray
            .map { it.jsonObject["resource"]!!.jsonObject }
        // first throws when the bundle has no Patient, so such a card is NotDecoded.
        val patient = resources.first { it.text("resourceType") == "Patient" }
        // Only the first name entry is used; a patient without a name array fails the cast.
        val name = (patient["name"] as JsonArray).first().jsonObject
        // Doses are numbered by their order in the bundle, not by date: the second Immunization
        // listed gets doseNumber 2.
        val vaccines = resources.filter { it.text("resourceType") == "Immunization" }
            .mapIndexed { index, immunization ->
                val code = (immunization["vaccineCode"]!!.jsonObject["coding"] as JsonArray)
                    .first().jsonObject.text("code")
                // The performer is optional; without a performer actor display, the issuer falls
                // back to the credential's iss.
                val performer = (immunization["performer"] as? JsonArray)?.firstOrNull()?.jsonObject
                // A numeric code found in cdcProductCodes is shown as that entry's description. A
                // code that is not numeric or not in the table is shown as it is, and a missing
                // code becomes an empty string.
                Vaccine(
                    name = code?.toIntOrNull()?.let { cdcProductCodes[it]?.description } ?: code ?: "",
                    lot = immunization.text("lotNumber") ?: "",
                    doseNumber = index + 1,
                    doseDate = immunization.text("occurrenceDateTime") ?: "",
                    issuer = performer?.get("actor")?.jsonObject?.text("display") ?: iss
                )
            }
        // The given names are joined with spaces, so ["A", "B"] gives "A B"; a missing name part
        // or birth date becomes an empty string.
        return SmartHealthCard(
            firstName = (name["given"] as? JsonArray)?.joinToString(" ") { it.jsonPrimitive.content } ?: "",
            lastName = name.text("family") ?: "",
            dob = patient.text("birthDate") ?: "",
            vaccines = vaccines
        )
    }

    /**
     * Null when the key is absent. jsonPrimitive throws when the value is an object or an array,
     * and decode catches that.
     */
    private fun JsonObject.text(key: String): String? =
        get(key)?.jsonPrimitive?.content

    private companion object {
        const val SHC_PREFIX = "shc:/"
    }
}
