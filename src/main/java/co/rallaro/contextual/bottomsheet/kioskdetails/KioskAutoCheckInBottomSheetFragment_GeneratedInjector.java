/*
 * Declares the single entry point a Dagger component implements to inject dependencies into a
 * KioskAutoCheckInBottomSheetFragment.
 */
package co.rallaro.contextual.bottomsheet.kioskdetails;

public interface KioskAutoCheckInBottomSheetFragment_GeneratedInjector {
  void injectKioskAutoCheckInBottomSheetFragment(
      KioskAutoCheckInBottomSheetFragment kioskAutoCheckInBottomSheetFragment);
}
