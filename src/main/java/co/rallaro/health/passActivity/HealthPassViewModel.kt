/*
 * Drives the health pass screen by collecting three flows when it is built: health pass status,
 * pending share requests and organization permissions. Each emission becomes LiveData that the
 * screen observes. An Initiated status fans out into the widget state and the vaccine, test
 * result, health screen and digital passport card states, while NotSet sends the user out through
 * Exit navigation. User taps become navigation Events, and upload actions are gated on the account
 * type. Pending requests are accepted or declined through use cases on the io dispatcher, with
 * failures marking the matching row through _pendingRequests, which the flow must have filled
 * first.
 */
package co.rallaro.health.passActivity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.rallaro.common.core.DispatcherProvider
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.core.HealthRequestRejectedUseCase
import co.rallaro.core.passes.HealthPermissionsDataSource
import co.rallaro.core.passes.PassHealthRequestDatasource
import co.rallaro.core.passes.PendingHealthRequestDocument
import co.rallaro.core.user.UserAccount
import co.rallaro.core.user.UserRepository
import co.rallaro.health.mapModuleStateToHealthPassWidgetState
import co.rallaro.health.request.AcceptTestRequestUseCase
import co.rallaro.health.request.AcceptVaccinationRequestUseCase
import co.rallaro.pass.health.data.HealthRepository
import co.rallaro.pass.health.data.models.HealthPassFieldStatus
import co.rallaro.pass.health.data.models.HealthPassStatus
import co.rallaro.pass.health.data.models.HealthStatus
import co.rallaro.pass.health.data.network.RejectTestResultRequestUseCase
import co.rallaro.passes.core.Pass
import co.rallaro.uicomponents.cards.HealthPassWidget
import co.rallaro.uicomponents.tappableActions.RequestWidgetStateOption
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

/**
 * Implements the pending-request adapter's click listener, so list row taps arrive in
 * onPendingVaccineOption and onPendingTestOption. The pending-request and permission sources are
 * plain constructor parameters because they are only read once, in init.
 */
class HealthPassViewModel @Inject constructor(
    private val healthRepository: HealthRepository,
    private val userRepository: UserRepository,
    passHealthRequestDatasource: PassHealthRequestDatasource,
    private val dispatcherProvider: DispatcherProvider,
    private val healthRequestRejectedUseCase: HealthRequestRejectedUseCase,
    private val rejectTestResultRequestUseCase: RejectTestResultRequestUseCase,
    healthPermissionsDataSource: HealthPermissionsDataSource,
    private val acceptTestUseCase: AcceptTestRequestUseCase,
    private val acceptVaccinationRequestUseCase: AcceptVaccinationRequestUseCase,
) : ViewModel(),
    HealthPendingRequestAdapter.HealthPendingRequestAdapterClickListener {
    /**
     * One stream carries every destination, including Exit and the decline confirmations; each
     * action posts a new Event instance, so repeating the same action still posts a distinct
     * value.
     */
    private val _navigation = MutableLiveData<Event<HealthPassNavigation>>()
    val navigation: LiveData<Event<HealthPassNavigation>> = _navigation
    /**
     * Holds the data of the last Initiated status. onDigitalVaccinePassport reads it back through
     * the public getter, and before the first Initiated emission it is null.
     */
    private val _healthPassStatus = MutableLiveData<HealthPassStatus>()
    val healthPassStatus: LiveData<HealthPassStatus> = _healthPassStatus
    private val _healthPassUiState = MutableLiveData<HealthPassWidget.State>()
    val healthPassUiState: LiveData<HealthPassWidget.State> = _healthPassUiState
    /**
     * Every card state pairs an enabled flag with a state enum, and each emitter below chooses
     * them together.
     */
    private val _vaccineCompletableState = MutableLiveData<CompletableVaccineState>()
    val vaccineCompletableState: LiveData<CompletableVaccineState> =
        _vaccineCompletableState
    private val _digitalVaccinePassportCompletableState =
        MutableLiveData<CompletableDigitalVaccinePassportState>()
    val digitalVaccinePassportCompletableState: LiveData<CompletableDigitalVaccinePassportState> =
        _digitalVaccinePassportCompletableState
    private val _testResultCompletableState = MutableLiveData<CompletableTestResultState>()
    val testResultCompletableState: LiveData<CompletableTestResultState> =
        _testResultCompletableState
    private val _healthScreenCompletableState = MutableLiveData<CompletableHealthScreenState>()
    val healthScreenCompletableState: LiveData<CompletableHealthScreenState> =
        _healthScreenCompletableState
    /**
     * Holds either Empty or Pending with UI rows, and also serves as the base that
     * getCurrentPendingListWithError copies and rewrites.
     */
    private val _pendingRequests = MutableLiveData<RequestPendingState>()
    val pendingRequests: LiveData<RequestPendingState> = _pendingRequests
    /**
     * Fires a Unit Event after any failed accept or decline, always through onPendingRequestError.
     */
    private val _requestError = MutableLiveData<Event<Unit>>()
    val requestError: LiveData<Event<Unit>> = _requestError

    /**
     * The backing field is declared below but still above init, which matters because property
     * initializers and init run in declaration order and the collectors started in init write to
     * these fields.
     */
    val orgHealthPermissions: LiveData<List<OrgPassesHealthPermissions>>
        get() = _orgHealthPermissions
    private val _orgHealthPermissions = MutableLiveData<List<OrgPassesHealthPermissions>>()

    /**
     * The three collectors are independent of each other and are cancelled together with
     * viewModelScope when the view model is cleared.
     */
    init {
        // Null statuses are dropped, so onHealthPassStatus only receives non-null HealthStatus
        // values. It acts on NotSet and Initiated and ignores any other value.
        healthRepository.getHealthPassStatus()
            .filterNotNull()
            .onEach(::onHealthPassStatus)
            .launchIn(viewModelScope)

        // Every emission replaces the whole pending list, and its rows are rebuilt with the
        // constructor's default reset, so any counters bumped by getCurrentPendingListWithError do
        // not survive a new emission.
        passHealthRequestDatasource.pendingHealthRequestFlow
            .onEach { passRequests -> emitPendingDocumentRequests(passRequests) }
            .launchIn(viewModelScope)

        healthPermissionsDataSource.passesPermissionsFlow
            .onEach(::emitPassesPermissions)
            .launchIn(viewModelScope)
    }

    private fun emitPendingDocumentRequests(list: List<PendingHealthRequestDocument>) {
        // An empty list maps to Empty rather than to Pending with no items, so observers can tell
        // "no requests" apart from a list.
        if (list.isEmpty()) {
            _pendingRequests.value = RequestPendingState.Empty
        } else _pendingRequests.value =
            RequestPendingState.Pending(list.map { it.pendingRequestToUiModel })
    }

    private val PendingHealthRequestDocument.pendingRequestToUiModel: PendingHealthRequestDocumentUi
        get() {
            // This when is used as an expression without an else branch, so a new
            // PendingHealthRequestDocument subtype will not compile until it gets a UI mapping
            // here.
            return when (this) {
                is PendingHealthRequestDocument.VaccinePending -> PendingHealthRequestDocumentUi.Vaccination(
                    this,
                )

                is PendingHealthRequestDocument.TestResultPending -> PendingHealthRequestDocumentUi.TestResult(
                    this
                )
            }
        }

    private fun emitPassesPermissions(
        passesHealthPermissions: List<Pair<Pass.Organization, HealthPermissionsDataSource.OrgHealthPermission>>,
    ) {
        // Organizations whose permission is NONE are dropped. For example, three pairs with one
        // NONE yield two OrgPassesHealthPermissions, with the name taken from org.data.orgName.
        _orgHealthPermissions.value = passesHealthPermissions
            .filter { it.second != HealthPermissionsDataSource.OrgHealthPermission.NONE }
            .map {
                val org = it.first
                val orgHealthPermission = it.second
                OrgPassesHealthPermissions(
                    orgId = org.id,
                    orgIconUrl = "",
                    orgName = org.data.orgName,
                    orgHealthPermission = orgHealthPermission,
                )
            }
    }

    fun onVaccineCertificateView() {
        _navigation.value = Event(HealthPassNavigation.VaccineCertView)
    }

    fun onTestResultView() {
        _navigation.value = Event(HealthPassNavigation.TestResultView)
    }

    fun onQrClick() {
        _navigation.value = Event(HealthPassNavigation.Qr)
    }

    /**
     * Public because it also serves as the method reference for the status flow in init.
     */
    fun onHealthPassStatus(status: HealthStatus) {
        // NotSet posts Exit and returns before any LiveData is touched, so the card states keep
        // whatever values they last had.
        if (status is HealthStatus.NotSet) {
            // Health pass is not set, forces the user out from this screen
            onExit()
            return
        }
        if (status is HealthStatus.Initiated) {
            // The status is stored before the cards are built, so onDigitalVaccinePassport reads
            // the same data the cards were derived from.
            _healthPassStatus.value = status.data
            emitHealthPassWidgetState(status.data)
            emitVaccinationState(status.data)
            emitTestResultState(status.data)
            emitHealthScreenState(status.data)
            emitVaccinePassportState(status.data)
        }
    }

    private fun emitHealthPassWidgetState(status: HealthPassStatus) {
        // createHealthPassWidgetState computes the overall status and fields, and
        // mapModuleStateToHealthPassWidgetState turns them into the UI component's own state type.
        val healthPassWidgetState = status.createHealthPassWidgetState()
        _healthPassUiState.value = mapModuleStateToHealthPassWidgetState(
            healthPassWidgetState.status,
            healthPassWidgetState.fields
        )
    }

    private fun emitHealthScreenState(status: HealthPassStatus) {
        // Each card emitter recomputes the widget state only to read its status type, then
        // branches on HIGH_RISK versus every other type.
        val statusType = status.createHealthPassWidgetState().status
        when (statusType) {
            HealthPassFieldStatus.HealthPassStatusType.HIGH_RISK -> {
                // The order matters: a screen that is both valid and high risk is caught here as
                // FAIL. A valid screen that is not high risk gives FAIL_NOT_CAUSE, and only when
                // no valid screen exists is the card enabled, as NORMAL.
                if (status.isHealthScreenHighRisk()) {
                    _healthScreenCompletableState.value = CompletableHealthScreenState(
                        enabled = false,
                        state = CompletableHealthScreenState.State.HEALTH_SCREEN_FAIL
                    )
                } else if (status.validHealthScreenAvailable()) {
                    _healthScreenCompletableState.value = CompletableHealthScreenState(
                        enabled = false,
                        state = CompletableHealthScreenState.State.HEALTH_SCREEN_FAIL_NOT_CAUSE
                    )
                } else {
                    _healthScreenCompletableState.value = CompletableHealthScreenState(
                        enabled = true,
                        state = CompletableHealthScreenState.State.HEALTH_SCREEN_NORMAL
                    )
                }
            }

            else -> {
                // Any other health pass status
                if (status.validHealthScreenAvailable()) {
                    // Outside HIGH_RISK, a valid screen shows PASS and is disabled; only a missing
                    // screen leaves submission enabled.
                    _healthScreenCompletableState.value = CompletableHealthScreenState(
                        enabled = false,
                        state = CompletableHealthScreenState.State.HEALTH_SCREEN_PASS
                    )
                } else {
                    _healthScreenCompletableState.value = CompletableHealthScreenState(
                        enabled = true,
                        state = CompletableHealthScreenState.State.HEALTH_SCREEN_NORMAL
                    )
                }
            }
        }
    }

    private fun emitVaccinePassportState(healthPassStatus: HealthPassStatus) {
        // Unlike the other cards, enabled is true in both branches, so only the state enum tells
        // whether a passport exists.
        _digitalVaccinePassportCompletableState.value =
                if (healthPassStatus.isDigitalVaccinePassportAvailable()) {
                    CompletableDigitalVaccinePassportState(
                        enabled = true,
                        state = CompletableDigitalVaccinePassportState.State.VACCINE_EXISTS
                    )
                } else {
                    CompletableDigitalVaccinePassportState(
                        enabled = true,
                        state = CompletableDigitalVaccinePassportState.State.VACCINE_DOES_NOT_EXIST
                    )
                }
    }

    fun onScheduleTest() {
        _navigation.value = Event(HealthPassNavigation.ScheduleTest)
    }

    private fun emitTestResultState(status: HealthPassStatus) {
        val statusType = status.createHealthPassWidgetState().status
        when (statusType) {
            HealthPassFieldStatus.HealthPassStatusType.HIGH_RISK -> {
                // Under HIGH_RISK, an available result splits on testResultPositive: true gives
                // HIGH_CAUSE and false gives HIGH_NOT_CAUSE. A null testResultPositive matches
                // neither check and falls through to DOES_NOT_EXIST, even though a result exists.
                if (status.isTestResultAvailable() && status.testResultPositive == true) {
                    _testResultCompletableState.value = CompletableTestResultState(
                        enabled = false,
                        state = CompletableTestResultState.State.TEST_RESULT_EXITS_HIGH_CAUSE,
                        resultString = status.testResultResultToString(),
                        resetDays = status.testResultDaysLeft()
                    )
                } else if (status.isTestResultAvailable() && status.testResultPositive == false) {
                    _testResultCompletableState.value = CompletableTestResultState(
                        enabled = false,
                        state = CompletableTestResultState.State.TEST_RESULT_EXITS_HIGH_NOT_CAUSE,
                        resultString = status.testResultResultToString(),
                        resetDays = status.testResultDaysLeft()
                    )
                } else {
                    // Whenever the card shows no result, the result string and reset days are null
                    // and the card is enabled for an upload.
                    _testResultCompletableState.value = CompletableTestResultState(
                        enabled = true,
                        state = CompletableTestResultState.State.TEST_RESULT_DOES_NOT_EXIST,
                        resultString = null,
                        resetDays = null
                    )
                }
            }

            else -> {
                // Any other health pass status
                if (status.isTestResultAvailable()) {
                    _testResultCompletableState.value = CompletableTestResultState(
                        enabled = false,
                        state = CompletableTestResultState.State.TEST_RESULT_EXITS_NORMAL,
                        resultString = status.testResultResultToString(),
                        resetDays = status.testResultDaysLeft()
                    )
                } else {
                    _testResultCompletableState.value = CompletableTestResultState(
                        enabled = true,
                        state = CompletableTestResultState.State.TEST_RESULT_DOES_NOT_EXIST,
                        resultString = null,
                        resetDays = null
                    )
                }
            }
        }
    }

    private fun emitVaccinationState(status: HealthPassStatus) {
        val statusType = status.createHealthPassWidgetState().status
        when (statusType) {
            HealthPassFieldStatus.HealthPassStatusType.HIGH_RISK -> {
                // The vaccine card is enabled only when no vaccine is available; HIGH_RISK only
                // changes which "exists" state is used.
                if (status.isVaccineAvailable()) {
                    _vaccineCompletableState.value =
                        CompletableVaccineState(
                            enabled = false,
                            state = CompletableVaccineState.State.VACCINE_EXISTS_HIGH,
                        )
                } else {
                    _vaccineCompletableState.value =
                        CompletableVaccineState(
                            enabled = true,
                            state = CompletableVaccineState.State.VACCINE_DOES_NOT_EXIST,
                        )
                }
            }

            else -> {
                // Any other health pass status
                if (status.isVaccineAvailable()) {
                    _vaccineCompletableState.value =
                        CompletableVaccineState(
                            enabled = false,
                            state = CompletableVaccineState.State.VACCINE_EXISTS_NORMAL,
                        )
                } else {
                    _vaccineCompletableState.value =
                        CompletableVaccineState(
                            enabled = true,
                            state = CompletableVaccineState.State.VACCINE_DOES_NOT_EXIST,
                        )
                }
            }
        }
    }

    /**
     * Also reached from onHealthPassStatus when the status is NotSet.
     */
    fun onExit() {
        _navigation.value = Event(HealthPassNavigation.Exit)
    }

    fun onVaccineUpload() {
        // The vaccine upload, test upload and health screen submit actions all go through the
        // account check in resolveByProxyUser.
        resolveByProxyUser { _navigation.value = Event(HealthPassNavigation.VaccineUpload) }
    }

    fun onTestUpload() {
        resolveByProxyUser { _navigation.value = Event(HealthPassNavigation.TestUpload) }
    }

    fun onHealthScreenSubmit() {
        resolveByProxyUser { _navigation.value = Event(HealthPassNavigation.HealthScreenSubmit) }
    }

    /**
     * Runs on viewModelScope, which uses the main dispatcher, so block can set LiveData values
     * directly. Anonymous users are sent to AddIdentifier instead, only ProxyUser runs block, and
     * any other account type does nothing.
     */
    private fun resolveByProxyUser(block: () -> Unit) {
        viewModelScope.launch {
            when (userRepository.getUser()) {
                is UserAccount.AnonymousUser -> {
                    _navigation.value = Event(HealthPassNavigation.AddIdentifier)
                }

                is UserAccount.ProxyUser -> {
                    block()
                }
                else -> {}
            }
        }
    }

    fun onGetHelpClicked() {
        _navigation.value = Event(HealthPassNavigation.GetHelp)
    }

    /**
     * Accept calls the use case right away, while Decline only navigates to a confirmation screen
     * with the id and orgName. The actual rejection happens later in
     * onConfirmDeclineVaccinationRequest or onConfirmDeclineTestRequest.
     */
    override fun onPendingVaccineOption(option: RequestWidgetStateOption, orgName: String) {
        when (option) {
            is RequestWidgetStateOption.Accept -> {
                onAcceptVaccineShareRequest(option)
            }

            is RequestWidgetStateOption.Decline -> {
                onRejectVaccineShareRequest(option, orgName)
            }
        }
    }

    override fun onPendingTestOption(option: RequestWidgetStateOption, orgName: String) {
        when (option) {
            is RequestWidgetStateOption.Accept -> {
                onAcceptTestShareRequest(option)
            }

            is RequestWidgetStateOption.Decline -> {
                onRejectTestShareRequest(option, orgName)
            }
        }
    }

    private fun onAcceptTestShareRequest(option: RequestWidgetStateOption.Accept) {
        // The use case runs on the io dispatcher, but LiveData.setValue must be called on the main
        // thread, hence the switch to main here and inside onPendingRequestError.
        viewModelScope.launch(dispatcherProvider.io) {
            when (acceptTestUseCase.invoke(option.id)) {
                // The test proof must be uploaded first, so the screen navigates to the upload
                // with the option and the matching row's reset is bumped.
                // onTestFlowCompletedForPendingResult then retries the accept with the same id.
                AcceptTestRequestUseCase.AcceptTestRequestUseCaseResult.TestFlowRequired -> {
                    withContext(dispatcherProvider.main) {
                        _navigation.value =
                            Event(HealthPassNavigation.TestUploadFromPendingRequest(option))
                        _pendingRequests.value = getCurrentPendingListWithError(option.id)
                    }
                }
                // Accepted posts nothing here; the list only changes when pendingHealthRequestFlow
                // emits again.
                AcceptTestRequestUseCase.AcceptTestRequestUseCaseResult.Accepted -> {
                    // Do nothing
                }
                else -> {
                    // Any result other than TestFlowRequired or Accepted is treated as a failure:
                    // the row is marked and requestError fires.
                    Timber.w("onAcceptTestShareRequest accept request fail")
                    onPendingRequestError(option.id)
                }
            }
        }
    }

    private fun onAcceptVaccineShareRequest(option: RequestWidgetStateOption.Accept) {
        viewModelScope.launch(dispatcherProvider.io) {
            // Same flow as the test accept, but this when lists the three vaccination results
            // explicitly instead of using an else branch.
            when (acceptVaccinationRequestUseCase.invoke(option.id)) {
                is AcceptVaccinationRequestUseCase.AcceptVaccinationRequestUseCaseResult.AcceptError -> {
                    Timber.w("onPendingHealthOption accept request fail")
                    onPendingRequestError(option.id)
                }

                is AcceptVaccinationRequestUseCase.AcceptVaccinationRequestUseCaseResult.Accepted -> {
                    // Do nothing
                }

                is AcceptVaccinationRequestUseCase.AcceptVaccinationRequestUseCaseResult.VaccineFlowRequired -> {
                    withContext(dispatcherProvider.main) {
                        _navigation.value =
                            Event(HealthPassNavigation.VaccineUploadFromPendingRequest(option))
                        // Marks the row the same way as a failure but posts no requestError,
                        // because only the upload navigation is expected here.
                        _pendingRequests.value = getCurrentPendingListWithError(option.id)
                    }
                }
            }
        }
    }

    private fun onRejectTestShareRequest(
        option: RequestWidgetStateOption.Decline,
        orgName: String
    ) {
        _navigation.value =
            Event(HealthPassNavigation.DeclineTestRequest(option.id, orgName))
    }

    private fun onRejectVaccineShareRequest(
        option: RequestWidgetStateOption.Decline,
        orgName: String
    ) {
        _navigation.value =
            Event(HealthPassNavigation.DeclineVaccineRequest(option.id, orgName))
    }

    /**
     * The rejection runs on viewModelScope's main dispatcher and reports a Boolean. Only on
     * success is healthRequestRejectedUseCase run, on io, with the same id; on failure the row is
     * marked and the error posted instead.
     */
    fun onConfirmDeclineVaccinationRequest(id: String) {
        viewModelScope.launch {
            val success = healthRepository.rejectVaccinationRequest(id)
            if (success) {
                withContext(dispatcherProvider.io) {
                    healthRequestRejectedUseCase.invoke(id)
                }
            } else {
                Timber.w("onPendingHealthOption decline request fail")
                onPendingRequestError(id)
            }
        }
    }

    fun onConfirmDeclineTestRequest(id: String) {
        viewModelScope.launch {
            // Unlike the vaccine path, the test rejection use case returns a result type; only
            // Success runs the rejected use case, and every other value counts as a failure.
            when (rejectTestResultRequestUseCase.invoke(id)) {
                RejectTestResultRequestUseCase.UseCaseResult.Success -> {
                    withContext(dispatcherProvider.io) {
                        healthRequestRejectedUseCase.invoke(id)
                    }
                }
                else -> {
                    Timber.w("onConfirmDeclineTestRequest decline request fail")
                    onPendingRequestError(id)
                }
            }
        }
    }

    /**
     * Rows are matched by pendingRequest.orgId against the given id, and every matching row gets a
     * copy with reset one higher. For example, rows a (reset 0) and b (reset 2) called with b give
     * a (reset 0) and b (reset 3). If the current value is Empty or null, the result is Empty.
     */
    private fun getCurrentPendingListWithError(orgId: String): RequestPendingState {
        return when (val currentPendingState = _pendingRequests.value) {
            is RequestPendingState.Pending -> {
                val newPendingRequests = currentPendingState.items.map {
                    if (orgId == it.pendingRequest.orgId) {
                        when (it) {
                            is PendingHealthRequestDocumentUi.Vaccination -> {
                                PendingHealthRequestDocumentUi.Vaccination(
                                    it.pendingRequest,
                                    it.reset + 1
                                )
                            }

                            is PendingHealthRequestDocumentUi.TestResult -> {
                                PendingHealthRequestDocumentUi.TestResult(
                                    it.pendingRequest,
                                    it.reset + 1
                                )
                            }
                        }
                    } else it
                }
                RequestPendingState.Pending(newPendingRequests)
            }

            else -> RequestPendingState.Empty
        }
    }

    /**
     * Declared suspend so callers on io can switch to main before both values are set; the list is
     * updated before the error Event fires.
     */
    private suspend fun onPendingRequestError(orgId: String) {
        withContext(dispatcherProvider.main) {
            _pendingRequests.value = getCurrentPendingListWithError(orgId)
            _requestError.value = Event(Unit)
        }
    }

    // used when vaccine share request is pending, and the user upload a vaccine proof
    fun onVaccineFlowCompletedForPendingResult(orgId: String) {
        // Reuses the accept path, so if the use case again reports VaccineFlowRequired, the screen
        // navigates to the upload once more.
        onAcceptVaccineShareRequest(RequestWidgetStateOption.Accept(orgId))
    }

    // used when test share request is pending, and the user upload a test proof
    fun onTestFlowCompletedForPendingResult(orgId: String) {
        onAcceptTestShareRequest(RequestWidgetStateOption.Accept(orgId))
    }

    // used when something failed with the vaccine upload and the pending request is still valid
    fun onVaccineFlowFailedForPendingResult(orgId: String) {
        // Only bumps the matching row's reset counter; unlike onPendingRequestError, no
        // requestError Event is posted.
        _pendingRequests.value = getCurrentPendingListWithError(orgId)
    }

    // used when something failed with the test upload and the pending request is still valid
    fun onTestFlowFailedForPendingResult(orgId: String) {
        _pendingRequests.value = getCurrentPendingListWithError(orgId)
    }

    fun onDigitalVaccinePassport() {
        // Uses the stored status, so before any Initiated emission the value is null, the
        // comparison is false and the Add branch is taken.
        if (healthPassStatus.value?.isDigitalVaccinePassportAvailable() == true) {
            _navigation.value =
                Event(HealthPassNavigation.DisplayDigitalVaccinePassport)
        } else {
            _navigation.value =
                Event(HealthPassNavigation.AddDigitalVaccinePassport)
        }
    }
}
