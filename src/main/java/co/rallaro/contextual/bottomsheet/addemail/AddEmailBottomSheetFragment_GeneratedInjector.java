/*
 * Declares the single method a Dagger component implements to inject dependencies into an
 * AddEmailBottomSheetFragment.
 */
package co.rallaro.contextual.bottomsheet.addemail;

public interface AddEmailBottomSheetFragment_GeneratedInjector {
  void injectAddEmailBottomSheetFragment(AddEmailBottomSheetFragment addEmailBottomSheetFragment);
}
