/*
 * Lists the outcomes that decide how the self-report flow ends.
 */
package co.rallaro.health.healthScreen

sealed class FlowRisk {
    object RiskNotCertified: FlowRisk()
    object LowRisk: FlowRisk()
    object HighRisk: FlowRisk()
}
