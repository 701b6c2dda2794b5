/*
 * Runs a screen where the user accepts, rejects or defers a pending health document request from
 * an organization, or finishes a follow-up flow the accept step asks for. initWith stores the
 * request, and every action needs it first. Each action reads the request's orgId, picks the
 * vaccine or test-result use case by request subtype, then publishes a navigation or error event.
 * Coroutines run in viewModelScope, and every LiveData write is switched to the main dispatcher. A
 * successful accept or reject refreshes passes before navigating.
 */
package co.rallaro.health.request

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.rallaro.common.core.DispatcherProvider
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.core.passes.PendingHealthRequestDocument
import co.rallaro.pass.health.data.network.RejectTestResultRequestUseCase
import co.rallaro.pass.health.data.network.RejectVaccinationRequestUseCase

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class HealthShareRequestViewModel @Inject constructor(
    private val dispatcherProvider: DispatcherProvider,
    private val ignorePendingRequestForOrgUseCase: IgnorePendingRequestForOrgUseCase,
    private val rejectVaccinationRequestUseCase: RejectVaccinationRequestUseCase,
    private val rejectTestResultRequestUseCase: RejectTestResultRequestUseCase,
    private val acceptVaccinationRequestUseCase: AcceptVaccinationRequestUseCase,
    private val acceptTestUseCase: AcceptTestRequestUseCase,
    private val refreshPassesUseCase: RefreshPassesUseCase
) : ViewModel() {

    /**
     * Stays unset until initWith runs; any action before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var vmRequest: PendingHealthRequestDocument
    /**
     * Each emission is wrapped in a new Event, so sending the same destination twice still gives
     * two separate values.
     */
    private val _navigation = MutableLiveData<Event<HealthShareRequestNavigation>>()
    val navigation: LiveData<Event<HealthShareRequestNavigation>> = _navigation

    private val _uiState = MutableLiveData<PendingHealthRequestDocument>()
    val uiState: LiveData<PendingHealthRequestDocument> = _uiState

    private val _exit = MutableLiveData<Event<Unit>>()
    val exit: LiveData<Event<Unit>> = _exit

    private val _requestError = MutableLiveData<Event<Unit>>()
    val requestError: LiveData<Event<Unit>> = _requestError

    /**
     * Keeps the request for the action methods and shows it through uiState; calling it again
     * replaces the request the actions use.
     */
    fun initWith(request: PendingHealthRequestDocument) {
        vmRequest = request
        _uiState.value = vmRequest
    }

    fun onAccept() {
        // orgId is read before launching, so a missing orgId stops the action before any use case
        // runs.
        val orgId = vmRequest.orgId

        // Runs on the io dispatcher, so the accept use cases run off the main thread; UI updates
        // go through navigateTo and emitRequestError.
        viewModelScope.launch(dispatcherProvider.io) {
            if (orgId == null) {
                emitRequestError()
                return@launch
            }

            // Only the VaccinePending and TestResultPending subtypes are handled; any other
            // subtype produces a request error.
            when (vmRequest) {
                is PendingHealthRequestDocument.VaccinePending -> {
                    when (acceptVaccinationRequestUseCase.invoke(orgId)) {
                        AcceptVaccinationRequestUseCase.AcceptVaccinationRequestUseCaseResult.AcceptError -> {
                            emitRequestError()
                        }
                        AcceptVaccinationRequestUseCase.AcceptVaccinationRequestUseCaseResult.Accepted -> {
                            // Passes are refreshed before the Accept event is published, and only
                            // on Accepted, not when a flow is required.
                            refreshPassesUseCase()
                            navigateTo(HealthShareRequestNavigation.Accept)
                        }
                        // Nothing is accepted yet; once the vaccine flow reports success,
                        // onFlowCompleted runs onAccept again for the same request.
                        AcceptVaccinationRequestUseCase.AcceptVaccinationRequestUseCaseResult.VaccineFlowRequired -> {
                            navigateTo(HealthShareRequestNavigation.VaccineFlow)
                        }
                    }
                }
                is PendingHealthRequestDocument.TestResultPending -> {
                    when (acceptTestUseCase.invoke(orgId)) {
                        AcceptTestRequestUseCase.AcceptTestRequestUseCaseResult.AcceptError -> {
                            emitRequestError()
                        }
                        AcceptTestRequestUseCase.AcceptTestRequestUseCaseResult.Accepted -> {
                            refreshPassesUseCase()
                            navigateTo(HealthShareRequestNavigation.Accept)
                        }
                        AcceptTestRequestUseCase.AcceptTestRequestUseCaseResult.TestFlowRequired -> {
                            navigateTo(HealthShareRequestNavigation.TestFlow)
                        }
                    }
                }
                else -> {
                    emitRequestError()
                    return@launch
                }
            }
        }
    }

    /**
     * Repeats the whole accept step, so a second VaccineFlowRequired or TestFlowRequired result
     * sends the user to the flow again.
     */
    fun onFlowCompleted() {
        onAccept()
    }

    fun onFlowFailed() {
        // Uses viewModelScope's default dispatcher; navigateTo still switches to the main
        // dispatcher before writing.
        viewModelScope.launch {
            navigateTo(HealthShareRequestNavigation.FlowCanceled)
        }
    }

    /**
     * Defers the request: it asks the ignore use case to skip this organization's pending request,
     * then navigates to NotNow.
     */
    fun onNotNow() {
        val orgId = vmRequest.orgId

        viewModelScope.launch {
            if (orgId == null) {
                Timber.w("onNotNow orgId is null, this should not happen")
                emitRequestError()
                return@launch
            } else {
                // The ignore result is not checked, so NotNow is published whenever orgId is
                // present.
                ignorePendingRequestForOrgUseCase.invoke(orgId)
            }

            navigateTo(HealthShareRequestNavigation.NotNow)
        }
    }

    /**
     * Unlike onAccept, this reads orgId inside the coroutine and launches without the io
     * dispatcher, so the reject use cases run on viewModelScope's default dispatcher.
     */
    fun onDoNotAccept() {
        viewModelScope.launch {
            val orgId = vmRequest.orgId
            if (orgId == null) {
                emitRequestError()
                return@launch
            }

            when (vmRequest) {
                is PendingHealthRequestDocument.VaccinePending -> {
                    val result =
                        rejectVaccinationRequestUseCase.invoke(orgId)
                    // Any result other than Success, including unshown failure types, is reported
                    // only as a request error.
                    if (result is RejectVaccinationRequestUseCase.UseCaseResult.Success) {
                        refreshPassesUseCase.invoke()
                        navigateTo(HealthShareRequestNavigation.Rejected)
                    } else {
                        emitRequestError()
                    }
                }
                is PendingHealthRequestDocument.TestResultPending -> {
                    val result =
                        rejectTestResultRequestUseCase.invoke(orgId)
                    if (result is RejectTestResultRequestUseCase.UseCaseResult.Success) {
                        refreshPassesUseCase.invoke()
                        navigateTo(HealthShareRequestNavigation.Rejected)
                    } else {
                        emitRequestError()
                    }
                }
                else -> {
                    emitRequestError()
                }
            }
        }
    }

    /**
     * LiveData.setValue must run on the main thread, so callers on io or other dispatchers go
     * through here.
     */
    private suspend fun navigateTo(navigation: HealthShareRequestNavigation) {
        withContext(dispatcherProvider.main) {
            _navigation.value = Event(navigation)
        }
    }

    private suspend fun emitRequestError() {
        withContext(dispatcherProvider.main) {
            _requestError.value = Event(Unit)
        }
    }

    /**
     * Destinations the screen reacts to: the two follow-up flows, a canceled flow, and the results
     * of accept, defer and reject.
     */
    sealed class HealthShareRequestNavigation {
        object VaccineFlow : HealthShareRequestNavigation()
        object TestFlow : HealthShareRequestNavigation()
        object FlowCanceled : HealthShareRequestNavigation()
        object Accept : HealthShareRequestNavigation()
        object NotNow : HealthShareRequestNavigation()
        object Rejected : HealthShareRequestNavigation()
    }
}
