/*
 * Holds stored vaccine, test-result, health-screen and QR-code data, and derives from it a risk
 * level, a widget state and display strings. The validity checks read the clock on every call. A
 * test result counts only while testResultDaysLeft is positive. A health screen counts only if it
 * was uploaded after the start of today. riskStatusMap ranks these checks, and
 * createHealthPassWidgetState puts vaccine presence above everything except high risk, pairing the
 * chosen status with the fields from getAvailableHealthPassFields. Because results depend on the
 * current time, the same instance can give different answers on different days.
 */
package co.rallaro.pass.health.data.models

import android.net.Uri
import co.rallaro.pass.health.data.Constants
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

data class HealthPassStatus(
    // Vaccines
    val vaccinationPhotoFront: Uri?,
    val vaccinationPhotoBack: Uri?,
    val vaccineUploadedTime: Long?,
    val vaccineDoseTime: Long?,

    // Test Result
    val testResultPhotoFront: Uri?,
    val testResultUploadedTime: Long?,
    val testResultResultTime: Long?,
    val testResultPositive: Boolean,

    // Health Screen
    val healthScreenNotHighRisk: Boolean,
    val healthScreenUploadTime: Long?,

    // Digital Vaccine Passport
    val vaccinationQrCode: String?,
    val vaccinationQrCodeConfirmedDate: Long
) {

    companion object {
        private const val HEALTH_TEST_RESULT_POSITIVE = "Positive"
        private const val HEALTH_TEST_RESULT_NEGATIVE = "Negative"

        /**
         * Internal ranking produced by riskStatusMap; NOT_SET means there is neither a valid test
         * nor a health screen from today.
         */
        enum class HighRiskStatus {
            HIGH_RISK,
            LOW_RISK,
            NEGATIVE,
            NOT_SET
        }

        fun testResultDaysLeft(testResultTime: Long?): Int {
            val dateNow = Date().time

            return if (testResultTime != null) {
                // Days are counted by truncating division, so a result 3.5 days old leaves 14 - 3
                // = 11. A result timestamp in the future gives more than CDC_TEST_VALID_DAYS, and a
                // null time gives 0.
                Constants.CDC_TEST_VALID_DAYS - (((dateNow - testResultTime) / (1000 * 60 * 60 * 24)).toInt())
            } else {
                0
            }
        }
    }

    fun isDocumentAvailable(): Boolean {
        // A digital vaccine passport (QR code) alone does not make this true, and an uploaded test
        // counts only if its result time is still valid.
        return isVaccineAvailable() || isTestResultAvailable() || validHealthScreenAvailable()
    }

    fun anyVaccineAvailable(): Boolean {
        return isVaccineAvailable() || isDigitalVaccinePassportAvailable()
    }

    fun isVaccineAvailable(): Boolean {
        return vaccineUploadedTime != null
    }

    fun isDigitalVaccinePassportAvailable(): Boolean {
        return vaccinationQrCode != null
    }

    fun isTestResultAvailable(): Boolean {
        // Uploading is not enough: testResultValid also needs a non-null testResultResultTime that
        // is fewer than CDC_TEST_VALID_DAYS full days old.
        return testResultUploadedTime != null && testResultValid()
    }

    fun isHealthScreenHighRisk(): Boolean {
        // Only a screen uploaded today can be high risk; a failed screen from an earlier day
        // returns false.
        return validHealthScreenAvailable() && !healthScreenNotHighRisk
    }

    fun validHealthScreenAvailable(): Boolean {
        return if (healthScreenUploadTime != null) {
            val cal = Calendar.getInstance()
            cal.timeInMillis = healthScreenUploadTime
            val healthScreenUploadDate = cal.time

            // Reuses the same Calendar, and so the same time zone, to build today's date with
            // hour, minute and second set to zero; the milliseconds keep their current value.
            cal.timeInMillis = System.currentTimeMillis()
            cal[Calendar.HOUR_OF_DAY] = 0
            cal[Calendar.MINUTE] = 0
            cal[Calendar.SECOND] = 0
            val todayDate = cal.time

            // Strictly later, so an upload from yesterday evening is no longer a valid screen
            // today.
            healthScreenUploadDate > todayDate
        }  else {
            false
        }
    }

    fun createHealthPassWidgetState(): HealthPassFieldStatus {
        // Branches are checked in priority order. A positive test or failed screen wins even over
        // a vaccine, so vaccine plus positive test gives HIGH_RISK, while vaccine plus negative
        // test gives VACCINATED.
        return if (riskStatusMap() == Companion.HighRiskStatus.HIGH_RISK) {
            HealthPassFieldStatus(
                HealthPassFieldStatus.HealthPassStatusType.HIGH_RISK,
                getAvailableHealthPassFields()
            )
        } else if  (anyVaccineAvailable()) {
            HealthPassFieldStatus(
                HealthPassFieldStatus.HealthPassStatusType.VACCINATED,
                getAvailableHealthPassFields()
            )
        } else if (riskStatusMap() == Companion.HighRiskStatus.NEGATIVE) {
            HealthPassFieldStatus(
                HealthPassFieldStatus.HealthPassStatusType.NEGATIVE,
                getAvailableHealthPassFields()
            )
        } else if (riskStatusMap() == Companion.HighRiskStatus.LOW_RISK) {
            HealthPassFieldStatus(
                HealthPassFieldStatus.HealthPassStatusType.LOW_RISK,
                getAvailableHealthPassFields()
            )
        }
        else {
            // Reached when riskStatusMap is NOT_SET and there is no vaccine or QR code, so the
            // field set here is empty.
            HealthPassFieldStatus(
                HealthPassFieldStatus.HealthPassStatusType.INACTIVE,
                getAvailableHealthPassFields()
            )
        }
    }

    /**
     * Fields are collected independently of the chosen status. For example, a HIGH_RISK state from
     * a positive test can still list VACCINE_CERTIFICATION and CLEAR_HEALTH_SCREEN.
     */
    private fun getAvailableHealthPassFields(): MutableSet<HealthPassFieldStatus.HealthPassFieldType> {
        val status = mutableSetOf<HealthPassFieldStatus.HealthPassFieldType>()
        if (anyVaccineAvailable()) {
            status.add(HealthPassFieldStatus.HealthPassFieldType.VACCINE_CERTIFICATION)
        }

        if (isTestResultAvailable()) {
            if (testResultPositive) {
                status.add(HealthPassFieldStatus.HealthPassFieldType.POSITIVE_TEST_RESULT)
            } else {
                status.add(HealthPassFieldStatus.HealthPassFieldType.NEGATIVE_TEST_RESULT)
            }
        }

        if (validHealthScreenAvailable()) {
            if (healthScreenNotHighRisk) {
                status.add(HealthPassFieldStatus.HealthPassFieldType.CLEAR_HEALTH_SCREEN)
            } else {
                status.add(HealthPassFieldStatus.HealthPassFieldType.FAILED_HEALTH_SCREEN)
            }
        }

        return status
    }

    fun isHighRisk(): Boolean {
        return riskStatusMap() == Companion.HighRiskStatus.HIGH_RISK
    }

    /**
     * Order matters: a positive test or a failed screen outranks a negative test. So a negative
     * test plus a failed screen today maps to HIGH_RISK, and a clear screen only gives LOW_RISK
     * when there is no valid test.
     */
    private fun riskStatusMap(): Companion.HighRiskStatus {
        return when {
             (isTestResultAvailable() && testResultValid() && testResultPositive) ||
                     isHealthScreenHighRisk() -> {
                 Companion.HighRiskStatus.HIGH_RISK
             }
             (isTestResultAvailable() && testResultValid() && !testResultPositive) -> {
                 Companion.HighRiskStatus.NEGATIVE
             }
             !isHealthScreenHighRisk() && validHealthScreenAvailable() -> {
                 Companion.HighRiskStatus.LOW_RISK
             }
            else -> Companion.HighRiskStatus.NOT_SET
        }
    }

    fun healthScreenSecondaryTimestamp(): String { return timeFromTimestamp(healthScreenUploadTime) }
    fun healthScreenTimestampToHuman(): String { return timestampToHuman(healthScreenUploadTime, includeYear = false) }
    /**
     * vaccinationQrCodeConfirmedDate is non-null, so this always yields a date, even when no QR
     * code is stored.
     */
    fun vaccinePassportTimestampToHuman(): String { return timestampToHuman(vaccinationQrCodeConfirmedDate) }
    fun vaccineUploadTimestampToHuman(): String { return timestampToHuman(vaccineUploadedTime) }
    /**
     * Unlike the other formatters, this returns null rather than an empty string when the dose
     * time is missing.
     */
    fun vaccineDoseTimestampToHuman(): String? { return vaccineDoseTime?.let { timestampToHuman(it) } }
    fun testResultUploadTimestampToHuman(): String { return timestampToHuman(testResultUploadedTime) }
    fun testResultResultTimestampToHuman(): String { return timestampToHuman(testResultResultTime) }
    fun testResultResultToString(): String { return if (testResultPositive) HEALTH_TEST_RESULT_POSITIVE else HEALTH_TEST_RESULT_NEGATIVE }

    /**
     * A null timestamp gives an empty string; month names follow the default locale.
     */
    private fun timestampToHuman(timestamp: Long?, includeYear: Boolean = true): String {
        return timestamp?.let { ts ->
            if (includeYear) {
                SimpleDateFormat("MMM dd, yyyy").format(ts)
            } else {
                SimpleDateFormat("MMM dd").format(ts)
            }
        } ?: ""
    }

    private fun timeFromTimestamp(timestamp: Long?): String {
        return timestamp?.let { ts ->
            SimpleDateFormat("hh:mm aa").format(ts)
        } ?: ""
    }

    /**
     * Only the front photo is listed, never vaccinationPhotoBack; a null or Uri.EMPTY front gives
     * an empty list.
     */
    fun vaccinePhotoAsList(): ArrayList<Uri> {
        val list: ArrayList<Uri> = arrayListOf()
        if (vaccinationPhotoFront != null && vaccinationPhotoFront != Uri.EMPTY) {
            list.add(vaccinationPhotoFront)
        }
        return list
    }

    fun testResultPhotoAsList(): ArrayList<Uri> {
        val list: ArrayList<Uri> = arrayListOf()
        if (testResultPhotoFront != null && testResultPhotoFront != Uri.EMPTY) {
            list.add(testResultPhotoFront)
        }
        return list
    }

    private fun testResultValid(): Boolean {
        // Zero or negative days left make the result invalid, and so does a missing result time,
        // since it yields 0.
        return testResultDaysLeft() > 0
    }

    /**
     * Counts from the result time, not the upload time.
     */
    fun testResultDaysLeft(): Int {
        return testResultDaysLeft(testResultResultTime)
    }
}
