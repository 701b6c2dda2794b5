/*
 * Watches the repository's passes for one organization pass by id and maps each emission into
 * card, data set, list, site access and badge LiveData for the screen, emitting finish when no
 * matching pass is found. The first emission that finds the pass also starts a single collector of
 * contextual events, which turns them into reader state for the mini contextual view. User actions
 * become one-shot navigation events, a presence refresh that raises a refreshing flag, or a manual
 * door unlock sent to the SDK client and logged to telemetry. initWith must be called before any
 * pass output gets a value.
 */
package co.rallaro.passes.organization

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import co.rallaro.common.core.DateParser
import co.rallaro.common.ui.livedata.SingleLiveEvent
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.contextual.ContextualActionListener
import co.rallaro.core.contextual.ContextualEvent
import co.rallaro.core.contextual.ContextualRepository
import co.rallaro.core.extensions.toReadersList
import co.rallaro.core.presence.PresenceRefreshAndResetUseCase
import co.rallaro.passes.core.Pass
import co.rallaro.passes.core.PassesRepository
import co.rallaro.passes.core.dynamic.FormattableValue
import co.rallaro.passes.core.dynamic.OrganizationPassContent
import co.rallaro.sdkclient.ProxySDKClient
import co.rallaro.telemetry.core.PxTelemetry
import co.rallaro.telemetry.readerunlock.logManualUnlockFromOrgPass

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.launch

class OrgPassViewModel @Inject constructor(
    private val passesRepository: PassesRepository,
    private val dateParser: DateParser,
    private val contextualRepository: ContextualRepository,
    private val proxySdkClient: ProxySDKClient,
    private val presenceRefreshAndResetUseCase: PresenceRefreshAndResetUseCase,
    private val telemetry: PxTelemetry
): ViewModel(), ContextualActionListener {

    /**
     * One-shot signal to close the screen, raised when the pass is absent, when the pass flow
     * completes without emitting, or on close.
     */
    private val _finish = SingleLiveEvent<Void>()
    val finish: LiveData<Void> = _finish

    private val _passCard: MutableLiveData<OrgPassCardContent> = MutableLiveData()
    val passCard: LiveData<OrgPassCardContent> by lazy { _passCard }

    private val _passDataSets: MutableLiveData<List<OrgPassDataSet>> = MutableLiveData()
    val passDataSets: LiveData<List<OrgPassDataSet>> by lazy { _passDataSets }

    private val _passLists: MutableLiveData<List<OrgPassList>> = MutableLiveData()
    val passLists: LiveData<List<OrgPassList>> by lazy { _passLists }

    private val _sitesInfo: MutableLiveData<OrgPassSiteAccess> = MutableLiveData()
    val sitesInfo: LiveData<OrgPassSiteAccess> by lazy { _sitesInfo }

    private val _badgeAvailability: MutableLiveData<Boolean> = MutableLiveData()
    val badgeAvailability: LiveData<Boolean> by lazy { _badgeAvailability }

    private val _miniContextualState = MutableStateFlow<MiniContextualState>(MiniContextualState.NoItems)
    private val _navigation: MutableLiveData<Event<NavigationEvent>> = MutableLiveData()
    val navigation: LiveData<Event<NavigationEvent>> by lazy { _navigation }
    /**
     * The getter builds a new LiveData wrapper from the state flow on every read, so callers
     * should read and observe it once.
     */
    val miniContextualState: LiveData<MiniContextualState> get() = _miniContextualState.asLiveData()
    /**
     * Holds the reader collector so that repeated pass emissions do not start a second one.
     */
    private var readersJob: Job? = null
    private val _refreshing = MutableLiveData<Boolean>()
    val refreshing: LiveData<Boolean> get() = _refreshing

    fun initWith(passId: String) {
        // Equal consecutive pass lists are dropped before filtering, and onEmpty only fires when
        // the upstream completes without emitting anything.
        val filteredPasses = passesRepository.passes
            .distinctUntilChanged()
            .map { it.filterIsInstance<Pass.Organization>().filter { it.id == passId } }
            .onEmpty { emitFinish() }

        filteredPasses.onEach { passesList ->
            if (passesList.isEmpty()) {
                emitFinish()
            } else {
                // If several organization passes share the id, only the first one is shown.
                val passItem = passesList.first()

                _passCard.value = extractCoverContent(passItem)
                _passDataSets.value = extractDataSets(passItem)
                _passLists.value = extractLists(passItem)
                _sitesInfo.value = extractSitesInfo(passItem)
                _badgeAvailability.value = extraBadgeAvailability(passItem)
                // This runs on every non-empty emission; the reader collector is only launched
                // when none is active.
                listenForOrgReaders()
            }
        }.launchIn(viewModelScope)
    }

    // Shows up to MAX_READER_ITEMS readers; the full list is kept alongside when there are more.
    private fun listenForOrgReaders() {
        // A finished or cancelled job counts as inactive, so the next pass emission launches a
        // fresh collector.
        if (readersJob?.isActive == true) return
        readersJob = viewModelScope.launch {
            contextualRepository.contextualEventFlow
                .filterNotNull()
                .distinctUntilChanged()
                .collect { events ->
                    val items = events.toReadersList()
                    // For example, 0 readers give NoItems, 3 give Items with all 3, and 8 give
                    // ItemsExtra with the first 5 plus all 8.
                    when {
                        items.isEmpty() -> {
                            _miniContextualState.value = MiniContextualState.NoItems
                        }
                        items.size in 1..MAX_READER_ITEMS -> {
                            _miniContextualState.value = MiniContextualState.Items(items)
                        }
                        else -> {
                            _miniContextualState.value =
                                MiniContextualState.ItemsExtra(items.take(MAX_READER_ITEMS), items)
                        }
                    }
                }
        }
    }

    fun onGetHelpClicked() {
        _navigation.value = Event(NavigationEvent.GetHelp)
    }

    fun onRefresh(passId: String) {
        // The flag is set before the use case runs and stays true for a further 5000 ms after it
        // returns, so the indicator shows for at least five seconds.
        viewModelScope.launch {
            _refreshing.value = true
            presenceRefreshAndResetUseCase()
            delay(5000)
            _refreshing.value = false
        }
    }

    fun onCloseClicked() {
        emitFinish()
    }

    fun onBadgeClicked() {
        _navigation.value = Event(NavigationEvent.ViewBadge)
    }

    fun onSeeAllReaders() {
        _navigation.value = Event(NavigationEvent.SeeAllReaders)
    }

    private fun emitFinish() {
        _finish.emit()
    }

    sealed class NavigationEvent {
        object ViewBadge: NavigationEvent()
        object SeeAllReaders: NavigationEvent()
        object GetHelp: NavigationEvent()
    }

    /**
     * Plain door clicks do nothing on this screen; only the manual unlock action acts.
     */
    override fun onDoorClick(event: ContextualEvent.DoorEvent) = Unit

    /**
     * Unlocks by the event's targetId and then records the unlock as coming from the organization
     * pass.
     */
    override fun onManualUnlockAction(event: ContextualEvent.DoorEvent) {
        proxySdkClient.unlockDevice(event.targetId)
        telemetry.logManualUnlockFromOrgPass()
    }

    private fun extractCoverContent(passItem: Pass.Organization): OrgPassCardContent {
        // Only an image background supplies a url; any other background kind, or a null url,
        // becomes an empty string.
        val backgroundImageUrl = (passItem.cover.background as? FormattableValue.Image)?.url.orEmpty()
        val companyLogo = passItem.cover.topLeft.buildCompanyLogo()
        val functionalityIcons = passItem.cover.topRight.buildFunctionalityIconsList()
        val employeeData =
            buildEmployeeData(
                passItem.cover.bottomPaneTitle,
                passItem.cover.bottomPaneSubTitle,
                passItem.cover.bottomPaneAvatar
            )
        // The status is passed to the card as it is, with no formatting.
        val formattedStatus = passItem.status

        return OrgPassCardContent(
            backgroundImageUrl,
            companyLogo,
            functionalityIcons,
            employeeData,
            formattedStatus
        )
    }

    /**
     * Keeps only DataSet entries, in content order, and passes dateParser along so they can format
     * their values.
     */
    private fun extractDataSets(passItem: Pass.Organization) = passItem.content
        .filterIsInstance<OrganizationPassContent.DataSet>()
        .map { it.buildOrgPassDataSet(dateParser) }

    /**
     * Keeps only ItemsList entries, in content order.
     */
    private fun extractLists(passItem: Pass.Organization) = passItem.content
        .filterIsInstance<OrganizationPassContent.ItemsList>()
        .map { it.buildOrgPassList() }

    /**
     * True whenever the pass carries any badge object.
     */
    private fun extraBadgeAvailability(passItem: Pass.Organization): Boolean {
        return passItem.badge != null
    }

    private fun extractSitesInfo(passItem: Pass.Organization): OrgPassSiteAccess {
        // Only the first Access entry is read; any later ones are ignored.
        val content = passItem.content
            .filterIsInstance<OrganizationPassContent.Access>()
            .firstOrNull()

        return when {
            content == null -> OrgPassSiteAccess.None
            // A section with no sites and both emails null or blank is treated as absent; for
            // example, 0 sites with an admin email set still gives Info(0, accessEmail,
            // adminEmail).
            content.sites.isEmpty() && content.accessEmail.isNullOrBlank() && content.adminEmail.isNullOrBlank() -> OrgPassSiteAccess.None
            else -> OrgPassSiteAccess.Info(content.sites.size, content.accessEmail, content.adminEmail)
        }
    }

    companion object {
        /**
         * Upper bound on the readers shown directly; larger lists switch to ItemsExtra.
         */
        const val MAX_READER_ITEMS = 5
    }
}
