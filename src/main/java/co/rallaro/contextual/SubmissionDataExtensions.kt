/*
 * Turns a user's health status into QR code text. The account type picks User or Anonymous
 * credentials, and toCbor writes them as one CBOR map. Those bytes become a Base32 string wrapped
 * in PayloadObject, and any failure yields Fail instead. calculateHealthStatusValue sums flag
 * values into the map's healthStatus number, and each date field is added only when the matching
 * health data allows it.
 */
package co.rallaro.contextual

import co.nstant.`in`.cbor.CborBuilder
import co.nstant.`in`.cbor.CborEncoder
import co.rallaro.common.util.toBase32String
import co.rallaro.core.user.UserAccount
import co.rallaro.pass.health.data.models.HealthPassStatus
import co.rallaro.pass.health.data.models.HealthStatus
import java.io.ByteArrayOutputStream

/**
 * The receiver status is placed into the credentials unchanged; only the account decides which
 * form is built.
 */
internal fun HealthStatus.toQrCodePayloadObject(userAccount: UserAccount): PayloadObject {
    // This when is an expression with no else branch, so it must cover every account type; adding
    // one stops compilation here until it is handled.
    val credentials = when (userAccount) {
        is UserAccount.ProxyUser -> {
            HealthCredentials.User(
                userId = userAccount.id,
                userName = userAccount.givenName,
                userPhoto = userAccount.photoUrl,
                healthStatus = this
            )
        }
        is UserAccount.AnonymousUser -> {
            HealthCredentials.Anonymous(
                userName = userAccount.givenName,
                healthStatus = this
            )
        }
    }
    // A null from toCbor, meaning building or encoding threw, becomes Fail.
    val data = credentials.toCbor()?.toBase32String()
    return if (data != null) PayloadObject.Success(data) else PayloadObject.Fail
}

/**
 * Returns the encoded bytes of a single CBOR map, or null if building or encoding throws any
 * exception.
 */
internal fun HealthCredentials.toCbor(): ByteArray? {
    return try {
        val outputStream = ByteArrayOutputStream()
        val cbor = CborBuilder().addMap().apply {

            // {"userId": userId, "userPhoto": userPhoto}
            if (this@toCbor is HealthCredentials.User) {
                put("userId", this@toCbor.userId)
                put("userPhoto", this@toCbor.userPhoto)
            }

            // {"userName": userName}
            put("userName", userName)

            // {"healthStatus": 42}
            when (val health = healthStatus) {
                is HealthStatus.NotSet -> {
                    // NotSet has no data, so its status value is 0.
                    put("healthStatus", calculateHealthStatusValue(null).toLong())
                }

                is HealthStatus.Initiated -> {
                    put("healthStatus", calculateHealthStatusValue(health.data).toLong())

                    // {"clearHealthScreenDate": 1547827200}
                    if (health.data.validHealthScreenAvailable() && health.data.healthScreenNotHighRisk) {
                        health.data.healthScreenUploadTime?.let {
                            put("clearHealthScreenDate", it / 1000).tagged(CBOR_DATE_TAG)
                        }
                    }

                    // {"negativeTestFlowReportDate": 1547873583}
                    if (health.data.isTestResultAvailable() && !health.data.testResultPositive) {
                        health.data.testResultResultTime?.let {
                            put("negativeTestFlowReportDate", it / 1000).tagged(CBOR_DATE_TAG)
                        }
                    }

                    // {"vaccinationCertificateDate": 1547827200}
                    if (health.data.anyVaccineAvailable()) {
                        health.data.vaccineUploadedTime?.let {
                            put("vaccinationCertificateDate", it / 1000).tagged(CBOR_DATE_TAG)
                        }
                        health.data.vaccineDoseTime?.let {
                            put("vaccinationCertificateDate", it / 1000).tagged(CBOR_DATE_TAG)
                        }
                        // The QR confirmation date is used only when neither an upload time nor a
                        // dose time exists.
                        if (health.data.vaccineUploadedTime == null && health.data.vaccineDoseTime == null) {
                            put("vaccinationCertificateDate", health.data.vaccinationQrCodeConfirmedDate / 1000).tagged(CBOR_DATE_TAG)
                        }
                    }
                }
            }
        }.end().build()

        CborEncoder(outputStream).encode(cbor)
        outputStream.toByteArray()
    } catch (e: Exception) {
        null
    }
}

/**
 * Tag 1 is the CBOR standard tag for an epoch-based date-time number.
 */
private const val CBOR_DATE_TAG = 1L

/**
 * Adds one flag value per condition met: 2 clear screen, 4 high-risk screen, 8 negative test, 16
 * positive test, 32 any vaccine; null data gives 0. Example: a clear screen, a negative test and a
 * vaccine give 2 + 8 + 32 = 42.
 */
fun calculateHealthStatusValue(data: HealthPassStatus?): Int {
    var result = 0
    data?.let {
        if (it.validHealthScreenAvailable() && !it.isHealthScreenHighRisk()) {
            result += 2
        }
        if (it.validHealthScreenAvailable() && it.isHealthScreenHighRisk()) {
            result += 4
        }
        // A test counts only once its result time is set; positivity then picks 8 or 16.
        if (it.testResultResultTime != null && !it.testResultPositive) {
            result += 8
        }
        if (it.testResultResultTime != null && it.testResultPositive) {
            result += 16
        }
        if (it.anyVaccineAvailable()) {
            result += 32
        }
    }
    return result
}
