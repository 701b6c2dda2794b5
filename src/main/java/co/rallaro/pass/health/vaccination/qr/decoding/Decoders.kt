/*
 * Keeps decoders in the order they were added and runs QR text through every one, reporting which
 * decoder produced the certificate; add returns the same instance for chaining.
 */
package co.rallaro.pass.health.vaccination.qr.decoding

class Decoders {

  private val decodersList: MutableList<Decoder> by lazy {
    mutableListOf()
  }

  fun add(decoder: Decoder) = apply {
    decodersList.add(decoder)
  }

  fun decode(qrCodeData: String): DecodingResult {
    var result: DecodingResult = DecodingResult.NotDecoded
    // The loop never breaks, so a later match overwrites an earlier one: if the first and third
    // decoders both succeed, the result names the third.
    for (decoder in decodersList) {
      when (val decodingResult = decoder.decode(qrCodeData)) {
        is Decoder.DecoderResult.NotDecoded -> continue
        is Decoder.DecoderResult.Decoded -> result = DecodingResult.Decoded(decoder, decodingResult.data)
      }
    }
    return result
  }

  sealed class DecodingResult {
    object NotDecoded : DecodingResult()
    data class Decoded(
      val decoder: Decoder,
      val certificate: Decoder.DecodedCertificate
    ) : DecodingResult()
  }
}
