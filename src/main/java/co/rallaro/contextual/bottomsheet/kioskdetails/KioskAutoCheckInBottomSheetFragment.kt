/*
 * Shows a kiosk auto check-in bottom sheet that draws its content from its own view model and
 * reports to an activity-scoped shared view model. After the view is created, the close button and
 * the observers are wired up. A check-in result swaps the tap-kiosk prompt for a completion panel
 * that shows either a success message with the kiosk name and check-in date, or an error message.
 * Health and mobile ID setup requests go to the shared view model. Opening an ID pass may first
 * need device credential authentication, and it ends by launching the pass detail screen and
 * dismissing the sheet.
 */
package co.rallaro.contextual.bottomsheet.kioskdetails

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import co.rallaro.R
import co.rallaro.common.core.LocalAuthenticationProvider
import co.rallaro.common.ui.extensions.navigateTo
import co.rallaro.common.ui.extensions.viewBinding
import co.rallaro.core.contextual.RequestRequirements
import co.rallaro.databinding.FragmentContextualKioskAutocheckinBinding
import co.rallaro.home.SharedContextualBottomSheetViewModel
import co.rallaro.pxmobileid.data.MobileIdPassObject
import co.rallaro.pxmobileid.ui.MobileIDPassDetailActivity
import co.rallaro.uicomponents.DateFormatters
import co.rallaro.uicomponents.contextualElements.KioskSharableWidget
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class KioskAutoCheckInBottomSheetFragment :
    Hilt_KioskAutoCheckInBottomSheetFragment<FragmentContextualKioskAutocheckinBinding>() {

    companion object {
        const val TAG = "KioskAutoCheckInBottomSheetFragment"
        private const val KIOSK_ARG = "kiosk_arg"
    }

    @Inject
    lateinit var dateFormatters: DateFormatters

    /**
     * Scoped to the host activity, so the host and other screens see the same instance. This sheet
     * uses it to report dismissal and to route setup requests.
     */
    private val bottomSheetViewModel: SharedContextualBottomSheetViewModel by activityViewModels()

    @Inject
    lateinit var localAuthenticationProvider: LocalAuthenticationProvider

    /**
     * Inflated from the activity's layout inflater, with no parent view.
     */
    override val binding: FragmentContextualKioskAutocheckinBinding by viewBinding {
        FragmentContextualKioskAutocheckinBinding.inflate(requireActivity().layoutInflater)
    }
    /**
     * Scoped to this fragment, so its state does not outlive the sheet.
     */
    internal val viewModel: KioskAutoCheckInBottomSheetViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
        observeViewModel()
    }

    private fun setupUi() {
        binding.ivClose.setOnClickListener { viewModel.onCloseClicked() }
    }

    /**
     * Runs when the dialog is cancelled rather than closed from code. The shared view model is
     * told here because this path bypasses the viewModel.dismiss observer.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        bottomSheetViewModel.onDismissed()
    }

    private fun observeViewModel() {
        viewModel.autoCheckInState.observe(this) {
            render(it)
        }
        // Tells the shared view model before dismissing, matching what onCancel reports, so the
        // host hears of every way the sheet closes.
        viewModel.dismiss.observe(this) {
            bottomSheetViewModel.onDismissed()
            dismiss()
        }
        // Only the complete and error results change the UI. Any other result value is ignored.
        viewModel.checkInResult.observe(this) {
            when (it) {
                is KioskAutoCheckInBottomSheetViewModel.CheckInResult.CheckInComplete ->
                    renderAutoCheckInSuccess(it.kioskName, it.sharedDate)

                KioskAutoCheckInBottomSheetViewModel.CheckInResult.CheckInError ->
                    renderAutoCheckInError()

                else -> Unit
            }
        }
        // A Pass opens the ID detail screen, possibly after authentication. A Setup is handed to
        // the shared view model. Any other value does nothing.
        viewModel.navigateToIdPass.observe(this) {
            when (it) {
                is NavigateToId.Pass -> navigateToIdPass(it.pass)
                is NavigateToId.Setup -> bottomSheetViewModel.onMobileIdSetupRequested()
                else -> Unit
            }
        }
        // Each named destination maps to one shared view model call. Any value not listed falls
        // back to the generic health setup request.
        viewModel.navigateToHealth.observe(this) {
            when (it) {
                NavigateToHealth.Pass -> bottomSheetViewModel.onHealthClick()
                NavigateToHealth.Setup -> bottomSheetViewModel.onHealthSetupRequested()
                NavigateToHealth.HealthScreenSetup -> bottomSheetViewModel.onHealthScreenSetup()
                NavigateToHealth.VaccinationSetup -> bottomSheetViewModel.onVaccineSetup()
                NavigateToHealth.TestResultSetup -> bottomSheetViewModel.onTestResultSetup()
                else -> bottomSheetViewModel.onHealthSetupRequested()
            }
        }
    }

    private fun render(state: KioskAutoCheckInBottomSheetViewModel.KioskAutoCheckInState) {
        binding
    }

    private fun renderValidationRows(
        binding: FragmentContextualKioskAutocheckinBinding,
        state: KioskAutoCheckInBottomSheetViewModel.KioskAutoCheckInState
    ) {
        binding.sharable.render(state = buildKioskShareableState(state))
    }

    /**
     * Merges the rows into one list in this order: org, ID, health, rectification. For example, 2
     * org rows, 1 ID row, 3 health rows and 1 rectification row give 7 items, with the org rows
     * first.
     */
    private fun buildKioskShareableState(
        state: KioskAutoCheckInBottomSheetViewModel.KioskAutoCheckInState
    ): KioskSharableWidget.KioskSharableState {
        val idRows = buildIdRows(
            context = requireContext(),
            idRequirements = state.idRequirements,
            idRequirementsSatisfied = state.idRequirementsSatisfied
        ) { viewModel.onIdRequirementsErrorClick() }
        val healthRows = buildHealthRows(requireContext()) { viewModel.onHealthRequirementsErrorClick(it) }
        val orgRows = buildOrgRows(
            context = requireContext(),
            requirements = state.orgRequirements,
            requirementsSatisfied = state.orgRequirementsSatisfied
        ) {
            // A tap on an org error row is only forwarded when the org requirements are Required.
            // Otherwise the tap does nothing.
            state.apply {
                if (state.orgRequirements is RequestRequirements.OrgRequirements.Required) {
                    viewModel.onOrgRequirementsErrorClick()
                }
            }
        }

        // The same shouldShowRectificationRows flag builds these rows and is also passed to the
        // widget as showRectificationRows.
        val rectificationRows: List<KioskSharableWidget.ItemSharableListRow> = buildHealthErrorRow(
            requireContext(),
            state.shouldShowRectificationRows
        )
        return KioskSharableWidget.KioskSharableState(
            items = orgRows + idRows + healthRows + rectificationRows,
            showRectificationRows = state.shouldShowRectificationRows
        )
    }

    /**
     * Puts the kiosk name in the title, hides the tap-kiosk prompt, and shows the completion panel
     * with the check icon and the formatted check-in time.
     */
    private fun renderAutoCheckInSuccess(kioskName: String, checkedInDate: Long) {
        binding.apply {
            checkInRequiredTitle.text = requireContext()
                .getString(R.string.contextual_checked_in_shared_with, kioskName)
            tapKioskDocument.visibility = View.GONE
            autoCheckInComplete.visibility = View.VISIBLE
            icCheckInComplete.setImageResource(R.drawable.ic_check_bubble)
            checkInCompleteTitle.text = requireContext()
                .getString(R.string.contextual_checked_in_you_are_checked_in)
            checkInCompleteDescription.text = formatCheckInDate(checkedInDate, dateFormatters)
        }
    }

    /**
     * Reuses the success panel's views, but with the no-action icon and the error strings in place
     * of the kiosk name and date.
     */
    private fun renderAutoCheckInError() {
        binding.apply {
            autoCheckInComplete.visibility = View.VISIBLE
            tapKioskDocument.visibility = View.GONE

            icCheckInComplete.setImageResource(R.drawable.ic_no_action_bubble)
            checkInCompleteTitle.text = requireContext()
                .getString(R.string.check_in_error_title)
            checkInCompleteDescription.text = requireContext()
                .getString(R.string.check_in_error_description)
        }
    }

    /**
     * Passes the pass id as the activity extra, then dismisses the sheet.
     */
    private fun navigateToMobileIdPass(id: String) {
        requireActivity().navigateTo(
            MobileIDPassDetailActivity::class.java,
            params = mapOf(MobileIDPassDetailActivity.EXTRA_PARAM_ID to id)
        )
        dismiss()
    }

    private fun navigateToIdPass(pass: MobileIdPassObject) {
        // Only passes marked needLogin go through device credential authentication. Other passes
        // open at once.
        if (pass.needLogin) {
            // Both NotAvailable and Success open the pass. Any other result is only logged, so the
            // sheet stays open.
            localAuthenticationProvider.authenticateDeviceCredential(requireActivity()) { result ->
                when (result) {
                    is LocalAuthenticationProvider.AuthResult.NotAvailable,
                    LocalAuthenticationProvider.AuthResult.Success -> {
                        navigateToMobileIdPass(pass.id)
                    }

                    else -> Timber.e("local bio auth failed")
                }
            }
        } else {
            navigateToMobileIdPass(pass.id)
        }
    }
}
