/*
 * Renders the contextual screen from ContextualViewModel's UI state. The Activated state shows the
 * event list, an optional alert and an empty placeholder. Each inactive state clears the list and
 * shows an alert card whose button calls back into the view model. App status from the
 * activity-scoped AppStatusViewModel is fed into the contextual view model, and permission grants
 * are fed back into AppStatusViewModel. Navigation events this fragment does not handle itself are
 * passed to the shared ItemViewModel.
 */
package co.rallaro.home.fragments

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import co.rallaro.R
import co.rallaro.common.ui.extensions.gone
import co.rallaro.common.ui.extensions.invisible
import co.rallaro.common.ui.extensions.openSettings
import co.rallaro.common.ui.extensions.viewBinding
import co.rallaro.common.ui.extensions.visible
import co.rallaro.common.ui.permissions.PermissionRequestViewModel
import co.rallaro.common.ui.permissions.PermissionType
import co.rallaro.contextual.ContextualAlertState
import co.rallaro.contextual.ContextualEventsAdapter
import co.rallaro.contextual.ContextualNavigationEvents
import co.rallaro.contextual.ContextualUIState
import co.rallaro.contextual.ContextualViewModel
import co.rallaro.core.user.EnableSignalUseCase
import co.rallaro.databinding.FragmentContextualBinding
import co.rallaro.home.AppStatusViewModel
import co.rallaro.home.ItemViewModel
import co.rallaro.uicomponents.contextualElements.ContextualAlertWidget
import co.rallaro.uicomponents.contextualcard.ContextualAlertCardState
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ContextualFragment : Hilt_ContextualFragment() {
    companion object {
        /**
         * Request code sent with the system Bluetooth enable request in the navigation observer.
         */
        private const val ACTIVATE_BT_CODE = 1992
    }

    /**
     * Inflated with the activity's layout inflater, not the one given to onCreateView, which only
     * returns this binding's root.
     */
    private val binding by viewBinding { FragmentContextualBinding.inflate(requireActivity().layoutInflater) }
    private val viewModel by viewModels<ContextualViewModel>()
    /**
     * Activity-scoped, so it is shared with the activity and any sibling fragments that hold the
     * same view model type.
     */
    private val viewPagerItemViewModel by activityViewModels<ItemViewModel>()
    /**
     * Lazy, so the adapter is built on first use in initUI and receives this fragment's view model
     * instance.
     */
    private val contextualAdapter by lazy { ContextualEventsAdapter(viewModel) }
    private val appStatusViewModel by activityViewModels<AppStatusViewModel>()
    private val permissionRequestViewModel by activityViewModels<PermissionRequestViewModel>()

    /**
     * The adapter is attached before the observers are registered, so the first state's submitList
     * reaches a RecyclerView that already has an adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        registerListeners()
        registerObservers()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    private fun initUI() {
        binding.contextualEventsRecyclerview.adapter = contextualAdapter
    }

    override fun onResume() {
        super.onResume()
    }

    private fun registerListeners() {
        binding.contextualAlertWidget.setOnClickListener { viewModel.onAlertClick() }
    }

    private fun registerObservers() {
        // Each UI state maps to one render method; every inactive branch resets through
        // showInactiveState before drawing its card.
        viewModel.contextualUiState.observe(viewLifecycleOwner) {
            when (it) {
                is ContextualUIState.Activated -> handleActivatedState(it)
                ContextualUIState.BtOff -> showBtOff()
                ContextualUIState.SignalOff -> showSignalOff()
                ContextualUIState.IdentifierMissing -> showIdentifierMissingState()
                ContextualUIState.LocationOff -> showLocationOff()
                ContextualUIState.LocationPermissionMissing -> showLocationPermissionMissing()
            }
        }
        // Only the limited-support alert is forwarded to ItemViewModel; any other consumed value,
        // including null, is ignored.
        viewModel.alertNavigate.observe(viewLifecycleOwner) { event ->
            when (event.consume()) {
                ContextualAlertState.P2PNotSupported -> viewPagerItemViewModel.onLimitedSupportAlertClick()
                else -> Unit
            }
        }
        // Turns a failed attempt to enable the signal into a short toast for three known causes;
        // any other status is ignored.
        viewModel.signalEnableError.observe(viewLifecycleOwner) { event ->
            when (event.consume()) {
                EnableSignalUseCase.SignalEnabledStatus.NoLocationPermissions -> {
                    makeShortToast(
                        getString(R.string.contextual_event_location_permissions_incorrect)
                    )
                }
                EnableSignalUseCase.SignalEnabledStatus.LocationDisabled -> {
                    makeShortToast(
                        getString(R.string.contextual_event_enable_location_services_see_devices)
                    )
                }
                EnableSignalUseCase.SignalEnabledStatus.BluetoothOff -> {
                    makeShortToast(
                        getString(R.string.alert_bt_off_title)
                    )
                }
                else -> Unit
            }
        }
        // A null from consume() skips the block entirely.
        viewModel.navigation.observe(viewLifecycleOwner) { event ->
            event.consume()?.let {
                when (it) {
                    ContextualNavigationEvents.GoToSettings -> requireActivity().openSettings()
                    // Opens the system prompt to turn Bluetooth on, tagged with ACTIVATE_BT_CODE.
                    ContextualNavigationEvents.TurnBluetoothOn ->
                        startActivityForResult(
                            Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                            ACTIVATE_BT_CODE
                        )
                    // Permission requests go through the activity-scoped view model, so the result
                    // comes back via permissionsGranted below.
                    ContextualNavigationEvents.RequestLocationPermissions ->
                        permissionRequestViewModel.onRequestPermissions(listOf(PermissionType.LOCATION))
                    // Sends the user to the system location settings screen.
                    ContextualNavigationEvents.TurnOnLocationServices ->
                        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    else -> viewPagerItemViewModel.onContextualNavigationEvent(it)
                }
            }
        }
        // Each app status change is handed to the view model, which can then emit a new
        // contextualUiState.
        appStatusViewModel.appStatus.observe(viewLifecycleOwner) {
            viewModel.onAppStatus(it)
        }
        // Reads the grant with peek() rather than consume() and passes it on to
        // AppStatusViewModel.
        permissionRequestViewModel.permissionsGranted.observe(viewLifecycleOwner) { event ->
            appStatusViewModel.onPermissionsGranted(event.peek())
        }
    }


    private fun makeShortToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Same pattern as the other inactive states: reset, set the title, then render the card and
     * bind its button to a view model handler.
     */
    private fun showLocationPermissionMissing() {
        showInactiveState()
        binding.contextualTitle.text =
            getString(R.string.contextual_location_permissions_incorrect)
        with(binding.contextualAlertCardWidget) {
            render(
                ContextualAlertCardState(
                    iconRes = R.drawable.ic_location,
                    textRes = R.string.contextual_event_location_permissions_incorrect,
                    buttonTextRes = R.string.contextual_event_settings_button,
                    onButtonClick = viewModel::onAllowLocationPermissionsClick
                )
            )
            visible()
        }
    }

    /**
     * Shown when location services are off; the button leads to onTurnOnLocationServicesClick,
     * which can emit TurnOnLocationServices.
     */
    private fun showLocationOff() {
        showInactiveState()
        binding.contextualTitle.text = getString(R.string.contextual_location_services_are_off)
        with(binding.contextualAlertCardWidget) {
            render(
                ContextualAlertCardState(
                    iconRes = R.drawable.ic_location,
                    textRes = R.string.contextual_event_enable_location_services_see_devices,
                    buttonTextRes = R.string.alert_turn_on,
                    onButtonClick = viewModel::onTurnOnLocationServicesClick
                )
            )
            visible()
        }
    }

    /**
     * Draws the active screen. For example, an Activated state with P2POff and an empty event list
     * hides the alert, shows the empty placeholder and submits an empty list.
     */
    private fun handleActivatedState(state: ContextualUIState.Activated) {
        showActivated()
        with(binding) {
            when (state.contextualAlertState) {
                // Limited support shows the alert with its icon and title; a click on it goes to
                // onAlertClick, registered in registerListeners.
                ContextualAlertState.P2PNotSupported ->
                    with(contextualAlertWidget) {
                        val alertState = ContextualAlertWidget.ContextualAlertState(
                            R.drawable.ic_limited_support,
                            getString(R.string.contextual_alert_title_limited_support)
                        )
                        render(alertState)
                        visible()
                    }
                // invisible() rather than gone(), so the alert keeps its layout space.
                ContextualAlertState.P2POff -> contextualAlertWidget.invisible()
            }

            // The placeholder is toggled on every Activated update, so it follows the current list
            // size.
            if (state.contextualEvents.isEmpty())
                emptyContextualWidget.visible()
            else emptyContextualWidget.gone()
            contextualAdapter.submitList(state.contextualEvents)
        }
    }

    /**
     * Also hides the alert card that the inactive states show.
     */
    private fun showActivated() {
        with(binding) {
            contextualTitle.text = getString(R.string.contextual_title_searching_for_signals)
            contextualAlertCardWidget.gone()
        }
    }

    /**
     * Shown when the signal is off; its button calls onTurnSignalOn, whose failures reach the
     * signalEnableError toasts.
     */
    private fun showSignalOff() {
        showInactiveState()
        binding.contextualTitle.text = getString(R.string.contextual_signal_is_off)
        with(binding.contextualAlertCardWidget) {
            render(
                ContextualAlertCardState(
                    iconRes = R.drawable.ic_no_signal,
                    textRes = R.string.contextual_event_turn_signal_to_see_devices,
                    buttonTextRes = R.string.alert_turn_on,
                    onButtonClick = viewModel::onTurnSignalOn
                )
            )
            visible()
        }
    }

    /**
     * Shown when Bluetooth is off; its button calls onTurnOnBluetooth, which can lead to the
     * TurnBluetoothOn navigation event.
     */
    private fun showBtOff() {
        showInactiveState()
        binding.contextualTitle.text = getString(R.string.contextual_bluetooth_is_off)
        with(binding.contextualAlertCardWidget) {
            render(
                ContextualAlertCardState(
                    iconRes = R.drawable.ic_no_bluetooth,
                    textRes = R.string.contextual_event_turn_bluetooth_see_devices,
                    buttonTextRes = R.string.alert_turn_on,
                    onButtonClick = viewModel::onTurnOnBluetooth
                )
            )
            visible()
        }
    }

    /**
     * Shown when an identifier is missing; the card prompts the user to add an email, and its
     * button calls onAddEmailToProxyClick.
     */
    private fun showIdentifierMissingState() {
        showInactiveState()
        with(binding) {
            contextualTitle.text = getString(R.string.contextual_ready_to_activate)
            contextualAlertCardWidget.render(
                ContextualAlertCardState(
                    textRes = R.string.contextual_event_add_email_activate_proxy_signal,
                    iconRes = R.drawable.ic_add_email,
                    buttonTextRes = R.string.add_email_add_email_button,
                    onButtonClick = viewModel::onAddEmailToProxyClick
                )
            )
            contextualAlertCardWidget.visible()
        }
    }

    /**
     * Resets the parts of the Activated view: hides the empty placeholder and the alert and clears
     * the list. It leaves the alert card to each caller to render and show.
     */
    private fun showInactiveState() {
        with(binding) {
            emptyContextualWidget.gone()
            contextualAlertWidget.invisible()
            contextualAdapter.submitList(listOf())
        }
    }
}
