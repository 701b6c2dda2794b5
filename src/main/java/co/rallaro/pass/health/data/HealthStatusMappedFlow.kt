/*
 * Maps a flow of nullable status rows to HealthStatus. Each collect wraps the downstream collector
 * in HealthStatusMappedCollector, which turns null into NotSet and a row into Initiated.
 */
package co.rallaro.pass.health.data

import co.rallaro.pass.health.data.entities.HealthPassStatusEntity
import co.rallaro.pass.health.data.models.HealthStatus

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HealthStatusMappedFlow(
    private val upstream: Flow<HealthPassStatusEntity?>
) : Flow<HealthStatus> {
    override suspend fun collect(collector: FlowCollector<HealthStatus>) {
        upstream.collect(HealthStatusMappedCollector(collector))
    }
}
