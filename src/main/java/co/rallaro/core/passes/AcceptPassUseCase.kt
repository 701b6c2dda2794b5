/*
 * Accepts an organization pass and then refreshes the related local and remote state, returning
 * whether the whole chain succeeded. The request body is built first from the current health pass
 * status, carrying test and vaccine upload times as formatted strings. After acceptance, the
 * exposure documents are updated, the advertiser service data is updated, the passes are refreshed
 * and cached, the proxy user is reloaded and ignored sessions are closed, in that order.
 */
package co.rallaro.core.passes

import co.rallaro.core.user.UserRepository
import co.rallaro.pass.health.data.HealthRepository
import co.rallaro.pass.health.data.models.HealthStatus
import co.rallaro.passes.core.Pass
import co.rallaro.passes.core.PassesRepository
import co.rallaro.passes.data.network.retrofit.request.JsonAcceptPassRequestBody
import co.rallaro.passes.data.network.retrofit.request.JsonRequiredUserData
import co.rallaro.sdkclient.ProxySDKClient
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject

class AcceptPassUseCase @Inject constructor(
    private val proxySdkClient: ProxySDKClient,
    private val passesRepository: PassesRepository,
    private val userRepository: UserRepository,
    private val healthRepository: HealthRepository
) {
    /**
     * Each boolean step gates the next, so a failure at acceptance, the exposure update or the
     * pass refresh returns false and skips the remaining steps. Steps that already ran are not
     * undone.
     */
    suspend operator fun invoke(pass: Pass.Organization): Boolean {
        val body = getJsonRequiredUserData()
        if (passesRepository.acceptOrgPass(pass, body)) {
            if (healthRepository.updateCurrentExposureDocuments()) {
                proxySdkClient.updateAdvertiserServiceData()
                if (passesRepository.refreshAndCachePasses()) {
                    userRepository.updateProxyUserFromRemote()
                    proxySdkClient.closeAllIgnoredSessions()
                    return true
                }
            }
        }

        return false
    }

    /**
     * Only an Initiated health status contributes data; any other status sends all three fields as
     * null.
     */
    private suspend fun getJsonRequiredUserData(): JsonAcceptPassRequestBody {
        val healthPassStatus = healthRepository.getCurrentHealthPassStatus()

        return if (healthPassStatus is HealthStatus.Initiated) {
            // Either timestamp may be null, and a null timestamp becomes a null field in the body.
            val vaccinatedTimestamp = healthPassStatus.data.vaccineUploadedTime
            val testedTimestamp = healthPassStatus.data.testResultUploadedTime
            val tested = healthPassStatus.data.testResultPositive

            // The test upload time goes into the positive or the negative slot depending on the result
            if (tested) {
                // The arguments are ordered as positive-test time, negative-test time and vaccine
                // time, matching the else branch below.
                JsonAcceptPassRequestBody(
                    JsonRequiredUserData.generate(
                        getFormattedDateFromMills(testedTimestamp),
                        null,
                        getFormattedDateFromMills(vaccinatedTimestamp)
                    )
                )
            } else {
                JsonAcceptPassRequestBody(
                    JsonRequiredUserData.generate(
                        null,
                        getFormattedDateFromMills(testedTimestamp),
                        getFormattedDateFromMills(vaccinatedTimestamp)
                    )
                )
            }
        } else {
            JsonAcceptPassRequestBody(JsonRequiredUserData.generate(null, null, null))
        }
    }

    /**
     * Formats epoch milliseconds with the default-zone formatter, and the quoted Z is written as a
     * literal character. A null input returns null.
     */
    private fun getFormattedDateFromMills(mills: Long?): String? {
        return mills?.let {
            return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(Date(it))
        }
    }
}
