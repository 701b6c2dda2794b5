package co.rallaro.pass.health.vaccination.qr.scanning

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.LuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader

/**
 * Reads a QR code from still images: the encoded bytes of a picture (PNG, JPEG, ...) or a camera
 * frame's luminance.
 */
class GMLQRScanner {

    private val hints = mapOf(
        DecodeHintType.TRY_HARDER to true,
        DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE)
    )

    /**
     * Calls [onQrCode] with the text of the QR code in the image, or [onFailure] when the bytes are
     * no image or hold no readable QR code.
     */
    fun process(imageBytes: ByteArray, onQrCode: (String) -> Unit, onFailure: () -> Unit) {
        val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
        val text = bitmap?.let { read(it) }
        if (text != null) onQrCode(text) else onFailure()
    }

    /** The text of the QR code in [bitmap], or null. */
    fun read(bitmap: Bitmap): String? {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return read(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))
    }

    /** The text of the QR code in [source], or null. */
    fun read(source: LuminanceSource): String? = try {
        QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source)), hints).text
    } catch (e: Exception) {
        null
    }
}
