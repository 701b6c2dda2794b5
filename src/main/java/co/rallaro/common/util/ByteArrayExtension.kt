/*
 * Converts byte arrays to uppercase hex or Base32 text, and parses even-length hex text back into
 * bytes.
 */
package co.rallaro.common.util

import org.apache.commons.codec.binary.Base32

private val HEX_CHARS = "0123456789ABCDEF".toCharArray()

fun ByteArray.toHex(): String {
  val result = StringBuffer()
  forEach {
    val octet = it.toInt()
    // Masking before the shift discards the sign extension from toInt, so byte -1 gives index 15
    // twice and appends "FF".
    val firstIndex = (octet and 0xF0).ushr(4)
    val secondIndex = octet and 0x0F
    result.append(HEX_CHARS[firstIndex])
    result.append(HEX_CHARS[secondIndex])
  }

  return result.toString()
}

fun ByteArray.toBase32String(): String {
  return Base32().encodeAsString(this)
}

fun String.hexToByteArray(): ByteArray {
  check(this.length % 2 == 0) { "Must have an even length" }

  return chunked(2)
    .map { it.toInt(16).toByte() }
    .toByteArray()
}
