/*
 * Shows one door's details in a bottom sheet, built from a presence id passed in the fragment
 * arguments. onCreateView hands that id to the view model, wires the refresh and close icons, then
 * observes three streams: one-shot navigation events, a refreshing flag that drives the refresh
 * icon animation, and the door status, which picks one render function. Each render function
 * chooses which of the three containers is shown (available, denied or restricted). It also resets
 * the text, visibility and listeners of the widgets it uses, because the same views are reused as
 * the state changes. User actions go back through the fragment's own view model or the
 * activity-scoped shared view model.
 */
package co.rallaro.contextual.bottomsheet.doordetails

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import co.rallaro.R
import co.rallaro.common.ui.extensions.invisible
import co.rallaro.common.ui.extensions.makeShortToast
import co.rallaro.common.ui.extensions.navigateTo
import co.rallaro.common.ui.extensions.viewBinding
import co.rallaro.common.ui.extensions.visible
import co.rallaro.contextual.AccessState
import co.rallaro.databinding.FragmentContextualDoorDetailsBinding
import co.rallaro.home.SharedContextualBottomSheetViewModel
import co.rallaro.settings.SettingsActivity
import co.rallaro.uicomponents.Constants
import co.rallaro.uicomponents.buttons.BaseLoadingButtonWidget
import co.rallaro.uicomponents.buttons.ButtonState
import co.rallaro.uicomponents.door.DoorAccessState
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DoorDetailsBottomSheetFragment : ContextualBottomSheetFragment() {

    companion object {

        /**
         * Bundle key under which newInstance stores the presence id and from which presenceId
         * reads it back.
         */
        private const val DOOR_ARG = "door_arg"

        const val TAG = "DoorDetailsBottomSheetFragment"

        /**
         * Puts the presence id into the arguments bundle. A fragment created without this factory
         * has no arguments, so presenceId throws the first time it is read.
         */
        fun newInstance(presenceId: String): DoorDetailsBottomSheetFragment {
            return DoorDetailsBottomSheetFragment().apply {
                arguments =
                    bundleOf(DOOR_ARG to presenceId)
            }
        }
    }

    /**
     * Inflated through the viewBinding delegate with the activity's layout inflater and no parent
     * container, not with the inflater passed to onCreateView.
     */
    override val binding: FragmentContextualDoorDetailsBinding by viewBinding {
        FragmentContextualDoorDetailsBinding.inflate(requireActivity().layoutInflater)
    }

    /**
     * Fragment-scoped view model that holds the door status, refresh flag and navigation events
     * for this sheet.
     */
    private val viewModel: DoorDetailBottomSheetViewModel by viewModels()

    /**
     * Scoped to the activity, so this is the same instance that other activityViewModels users in
     * that activity get. Access requests and issue reports are passed to it.
     */
    private val bottomSheetViewModel: SharedContextualBottomSheetViewModel
            by activityViewModels()

    /**
     * Read once on first use, then cached. A missing key, a non-String value or null arguments all
     * fail the `is String` check and throw IllegalArgumentException.
     */
    private val presenceId: String by lazy {
        val value = arguments?.get(DOOR_ARG)
        if (value !is String) {
            throw IllegalArgumentException(
                "Couldn't find extra with key \"" + DOOR_ARG + "\" from type " + String::class.java.canonicalName
            )
        }
        value
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // onInit runs before the observers are registered. That is harmless, because LiveData
        // hands its latest value to an observer once it becomes active, so a status set during
        // onInit still reaches renderDoorStatus.
        viewModel.onInit(presenceId)
        initUi()
        initObservers()
        return view
    }

    private fun initObservers() {
        // consume() may return null, and the last branch ignores that case. Every other branch
        // maps one navigation type to a UI action.
        viewModel.navigation.observe(this) { event ->
            when (val navigation = event.consume()) {
                is DoorDetailBottomSheetViewModel.DoorDetailNavigation.RequestAccess -> {
                    bottomSheetViewModel.onRequestAccessPermission(navigation.email)
                }
                is DoorDetailBottomSheetViewModel.DoorDetailNavigation.AcceptInviteFailed -> {
                    // On both the failure and success outcomes, the accept button's loading state
                    // is ended first, before the toast is shown or the sheet closes.
                    binding.doorDeniedPassAcceptButton.onOperationFinished()
                    requireActivity().makeShortToast(getString(R.string.door_access_accept_pass_failed))
                }
                is DoorDetailBottomSheetViewModel.DoorDetailNavigation.AcceptInviteSuccess -> {
                    binding.doorDeniedPassAcceptButton.onOperationFinished()
                    close()
                }
                is DoorDetailBottomSheetViewModel.DoorDetailNavigation.GoToProfile -> requireActivity().navigateTo(
                    SettingsActivity::class.java
                )
                is DoorDetailBottomSheetViewModel.DoorDetailNavigation.Exit -> {
                    close()
                }
                null -> Unit
            }
        }
        // A true value starts the refresh icon animation and a false value ends it. There is no
        // other state, so repeated values of either kind just call the same animation method
        // again.
        viewModel.refreshing.observe(this) { isRefreshing ->
            if (isRefreshing) {
                startRefreshAnimation()
            } else {
                endRefreshAnimation()
            }
        }
        // Each status emission re-renders the names and the whole access-state section.
        viewModel.doorStatus.observe(this) { doorStatus ->
            renderDoorStatus(doorStatus)
        }
    }

    private fun startRefreshAnimation() {
        binding.doorDetailRefreshImageview.buttonAnimate()
    }

    private fun endRefreshAnimation() {
        binding.doorDetailRefreshImageview.endButtonAnimate()
    }

    /**
     * Only sets click listeners, so calling it again replaces them rather than adding more.
     */
    fun initUi() {
        with(binding) {
            doorDetailRefreshImageview.setOnClickListener { viewModel.onRefresh() }
            doorDetailCloseImageview.setOnClickListener { close() }
        }
    }

    /**
     * Sets both name texts, then dispatches on accessState. GeneralDenied, NoPolicy and
     * DeniedByAdmin share one layout. For example, PassAcceptPending leads to
     * renderDeniedPassNotAccepted, which shows the accept button and a pending main button, and
     * Restricted passes its restrictedEndAt into renderRestricted.
     */
    private fun renderDoorStatus(doorStatus: DoorDetailBottomSheetViewModel.DoorStatus) {
        binding.doorDetailNameTextview.text = doorStatus.doorName
        binding.doorDetailOrgNameTextview.text = doorStatus.orgName
        when (val accessState = doorStatus.accessState) {
            is AccessState.TapInAvailable -> renderTapInAvailable()
            is AccessState.ManualAvailable -> renderManualUnlockAvailable()
            is AccessState.TapInAndManualAvailable -> renderTapInAndManualAvailable()
            is AccessState.Denied.GeneralDenied,
            is AccessState.Denied.NoPolicy,
            is AccessState.Denied.DeniedByAdmin -> renderDeniedNoPolicy()
            is AccessState.Denied.PassAcceptPending -> renderDeniedPassNotAccepted()
            is AccessState.Denied.PassAcceptRejected -> renderDeniedPassRejected()
            is AccessState.Restricted -> renderRestricted(accessState.restrictedEndAt)
        }
    }

    /**
     * Tap-in and manual unlock together: the tap animation and the main unlock button are both
     * visible, and the button gets the delayed-finish click handler from setUnlockButton.
     */
    private fun renderTapInAndManualAvailable() {
        with(binding) {
            containerUnlockAvailable.visible()
            containerUnlockDenied.invisible()
            containerUnlockRestricted.invisible()
            doorAccessStateWidget.render(DoorAccessState.DoorAccessGranted(getString(R.string.access)))
            tapToUnlockAnimLayout.containerAnimation.visible()
            setAccessReportButton(true)
            doorUnlockDetailsMainButton.visible()
            doorUnlockDetailsMainButton.render(ButtonState.Black(getString(R.string.contextual_unlock_button)))
            setUnlockButton(doorUnlockDetailsMainButton)
        }
    }

    /**
     * Tap-in only: the tap animation is shown and the main unlock button is made invisible.
     * Visible widgets match renderTapInAndManualAvailable otherwise.
     */
    private fun renderTapInAvailable() {
        with(binding) {
            containerUnlockAvailable.visible()
            containerUnlockDenied.invisible()
            containerUnlockRestricted.invisible()
            doorAccessStateWidget.render(DoorAccessState.DoorAccessGranted(getString(R.string.access)))
            tapToUnlockAnimLayout.containerAnimation.visible()
            setAccessReportButton(true)
            doorUnlockDetailsMainButton.invisible()
        }
    }

    /**
     * Manual only: the inverse of the tap-in case, with the animation hidden and the main button
     * shown and wired through setUnlockButton.
     */
    private fun renderManualUnlockAvailable() {
        with(binding) {
            containerUnlockAvailable.visible()
            containerUnlockDenied.invisible()
            containerUnlockRestricted.invisible()
            doorAccessStateWidget.render(DoorAccessState.DoorAccessGranted(getString(R.string.access)))
            tapToUnlockAnimLayout.containerAnimation.invisible()
            setAccessReportButton(true)
            doorUnlockDetailsMainButton.visible()
            doorUnlockDetailsMainButton.render(ButtonState.Black(getString(R.string.contextual_unlock_button)))
            setUnlockButton(doorUnlockDetailsMainButton)
        }
    }

    /**
     * Shows only the restricted container. Tapping the hint calls requestAccessPermission, and the
     * info text is formatted with restrictionEndAt as its argument.
     */
    private fun renderRestricted(restrictionEndAt: String?) {
        with(binding) {
            containerUnlockAvailable.invisible()
            containerUnlockDenied.invisible()
            containerUnlockRestricted.visible()
            tvRestrictedHint.setOnClickListener { viewModel.requestAccessPermission() }
            doorAccessStateWidget.render(DoorAccessState.DoorAccessRestricted(getString(R.string.restricted_access)))
            tvDoorRestrictedInfo.text =
                getString(R.string.door_access_restricted_info, restrictionEndAt)
        }
    }

    private fun renderDeniedGeneral() = renderDeniedNoPolicy()

    /**
     * Used for all three general denial kinds. It shows the profile button as a grey, non-animated
     * button that calls goToProfile, and it shows the denied hint.
     */
    private fun renderDeniedNoPolicy() {
        with(binding) {
            containerUnlockAvailable.invisible()
            containerUnlockDenied.visible()
            containerUnlockRestricted.invisible()
            doorAccessStateWidget.render(DoorAccessState.DoorAccessDenied(getString(R.string.you_dont_have_access_this_reader)))
            doorDeniedInfoLayout.doorAccessInfoIcon.setImageResource(R.drawable.ic_reader_question)
            doorDeniedInfoLayout.doorAccessInfoTitle.text =
                getString(R.string.door_access_denied_no_policy_title)
            doorDeniedInfoLayout.doorAccessInfoSubtitle.text =
                getString(R.string.door_access_denied_no_policy_message)
            // Cleared because renderDeniedPassRejected puts a request-access listener on this same
            // subtitle view. Without this, that tap would still act after the state changes.
            doorDeniedInfoLayout.doorAccessInfoSubtitle.setOnClickListener(null)
            doorDeniedInfoLayout.buttonGoToProfile.setAnimationEnabled(false)
            doorDeniedInfoLayout.buttonGoToProfile.render(ButtonState.Grey(getString(R.string.check_in_org_pass_required_button_title)))
            doorDeniedInfoLayout.buttonGoToProfile.setOnClickListener { viewModel.goToProfile() }
            doorDeniedInfoLayout.buttonGoToProfile.isVisible = true
            doorDeniedPassAcceptButton.invisible()
            tvDeniedHint.visible()
            setDenyReportButton(true)
            doorUnlockDetailsMainButton.invisible()
        }
    }

    private fun renderDeniedNoPermission() {
        with(binding) {
            containerUnlockAvailable.invisible()
            containerUnlockDenied.visible()
            containerUnlockRestricted.invisible()
            doorAccessStateWidget.render(DoorAccessState.DoorAccessDenied(getString(R.string.you_dont_have_access_this_reader)))
            doorDeniedInfoLayout.doorAccessInfoIcon.setImageResource(R.drawable.ic_reader_removed)
            doorDeniedInfoLayout.doorAccessInfoTitle.text =
                getString(R.string.door_access_denied_no_permission_title)
            doorDeniedInfoLayout.doorAccessInfoSubtitle.text =
                getString(R.string.door_access_denied_no_permission_message)
            doorDeniedInfoLayout.doorAccessInfoSubtitle.setOnClickListener { viewModel.requestAccessPermission() }
            doorDeniedInfoLayout.buttonGoToProfile.isVisible = false
            doorDeniedPassAcceptButton.invisible()
            setDenyReportButton(true)
            doorUnlockDetailsMainButton.invisible()
            tvDeniedHint.invisible()
        }
    }

    /**
     * Pending invite: the deny report button is hidden and the accept button is shown. The accept
     * button's loading state is ended by the AcceptInviteSuccess and AcceptInviteFailed handlers
     * in initObservers.
     */
    private fun renderDeniedPassNotAccepted() {
        with(binding) {
            containerUnlockAvailable.invisible()
            containerUnlockDenied.visible()
            containerUnlockRestricted.invisible()
            doorAccessStateWidget.render(DoorAccessState.DoorAccessDenied(getString(R.string.you_dont_have_access_this_reader)))
            doorDeniedInfoLayout.doorAccessInfoIcon.setImageResource(R.drawable.ic_reader_pending)
            doorDeniedInfoLayout.doorAccessInfoTitle.text =
                getString(R.string.door_access_denied_pending_accept_title)
            doorDeniedInfoLayout.doorAccessInfoSubtitle.text =
                getString(R.string.door_access_denied_pending_accept_message)
            doorDeniedInfoLayout.doorAccessInfoSubtitle.setOnClickListener(null)
            doorDeniedInfoLayout.buttonGoToProfile.isVisible = false
            setDenyReportButton(false)
            doorUnlockDetailsMainButton.visible()
            // Here the main button shows a black pending label. Its click listener is cleared, so a
            // listener set in an earlier manual state does not stay attached.
            doorUnlockDetailsMainButton.render(
                ButtonState.Black(
                    getString(R.string.door_access_pending_accept)
                )
            )
            doorUnlockDetailsMainButton.setOnClickListener(null)
            // The accept button calls acceptInvite. Only this denied state makes it visible; the
            // other denied renders set it invisible.
            doorDeniedPassAcceptButton.visible()
            doorDeniedPassAcceptButton.setOnClickListener { viewModel.acceptInvite() }
            tvDeniedHint.isVisible = false
        }
    }

    /**
     * Rejected pass: the subtitle becomes tappable to request access again. The profile, accept
     * and main buttons are all hidden.
     */
    private fun renderDeniedPassRejected() {
        with(binding) {
            containerUnlockAvailable.invisible()
            containerUnlockDenied.visible()
            containerUnlockRestricted.invisible()
            doorAccessStateWidget.render(DoorAccessState.DoorAccessDenied(getString(R.string.you_dont_have_access_this_reader)))
            doorDeniedInfoLayout.doorAccessInfoIcon.setImageResource(R.drawable.ic_reader_removed)
            doorDeniedInfoLayout.doorAccessInfoTitle.text =
                getString(R.string.door_access_denied_pass_rejected_title)
            doorDeniedInfoLayout.doorAccessInfoSubtitle.text =
                getString(R.string.door_access_denied_pass_rejected_message)
            doorDeniedInfoLayout.doorAccessInfoSubtitle.setOnClickListener { viewModel.requestAccessPermission() }
            doorDeniedInfoLayout.buttonGoToProfile.isVisible = false
            doorDeniedPassAcceptButton.invisible()
            doorUnlockDetailsMainButton.invisible()
            tvDeniedHint.isVisible = false
            setDenyReportButton(true)
        }
    }

    /**
     * Re-renders the label, turns the animation off and re-sets the report listener on every call,
     * so only the visibility differs between callers. Every denied render except the pending one
     * passes true.
     */
    private fun setDenyReportButton(isVisible: Boolean) {
        with(binding) {
            doorDeniedDetailsReportButton.render(ButtonState.Grey(getString(R.string.door_access_details_report)))
            doorDeniedDetailsReportButton.setAnimationEnabled(false)
            doorDeniedDetailsReportButton.setOnClickListener { reportIssue() }
            doorDeniedDetailsReportButton.isVisible = isVisible
        }
    }

    /**
     * Same setup as setDenyReportButton, but for the report button inside the unlock-available
     * container. All three available renders pass true.
     */
    private fun setAccessReportButton(isVisible: Boolean) {
        with(binding) {
            doorUnlockDetailsReportButton.render(ButtonState.Grey(getString(R.string.door_access_details_report)))
            doorUnlockDetailsReportButton.setAnimationEnabled(false)
            doorUnlockDetailsReportButton.setOnClickListener { reportIssue() }
            doorUnlockDetailsReportButton.isVisible = isVisible
        }
    }

    /**
     * Each tap calls onMainButtonClick and then, separately, posts onOperationFinished to the main
     * looper after READER_UNLOCK_TIMEOUT milliseconds. Two quick taps therefore post two
     * callbacks, and each one ends the loading state.
     */
    private fun setUnlockButton(view: BaseLoadingButtonWidget) {
        view.setOnClickListener {
            viewModel.onMainButtonClick()
            // Ends the button's loading state after a fixed delay
            Handler(Looper.getMainLooper()).postDelayed({
                view.onOperationFinished()
            }, Constants.READER_UNLOCK_TIMEOUT)
        }
    }

    /**
     * Sends this sheet's presence id to the activity-scoped view model. Both report buttons use
     * this method.
     */
    private fun reportIssue() {
        bottomSheetViewModel.onReportDoorIssue(presenceId)
    }
}
