/*
 * Tests HealthRepositoryImpl built by HealthBench against the backend: adding and deleting
 * records, the setup sheet's exit, pending QR certificates, and opening a version-1 database
 * through HealthModule. status() reads the first Initiated status from the repository's flow, and
 * photo() writes a small file for record uploads. Each test gets its own bench, closed afterwards.
 */
package co.rallaro.pass.health

import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import co.rallaro.pass.health.data.HealthRepository.RepositoryOperation
import co.rallaro.pass.health.data.models.HealthPassFieldStatus.HealthPassFieldType
import co.rallaro.pass.health.data.models.HealthPassFieldStatus.HealthPassStatusType
import co.rallaro.pass.health.data.models.HealthPassStatus
import co.rallaro.pass.health.data.models.HealthStatus
import co.rallaro.pass.health.di.HealthModule
import co.rallaro.pass.health.setup.HealthPassSetupViewModel
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Setting up the pass, its records and the scanned certificate's storage: the rules beside the screen tests. */
@RunWith(RobolectricTestRunner::class)
class HealthRepositoryTest {
    /**
     * JUnit makes a new instance per test, so each test has its own backend, client and database.
     */
    private val bench = HealthBench()
    private val repository = bench.repository

    @After
    fun close() = bench.close()

    /**
     * Fails the test with a cast error when the first status is not Initiated, such as NotSet.
     */
    private fun status(): HealthPassStatus =
        (bench.await { repository.getHealthPassStatus().first() } as HealthStatus.Initiated).data

    private fun photo(name: String): Uri =
        Uri.fromFile(File(bench.context.filesDir, name).apply { writeBytes(ByteArray(64) { it.toByte() }) })

    @Test
    fun recordsShowInThePassAndADeleteClearsServerThenDevice() {
        assertEquals(HealthStatus.NotSet, bench.await { repository.getCurrentHealthPassStatus() })
        val now = System.currentTimeMillis()
        // The vaccine is dated one day (86,400,000 ms) before the test result.
        bench.await { repository.addVaccineRecord(photo("vaccine.jpg"), now - 86_400_000L) }
        bench.await { repository.addTestRecord(photo("test.jpg"), now) }
        // With both records the widget reads VACCINATED and shows both fields.
        status().createHealthPassWidgetState().let {
            assertEquals(HealthPassStatusType.VACCINATED, it.status)
            assertEquals(setOf(HealthPassFieldType.VACCINE_CERTIFICATION, HealthPassFieldType.NEGATIVE_TEST_RESULT), it.fields)
        }

        assertEquals(RepositoryOperation.Success, bench.await { repository.deleteVaccineRecord() })
        // The server keeps the vaccination key with a null value, so the delete clears the record
        // rather than removing the key.
        assertTrue(bench.backend.healthOf(bench.email).containsKey("vaccination"))
        assertNull(bench.server("vaccination"))
        assertFalse(status().isVaccineAvailable())
        assertTrue(status().vaccinePhotoAsList().isEmpty())
        // With only the test result left, the status falls back to NEGATIVE.
        assertEquals(HealthPassStatusType.NEGATIVE, status().createHealthPassWidgetState().status)

        // Without the server nothing is deleted on the device either.
        bench.backend.stop()
        // The delete reports Error and the local test result remains.
        assertTrue(bench.await { repository.deleteTestResultRecord() } is RepositoryOperation.Error)
        assertTrue(status().isTestResultAvailable())
    }

    @Test
    fun theSetupSheetClosesOnceThePassIsSetUp() {
        val sheet = HealthPassSetupViewModel(repository)
        bench.await { delay(300) } // the first (empty) status reaches the sheet
        assertNull(sheet.navigation.value)
        // Marking the health screen set up makes the sheet emit Exit.
        bench.await { repository.updateHealthScreen(true) }
        assertEquals(HealthPassSetupViewModel.HealthPassSetupNavigation.Exit, bench.next(sheet.navigation))
    }

    @Test
    fun aScannedCertificateStaysPendingUntilConfirmed() {
        val qr = "HC1:" // stored as scanned; decoding is the scanner's check
        bench.await { repository.storePendingVaccineCertificateQr(qr) }
        // Stored but unconfirmed: the QR is readable, confirmed is false and the passport is not
        // yet available.
        assertEquals(qr, bench.await { repository.getCurrentQrCertificate() }.qrCodeData)
        assertFalse(bench.await { repository.getCurrentQrCertificate() }.confirmed)
        assertFalse(status().isDigitalVaccinePassportAvailable())

        // Cancelling the confirmation drops it.
        bench.await { repository.clearPendingQrVaccineCertificates() }
        // After clearing, the current certificate carries no QR data.
        assertEquals("", bench.await { repository.getCurrentQrCertificate() }.qrCodeData)

        bench.await { repository.storePendingVaccineCertificateQr(qr) }
        // Confirming uploads it: the passport becomes available and the server gains a vaccination
        // record.
        assertEquals(RepositoryOperation.Success, bench.await { repository.confirmPendingCertificate() })
        assertTrue(status().isDigitalVaccinePassportAvailable())
        assertNotNull(bench.server("vaccination"))
        // A confirmed certificate is no longer pending.
        bench.await { repository.clearPendingQrVaccineCertificates() }
        // Clearing pending certificates leaves the confirmed one, still shown by the pass.
        assertEquals(qr, status().vaccinationQrCode)
    }

    @Test
    fun aDatabaseOfTheFirstVersionOpensAfterItsMigrations() {
        // Deleting the existing file makes the next open create it with the old schema written
        // here.
        bench.context.deleteDatabase("proxy_health_database") // the one the app made at its start
        SQLiteDatabase.openOrCreateDatabase(bench.context.getDatabasePath("proxy_health_database"), null).use {
            it.execSQL("CREATE TABLE `health_status_table` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
            it.execSQL("CREATE TABLE `health_attested_id_table` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
            // Marked version 1, so provideHealthDatabase must migrate it before use.
            it.version = 1
        }
        val db = HealthModule.provideHealthDatabase(bench.context)
        try {
            // A null status shows the migrated database opens and can be queried with no rows.
            assertNull(bench.await { db.healthStatusDao().getCurrentHealthPassStatus() })
        } finally {
            db.close()
        }
    }
}
