package co.rallaro.pass.health

import android.graphics.Bitmap
import android.graphics.Color
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import co.rallaro.AppTestRunner
import co.rallaro.pass.health.vaccination.qr.ClearCurrentVaccineQrCertificatesUseCase
import co.rallaro.pass.health.vaccination.qr.ConfirmPendingQrCertificateUseCase
import co.rallaro.pass.health.vaccination.qr.ConfirmPendingQrCertificateViewModel
import co.rallaro.pass.health.vaccination.qr.ConfirmPendingQrCertificateViewModel.ConfirmCertificate
import co.rallaro.pass.health.vaccination.qr.LoadPendingQrCertificateUseCase
import co.rallaro.pass.health.vaccination.qr.StoreQrVaccineCertificateUseCase
import co.rallaro.pass.health.vaccination.qr.decoding.Decoder.DecodedCertificate
import co.rallaro.pass.health.vaccination.qr.decoding.Decoders
import co.rallaro.pass.health.vaccination.qr.decoding.eu.EUDecoderTest
import co.rallaro.pass.health.vaccination.qr.scanning.CameraxQRVideoScanner
import co.rallaro.pass.health.vaccination.qr.scanning.GMLQRScanner
import co.rallaro.pass.health.vaccination.qr.scanning.QrCodePhotoReaderViewModel
import co.rallaro.pass.health.vaccination.qr.scanning.QrCodePhotoReaderViewModel.DecodeResult
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.zip.Deflater
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode

/** J26: a certificate read from a QR image (SHC and EU forms) or the live camera, confirmed and shared. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QrCertificateTest {
    private val bench = HealthBench()
    private val repository = bench.repository

    @After
    fun close() = bench.close()

    private fun readPhoto(image: ByteArray): DecodeResult {
        val viewModel = QrCodePhotoReaderViewModel(bench.decoders, StoreQrVaccineCertificateUseCase(repository), bench.dispatchers)
        GMLQRScanner().process(image, { viewModel.tryDecode(it) }, { viewModel.tryDecode("") })
        return bench.next(viewModel.decodeResult)
    }

    @Test
    fun aSmartHealthCardPhotoIsConfirmedIntoThePassAndSharedWithAnOrg() {
        assertEquals(DecodeResult.Success, readPhoto(png(qr(SHC))))
        assertEquals(SHC, bench.await { repository.getCurrentQrCertificate() }.qrCodeData)

        val confirm = ConfirmPendingQrCertificateViewModel(bench.decoders, LoadPendingQrCertificateUseCase(repository),
            ClearCurrentVaccineQrCertificatesUseCase(repository), ConfirmPendingQrCertificateUseCase(repository))
        bench.idleUntil { confirm.pendingCertificate.value != null }
        val card = ((confirm.pendingCertificate.value as ConfirmCertificate.Pending).certificate
            as DecodedCertificate.SmartHealthCardCertificate).smartHealthCard
        assertEquals(listOf("John B.", "Anyperson", "1951-01-20"), listOf(card.firstName, card.lastName, card.dob))
        assertEquals(listOf("COVID-19 Vaccine (non-US Spikevax)" to "ABC General Hospital", "999" to "https://issuer.example"),
            card.vaccines.map { it.name to it.issuer })
        assertEquals(SimpleDateFormat("yyyy-MM-dd").parse("2021-01-29"),
            DecodedCertificate.SmartHealthCardCertificate(card).lastDose())

        var confirmed = false
        confirm.certificateConfirmed.observeForever { confirmed = true }
        confirm.onConfirm()
        bench.idleUntil { confirmed }
        assertTrue(bench.await { repository.uploadVaccinationQRData("org-1") })
        assertEquals(mapOf("first_name" to "John B.", "last_name" to "Anyperson", "date_of_birth" to "1951-01-20"),
            (bench.server("vaccination:org-1") as Map<*, *>)["metadata"])
    }

    @Test
    fun anEuCertificateIsReadAndUnreadableImagesGiveTheError() {
        assertEquals(DecodeResult.Success, readPhoto(png(qr(EUDecoderTest().certificate("2021-05-20")))))
        assertTrue(bench.decoders.decode(bench.await { repository.getCurrentQrCertificate() }.qrCodeData)
            .let { it is Decoders.DecodingResult.Decoded && it.certificate is DecodedCertificate.EUGreenCertificate })

        assertEquals(DecodeResult.Error, readPhoto(png(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888))))
        assertEquals(DecodeResult.Error, readPhoto("not an image".toByteArray()))
        assertEquals(DecodeResult.Error, readPhoto(png(qr("shc:/5676290952432060346029243740"))))
    }

    @Test
    fun theLiveCameraReadsTheCodeInFrontOfIt() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val seen = mutableListOf<String>()
        CameraxQRVideoScanner().scan(activity, PreviewView(activity).surfaceProvider) { seen += it }
        ProcessCameraProvider.setScene(qr(SHC))
        bench.idleUntil { seen.isNotEmpty() }
        assertEquals(SHC, seen.first())
    }

    private fun qr(text: String): Bitmap {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 480, 480)
        return Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888).apply {
            for (x in 0 until 480) for (y in 0 until 480) setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        }
    }

    private fun png(bitmap: Bitmap) =
        ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()

    companion object {
        /** "shc:/" + the numeric form of a JWS whose payload is the raw DEFLATE of the credential. */
        val SHC: String by lazy {
            val credential = """{"iss":"https://issuer.example","nbf":1620847989.0,"vc":{"type":["https://smarthealth.cards#health-card"],
                "credentialSubject":{"fhirVersion":"4.0.1","fhirBundle":{"resourceType":"Bundle","entry":[
                {"resource":{"resourceType":"Patient","name":[{"family":"Anyperson","given":["John","B."]}],"birthDate":"1951-01-20"}},
                {"resource":{"resourceType":"Immunization","vaccineCode":{"coding":[{"code":"207"}]},"occurrenceDateTime":"2021-01-01",
                 "performer":[{"actor":{"display":"ABC General Hospital"}}],"lotNumber":"0000001"}},
                {"resource":{"resourceType":"Immunization","vaccineCode":{"coding":[{"code":"999"}]},"occurrenceDateTime":"2021-01-29"}}]}}}}"""
            val deflater = Deflater(9, true).apply { setInput(credential.toByteArray()); finish() }
            val deflated = ByteArrayOutputStream().apply {
                val buffer = ByteArray(1024)
                while (!deflater.finished()) write(buffer, 0, deflater.deflate(buffer))
            }.toByteArray()
            val b64 = Base64.getUrlEncoder().withoutPadding()
            val jws = listOf("""{"zip":"DEF","alg":"ES256"}""".toByteArray(), deflated, ByteArray(64))
                .joinToString(".") { b64.encodeToString(it) }
            "shc:/" + jws.map { "%02d".format(it.code - 45) }.joinToString("")
        }
    }
}
