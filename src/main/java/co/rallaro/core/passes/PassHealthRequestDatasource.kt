/*
 * Turns the stream of stored passes, together with the organization IDs awaiting refresh, into a
 * list of pending health-document requests. Each time either source emits, the latest pair is
 * rebuilt into a fresh list by the private extension. That list is passed downstream only if it
 * differs from the previous one.
 */
package co.rallaro.core.passes

import co.rallaro.passes.core.Pass
import co.rallaro.passes.core.PassesRepository
import co.rallaro.passes.core.dynamic.FormattableValue
import co.rallaro.passes.core.dynamic.HealthRequestStatus
import co.rallaro.passes.core.dynamic.PassStatuses
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import timber.log.Timber

class PassHealthRequestDatasource @Inject constructor(
    passesRepository: PassesRepository
) {

    /**
     * combine re-runs on an emission from either repository flow, so a change in the refresh list
     * alone also rebuilds the list; distinctUntilChanged compares lists element by element with
     * equals.
     */
    val pendingHealthRequestFlow: Flow<List<PendingHealthRequestDocument>> = passesRepository.passes
        .combine(passesRepository.pendingOrgPassRefreshFlow) { passesList, pendingRefreshList ->
            Pair(passesList, pendingRefreshList)
        }
        .map { (passesList, pendingRefreshList) ->
            passesList.generatePendingHealthRequests(pendingRefreshList)
        }
        .filterNotNull()
        .distinctUntilChanged()

    private fun List<Pass>.generatePendingHealthRequests(
        pendingRefreshList: List<String>
    ): List<PendingHealthRequestDocument> {
        val results = mutableListOf<PendingHealthRequestDocument>()
        // Only organization passes can yield requests; every other Pass subtype is ignored.
        filterIsInstance<Pass.Organization>().forEach { orgPass ->
            if (orgPass.status != PassStatuses.ACTIVE) {
                Timber.d("generatePendingHealthRequests skip, pass is not active. Status=${orgPass.status}")
                return@forEach
            }

            // A pass is skipped while its orgId is in the pending refresh list, and reappears once
            // that ID leaves it.
            if (pendingRefreshList.contains(orgPass.data.orgId)) {
                Timber.d("generatePendingHealthRequests skip, pending refresh.")
                return@forEach
            }

            // The cover URL is null unless the top-left cover value is an Image.
            val cover = orgPass.cover.topLeft as? FormattableValue.Image
            val orgIconUrl = orgPass.invitation.orgIconUrl
            val coverImageUrl = cover?.url

            // A null healthDocumentRequests yields nothing; if both statuses are PENDING, one pass
            // adds two entries, vaccine first, then test result.
            orgPass.data.healthDocumentRequests?.let {
                if (it.vaccination == HealthRequestStatus.PENDING) results += PendingHealthRequestDocument.VaccinePending(
                    orgPass.data.orgName,
                    orgPass.data.orgId,
                    orgIconUrl,
                    coverImageUrl
                )

                if (it.negativeTest == HealthRequestStatus.PENDING) results += PendingHealthRequestDocument.TestResultPending(
                    orgPass.data.orgName,
                    orgPass.data.orgId,
                    orgIconUrl,
                    coverImageUrl
                )
            }
        }

        // Returns a read-only copy, so later changes to results cannot reach the emitted list.
        return results.toList()
    }
}
