/*
 * Shows a contextual bottom sheet for sharing with a kiosk and reacts to its own view model's
 * LiveData streams. The view model's close, navigation and share results, plus an app-update
 * event, arrive as observed values; the fragment turns them into view changes, dismissal or
 * navigation. ID-pass and health navigation go through the activity-scoped shared view model,
 * except an existing ID pass, which this fragment opens itself after an optional device-credential
 * check. Click listeners are wired in setupUi before observeViewModel registers the observers.
 */
package co.rallaro.contextual.bottomsheet.kioskdetails

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import co.rallaro.R
import co.rallaro.alert.AppUpdateViewModel
import co.rallaro.common.core.LocalAuthenticationProvider
import co.rallaro.common.ui.extensions.gone
import co.rallaro.common.ui.extensions.navigateTo
import co.rallaro.common.ui.extensions.viewBinding
import co.rallaro.common.ui.extensions.visible
import co.rallaro.contextual.bottomsheet.kioskdetails.KioskShareableBottomSheetViewModel.KioskShareState
import co.rallaro.contextual.bottomsheet.kioskdetails.KioskShareableBottomSheetViewModel.ShareResult.ShareComplete
import co.rallaro.contextual.bottomsheet.kioskdetails.KioskShareableBottomSheetViewModel.ShareResult.ShareError
import co.rallaro.core.contextual.RequestRequirements.OrgRequirements.Required
import co.rallaro.databinding.FragmentContextualKioskShareableBinding
import co.rallaro.home.SharedContextualBottomSheetViewModel
import co.rallaro.pxmobileid.data.MobileIdPassObject
import co.rallaro.pxmobileid.ui.MobileIDPassDetailActivity
import co.rallaro.uicomponents.contextualElements.ContextualRequirementWidget
import co.rallaro.uicomponents.contextualElements.KioskSharableWidget.KioskSharableState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class KioskShareableBottomSheetFragment :
    BaseBottomSheetFragment<FragmentContextualKioskShareableBinding>() {
    /**
     * Used only by navigateToIdPass, to gate passes whose needLogin flag is set.
     */
    @Inject
    lateinit var localAuthenticationProvider: LocalAuthenticationProvider

    private val viewModel: KioskShareableBottomSheetViewModel by viewModels()
    /**
     * Activity-scoped, so the same instance is shared with whatever else in the activity observes
     * it; ID setup, health and org requests are handed to it.
     */
    private val bottomSheetViewModel: SharedContextualBottomSheetViewModel by activityViewModels()

    /**
     * Fragment-scoped; its updateAvailable event decides whether the needs-update widget replaces
     * the share content.
     */
    private val appUpdateViewModel: AppUpdateViewModel by viewModels()

    override val binding: FragmentContextualKioskShareableBinding by viewBinding {
        // Inflated from the activity's layout inflater, with no parent container passed.
        FragmentContextualKioskShareableBinding.inflate(requireActivity().layoutInflater)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
        observeViewModel()
    }

    private fun setupUi() =
        with(binding) {
            ivClose.setOnClickListener {
                viewModel.onCloseClicked()
            }

            shareButton.setOnClickListener {
            }
            // The sheet is dismissed before the view model is told to start the update flow.
            needsUpdateWidget.setOnClickListener {
                dismiss()
                viewModel.onAppUpdate()
            }
        }

    /**
     * Renders the Fatal requirement state with the out-of-date text and hides the sharable list
     * and share text; nothing in this fragment makes them visible again afterwards.
     */
    private fun setupNeedsUpdate() =
        with(binding) {
            with(needsUpdateWidget) {
                render(
                    ContextualRequirementWidget.ContextualRequirementState.Fatal(
                        getString(R.string.app_out_of_date_widget_text),
                    ),
                )
                visible()
            }
            sharable.gone()
            shareWithUserText.gone()
        }

    private fun observeViewModel() {
        viewModel.kioskShareState.observe(
            this,
        ) { state ->
            render(state)
        }

        viewModel.dismiss.observe(
            this,
        ) {
            this.dismiss()
        }

        // A Pass opens that ID pass here, a Setup is forwarded to the shared view model, and any
        // other value, including null, is ignored.
        viewModel.navigateToIdPass.observe(this) { navigateToId ->
            when (navigateToId) {
                is NavigateToId.Pass -> navigateToIdPass(navigateToId.pass)
                is NavigateToId.Setup -> bottomSheetViewModel.onMobileIdSetupRequested()
                else -> {}
            }
        }

        viewModel.navigateToHealth.observe(
            this,
        ) { health ->
            when (health) {
                // Both health branches only forward to the shared view model; this sheet is not
                // dismissed here.
                NavigateToHealth.Pass -> bottomSheetViewModel.onHealthClick()
                NavigateToHealth.Setup -> bottomSheetViewModel.onHealthSetupRequested()
                else -> {}
            }
        }

        viewModel.shareResult.observe(
            this,
        ) { shareResult ->
            when (shareResult) {
                ShareError -> {
                    renderSharePassError()
                }

                ShareComplete -> {
                    renderShareComplete()
                }

                else -> {}
            }
        }

        // A null event, or consume() returning anything but true, leaves the view as it is, so the
        // widget is set up once per event that consume accepts.
        appUpdateViewModel.updateAvailable.observe(
            this,
        ) { event ->
            if (event?.consume() == true) {
                setupNeedsUpdate()
            }
        }
    }

    /**
     * When needLogin is true the pass opens only after a Success result from device-credential
     * authentication; any other result is logged and the sheet stays open. Without needLogin it
     * opens at once.
     */
    private fun navigateToIdPass(pass: MobileIdPassObject) {
        if (pass.needLogin) {
            localAuthenticationProvider.authenticateDeviceCredential(requireActivity()) { authResult ->
                when (authResult) {
                    LocalAuthenticationProvider.AuthResult.Success,
                    -> navigateToMobileIdPass(this, pass.id)
                    else -> {
                        Timber.e("local bio auth failed")
                    }
                }
            }
        } else {
            navigateToMobileIdPass(this, pass.id)
        }
    }

    private fun render(state: KioskShareState) =
        with(binding) {
        }

    private fun renderValidationRows(
        binding: FragmentContextualKioskShareableBinding,
        state: KioskShareState,
    ) {
        val sharableState = buildKioskShareableState(state)
        binding.sharable.render(sharableState)
    }

    /**
     * Builds the rows from the state's ID and org requirements and their satisfied flags; the
     * health rows get an empty error-click handler.
     */
    private fun buildKioskShareableState(state: KioskShareState): KioskSharableState {
        val idRows =
            buildIdRows(
                context = requireContext(),
                idRequirements = state.idRequirements,
                idRequirementsSatisfied = state.idRequirementsSatisfied,
                onRowErrorClick = { viewModel.onIdRequirementsErrorClick() },
            )
        val healthRows = buildHealthRows(requireContext()) { }
        val orgRows =
            buildOrgRows(
                context = requireContext(),
                requirements = state.orgRequirements,
                requirementsSatisfied = state.orgRequirementsSatisfied,
            ) {
                // Only a Required value carries orgName; for any other requirement type the row's
                // error click does nothing.
                val orgRequirements = state.orgRequirements as? Required
                if (orgRequirements != null) {
                    viewModel.onOrgRequirementsErrorClick()
                    bottomSheetViewModel.onOrgRequirementsClick(orgRequirements.orgName)
                }
            }
        // Concatenation order fixes the display order: org rows first, then ID rows, then health
        // rows.
        val contextualList = orgRows + idRows + healthRows

        val validations =
            KioskSharableState(
                items = contextualList,
                showRectificationRows = true,
            )

        return validations
    }

    /**
     * Swaps the share content for the error panel and calls onOperationFinished on the share
     * button; the okay button closes through the view model, the same path as the close icon.
     */
    private fun renderSharePassError() =
        with(binding) {
            shareWrapper.gone()
            shareErrorWrapper.visible()
            shareButton.onOperationFinished()
            shareErrorText.text = getString(R.string.p2p_share_generic_error)
            shareErrorOkayButton.setOnClickListener {
                viewModel.onCloseClicked()
            }
        }

    /**
     * Hides the error panel and share button and shows the completion button, whose click is
     * reported to the view model.
     */
    private fun renderShareComplete() =
        with(binding) {
            shareErrorWrapper.visibility = View.GONE
            shareButton.visibility = View.GONE
            shareCompleteButton.visibility = View.VISIBLE
            shareCompleteButton.setOnClickListener {
                viewModel.onShareCompleteClick()
            }
        }

    companion object {
        const val TAG = "KioskShareableBottomSheetFragment"
        private const val KIOSK_ARG = "kiosk_arg"

        /**
         * Takes the fragment explicitly because it lives in the companion. It starts the pass
         * detail activity with the pass id as its only parameter, then dismisses the sheet.
         */
        private fun navigateToMobileIdPass(
            fragment: KioskShareableBottomSheetFragment,
            id: String,
        ) {
            fragment.requireActivity().navigateTo(
                MobileIDPassDetailActivity::class.java,
                params =
                    mapOf(
                        MobileIDPassDetailActivity.EXTRA_PARAM_ID to id,
                    ),
            )
            fragment.dismiss()
        }
    }
}
