/*
 * Declares the method a Dagger component implements to inject dependencies into a
 * KioskShareableBottomSheetFragment.
 */
package co.rallaro.contextual.bottomsheet.kioskdetails;

public interface KioskShareableBottomSheetFragment_GeneratedInjector {
  void injectKioskShareableBottomSheetFragment(
      KioskShareableBottomSheetFragment kioskShareableBottomSheetFragment);
}
