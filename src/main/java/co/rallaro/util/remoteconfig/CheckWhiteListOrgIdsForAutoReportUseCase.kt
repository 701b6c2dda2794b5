/*
 * Keeps the SDK client's auto-report flag in step with the remote whitelist of org ids and the
 * user's passes for as long as the given scope is active. Each emission from either flow
 * recomputes the flag from the latest values of both.
 */
package co.rallaro.util.remoteconfig

import co.rallaro.passes.core.Pass
import co.rallaro.passes.core.PassesRepository
import co.rallaro.remoteconfig.RemoteConfigManager
import co.rallaro.sdkclient.ProxySDKClient
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

class CheckWhiteListOrgIdsForAutoReportUseCase @Inject constructor(
    private val remoteConfigManager: RemoteConfigManager,
    private val passesRepository: PassesRepository,
    private val sdkClient: ProxySDKClient
) {
    // Flags the user for auto report when any of their organization passes belongs to a whitelisted org.
    operator fun invoke(scope: CoroutineScope){
        // combine waits until both flows have emitted once, then runs again on each new value of
        // either.
        remoteConfigManager.autoReportWhiteListOrgIdsFlow.combine(passesRepository.passes){ orgIds, passes ->
            val passOrgIds = passes.filterIsInstance<Pass.Organization>().map { it.data.orgId }
            // Example: whitelist {a, b} and organization passes with orgs [c, b] intersect to {b},
            // giving true. Other pass types never count.
            orgIds.intersect(passOrgIds).isNotEmpty()
        }.catch {
            // catch logs the error and completes the flow, so the flag stops updating until invoke
            // is called again.
            Timber.e(it, "error checking auto report from pass and whitelist orgs")
        }.onEach {
            sdkClient.setUserOrgWhiteListedForAutoReport(it)
        }.launchIn(scope)
    }
}
