package co.rallaro.pass.health.vaccination.qr.decoding.shc

import javax.inject.Inject

/**
 * Decodes a JSON Web Token.
 */
class JWTDecoder @Inject constructor(
  private val base64Decoder: Base64Decoder
) {

  /**
   * Decodes a JWT into its components.
   * The JWT must be in the JWS Compact Serialized form.
   */
  fun decode(jwt: String): JWT {
    // Fewer than three dot-separated parts make the indexing below throw; extra parts are ignored.
    val components = jwt.split(".")

    return JWT(
      header = base64Decoder.urlDecode(components[0]).toString(Charsets.UTF_8),
      payload = base64Decoder.urlDecode(components[1]),
      signature = base64Decoder.urlDecode(components[2])
    )
  }
}
