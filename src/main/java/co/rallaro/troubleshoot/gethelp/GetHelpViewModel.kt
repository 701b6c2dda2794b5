/*
 * Backs a get-help screen: onCreate picks an issue category from a string key, publishes the
 * matching UiState and logs a tap, while a coroutine loads door events into a reader list.
 * Selection callbacks record the chosen issue, access issue, reader index and message text in
 * mutable fields. Submitting first asks the screen for storage permission, and only
 * onPermissionGranted builds the report lines and publishes a SendFeedback navigation event.
 * Reader positions from the UI index readerList, so the order of readers and readerList must stay
 * the same.
 */
package co.rallaro.troubleshoot.gethelp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.contextual.DoorDetails
import co.rallaro.core.contextual.ContextualEvent
import co.rallaro.core.contextual.ContextualRepository
import co.rallaro.settings.GenerateFeedbackReportUseCase
import co.rallaro.settings.SendFeedbackData
import co.rallaro.telemetry.core.PxTelemetry
import co.rallaro.telemetry.gethelp.GetHelpSource
import co.rallaro.telemetry.gethelp.logGetHelpSubmit
import co.rallaro.telemetry.gethelp.logGetHelpTap
import co.rallaro.troubleshoot.gethelp.data.AccessIssueType
import co.rallaro.troubleshoot.gethelp.data.HelpDataProvider
import co.rallaro.troubleshoot.gethelp.data.IssueType
import javax.inject.Inject
import kotlinx.coroutines.launch

class GetHelpViewModel @Inject constructor(
    helpDataProvider: HelpDataProvider,
    private val contextualRepository: ContextualRepository,
    private val telemetry: PxTelemetry,
    private val generateFeedbackReportUseCase: GenerateFeedbackReportUseCase
) : ViewModel() {

    /**
     * Kept so that picking the Access issue again through onIssueTypeSelected restores the door
     * passed to onCreate.
     */
    private var preSelectedDoorDetail: DoorDetails? = null
    /**
     * Defaults to 0, so if the user never picks a reader, the first entry in readerList is
     * reported, which is the pre-selected door when it was found.
     */
    private var readerPosition = 0

    private val _navigation = MutableLiveData<Event<Navigation>>()
    val navigation: LiveData<Event<Navigation>> get() = _navigation

    private val _uiState = MutableLiveData<UiState>()
    val uiState: LiveData<UiState> get() = _uiState

    private val _readers = MutableLiveData<List<String>>()
    val readers: LiveData<List<String>> get() = _readers

    /**
     * Indexing [0] below throws at construction if either provider list is empty.
     */
    private val issueTypes = helpDataProvider.getIssueTypes()
    private val accessIssueTypes = helpDataProvider.getAccessIssueList()
    private val readerList = arrayListOf<ContextualEvent.DoorEvent>()

    /**
     * Used as-is if onCreate gets an issue key that matches no branch.
     */
    private var selectedIssue: IssueType = issueTypes[0]
    private var selectedAccessIssue: AccessIssueType = accessIssueTypes[0]
    private var userInput = ""

    private var launchSource = ""

    fun onCreate(issue: String, doorDetails: DoorDetails?, launchSource: String) {
        this.launchSource = launchSource
        // An unmatched key sets no UiState and keeps the defaults above.
        when (issue) {
            "ISSUE_TYPE_KIOSK" -> emitKiosk()
            "PARAM_ISSUE_TYPE" -> emitAccess(doorDetails)
            "ISSUE_TYPE_GENERAL" -> emitGeneral()
        }
        // Readers arrive after the UiState, so the reader list can still be empty when the screen
        // first renders.
        viewModelScope.launch {
            contextualRepository.getContextualEvents()
                .filterIsInstance<ContextualEvent.DoorEvent>()
                .let { events ->
                    emitReaders(events, doorDetails)
                }
        }
        // selectedIssue was already set by the emit branch above, so the tap is logged with the
        // chosen category.
        telemetry.logGetHelpTap(launchSource.toGetHelpLaunchSource(), selectedIssue)
    }

    private fun emitReaders(
        events: List<ContextualEvent.DoorEvent>,
        doorDetails: DoorDetails?
    ) {
        // Clearing first stops repeated loads from adding duplicate doors.
        readerList.clear()
        readerList.addAll(events)
        // Ascending sort, e.g. signals -40, -80, -60 become -80, -60, -40; if the door matching
        // doorDetails has -40, the move below gives -40, -80, -60.
        readerList.sortBy { it.presenceRssi }


        // Move the pre-selected door to the top of the list
        doorDetails?.let {
            readerList.indexOfFirst { it.id == doorDetails.presenceId }
                .takeIf { it != -1 }
                ?.also {
                    // Removing and reinserting at 0 keeps the other readers in their sorted order.
                    val doorEvent = readerList.removeAt(it)
                    readerList.add(0, doorEvent)
                }
        }

        // Names are published in the same order as readerList, so a position from this list maps
        // directly to a DoorEvent.
        _readers.value = readerList.map { it.name }
    }

    private fun emitGeneral() {
        _uiState.value = UiState.General(issueTypes)
        // first throws NoSuchElementException if the provider has no General entry; the same holds
        // for the Kiosk, Access and Red lookups.
        selectedIssue = issueTypes.first { it is IssueType.General }
    }

    private fun emitKiosk() {
        _uiState.value = UiState.Kiosk(issueTypes)
        selectedIssue = issueTypes.first { it is IssueType.Kiosk }
    }

    private fun emitAccess(doorDetails: DoorDetails?) {
        _uiState.value = UiState.Access(issueTypes, accessIssueTypes)
        preSelectedDoorDetail = doorDetails
        selectedIssue = issueTypes.first { it is IssueType.Access }
        selectedAccessIssue = accessIssueTypes.first { it is AccessIssueType.Red }
    }

    fun onClose() {
        _navigation.value = Event(Navigation.Close)
    }

    fun onUserInput(input: String) {
        userInput = input
    }

    /**
     * Position indexes issueTypes in the order handed to the screen inside UiState.
     */
    fun onIssueTypeSelected(position: Int) {
        val issueType = issueTypes[position]
        selectedIssue = issueType
        when (issueType) {
            is IssueType.Access -> emitAccess(preSelectedDoorDetail)
            is IssueType.General -> emitGeneral()
            is IssueType.Kiosk -> emitKiosk()
        }

    }

    fun onAccessIssueTypeSelected(position: Int) {
        selectedAccessIssue = accessIssueTypes[position]
    }

    fun onReaderSelected(position: Int) {
        readerPosition = position
    }

    fun onSubmit() {
        // Only asks for permission; the report is built in onPermissionGranted.
        _navigation.value = Event(Navigation.RequestWriteExternalStoragePermission)
    }

    fun onPermissionGranted() {
        viewModelScope.launch {
            telemetry.logGetHelpSubmit(launchSource.toGetHelpLaunchSource(), selectedIssue)
            val payload = ArrayList<String>()
            payload.add("User Message: $userInput")
            payload.add("Report Issue Type: ${selectedIssue.name}")

            // Reader details are added only for Access reports, and only if the stored position is
            // still inside the loaded list, which also guards against an empty list.
            if (readerPosition < readerList.size &&
                selectedIssue is IssueType.Access
            ) {

                val reader = readerList[readerPosition]

                with(payload) {
                    add("Report Reader Presence Id: ${reader.id}")
                    add("Report Reader Name: ${reader.name}")
                    add("Report Org Id: ${reader.orgId}")
                    add("Report Issue: ${selectedAccessIssue.name}")
                }
            }
            // The payload lines are passed in order: message, issue type, then any reader details.
            val data = generateFeedbackReportUseCase(payload)
            val navigation = Navigation.SendFeedback(data)
            _navigation.value = Event(navigation)
        }
    }

    sealed class Navigation {
        object Close : Navigation()
        object RequestWriteExternalStoragePermission : Navigation()
        data class SendFeedback(val data: SendFeedbackData) : Navigation()
    }

    sealed class UiState {
        data class Access(
            val issueTypes: List<IssueType>,
            val accessIssueTypes: List<AccessIssueType>
        ) : UiState()

        data class Kiosk(val issueTypes: List<IssueType>) : UiState()
        data class General(val issueTypes: List<IssueType>) : UiState()
    }

    /**
     * Any key not listed, including an empty launchSource, maps to PassFeed.
     */
    private fun String.toGetHelpLaunchSource(): GetHelpSource {
        return when (this) {
            "LAUNCH_SOURCE_PASS_DETAIL" -> GetHelpSource.PassDetail
            "LAUNCH_SOURCE_HEALTH_PASS" -> GetHelpSource.HealthPass
            "LAUNCH_SOURCE_PROFILE" -> GetHelpSource.Profile
            "LAUNCH_SOURCE_CONTEXTUAL" -> GetHelpSource.Contextual
            "LAUNCH_SOURCE_PASS_FEED" -> GetHelpSource.PassFeed
            else -> GetHelpSource.PassFeed
        }
    }

}
