/*
 * Declares the single method a Dagger component implements to inject dependencies into a
 * KioskOrgRequiredBottomSheetFragment.
 */
package co.rallaro.contextual.bottomsheet.kioskdetails;

public interface KioskOrgRequiredBottomSheetFragment_GeneratedInjector {
  void injectKioskOrgRequiredBottomSheetFragment(
      KioskOrgRequiredBottomSheetFragment kioskOrgRequiredBottomSheetFragment);
}
