/*
 * Health navigation targets; the kiosk view model only chooses Setup or Pass.
 */
package co.rallaro.contextual.bottomsheet.kioskdetails

sealed class NavigateToHealth {
    object Setup : NavigateToHealth()
    object Pass : NavigateToHealth()
    object VaccinationSetup : NavigateToHealth()
    object TestResultSetup : NavigateToHealth()
    object HealthScreenSetup : NavigateToHealth()
}
