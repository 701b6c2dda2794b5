/*
 * Turns the repository's stream of passes into a stream that pairs each active organization pass
 * with its level of health data sharing. Each emitted list is first narrowed to organization
 * passes with ACTIVE status. Each remaining pass is then classified by getHealthPermissions. Every
 * new list from the repository yields a freshly computed list in the same order.
 */
package co.rallaro.core.passes

import co.rallaro.passes.core.Pass
import co.rallaro.passes.core.PassesRepository
import co.rallaro.passes.core.dynamic.HealthRequestStatus
import co.rallaro.passes.core.dynamic.PassSharedItem
import co.rallaro.passes.core.dynamic.PassStatuses
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class HealthPermissionsDataSource @Inject constructor(
    passesRepository: PassesRepository
) {
    val passesPermissionsFlow: Flow<List<Pair<Pass.Organization, OrgHealthPermission>>> =
        filterOrgActivePasses(passesRepository.passes)
            .map { list ->
                list.map {
                    Pair(it, getHealthPermissions(it))
                }
            }

    /**
     * Sharing HEALTH_PASS is required for any level above NONE; accepted vaccination or
     * negative-test requests only raise the level when it is shared. Example: vaccination accepted
     * but HEALTH_PASS not shared gives NONE.
     */
    internal fun getHealthPermissions(org: Pass.Organization): OrgHealthPermission {
        val isHealthShared = org.data.sharedItems.contains(PassSharedItem.HEALTH_PASS)
        // A null healthDocumentRequests makes both request checks false.
        val isVaccinationShared =
            org.data.healthDocumentRequests?.vaccination == HealthRequestStatus.ACCEPTED
        val isNegativeTestShared =
            org.data.healthDocumentRequests?.negativeTest == HealthRequestStatus.ACCEPTED

        return when {
            isHealthShared && isVaccinationShared && isNegativeTestShared ->
                OrgHealthPermission.HEALTH_AND_VACCINATION_AND_TEST
            isHealthShared && isVaccinationShared -> OrgHealthPermission.HEALTH_AND_VACCINATION
            isHealthShared && isNegativeTestShared -> OrgHealthPermission.HEALTH_AND_TEST
            isHealthShared -> OrgHealthPermission.HEALTH_STATUS
            else -> OrgHealthPermission.NONE
        }
    }

    private fun filterOrgActivePasses(passes: Flow<List<Pass>>): Flow<List<Pass.Organization>> =
        passes
            .map { list -> list.filterIsInstance<Pass.Organization>() }
            .map { list -> list.filter { pass -> pass.status == PassStatuses.ACTIVE } }

    enum class OrgHealthPermission {
        NONE,
        HEALTH_STATUS,
        HEALTH_AND_VACCINATION,
        HEALTH_AND_TEST,
        HEALTH_AND_VACCINATION_AND_TEST
    }
}
