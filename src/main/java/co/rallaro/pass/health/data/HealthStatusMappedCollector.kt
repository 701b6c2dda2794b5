package co.rallaro.pass.health.data

import co.rallaro.pass.health.data.entities.HealthPassStatusEntity
import co.rallaro.pass.health.data.models.HealthStatus

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits exactly one status per upstream value and filters nothing, so downstream sees every row
 * change.
 */
internal class HealthStatusMappedCollector(
    private val collector: FlowCollector<HealthStatus>
) : FlowCollector<HealthPassStatusEntity?> {
    // No stored row means the health pass has not been set up yet
    override suspend fun emit(value: HealthPassStatusEntity?) {
        val status = if (value == null) {
            HealthStatus.NotSet
        } else {
            HealthStatus.Initiated(value.toHealthPassStatus())
        }
        collector.emit(status)
    }
}
