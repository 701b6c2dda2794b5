/*
 * Names the steps a self-report passes through, reported to the view model.
 */
package co.rallaro.health.healthScreen

enum class SelfReportStep {
    HOME, COMPLETED, DONE, FINAL
}
