// Stand-in for the DGCA verifier decoder library (dgca.verifier.app.decoder): "HC1:" + Base45 + zlib + COSE_Sign1/CWT -> hcert.
package dgca.verifier.app.decoder

import co.nstant.`in`.cbor.CborDecoder
import co.nstant.`in`.cbor.model.Array as CborArray
import co.nstant.`in`.cbor.model.ByteString
import co.nstant.`in`.cbor.model.DataItem
import co.nstant.`in`.cbor.model.Map as CborMap
import co.nstant.`in`.cbor.model.NegativeInteger
import co.nstant.`in`.cbor.model.Number as CborNumber
import co.nstant.`in`.cbor.model.UnicodeString
import co.nstant.`in`.cbor.model.UnsignedInteger
import dgca.verifier.app.decoder.base45.Base45Decoder
import dgca.verifier.app.decoder.model.GreenCertificate
import dgca.verifier.app.decoder.model.Person
import dgca.verifier.app.decoder.model.Vaccination
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.zip.Inflater

/** Decodes the certificate's content; the COSE signature is carried but not verified. */
class DefaultCertificateDecoder(private val base45Decoder: Base45Decoder) {

    fun decodeCertificate(qrCodeText: String): CertificateDecodingResult = try {
        require(qrCodeText.startsWith(PREFIX)) { "Not an HC1 certificate" }
        val compressed = base45Decoder.decode(qrCodeText.substring(PREFIX.length))
        val cose = cborItem(if (compressed.isNotEmpty() && compressed[0] == ZLIB_HEADER) inflate(compressed) else compressed)
        val parts = (cose as? CborArray)?.dataItems
        require(parts != null && parts.size == 4) { "Not a COSE_Sign1 structure" }
        val cwt = cborItem((parts[2] as ByteString).bytes) as CborMap
        val hcert = (cwt[NegativeInteger(HCERT_CLAIM)] as CborMap)[UnsignedInteger(EU_DCC_V1)] as CborMap
        CertificateDecodingResult.Success(greenCertificate(hcert))
    } catch (e: Exception) {
        CertificateDecodingResult.Error(e)
    }

    /**
     * Only the name, the date of birth and the vaccination entries are read here. The public DGCA
     * decoder also maps the hcert's test and recovery arrays and the schema version into its
     * GreenCertificate. This stub's model has no fields for them, so they are dropped.
     */
    private fun greenCertificate(hcert: CborMap): GreenCertificate {
        val name = hcert.child("nam") as CborMap
        return GreenCertificate(
            person = Person(familyName = name.text("fn") ?: name.text("fnt"), givenName = name.text("gn") ?: name.text("gnt")),
            dateOfBirth = hcert.text("dob") ?: error("dob missing"),
            vaccinations = (hcert.child("v") as? CborArray)?.dataItems?.map { vaccination(it as CborMap) }
        )
    }

    private fun vaccination(v: CborMap) = Vaccination(
        disease = v.required("tg"),
        vaccine = v.required("vp"),
        medicinalProduct = v.required("mp"),
        manufacturer = v.required("ma"),
        doseNumber = (v.child("dn") as CborNumber).value.toInt(),
        dateOfVaccination = v.required("dt"),
        countryOfVaccination = v.required("co"),
        certificateIssuer = v.required("is")
    )

    private fun CborMap.child(key: String): DataItem? = get(UnicodeString(key))
    private fun CborMap.text(key: String): String? = (child(key) as? UnicodeString)?.string
    private fun CborMap.required(key: String): String = text(key) ?: error("$key missing")

    private fun cborItem(bytes: ByteArray): DataItem = CborDecoder(ByteArrayInputStream(bytes)).decode().first()

    private fun inflate(bytes: ByteArray): ByteArray {
        val inflater = Inflater()
        inflater.setInput(bytes)
        val out = ByteArrayOutputStream(bytes.size * 4)
        val buffer = ByteArray(4096)
        try {
            while (!inflater.finished()) {
                val n = inflater.inflate(buffer)
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) error("Truncated zlib data")
                out.write(buffer, 0, n)
            }
        } finally {
            inflater.end()
        }
        return out.toByteArray()
    }

    private companion object {
        const val PREFIX = "HC1:"
        const val ZLIB_HEADER = 0x78.toByte()
        const val HCERT_CLAIM = -260L
        const val EU_DCC_V1 = 1L
    }
}
