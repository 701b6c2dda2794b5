/*
 * Tests InputStreamPdfToBitmapUseCase with a two-page PDF built in memory. Native graphics mode
 * makes Robolectric draw real bitmaps. The result must match the first page's size and be RGB_565.
 * Bytes that are not a PDF must give null.
 */
package co.rallaro.util.contentResolvers

import android.graphics.Bitmap
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InputStreamPdfToBitmapUseCaseTest {

    @Test
    fun rendersTheFirstPageAndGivesNullForBytesThatAreNoPdf() {
        val pdf = ByteArrayOutputStream().also { out ->
            PDDocument().use { doc ->
                doc.addPage(PDPage(PDRectangle(200f, 300f)))
                // This page differs in size, so a render of the wrong page would come out 50 by
                // 50.
                doc.addPage(PDPage(PDRectangle(50f, 50f)))
                doc.save(out)
            }
        }.toByteArray()
        val useCase = InputStreamPdfToBitmapUseCase(RuntimeEnvironment.getApplication())

        val bitmap = useCase.invoke(pdf)!!
        // One pixel per PDF point is expected: a 200 by 300 page gives a 200 by 300 bitmap.
        assertEquals(listOf(200, 300), listOf(bitmap.width, bitmap.height))
        assertEquals(Bitmap.Config.RGB_565, bitmap.config)

        // Input that cannot be parsed is expected to give null rather than throw.
        assertNull(useCase.invoke("not a pdf".toByteArray()))
    }
}
