/*
 * Navigation targets the org-required sheet can emit; Profile is the only one.
 */
package co.rallaro.contextual.bottomsheet.kioskdetails

internal sealed class KioskOrgRequiredNavigation {
    object Profile : KioskOrgRequiredNavigation()
}
