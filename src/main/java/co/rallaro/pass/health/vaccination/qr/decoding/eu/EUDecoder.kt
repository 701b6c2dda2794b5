/*
 * Turns scanned QR text into an EU certificate result by running the dgca
 * DefaultCertificateDecoder, built with a Base45Decoder, and mapping its Success to a Decoded
 * EUGreenCertificate and its Error to NotDecoded.
 */
package co.rallaro.pass.health.vaccination.qr.decoding.eu

import co.rallaro.pass.health.vaccination.qr.decoding.Decoder
import dgca.verifier.app.decoder.CertificateDecodingResult
import dgca.verifier.app.decoder.DefaultCertificateDecoder
import dgca.verifier.app.decoder.base45.Base45Decoder

class EUDecoder : Decoder {

    override fun decode(qrCodeData: String): Decoder.DecoderResult {
        val defaultCertificateDecoder = DefaultCertificateDecoder(Base45Decoder())

        // The when is exhaustive over the two result types, and any error details are dropped.
        return when (val result = defaultCertificateDecoder.decodeCertificate(qrCodeData)) {
            is CertificateDecodingResult.Error -> Decoder.DecoderResult.NotDecoded

            is CertificateDecodingResult.Success -> Decoder.DecoderResult.Decoded(
                Decoder.DecodedCertificate.EUGreenCertificate(result.greenCertificate)
            )
        }
    }
}
