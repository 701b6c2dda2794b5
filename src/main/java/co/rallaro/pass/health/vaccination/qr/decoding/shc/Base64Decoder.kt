package co.rallaro.pass.health.vaccination.qr.decoding.shc

/**
 * Interface to be able to decode base64 data of a JWT.
 */
interface Base64Decoder {

  /**
   * Decodes the input as `base64url` data.
   */
  fun urlDecode(value: String): ByteArray
}
