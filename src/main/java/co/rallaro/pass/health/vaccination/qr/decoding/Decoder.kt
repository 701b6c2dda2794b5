/*
 * Turns raw QR text into either NotDecoded or a Decoded result wrapping one of three certificate
 * kinds: an EU green certificate, a SMART Health Card or an Excelsior pass. Each kind answers the
 * same two questions, a metadata map for upload and the date of its last dose, so callers can
 * treat them alike. The map keys are private constants in the companion object, shared by all
 * three kinds so their maps line up.
 */
package co.rallaro.pass.health.vaccination.qr.decoding

import co.rallaro.pass.health.vaccination.qr.decoding.excelsior.ExcelsiorCredentialSubject
import co.rallaro.pass.health.vaccination.qr.decoding.shc.model.SmartHealthCard

import dgca.verifier.app.decoder.model.GreenCertificate

import java.text.SimpleDateFormat
import java.util.Date

interface Decoder {

  fun decode(qrCodeData: String): DecoderResult

  sealed class DecoderResult {
    object NotDecoded : DecoderResult()
    data class Decoded(val data: DecodedCertificate) : DecoderResult()
  }

  sealed class DecodedCertificate {
    data class EUGreenCertificate(
      val greenCertificate: GreenCertificate
    ) : DecodedCertificate() {

      /**
       * Missing given or family names become empty strings, so the map always has all three keys.
       */
      override fun toUploadMetadataMap(): Map<String, String> = mapOf(
        FIRST_NAME_KEY to (greenCertificate.person.givenName ?: ""),
        LAST_NAME_KEY to (greenCertificate.person.familyName ?: ""),
        DATE_OF_BIRTH_KEY to greenCertificate.dateOfBirth
      )

      // Date of the last listed vaccination, or null if there is none or it can't be parsed
      override fun lastDose(): Date? {
        val vaccinations = greenCertificate.vaccinations
        return try {
          if (!vaccinations.isNullOrEmpty()) {
            // Only the last list entry is read, so list order decides which dose counts; a value
            // like 2021-06-01 parses to midnight of that day in the default time zone.
            SimpleDateFormat("yyyy-MM-dd").parse(vaccinations.last().dateOfVaccination)
          } else {
            null
          }
        } catch (e: Exception) {
          null
        }
      }
    }

    data class SmartHealthCardCertificate(
      val smartHealthCard: SmartHealthCard
    ) : DecodedCertificate() {

      override fun toUploadMetadataMap(): Map<String, String> = mapOf(
        FIRST_NAME_KEY to smartHealthCard.firstName,
        LAST_NAME_KEY to smartHealthCard.lastName,
        DATE_OF_BIRTH_KEY to smartHealthCard.dob
      )

      // Date of the last listed dose, or null if there is none or it can't be parsed
      override fun lastDose(): Date? {
        val vaccines = smartHealthCard.vaccines
        return try {
          if (!vaccines.isNullOrEmpty()) {
            // Same rule as the green certificate: the last entry wins and any parse error gives
            // null.
            SimpleDateFormat("yyyy-MM-dd").parse(vaccines.last().doseDate)
          } else {
            null
          }
        } catch (e: Exception) {
          null
        }
      }
    }

    data class ExcelsiorPassCertificate(
      val issued: Date,
      val subject: ExcelsiorCredentialSubject
    ) : DecodedCertificate() {

      override fun toUploadMetadataMap(): Map<String, String> = mapOf(
        FIRST_NAME_KEY to subject.subject.name.given,
        LAST_NAME_KEY to subject.subject.name.family,
        DATE_OF_BIRTH_KEY to subject.subject.birthDate
      )

      /**
       * The issue date is used as the dose date, so this kind never returns null.
       */
      override fun lastDose(): Date = issued
    }

    abstract fun lastDose(): Date?
    abstract fun toUploadMetadataMap(): Map<String, String>
  }

  companion object {
    private const val LAST_NAME_KEY = "last_name"
    private const val FIRST_NAME_KEY = "first_name"
    private const val DATE_OF_BIRTH_KEY = "date_of_birth"
  }

}
