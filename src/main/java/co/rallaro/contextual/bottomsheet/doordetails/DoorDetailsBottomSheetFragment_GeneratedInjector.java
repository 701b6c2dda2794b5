/*
 * Declares the one method a Dagger component implements to inject dependencies into a
 * DoorDetailsBottomSheetFragment.
 */
package co.rallaro.contextual.bottomsheet.doordetails;

public interface DoorDetailsBottomSheetFragment_GeneratedInjector {
  void injectDoorDetailsBottomSheetFragment(DoorDetailsBottomSheetFragment doorDetailsBottomSheetFragment);
}
