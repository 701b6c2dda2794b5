package co.rallaro.health

import android.net.Uri
import co.rallaro.common.util.GetMediaContentDirUseCase
import co.rallaro.pass.health.HealthBench
import co.rallaro.pass.health.data.models.HealthStatus
import co.rallaro.pass.health.vaccination.VaccineUploadFlowNavigation
import co.rallaro.pass.health.vaccination.VaccineUploadFlowViewModel
import co.rallaro.uicomponents.util.CopyImageUriToStorageUseCase
import java.io.File
import java.text.SimpleDateFormat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J25: a vaccination card photo with its last-dose date goes into the pass (and, once set up, to the SDK backend). */
@RunWith(RobolectricTestRunner::class)
class VaccineUploadTest {
    private val bench = HealthBench()
    private val photo = File(bench.context.filesDir, "card.jpg").apply { writeBytes(ByteArray(128) { it.toByte() }) }

    @After
    fun close() = bench.close()

    private fun upload(date: String): VaccineUploadFlowNavigation {
        val viewModel = VaccineUploadFlowViewModel(bench.client, bench.repository, bench.telemetry,
            GetMediaContentDirUseCase(bench.context), CopyImageUriToStorageUseCase(bench.context), bench.dispatchers)
        viewModel.onSplashResult(1000)
        assertEquals(VaccineUploadFlowNavigation.FrontPhoto, bench.next(viewModel.navigation))
        viewModel.onFrontPhotoResult(Uri.fromFile(photo).toString())
        assertEquals(VaccineUploadFlowNavigation.VaccineDate, bench.next(viewModel.navigation))
        viewModel.onVaccineDate(date)
        return bench.next(viewModel.navigation)
    }

    private fun doseTime(): Long? =
        (bench.await { bench.repository.getCurrentHealthPassStatus() } as? HealthStatus.Initiated)?.data?.vaccineDoseTime

    @Test
    fun theCardAndDateAreStoredThenPostedOnceThePassIsSetUp() {
        // A first card sets the pass up on the device only.
        assertEquals(VaccineUploadFlowNavigation.Complete, upload("2021-05-01"))
        bench.idleUntil { doseTime() != null }
        assertEquals(SimpleDateFormat("yyyy-MM-dd").parse("2021-05-01")!!.time, doseTime())
        val stored = (bench.await { bench.repository.getCurrentHealthPassStatus() } as HealthStatus.Initiated).data
        assertNotEquals(Uri.fromFile(photo), stored.vaccinationPhotoFront)
        assertEquals(null, bench.server("vaccination"))

        assertEquals(VaccineUploadFlowNavigation.Completion, upload("2021-06-01"))
        bench.idleUntil { doseTime() == SimpleDateFormat("yyyy-MM-dd").parse("2021-06-01")!!.time }
        assertEquals("2021-06-01T00:00:00.000Z", bench.server("vaccination"))
    }
}
