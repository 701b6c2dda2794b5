/*
 * Holds a scanned QR payload and a confirmed flag, and decodes the payload through a supplied
 * Decoders.
 */
package co.rallaro.pass.health.vaccination

import co.rallaro.pass.health.vaccination.qr.decoding.Decoders

data class VaccineCertificate(val qrCodeData: String, val confirmed: Boolean) {
    internal fun decode(decoders: Decoders): Decoders.DecodingResult {
        return decoders.decode(qrCodeData)
    }
}
