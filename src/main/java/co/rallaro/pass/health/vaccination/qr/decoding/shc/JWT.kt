package co.rallaro.pass.health.vaccination.qr.decoding.shc

/**
 * Holds the data of a decoded JSON Web Token.
 */
data class JWT(
  val header: String,
  val payload: ByteArray,
  val signature: ByteArray
) {

  // Byte arrays are compared by content.
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // A data class is final, so only another JWT can match.
    if (javaClass != other?.javaClass) return false

    other as JWT

    if (header != other.header) return false
    if (!payload.contentEquals(other.payload)) return false
    if (!signature.contentEquals(other.signature)) return false

    return true
  }

  /**
   * Uses content hashes to stay consistent with equals; identity hashes of the arrays would differ
   * for equal tokens.
   */
  override fun hashCode(): Int {
    var result = header.hashCode()
    result = 31 * result + payload.contentHashCode()
    result = 31 * result + signature.contentHashCode()
    return result
  }
}
