/*
 * Declares the hook through which Hilt injects a PersonBottomSheetFragment's members.
 */
package co.rallaro.contextual.bottomsheet.persondetails;

public interface PersonBottomSheetFragment_GeneratedInjector {
  void injectPersonBottomSheetFragment(PersonBottomSheetFragment personBottomSheetFragment);
}
