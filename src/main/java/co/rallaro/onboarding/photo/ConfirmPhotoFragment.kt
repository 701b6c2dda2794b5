/*
 * Runs the confirm step of the profile photo flow. The preview shows each URI the shared
 * ProfilePhotoViewModel publishes in confirmPhotoUri, the save and retake taps go straight to that
 * view model, and its photoEvents come back here. A finished load, a finished upload or an error
 * each end the save button's operation through onOperationFinished. An error also opens a dialog
 * whose two actions are objects built on the same view model, so retrying and skipping are handled
 * there as well.
 */
package co.rallaro.onboarding.photo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import co.rallaro.R
import co.rallaro.common.ui.extensions.buildDialog
import co.rallaro.common.ui.extensions.viewBinding
import co.rallaro.databinding.FragmentConfirmPhotoBinding
import com.bumptech.glide.Glide

/**
 * Shows the cropped (or current) profile photo and lets the user save it or take another. Saving
 * and retaking go through the activity-scoped [ProfilePhotoViewModel] that the other photo
 * fragments share; a failed save offers to try again or to skip the photo.
 */
class ConfirmPhotoFragment : Fragment() {

    companion object {
        fun newInstance() = ConfirmPhotoFragment()
    }

    /**
     * Resolved lazily on first access, through the store and factory provider objects, each given
     * this fragment.
     */
    val profilePhotoViewModel: ProfilePhotoViewModel by createViewModelLazy(
        ProfilePhotoViewModel::class,
        ConfirmPhotoViewModelStoreProvider(this),
        factoryProducer = ConfirmPhotoViewModelFactoryProvider(this)
    )

    /**
     * Inflated with the activity's layout inflater and no parent, not with the inflater that
     * onCreateView receives.
     */
    private val binding by viewBinding { FragmentConfirmPhotoBinding.inflate(requireActivity().layoutInflater) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both buttons only forward to the view model; their outcome comes back later as a
        // photoEvents event.
        binding.onboardingSavePhotoButton.setOnClickListener { profilePhotoViewModel.onPhotoConfirmed() }
        binding.onboardingPhotoRetake.setOnClickListener { profilePhotoViewModel.onRetakePhotoRequested() }
        // Observers are added here with viewLifecycleOwner, so they are removed with the view and
        // added again when a new view is made.
        registerObservers()
    }

    private fun registerObservers() {
        // Each new URI starts a new load into the same preview; Glide.with(this) ties the request
        // to this fragment's lifecycle, and the listener object is given this fragment.
        profilePhotoViewModel.confirmPhotoUri.observe(viewLifecycleOwner) { uri ->
            Glide.with(this)
                .load(uri)
                .listener(ConfirmPhotoPictureLoadListener(this))
                .into(binding.onboardingPhotoPreview)
        }
        profilePhotoViewModel.photoEvents.observe(viewLifecycleOwner) { event ->
            when (event.consume()) {
                // A loaded preview and a finished upload end the save button's operation in the
                // same way.
                PhotoEvent.PhotoLoaded, PhotoEvent.PhotoUploaded ->
                    binding.onboardingSavePhotoButton.onOperationFinished()
                is PhotoEvent.ShowError -> showError()
                else -> {}
            }
        }
    }

    private fun showError() {
        // The save button's operation is ended before the dialog opens, as it is for the other
        // events.
        binding.onboardingSavePhotoButton.onOperationFinished()
        // Retry runs ShowErrorPhotoConfirmedAction and skip runs ShowErrorUploadCancelledAction,
        // both built on the shared view model.
        buildDialog(
            imageRes = null,
            title = getString(R.string.pref_account_photo_failed),
            message = "",
            actionText = getString(R.string.fragment_confirm_photo_error_retry),
            onNextAction = ShowErrorPhotoConfirmedAction(profilePhotoViewModel),
            altActionText = getString(R.string.activity_onboarding_skip_button),
            onDismissAction = ShowErrorUploadCancelledAction(profilePhotoViewModel)
        ).show()
    }
}
