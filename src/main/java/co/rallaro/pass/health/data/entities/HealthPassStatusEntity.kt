/*
 * Stores the whole health-pass state as one Room row and converts it to the HealthPassStatus
 * model. A confirmed date of 0 counts as an unconfirmed QR code: a row with a code but a date of
 * 0L yields a status whose code is null and whose date is 0.
 */
package co.rallaro.pass.health.data.entities

import android.net.Uri

import androidx.room.Entity
import androidx.room.PrimaryKey

import co.rallaro.pass.health.data.models.HealthPassStatus

/**
 * Rows built with the default id all share one primary key value.
 */
@Entity(tableName = "health_status_table")
data class HealthPassStatusEntity(
    @PrimaryKey val id: String = "health_pass_status_key",
    val vaccinationPhotoFront: Uri?,
    val vaccinationPhotoBack: Uri?,
    val vaccineUploadedTime: Long?,
    val vaccineDoseTime: Long?,
    val testResultPhotoFront: Uri?,
    val testResultUploadedTime: Long?,
    val testResultResultTime: Long?,
    val testResultPositive: Boolean,
    val healthScreenNotHighRisk: Boolean,
    val healthScreenUploadTime: Long?,
    val vaccinationQrCode: String?,
    val vaccinationQrCodeConfirmedDate: Long = 0L
) {
    // The QR code is only exposed once it has been confirmed
    fun toHealthPassStatus() = HealthPassStatus(
        vaccinationPhotoFront,
        vaccinationPhotoBack,
        vaccineUploadedTime,
        vaccineDoseTime,
        testResultPhotoFront,
        testResultUploadedTime,
        testResultResultTime,
        testResultPositive,
        healthScreenNotHighRisk,
        healthScreenUploadTime,
        if (vaccinationQrCodeConfirmedDate != 0L) vaccinationQrCode else null,
        vaccinationQrCodeConfirmedDate
    )
}
