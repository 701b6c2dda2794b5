/*
 * Shows an organization's pass invitation in a bottom sheet and lets the user accept it, reject it
 * or read an explanation screen. Clicks go to an activity-scoped view model, which is seeded with
 * the pass id from the fragment arguments once the view is created. Each UI state it emits
 * switches the sheet between the invitation layout and the explanation layout. Navigation events
 * are read through consume() and either close the sheet or are handed to the shared home view
 * model. An action result either closes the sheet or shows a toast and resets the buttons.
 */
package co.rallaro.passes.organization.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import co.rallaro.R
import co.rallaro.common.ui.extensions.gone
import co.rallaro.common.ui.extensions.makeShortToast
import co.rallaro.common.ui.extensions.viewBinding
import co.rallaro.common.ui.extensions.visible
import co.rallaro.databinding.FragmentPassInvitationBinding
import co.rallaro.home.HomeViewModel
import co.rallaro.passes.core.dynamic.Invitation
import co.rallaro.passes.core.dynamic.LearnMore
import co.rallaro.uicomponents.buttons.ButtonState
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
internal class PassInvitationBottomSheetFragment : BaseBottomSheetDialogFragment() {

    companion object {
        const val TAG = "PassInvitationBottomSheetFragment"
        private const val PASS_ID = "PASS_ID"

        /**
         * Puts the id in the arguments bundle, which Android keeps across fragment recreation, so
         * passId can still read it later.
         */
        fun newInstance(id: String): PassInvitationBottomSheetFragment {
            return PassInvitationBottomSheetFragment().apply {
                arguments = bundleOf(
                    PASS_ID to id
                )
            }
        }
    }

    override val binding by viewBinding { FragmentPassInvitationBinding.inflate(requireActivity().layoutInflater) }

    /**
     * activityViewModels scopes both view models to the host activity, so homeViewModel is the
     * same instance the home screen uses.
     */
    private val viewModel: PassInvitationBottomSheetViewModel by activityViewModels()
    private val homeViewModel: HomeViewModel by activityViewModels()

    // The pass id must be supplied as a String argument
    private val passId: String by lazy {
        // Runs on first access, which happens in onCreateView; a missing key or a non-String value
        // fails with IllegalArgumentException instead of a cast error.
        val value = arguments?.get(PASS_ID)
        if (value !is String) {
            throw IllegalArgumentException(
                "Couldn't find extra with key \"$PASS_ID\" from type " + String::class.java.canonicalName
            )
        }
        value
    }

    /**
     * Each RecyclerView gets its own adapter instance, though both forward item events to the same
     * view model.
     */
    private val receivedItemAdapter by lazy { InvitationListAdapter(viewModel) }
    private val sharedItemAdapter by lazy { InvitationListAdapter(viewModel) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = super.onCreateView(inflater, container, savedInstanceState)
        .apply {
            // Listeners and observers are attached before initWith, so the state produced by
            // initialization is rendered.
            initListeners()
            initObserver()
            // Initialize the ui with the passed id
            viewModel.initWith(passId)
        }

    private fun initListeners() {
        binding.ivClose.setOnClickListener { viewModel.onCloseClicked() }
        binding.btAccept.setOnClickListener { viewModel.acceptPass() }
        binding.btReject.setOnClickListener { viewModel.rejectPass() }
    }

    private fun initObserver() {
        viewModel.uiState.observe(this) { state ->
            when (state) {
                is PassInvitationBottomSheetViewModel.PassInvitationUIState.InfoScreen -> renderInvitation(state.invitation)
                is PassInvitationBottomSheetViewModel.PassInvitationUIState.ExplanationScreen -> renderExplanation(state.learnMore)
            }
        }

        viewModel.navigation.observe(this) { event ->
            when (val navigation = event.consume()) {
                is PassInvitationBottomSheetViewModel.PassInvitationNavigation.Finish -> this.close()
                is PassInvitationBottomSheetViewModel.PassInvitationNavigation.HealthPassSetup -> homeViewModel.onHealthPassSetup()
                is PassInvitationBottomSheetViewModel.PassInvitationNavigation.HealthRequest -> homeViewModel.onSubsequentHealthRequest(navigation.request)
                else -> {}
            }
        }

        // A null result is ignored. On false, onOperationFinished is called on both buttons so
        // they leave their in-progress state and the user can retry.
        viewModel.actionResult.observe(this) { success ->
            when (success) {
                true -> this.close()
                false -> requireActivity().makeShortToast(getString(R.string.action_failed)).also {
                    binding.btAccept.onOperationFinished()
                    binding.btReject.onOperationFinished()
                }
                else -> {}
            }
        }
    }

    private fun renderInvitation(invitation: Invitation) {
        binding.containerInfo.visible()
        binding.containerExplanation.gone()
        binding.btAccept.visible()
        binding.btReject.visible()
        binding.btOk.gone()

        binding.tvOrg.text = invitation.orgName
        // When the URL is null, nothing is loaded and the icon view keeps whatever it already
        // showed.
        invitation.orgIconUrl?.let {
            Glide.with(this).load(it).into(binding.ivOrgIcon)
        }

        binding.tvTitle.text = invitation.title ?: ""
        binding.tvShare.text = invitation.shared.title
        binding.tvReceive.text = invitation.received.title

        // A section is hidden when its list is empty. For example, with no shared items
        // containerShare is gone, even though tvShare's text was still set above.
        if (invitation.received.items.isNotEmpty()) {
            binding.containerReceive.visibility = View.VISIBLE
            binding.rvReceive.adapter = receivedItemAdapter
            receivedItemAdapter.submitList(invitation.received.items)
        } else {
            binding.containerReceive.visibility = View.GONE
        }

        if (invitation.shared.items.isNotEmpty()) {
            binding.containerShare.visibility = View.VISIBLE
            binding.rvShare.adapter = sharedItemAdapter
            sharedItemAdapter.submitList(invitation.shared.items)
        } else {
            binding.containerShare.visibility = View.GONE
        }

        // The same container is reused between renders, so it is scrolled back to the top to avoid
        // keeping an earlier scroll position.
        binding.containerInfo.fullScroll(View.FOCUS_UP)
        binding.containerInfo.invalidate()
    }

    /**
     * Called however the dialog goes away (close button, swipe or outside tap), so the view model
     * learns of every dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.onDismiss()
    }

    private fun renderExplanation(learnMore: LearnMore) {
        binding.containerInfo.gone()
        binding.containerExplanation.visible()
        // Accept and reject are swapped for a single OK button while the explanation is shown.
        binding.btAccept.gone()
        binding.btReject.gone()
        binding.btOk.visible()

        Glide.with(this@PassInvitationBottomSheetFragment).load(learnMore.image).into(binding.ivExplanation)
        binding.tvExplanationTitle.setText(learnMore.title)
        binding.tvExplanationContent.setText(learnMore.description)

        binding.btOk.render(ButtonState.Black(getString(R.string.dialog_ok_text)))
        binding.btOk.setAnimationEnabled(false)
        // The view model decides what follows the OK click, for example a new state or a
        // navigation event.
        binding.btOk.setOnClickListener {
            viewModel.onExplanationOKClick()
        }

        binding.containerExplanation.fullScroll(View.FOCUS_UP)
        binding.containerExplanation.invalidate()
    }
}
