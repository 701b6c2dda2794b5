package co.rallaro.onboarding.photo

/**
 * Kotlin function object for the ConfirmPhotoFragment.showError callback
 */
internal class ShowErrorUploadCancelledAction(
    private val viewModel: ProfilePhotoViewModel
) : () -> Unit {
    /**
     * Invoked from the error callback; it calls onUploadCancelled with no extra state.
     */
    override fun invoke() {
        viewModel.onUploadCancelled()
    }
}
