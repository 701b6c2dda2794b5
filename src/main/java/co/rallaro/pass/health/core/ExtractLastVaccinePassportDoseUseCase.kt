/*
 * Decodes a vaccination QR code string with the injected decoders and reduces the outcome to one
 * of three statuses: the date of the last dose, a decode failure, or a decoded certificate that
 * yields no last dose.
 */
package co.rallaro.pass.health.core

import co.rallaro.pass.health.vaccination.qr.decoding.Decoder
import co.rallaro.pass.health.vaccination.qr.decoding.Decoders

import java.util.Date

import javax.inject.Inject

class ExtractLastVaccinePassportDoseUseCase @Inject constructor(
    private val qrDecoders: Decoders
) {
    operator fun invoke(qrCode: String): ExtractedDateStatus = when (val result = qrDecoders.decode(qrCode)) {
        is Decoders.DecodingResult.Decoded -> processDecodedData(result.certificate)
        is Decoders.DecodingResult.NotDecoded -> ExtractedDateStatus.DecodeError
    }

    /**
     * A null lastDose() gives ParseError, so a certificate that decodes but has no dose date is
     * kept apart from DecodeError.
     */
    private fun processDecodedData(certificate: Decoder.DecodedCertificate): ExtractedDateStatus = certificate.lastDose()?.let {
        ExtractedDateStatus.Parsed(it)
    } ?: ExtractedDateStatus.ParseError

    sealed class ExtractedDateStatus {
        data class Parsed(val date: Date): ExtractedDateStatus()
        object DecodeError: ExtractedDateStatus()
        object ParseError: ExtractedDateStatus()
    }
}
