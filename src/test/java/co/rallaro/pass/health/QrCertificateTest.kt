/*
 * Checks a scanned health certificate end to end below the screens. One test stores, confirms and
 * uploads a certificate through the shared HealthBench repository, then reads what the bench's
 * server received. The other renders the code as a QR image, shows it to the CameraX scanner and
 * waits for its callback. Both use the companion's SHC string, which is built once on first use,
 * and qr turns it into a bitmap. Each test instance creates its own bench and closes it after the
 * test.
 */
package co.rallaro.pass.health

import android.graphics.Bitmap
import android.graphics.Color
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import co.rallaro.AppTestRunner
import co.rallaro.pass.health.vaccination.qr.scanning.CameraxQRVideoScanner
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.io.ByteArrayOutputStream
import java.util.Base64
import java.util.zip.Deflater
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode

/** The scanned certificate beside its screens (HealthSetupScreensTest): the live camera's reading, and a confirmed certificate shared with an org. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QrCertificateTest {
    private val bench = HealthBench()
    private val repository = bench.repository

    @After
    fun close() = bench.close()

    /** A confirmed certificate goes to an organisation with its holder's name and birth date. */
    @Test
    fun aConfirmedCertificateIsSharedWithAnOrgWithItsHolder() {
        // The pending code must be stored before it is confirmed, and confirmed before it is
        // uploaded. Each step is awaited so that the next one sees its result.
        bench.await { repository.storePendingVaccineCertificateQr(SHC) }
        bench.await { repository.confirmPendingCertificate() }
        assertTrue(bench.await { repository.uploadVaccinationQRData("org-1") })
        // The holder's given names ["John", "B."] come back joined as "John B.". The family name
        // and birth date come from the Patient entry.
        assertEquals(mapOf("first_name" to "John B.", "last_name" to "Anyperson", "date_of_birth" to "1951-01-20"),
            (bench.server("vaccination:org-1") as Map<*, *>)["metadata"])
    }

    @Test
    fun theLiveCameraReadsTheCodeInFrontOfIt() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val seen = mutableListOf<String>()
        // The scanner starts before the scene is set, so the callback is in place when the frame
        // arrives. Every reading is appended to seen.
        CameraxQRVideoScanner().scan(activity, PreviewView(activity).surfaceProvider) { seen += it }
        ProcessCameraProvider.setScene(qr(SHC))
        bench.idleUntil { seen.isNotEmpty() }
        assertEquals(SHC, seen.first())
    }

    companion object {
        fun qr(text: String): Bitmap {
            // Each cell of the matrix maps to one pixel of the 480 by 480 bitmap, black where the
            // cell is set and white otherwise.
            val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 480, 480)
            return Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888).apply {
                for (x in 0 until 480) for (y in 0 until 480) setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
            }
        }

        /** "shc:/" + the numeric form of a JWS whose payload is the raw DEFLATE of the credential. */
        val SHC: String by lazy {
            val credential = """{"iss":"https://issuer.example","nbf":1620847989.0,"vc":{"type":["https://smarthealth.cards#health-card"],
                "credentialSubject":{"fhirVersion":"4.0.1","fhirBundle":{"resourceType":"Bundle","entry":[
                {"resource":{"resourceType":"Patient","name":[{"family":"Anyperson","given":["John","B."]}],"birthDate":"1951-01-20"}},
                {"resource":{"resourceType":"Immunization","vaccineCode":{"coding":[{"code":"207"}]},"occurrenceDateTime":"2021-01-01",
                 "performer":[{"actor":{"display":"ABC General Hospital"}}],"lotNumber":"0000001"}},
                {"resource":{"resourceType":"Immunization","vaccineCode":{"coding":[{"code":"999"}]},"occurrenceDateTime":"2021-01-29"}}]}}}}"""
            // With nowrap set to true the deflater writes raw DEFLATE with no zlib header or
            // checksum, at the highest level, 9.
            val deflater = Deflater(9, true).apply { setInput(credential.toByteArray()); finish() }
            val deflated = ByteArrayOutputStream().apply {
                val buffer = ByteArray(1024)
                // Drains the deflater in 1 KB chunks until it reports the stream finished. Only
                // the bytes each call produced are written.
                while (!deflater.finished()) write(buffer, 0, deflater.deflate(buffer))
            }.toByteArray()
            val b64 = Base64.getUrlEncoder().withoutPadding()
            val jws = listOf("""{"zip":"DEF","alg":"ES256"}""".toByteArray(), deflated, ByteArray(64))
                .joinToString(".") { b64.encodeToString(it) }
            "shc:/" + jws.map { "%02d".format(it.code - 45) }.joinToString("")
        }
    }
}
