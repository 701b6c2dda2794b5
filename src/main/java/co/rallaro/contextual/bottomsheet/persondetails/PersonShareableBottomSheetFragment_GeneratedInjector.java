/*
 * Declares the single hook through which a PersonShareableBottomSheetFragment receives its
 * injected members.
 */
package co.rallaro.contextual.bottomsheet.persondetails;

public interface PersonShareableBottomSheetFragment_GeneratedInjector {
  void injectPersonShareableBottomSheetFragment(
      PersonShareableBottomSheetFragment personShareableBottomSheetFragment);
}
