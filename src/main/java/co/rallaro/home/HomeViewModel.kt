/*
 * Drives the home screen, a two-page pager with the contextual page at index 0 and the home page
 * at index 1, by turning user actions and repository flows into one-shot Event values on LiveData
 * that the UI observes. Construction reads the feature-flag config from assets and starts
 * collecting the contextual event flow. onViewCreated then emits the pager setup, combines the
 * user account flow with the passes flow, and checks for an app update, express mode and pending
 * health requests. currentPage is the shared state behind back handling, the contextual button and
 * scroll telemetry. Queued pass invitations are handed out one at a time as each is dismissed.
 */
package co.rallaro.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope

import co.rallaro.common.core.DispatcherProvider
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.core.Result
import co.rallaro.core.appconfig.AppConfigRepository
import co.rallaro.core.contextual.ContextualRepository
import co.rallaro.core.passes.PassHealthRequestDatasource
import co.rallaro.core.passes.PendingHealthRequestDocument
import co.rallaro.core.status.StatusEventRepository
import co.rallaro.core.user.UserAccount
import co.rallaro.core.user.UserRepository
import co.rallaro.firsttimeuse.ImportOldAppUserUseCase
import co.rallaro.pass.health.data.HealthRepository
import co.rallaro.passes.core.Pass
import co.rallaro.passes.core.PassesRepository
import co.rallaro.passes.core.dynamic.HealthRequestStatus
import co.rallaro.pxfeatureflags.core.FeatureFlagConfigFileReader
import co.rallaro.pxfeatureflags.core.FeatureFlagConfigRepository
import co.rallaro.pxmobileid.core.MobileIdRepository
import co.rallaro.pxmobileid.core.db.MobileIdPassEntity
import co.rallaro.settings.CheckExpressModeUseCase
import co.rallaro.telemetry.GenerateActivePassListUseCase
import co.rallaro.telemetry.contextual.logContextualViewEnteredByScroll
import co.rallaro.telemetry.contextual.logContextualViewEnteredByTap
import co.rallaro.telemetry.core.PxTelemetry
import co.rallaro.telemetry.mobileid.GenerateExistingPassTypesForTelemetryUseCase
import co.rallaro.telemetry.mobileid.logMobileIdVerifyFailed

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import timber.log.Timber

class HomeViewModel @Inject constructor(
    private val passesRepository: PassesRepository,
    internal val userRepository: UserRepository,
    internal val mobileIdRepository: MobileIdRepository,
    internal val dispatcherProvider: DispatcherProvider,
    private val importOldAppUserUseCase: ImportOldAppUserUseCase,
    private val eventRepository: StatusEventRepository,
    private val contextualRepository: ContextualRepository,
    private val featureFlagConfigRepository: FeatureFlagConfigRepository,
    private val featureFlagConfigFileReader: FeatureFlagConfigFileReader,
    internal val telemetry: PxTelemetry,
    internal val generateExistingPassTypesForTelemetryUseCase: GenerateExistingPassTypesForTelemetryUseCase,
    internal val generateActivePassListUseCase: GenerateActivePassListUseCase,
    private val appConfigRepository: AppConfigRepository,
    private val checkExpressModeUseCase: CheckExpressModeUseCase,
    private val passHealthRequestDatasource: PassHealthRequestDatasource,
    private val healthRepository: HealthRepository
) : ViewModel() {

    private val _isContextualPage = MutableLiveData<Boolean>()
    val isContextualPage: LiveData<Boolean>
        get() = _isContextualPage
    private val _homeSetup = MutableLiveData<Event<HomeSetup>>()
    val homeFragmentsSetup: LiveData<Event<HomeSetup>>
        get() = _homeSetup
    internal val _homeViewPagerNavigation = MutableLiveData<Event<HomeViewPagerNavigation>>()
    val homeViewPagerNavigation: LiveData<Event<HomeViewPagerNavigation>>
        get() = _homeViewPagerNavigation
    internal val _homeNavigation = MutableLiveData<Event<HomeNavigation>>()
    val homeNavigation: LiveData<Event<HomeNavigation>>
        get() = _homeNavigation
    internal val _errorEvents = MutableLiveData<Event<HomeError>>()
    val errorEvents: LiveData<Event<HomeError>>
        get() = _errorEvents

    private val _informationalDialogEvents = MutableLiveData<Event<HomeInformationalDialog>>()
    val informationalDialogEvents: LiveData<Event<HomeInformationalDialog>>
        get() = _informationalDialogEvents

    /**
     * Keys of health requests already emitted, in the form "orgId-requestClassName". For an orgId
     * of 42, the key is "42-" followed by the request's fully qualified class name. The set lives
     * as long as this ViewModel, so a request of the same type for the same org is alerted once
     * even if the flow emits it again.
     */
    private val previousPendingHealthRequests: MutableList<String> = mutableListOf()
    private val _pendingHealthRequest = MutableLiveData<Event<PendingHealthRequestDocument>>()
    val pendingHealthRequest: LiveData<Event<PendingHealthRequestDocument>>
        get() = _pendingHealthRequest

    internal val _sessionUrl = MutableLiveData<Event<String>>()
    val sessionUrl: LiveData<Event<String>>
        get() = _sessionUrl
    /**
     * Consumed and cleared by finishIdSetupFlow. If it is still null at that point, no pending
     * Mobile ID pass is stored and only an error is logged.
     */
    internal var currentVeriffSessionId: String? = null

    /**
     * Set by a button tap so that the next arrival on the contextual page is not also logged as a
     * scroll. onNewPosition resets it.
     */
    private var isScrollToContextualFromButtonTap = false

    /**
     * The initializer writes the backing field directly, so isContextualPage has no value until
     * the first assignment after construction. Every later assignment pushes the matching Boolean.
     */
    private var currentPage = HomeViewPagerFragments.HOME_VIEW
        set(value) {
            field = value
            _isContextualPage.value = value == HomeViewPagerFragments.CONTEXTUAL_VIEW
        }

    private val _isProxyActivated = MutableLiveData<Boolean>()
    val isProxyActivated: LiveData<Boolean>
        get() = _isProxyActivated

    /**
     * Queue of invitations still to prompt. onPassInvitationDismiss pops entries from the front.
     */
    internal var promptPendingPasses: MutableList<Pass.Organization>? = null
    internal var isPromptingPendingPasses = false
    internal val offeredPendingPassIds = mutableSetOf<String>()
    internal var isGoingToFirstTimeUser = false

    internal val _promptPendingPass = MutableLiveData<Event<Pass.Organization>>()
    val promptPendingPass: LiveData<Event<Pass.Organization>>
        get() = _promptPendingPass
    /**
     * Starts at NoItems. The public view uses distinctUntilChanged, so observers get the first
     * value and then only real changes, not repeats of the same state.
     */
    internal val _contextualHasItems =
        MutableLiveData<ContextualState>(ContextualState.NoItems)
    val contextualHasItems: LiveData<ContextualState> =
        _contextualHasItems.distinctUntilChanged()

    init {
        setFeatureFlag()
        listenToContextualFlow()
    }

    /**
     * This only requests a pager move. currentPage changes later, when the pager reports the new
     * index through onNewPosition.
     */
    fun onContextualNavigateClicked() {
        when (currentPage) {
            HomeViewPagerFragments.HOME_VIEW -> {
                isScrollToContextualFromButtonTap = true
                telemetry.logContextualViewEnteredByTap()
                _homeViewPagerNavigation.value =
                    Event(
                        HomeViewPagerNavigation.Fragment(
                            HomeViewPagerFragments.CONTEXTUAL_VIEW.index
                        )
                    )
            }
            HomeViewPagerFragments.CONTEXTUAL_VIEW -> {
                _homeViewPagerNavigation.value = Event(HomeViewPagerNavigation.Fragment(HomeViewPagerFragments.HOME_VIEW.index))
            }
        }
    }

    fun onPassInvitationDismiss() {
        viewModelScope.launch {
            // Pops the head of the queue on each dismissal. With a queue of [A, B], the first
            // dismissal emits A, the second emits B, and the third finds the queue empty and
            // clears the prompting flag.
            if (isPromptingPendingPasses && promptPendingPasses.isNullOrEmpty().not()) {
                _promptPendingPass.value = Event(promptPendingPasses!!.removeAt(0))
            } else {
                isPromptingPendingPasses = false
            }
        }
    }
    fun onPromoPassClick(buttonActionText: String) {
        viewModelScope.launch {
            promoPassClick(buttonActionText)
        }
    }

    fun onPromoPassMinimize(tag: String) {
        // The flag is set before the minimize call is launched, so the informational dialog
        // appears only the first time any promotional pass is minimized.
        if (userRepository.hasMinimizedPass().not()) {
            userRepository.setHasMinimizedPass()
            _informationalDialogEvents.value =
                Event(HomeInformationalDialog.PassMinimized)
        }
        viewModelScope.launch {
            passesRepository.minimizePromotionalPass(tag)
        }
    }

    fun onIdSetupFailed() {
        viewModelScope.launch {
            telemetry.logMobileIdVerifyFailed()
        }
    }

    fun onHealthPassActivated() {
        viewModelScope.launch {
            // The IO work finishes first. The navigation choice then runs back on viewModelScope's
            // main dispatcher, where LiveData.value may be set.
            withContext(dispatcherProvider.io) {
                onHealthPassActivatedCoroutine()
            }
            if (mobileIdRepository.hasPendingGovernmentId())
                _homeNavigation.value = Event(HomeNavigation.HealthSetupFlowMobilePending)
            else _homeNavigation.value = Event(HomeNavigation.GoToHealthPassSetupFlow)
        }
    }

    fun onMobileIdSetup() {
        viewModelScope.launch {
            withContext(dispatcherProvider.io) {
                onMobileIdSetupCoroutine()
            }
        }
    }

    fun onHealthPassSetup() {
        _homeNavigation.value = Event(HomeNavigation.HealthPassSetup)
    }

    fun onSubsequentHealthRequest(request: PendingHealthRequestDocument) {
        _pendingHealthRequest.value = Event(request)
    }

    fun finishIdSetupFlow() {
        viewModelScope.launch {
            withContext(dispatcherProvider.io) {
                finishIdSetupFlowCoroutine()
            }
            // The pending entity is inserted only after the IO work above completes. The session
            // id is then cleared so the same session cannot be inserted twice.
            currentVeriffSessionId?.let {
                with(mobileIdRepository) {
                    val pass = MobileIdPassEntity.createPendingEntity(it)
                    insertMobileIdPass(pass)
                }
                currentVeriffSessionId = null
            } ?: Timber.e("cannot finished veriff setup flow, error getting session url&id")
        }
    }

    fun onAppStatus(appStatus: AppStatus) {
        // Only AppStatus.Operational yields true. Every other status yields false.
        _isProxyActivated.value =
            appStatus is AppStatus.Operational
    }

    /**
     * On the home page, back asks the UI to exit. On the contextual page, it returns to the home
     * page instead.
     */
    fun onBackAction() {
        when (currentPage) {
            HomeViewPagerFragments.HOME_VIEW -> {
                _homeViewPagerNavigation.value = Event(HomeViewPagerNavigation.Exit)
            }
            HomeViewPagerFragments.CONTEXTUAL_VIEW -> {
                _homeViewPagerNavigation.value = Event(HomeViewPagerNavigation.Fragment(HomeViewPagerFragments.HOME_VIEW.index))
            }
        }
    }

    /**
     * The pager setup is emitted before any collection starts. launch does not block, and the
     * combined collection keeps running while both flows emit, so the three checks start right
     * away, each in its own coroutine.
     */
    fun onViewCreated() {
        initViewPager()
        viewModelScope.launch {
            combine(
                userRepository.userAccountFlow,
                passesRepository.passes,
                transform = combineUserAndPasses()
            ).collect(onViewCreatedCollector())
        }
        checkForAppUpdate()
        checkForExpressMode()
        checkForPendingHealthRequests()
    }

    private fun checkForPendingHealthRequests() {
        passHealthRequestDatasource
            .pendingHealthRequestFlow
            .onEach { requests ->
                requests.forEach { request ->
                    // dont show the pending health request if the org has been set to ignored by the user
                    val isRequestIgnored =
                        healthRepository.isHealthRequestPendingIgnored(request.orgId)
                    // The class name is part of the key, so different request types from one org
                    // are tracked separately.
                    val pendingKey = "${request.orgId}-${request::class.java.name}"
                    // Requests from ignored orgs are not added to the set. If the org is later
                    // un-ignored, a new emission of that request is shown.
                    if (isRequestIgnored || previousPendingHealthRequests.contains(pendingKey)) {
                        Timber.d("checkForPendingHealthRequests ignored for pendingKey=$pendingKey")
                    } else {
                        // add to previous list so we dont alert twice for same request
                        _pendingHealthRequest.value = Event(request)
                        // This is recorded after the event is emitted, and only for requests that
                        // were actually shown.
                        previousPendingHealthRequests.add(pendingKey)
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    private fun checkForExpressMode() {
        viewModelScope.launch {
            val userAccount = userRepository.getUser()
            // Only ProxyUser accounts are checked. The alert is shown when the express-mode check
            // returns false.
            if (userAccount is UserAccount.ProxyUser && !checkExpressModeUseCase()) {
                _homeNavigation.value = Event(HomeNavigation.GoToExpressModeAlert)
            }
        }
    }

    private fun checkForAppUpdate() {
        viewModelScope.launch {
            if (appConfigRepository.isAppUpdateAvailable()) {
                _homeNavigation.value = Event(HomeNavigation.GoToAppUpdate)
            }
        }
    }

    /**
     * Expression body: it returns whatever the refresh call returns.
     */
    fun onResume() = eventRepository.refreshLocationPermissionStatus()

    internal fun goToFirstTimeUser() {
        // The import runs on the IO dispatcher, and the result is then handled on the main
        // dispatcher.
        viewModelScope.launch(dispatcherProvider.io) {
            val importOldUserResult = importOldAppUserUseCase()
            withContext(dispatcherProvider.main) {
                // Success means a returning user; any other result starts the new-user flow.
                goToFirstTimeUserCoroutine(importOldUserResult)
            }
        }
    }

    private fun setFeatureFlag() {
        viewModelScope.launch(dispatcherProvider.io) {
            // If the reader returns null, the feature-flag repository is left uninitialized.
            featureFlagConfigFileReader.readConfigFromAssets("featureFlagConfig.json")?.also {
                featureFlagConfigRepository.init(it)
            }
        }
    }

    /**
     * Collection runs until viewModelScope is cancelled.
     */
    private fun listenToContextualFlow() = viewModelScope.launch {
            contextualRepository.getContextualEventFlow().collect(eventFlowCollector())
    }

    /**
     * The list order fixes the pager positions and must match the enum indexes. Because the
     * ViewModel outlives the view, currentPage.index restores the last page when the view is
     * recreated.
     */
    private fun initViewPager() {
        _homeSetup.value =
            Event(
                HomeSetup(
                    listOf(HomeViewPagerFragments.CONTEXTUAL_VIEW, HomeViewPagerFragments.HOME_VIEW),
                    currentPage.index
                )
            )
    }

    /**
     * Indexes other than 0 and 1 are ignored. Setting _isContextualPage here repeats what the
     * currentPage setter already did.
     */
    fun onNewPosition(indexPosition: Int) {
        when (indexPosition) {
            HomeViewPagerFragments.HOME_VIEW.index -> {
                currentPage = HomeViewPagerFragments.HOME_VIEW
                _isContextualPage.value = false
            }
            HomeViewPagerFragments.CONTEXTUAL_VIEW.index -> {
                currentPage = HomeViewPagerFragments.CONTEXTUAL_VIEW
                if (!isScrollToContextualFromButtonTap) {
                    telemetry.logContextualViewEnteredByScroll()
                }
                isScrollToContextualFromButtonTap = false
                _isContextualPage.value = true
            }
        }
    }

    /**
     * Page order plus the starting position, emitted once per onViewCreated.
     */
    data class HomeSetup(
        val items: List<HomeViewPagerFragments>,
        val initialPosition: Int
    )

    /**
     * Pager-level commands: move to a page index, exit, or enter a first-time-user flow.
     */
    sealed class HomeViewPagerNavigation {
        object Exit : HomeViewPagerNavigation()
        object FirstTimeUser : HomeViewPagerNavigation()
        object FirstTimeReturningUser : HomeViewPagerNavigation()
        data class Fragment(val item: Int) : HomeViewPagerNavigation()
    }

    sealed class HomeNavigation {
        object HealthPassSetup : HomeNavigation()
        object GoToHealthPassSetupFlow : HomeNavigation()
        object MobilePassSetup : HomeNavigation()
        object LoginWithEmailScreen : HomeNavigation()
        object GoToAppUpdate : HomeNavigation()
        object GoToExpressModeAlert : HomeNavigation()
        object HealthSetupFlowMobilePending : HomeNavigation()
        data class VaccinationRequest(val request: HealthRequestStatus) : HomeNavigation()
    }
    sealed class HomeInformationalDialog {
        object PassMinimized : HomeInformationalDialog()
    }

    sealed class ContextualState {
        object HasItems : ContextualState()
        object NoItems : ContextualState()
    }

    /**
     * Each index must equal the enum's position in the list built by initViewPager. Reordering
     * either one would send navigation and telemetry to the wrong page.
     */
    enum class HomeViewPagerFragments(val index: Int) {
        CONTEXTUAL_VIEW(0),
        HOME_VIEW(1),
    }
}
