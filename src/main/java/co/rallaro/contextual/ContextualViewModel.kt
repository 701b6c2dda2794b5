/*
 * Turns app status updates and repository data into a single UI state for a contextual reader
 * screen, and turns user actions into one-shot navigation events. onAppStatus routes each status
 * to one of two state flows: Operational goes to _operationalFlow, anything else to
 * _appStatusFlow. The init block merges the state derived from _appStatusFlow with a pipeline that
 * joins contextual events, the user account and P2P support into an Activated state. The merged
 * result is published on contextualUiState from the main dispatcher. Clicks become Event values on
 * navigation, alertNavigate or signalEnableError.
 */
package co.rallaro.contextual

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.rallaro.common.core.DispatcherProvider
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.core.contextual.ContextualEvent
import co.rallaro.core.contextual.ContextualRepository
import co.rallaro.core.extensions.toReadersList
import co.rallaro.core.user.EnableSignalUseCase
import co.rallaro.core.user.UserAccount
import co.rallaro.core.user.UserRepository
import co.rallaro.home.AppStatus
import co.rallaro.passes.core.PassesRepository
import co.rallaro.sdkclient.ProxySDKClient
import co.rallaro.telemetry.contextual.logContextualReaderSelected
import co.rallaro.telemetry.core.PxTelemetry
import co.rallaro.telemetry.readerunlock.logManualUnlockFromContextualView

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

public class ContextualViewModel @Inject constructor(
    userRepository: UserRepository,
    contextualRepository: ContextualRepository,
    private val proxySdkClient: ProxySDKClient,
    private val passesRepository: PassesRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val telemetry: PxTelemetry,
    private val enableSignalUseCase: EnableSignalUseCase
) : ViewModel(),
    ContextualActionListener {
    /**
     * Holds the latest Operational status, or null while the app is in any other status;
     * onAppStatus is its only writer outside this declaration.
     */
    private val _operationalFlow = MutableStateFlow<AppStatus.Operational?>(null)
    private val operationalFlow =
        _operationalFlow
            .filterNotNull()
            .combine(
                contextualRepository.contextualEventFlow.combine(userRepository.userAccountFlow) { readers, userAccount ->
                    // Only Proxy users get readers; anyone else is reported as missing an identifier
                    when (userAccount) {
                        is UserAccount.ProxyUser -> readers
                        else -> {
                            // Side effect inside the combine lambda that pushes IdentifierMissing
                            // into the status flow, so appStatusFlow also emits that state. It
                            // runs only when the flow is collected, which happens in init after
                            // _appStatusFlow is initialised; moving init above these fields would
                            // break that.
                            _appStatusFlow.value =
                                AppStatus.IdentifierMissing
                            emptyList()
                        }
                    }
                }
                    .map { readers ->
                        readers.toReadersList()
                    }
                    .flowOn(dispatcherProvider.io)
            ) { _, readersList ->
                val alertState =
                    when (proxySdkClient.isP2PSupported()) {
                        // When P2P is supported the alert is P2POff, otherwise P2PNotSupported;
                        // onAlertClick only acts on the latter.
                        true -> ContextualAlertState.P2POff
                        false -> ContextualAlertState.P2PNotSupported
                    }
                // The operational value is ignored. It only gates emission: combine waits until a
                // non-null Operational value has passed filterNotNull, so no Activated state
                // appears before onAppStatus first receives Operational.
                ContextualUIState.Activated(
                    readersList,
                    alertState
                )
            }

    private val _appStatusFlow = MutableStateFlow<AppStatus?>(null)
    /**
     * A getter, so each access builds a new flow; init reads it once.
     */
    private val appStatusFlow: Flow<ContextualUIState>
        get() = _appStatusFlow
            .filterNotNull()
            .mapNotNull { status ->
                when (status) {
                    AppStatus.BtOff -> ContextualUIState.BtOff
                    AppStatus.LocationOff -> ContextualUIState.LocationOff
                    AppStatus.LocationPermissionMissing -> ContextualUIState.LocationPermissionMissing
                    AppStatus.SignalOff -> ContextualUIState.SignalOff
                    // Operational maps to null below and is dropped by mapNotNull, because the
                    // operational pipeline owns that case.
                    AppStatus.IdentifierMissing -> ContextualUIState.IdentifierMissing
                    is AppStatus.Operational -> null
                }
            }

    private val _contextualUiState = MutableLiveData<ContextualUIState>()
    public val contextualUiState: LiveData<ContextualUIState> = _contextualUiState

    private val _navigation = MutableLiveData<Event<ContextualNavigationEvents>>()
    val navigation: LiveData<Event<ContextualNavigationEvents>>
        get() = _navigation

    private val _alertNavigate = MutableLiveData<Event<ContextualAlertState>>()
    val alertNavigate: LiveData<Event<ContextualAlertState>>
        get() = _alertNavigate

    private val _signalEnableError = MutableLiveData<Event<EnableSignalUseCase.SignalEnabledStatus>>()
    val signalEnableError: LiveData<Event<EnableSignalUseCase.SignalEnabledStatus>> = _signalEnableError

    init {
        viewModelScope.launch(context = dispatcherProvider.io) {
            // flattenMerge collects both flows concurrently, so states from either source can
            // interleave in arrival order.
            flowOf(appStatusFlow, operationalFlow)
                .flattenMerge()
                .collect { state ->
                    withContext(dispatcherProvider.main) {
                        // Reader lists are shown only while the app is operational
                        if (state is ContextualUIState.Activated) {
                            // After a switch to a non-operational status, combine still holds the
                            // old Operational value and may emit Activated when readers change.
                            // This check drops those stale emissions.
                            if (_operationalFlow.value != null) {
                                _contextualUiState.value = state
                            }
                        } else {
                            _contextualUiState.value = state
                        }
                    }
                }
        }
    }

    /**
     * Unlocks by event.targetId, while onDoorClick navigates with event.id.
     */
    public override fun onManualUnlockAction(event: ContextualEvent.DoorEvent) {
        proxySdkClient.unlockDevice(
            presenceId = event.targetId
        )
        telemetry.logManualUnlockFromContextualView()
    }

    public fun onReportIssue(doorDetails: DoorDetails) {
        _navigation.value = Event(ContextualNavigationEvents.ReportIssue(doorDetails))
    }

    public override fun onDoorClick(event: ContextualEvent.DoorEvent) {
        viewModelScope.launch(dispatcherProvider.io) {
            telemetry.logContextualReaderSelected()
            // Runs on the io dispatcher, so emitDoorClicked has to use postValue instead of
            // setting value directly.
            emitDoorClicked(event.id)
        }
    }

    private fun emitDoorClicked(presenceId: String) {
        _navigation.postValue(Event(ContextualNavigationEvents.OnDoorClicked(presenceId)))
    }

    fun onAddEmailToProxyClick() {
        _navigation.value = Event(ContextualNavigationEvents.OnGoToAddProxyEmail)
    }

    /**
     * Does nothing unless the current state is Activated. For example, P2PNotSupported navigates
     * to that alert, while P2POff is ignored.
     */
    fun onAlertClick() {
        (contextualUiState.value as? ContextualUIState.Activated)?.contextualAlertState?.run {
            when (this) {
                ContextualAlertState.P2PNotSupported -> {
                    _alertNavigate.value = Event(ContextualAlertState.P2PNotSupported)
                }
                ContextualAlertState.P2POff -> {
                }
            }
        }
    }

    fun onAllowLocationPermissionsClick() {
        _navigation.value = Event(ContextualNavigationEvents.RequestLocationPermissions)
    }

    fun onTurnOnBluetooth() {
        _navigation.value = Event(ContextualNavigationEvents.TurnBluetoothOn)
    }

    fun onTurnSignalOn() {
        viewModelScope.launch {
            // Launched on viewModelScope's default main dispatcher, so _signalEnableError can be
            // set directly. Any result other than Enabled is reported as an error.
            val result = enableSignalUseCase(updateStatusIfSuccessful = true)
            if (result != EnableSignalUseCase.SignalEnabledStatus.Enabled) {
                _signalEnableError.value = Event(result)
            }
        }
    }

    fun onTurnOnLocationServicesClick() {
        _navigation.value = Event(ContextualNavigationEvents.TurnOnLocationServices)
    }

    /**
     * Keeps the two flows mutually exclusive, with one null and the other set. For example, BtOff
     * clears _operationalFlow and sets _appStatusFlow, so the UI shows BtOff and any late
     * Activated emission is blocked.
     */
    fun onAppStatus(appStatus: AppStatus) {
        when (appStatus) {
            is AppStatus.Operational -> {
                _operationalFlow.value = appStatus
                _appStatusFlow.value = null
            }
            else -> {
                _operationalFlow.value = null
                _appStatusFlow.value = appStatus
            }
        }
    }
}
