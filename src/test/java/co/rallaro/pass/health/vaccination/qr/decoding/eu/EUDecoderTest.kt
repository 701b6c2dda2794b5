/*
 * Builds an EU health certificate from scratch and checks that EUDecoder reads its holder and last
 * dose and refuses inputs that are not such certificates. It also checks that
 * ExtractLastVaccinePassportDoseUseCase turns the decoder's outcome into a parsed date, a parse
 * error or a decode error. The certificate helper encodes the hcert as CBOR and wraps it in a CWT
 * inside a tagged COSE array. It then compresses that with zlib and writes it in Base45 behind
 * "HC1:", each layer feeding the next.
 */
package co.rallaro.pass.health.vaccination.qr.decoding.eu

import co.nstant.`in`.cbor.CborBuilder
import co.nstant.`in`.cbor.CborEncoder
import co.nstant.`in`.cbor.model.ByteString
import co.nstant.`in`.cbor.model.DataItem
import co.nstant.`in`.cbor.model.Map as CborMap
import co.nstant.`in`.cbor.model.NegativeInteger
import co.nstant.`in`.cbor.model.UnicodeString
import co.nstant.`in`.cbor.model.UnsignedInteger
import co.rallaro.pass.health.core.ExtractLastVaccinePassportDoseUseCase
import co.rallaro.pass.health.core.ExtractLastVaccinePassportDoseUseCase.ExtractedDateStatus
import co.rallaro.pass.health.vaccination.qr.decoding.Decoder
import co.rallaro.pass.health.vaccination.qr.decoding.Decoders
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.zip.Deflater
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class EUDecoderTest {

    @Test
    fun decodesAnEuCertificateAndRefusesUnreadableOnes() {
        val result = EUDecoder().decode(certificate("2021-04-02", "2021-05-20"))

        val certificate = (result as Decoder.DecoderResult.Decoded).data
        assertEquals(
            mapOf("first_name" to "Erika", "last_name" to "Mustermann", "date_of_birth" to "1964-08-12"),
            certificate.toUploadMetadataMap()
        )
        // The last dose is the last entry of the list.
        assertEquals(SimpleDateFormat("yyyy-MM-dd").parse("2021-05-20"), certificate.lastDose())

        // A string that is not valid Base45, and one in the shc format, both come back NotDecoded.
        assertEquals(Decoder.DecoderResult.NotDecoded, EUDecoder().decode("HC1:NOT-BASE45!"))
        assertEquals(Decoder.DecoderResult.NotDecoded, EUDecoder().decode("shc:/5676290952432060346029243740"))
        // Cutting six characters off a valid certificate truncates the compressed data, which must
        // also fail to decode.
        assertTrue(EUDecoder().decode(certificate().dropLast(6)) is Decoder.DecoderResult.NotDecoded)
    }

    @Test
    fun lastDoseOfAScannedPassportOrWhyThereIsNone() {
        val extract = ExtractLastVaccinePassportDoseUseCase(Decoders().add(EUDecoder()))

        assertEquals(
            ExtractedDateStatus.Parsed(SimpleDateFormat("yyyy-MM-dd").parse("2021-05-20")!!),
            extract(certificate("2021-04-02", "2021-05-20"))
        )
        // A certificate with no doses, or with a date not in yyyy-MM-dd form, is expected to give
        // ParseError. Only the unreadable string gives DecodeError.
        assertEquals(ExtractedDateStatus.ParseError, extract(certificate()))
        assertEquals(ExtractedDateStatus.ParseError, extract(certificate("20.05.2021")))
        assertEquals(ExtractedDateStatus.DecodeError, extract("HC1:NOT-BASE45!"))
    }

    /** "HC1:" + Base45(zlib(COSE_Sign1[protected, {}, CWT{-260: {1: hcert}}, signature])). */
    fun certificate(vararg doseDates: String): String {
        val vaccinations = CborBuilder().addArray()
        // Each date becomes one vaccination entry. Its dose number counts up from 1 and its
        // certificate id ends in the entry's index.
        doseDates.forEachIndexed { i, date ->
            vaccinations.addMap()
                .put("tg", "840539006").put("vp", "1119349007").put("mp", "EU/1/20/1528")
                .put("ma", "ORG100030215").put("dn", (i + 1).toLong()).put("sd", 2L).put("dt", date)
                .put("co", "AT").put("is", "Ministry of Health").put("ci", "URN:UVCI:01:AT:$i")
                .end()
        }
        val hcert = CborMap()
            .put(UnicodeString("ver"), UnicodeString("1.3.0"))
            .put(UnicodeString("nam"), CborMap()
                .put(UnicodeString("fn"), UnicodeString("Mustermann")).put(UnicodeString("fnt"), UnicodeString("MUSTERMANN"))
                .put(UnicodeString("gn"), UnicodeString("Erika")).put(UnicodeString("gnt"), UnicodeString("ERIKA")))
            .put(UnicodeString("dob"), UnicodeString("1964-08-12"))
            .put(UnicodeString("v"), vaccinations.end().build().first())
        val cwt = CborMap()
            .put(UnsignedInteger(1), UnicodeString("AT"))
            .put(NegativeInteger(-260), CborMap().put(UnsignedInteger(1), hcert))
        // The protected header and the payload go in as byte strings holding their own CBOR
        // encoding. The unprotected header stays a plain map.
        val cose = CborBuilder().addArray()
            .add(encode(CborMap().put(UnsignedInteger(1), NegativeInteger(-7))))
            .add(CborMap())
            .add(encode(cwt))
            .add(ByteArray(64) { it.toByte() })
            .end().build().first()
        // Tag 18 marks the four-element array as a COSE_Sign1 message.
        cose.setTag(18)
        // The default Deflater keeps the zlib header and checksum, unlike the raw stream built for
        // the shc code.
        val deflater = Deflater().apply { setInput(encode(cose).bytes); finish() }
        val zlib = ByteArrayOutputStream().apply {
            val buffer = ByteArray(1024)
            while (!deflater.finished()) write(buffer, 0, deflater.deflate(buffer))
        }.toByteArray()
        return "HC1:" + base45(zlib)
    }

    private fun encode(item: DataItem): ByteString =
        ByteString(ByteArrayOutputStream().also { CborEncoder(it).encode(item) }.toByteArray())

    private fun base45(bytes: ByteArray): String {
        val alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ $%*+-./:"
        val out = StringBuilder()
        // Bytes are taken two at a time, and each pair is one number below 65536 written as three
        // base-45 digits, lowest first. A trailing odd byte takes two digits. For bytes 0x41 0x42,
        // n = 65 * 256 + 66 = 16706, which gives the digits 11, 11 and 8, so the text is "BB8".
        for (i in bytes.indices step 2) {
            var n = bytes[i].toInt() and 0xFF
            val digits = if (i + 1 < bytes.size) 3 else 2
            if (digits == 3) n = n * 256 + (bytes[i + 1].toInt() and 0xFF)
            repeat(digits) { out.append(alphabet[n % 45]); n /= 45 }
        }
        return out.toString()
    }
}
