/*
 * Drives a share bottom sheet in which click listeners forward to the view model and observers
 * turn its one-shot results into visibility swaps. The sheet moves between three states: the share
 * content, an error panel with a message, and a completion button. A separate app-update view
 * model can replace the shareable content with a blocking out-of-date widget. Listeners and
 * observers are wired in onViewCreated after the super call, once the binding exists.
 */
package co.rallaro.contextual.bottomsheet.persondetails

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import co.rallaro.R
import co.rallaro.alert.AppUpdateViewModel
import co.rallaro.common.core.DateParser
import co.rallaro.common.ui.extensions.gone
import co.rallaro.common.ui.extensions.viewBinding
import co.rallaro.common.ui.extensions.visible
import co.rallaro.databinding.FragmentContextualPersonShareableBinding
import co.rallaro.uicomponents.contextualElements.ContextualRequirementWidget
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PersonShareableBottomSheetFragment : Hilt_PersonShareableBottomSheetFragment() {

    /**
     * Inflated with the activity's layoutInflater and the single-argument inflate, so the layout
     * is created without a parent.
     */
    override val binding: FragmentContextualPersonShareableBinding by viewBinding {
        FragmentContextualPersonShareableBinding.inflate(requireActivity().layoutInflater)
    }

    @Inject
    internal lateinit var dateParser: DateParser

    private val viewModel: PersonShareableBottomSheetViewModel by viewModels()
    /**
     * Obtained with viewModels(), so this instance is scoped to the fragment rather than shared
     * with the activity.
     */
    private val appUpdateViewModel: AppUpdateViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
        observeViewModel()
    }

    private fun setupUi() = with(binding) {
        shareButton.setOnClickListener { viewModel.onShareClicked() }
        shareErrorOkayButton.setOnClickListener { viewModel.onShareErrorOkayClick() }
        needsUpdateWidget.setOnClickListener {
            // The sheet is dismissed first, then the update request is emitted, so the request is
            // raised while the sheet is already closing.
            dismiss()
            viewModel.onAppUpdate()
        }
    }

    // Shows the out-of-date requirement in place of the shareable content
    private fun setupNeedsUpdate() {
        binding.needsUpdateWidget.render(
            ContextualRequirementWidget.ContextualRequirementState.Fatal(
                getString(R.string.app_out_of_date_widget_text)
            )
        )
        binding.needsUpdateWidget.visible()
        binding.sharable.gone()
        binding.shareWithUserText.gone()
    }

    private fun observeViewModel() {
        // Each of the three ShareResult subclasses maps to exactly one render method below.
        viewModel.shareResult.observe(this) { shareResult ->
            when (shareResult) {
                is PersonShareableBottomSheetViewModel.ShareResult.MissingPassesError -> renderMissingPassesError()
                is PersonShareableBottomSheetViewModel.ShareResult.ShareError -> renderSharePassError()
                is PersonShareableBottomSheetViewModel.ShareResult.ShareComplete -> renderShareComplete()
            }
        }
        // Both the error-okay click and the share-complete click end here, so either path finishes
        // the okay button and closes the sheet.
        viewModel.dismiss.observe(this) {
            binding.shareErrorOkayButton.onOperationFinished()
            dismiss()
        }
        appUpdateViewModel.updateAvailable.observe(this) {
            // consume() yields a nullable Boolean, so the comparison with true treats null the
            // same as false and leaves the sheet unchanged.
            if (it.consume() == true) {
                setupNeedsUpdate()
            }
        }
    }

    /**
     * Hides the share content, shows the error panel and releases the share button, with the
     * no-passes message.
     */
    private fun renderMissingPassesError() {
        binding.shareWithUserWrapper.visibility = View.GONE
        binding.shareWithUserErrorWrapper.visibility = View.VISIBLE

        binding.shareButton.onOperationFinished()

        binding.shareErrorText.text = getString(R.string.p2p_share_no_passes_error)
    }

    /**
     * Same panel swap as the missing-passes case; only the error text differs.
     */
    private fun renderSharePassError() {
        binding.shareWithUserWrapper.visibility = View.GONE
        binding.shareWithUserErrorWrapper.visibility = View.VISIBLE

        binding.shareButton.onOperationFinished()

        binding.shareErrorText.text = getString(R.string.p2p_share_generic_error)
    }

    /**
     * Success keeps the share wrapper visible and swaps the share button for the completion
     * button. The completion button's listener is attached only here, so it does nothing until a
     * ShareComplete arrives.
     */
    private fun renderShareComplete() {
        binding.shareButton.visibility = View.GONE
        binding.shareCompleteButton.visibility = View.VISIBLE
        binding.shareCompleteButton.setOnClickListener {
            viewModel.onShareCompleteClick()
        }
    }

    private fun renderPersonDetails() = Unit

    companion object {
        const val TAG = "PersonShareableBottomSheetFragment"
        private const val PERSON_ARG = "person_arg"
    }
}
