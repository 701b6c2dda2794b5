/*
 * Decodes JWT segments for JWTDecoder via Android's Base64.
 */
package co.rallaro.pass.health.vaccination.qr.decoding.shc

import android.util.Base64
import javax.inject.Inject

class AndroidBase64Decoder @Inject constructor() : Base64Decoder {

  override fun urlDecode(value: String): ByteArray {
    // Flags select the URL-safe alphabet used by base64url segments.
    return Base64.decode(value, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
  }
}
