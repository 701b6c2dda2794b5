/*
 * Renders the first page of a PDF, given as raw bytes, into a Bitmap using the PdfBox Android
 * port, and returns null when loading or rendering throws an IOException.
 */
package co.rallaro.util.contentResolvers

import android.content.Context
import android.graphics.Bitmap
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.rendering.ImageType
import com.tom_roush.pdfbox.rendering.PDFRenderer
import com.tom_roush.pdfbox.util.PDFBoxResourceLoader
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import javax.inject.Inject
import timber.log.Timber

class InputStreamPdfToBitmapUseCase @Inject constructor(
    @ApplicationContext val context: Context
) {
    fun invoke(dataBytes: ByteArray): Bitmap? {
        return try {
            // The resource loader is initialized with the context on every call, before the
            // document is loaded.
            PDFBoxResourceLoader.init(context)
            // use closes the document after rendering, and also when rendering throws.
            PDDocument.load(dataBytes).use { document ->
                val renderer = PDFRenderer(document)
                // Renders only the first page at scale 1, kept in RGB_565, which has no alpha channel and
                // uses 2 bytes per pixel.
                renderer.renderImage(
                    0,
                    1f, ImageType.RGB
                ).copy(Bitmap.Config.RGB_565, false)
            }
        } catch (e: IOException) {
            Timber.e("InputStreamPdfToBitmapUseCase Exception thrown while rendering file e=$e")
            // Only IOException is caught, and any other exception reaches the caller.
            null
        }
    }
}
