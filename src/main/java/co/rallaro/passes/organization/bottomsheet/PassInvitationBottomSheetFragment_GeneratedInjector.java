package co.rallaro.passes.organization.bottomsheet;

/**
 * The Hilt component implements this to fill the bottom sheet fragment's injected fields.
 */
public interface PassInvitationBottomSheetFragment_GeneratedInjector {
  /**
   * Injects the dependencies of `PassInvitationBottomSheetFragment` into `fragment`.
   */
  void injectPassInvitationBottomSheetFragment(PassInvitationBottomSheetFragment fragment);
}
