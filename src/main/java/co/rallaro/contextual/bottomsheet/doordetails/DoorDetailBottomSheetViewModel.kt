/*
 * Drives a bottom sheet for one door. onInit subscribes to the contextual event flow, picks the
 * door event whose id matches presenceId, stores it and publishes the door name, organization and
 * access state. If the door is absent from an emitted list, the sheet is told to exit. The unlock,
 * refresh, accept and request-access handlers all read the stored door event, so onInit must run
 * and a matching event must arrive before any of them. Results reach the UI through three LiveData
 * streams, and navigation is wrapped in Event objects.
 */
package co.rallaro.contextual.bottomsheet.doordetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.rallaro.Constants
import co.rallaro.common.core.DispatcherProvider
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.contextual.AccessState
import co.rallaro.core.contextual.ContextualEvent
import co.rallaro.core.contextual.ContextualRepository
import co.rallaro.core.passes.AcceptPassUseCase
import co.rallaro.passes.core.Pass
import co.rallaro.passes.core.PassesRepository
import co.rallaro.passes.core.dynamic.OrganizationPassContent
import co.rallaro.sdkclient.ProxySDKClient
import co.rallaro.telemetry.core.PxTelemetry
import co.rallaro.telemetry.readerunlock.logManualUnlockFromDoorDetail
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class DoorDetailBottomSheetViewModel @Inject constructor(
    private val proxySdkClient: ProxySDKClient,
    private val dispatcherProvider: DispatcherProvider,
    private val passesRepository: PassesRepository,
    private val acceptPassUseCase: AcceptPassUseCase,
    private val telemetry: PxTelemetry,
    private val contextualRepository: ContextualRepository
) : ViewModel() {

    /**
     * Assigned only inside onInit's collector, so reading it before the first matching event
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var targetDoorEvent: ContextualEvent.DoorEvent

    private val _navigation = MutableLiveData<Event<DoorDetailNavigation>>()
    val navigation: LiveData<Event<DoorDetailNavigation>>
        get() = _navigation

    private val _refreshing = MutableLiveData<Boolean>()
    val refreshing: LiveData<Boolean>
        get() = _refreshing

    private val _doorStatus = MutableLiveData<DoorStatus>()
    val doorStatus: LiveData<DoorStatus>
        get() = _doorStatus

    /**
     * Each emission is a whole event list, and a list without this door, including an empty list,
     * emits Exit. The collector is tied to viewModelScope, which runs on the main thread, so
     * setValue is allowed and collection stops when the ViewModel is cleared.
     */
    fun onInit(presenceId: String) {
        contextualRepository.getContextualEventFlow()
            .onEach { eventList ->
                eventList.filterIsInstance<ContextualEvent.DoorEvent>()
                    .firstOrNull { it.id == presenceId }
                    ?.let { event ->
                        targetDoorEvent = event
                        // The assignment above must come first, because getTargetPass reads
                        // targetDoorEvent. The pass status, which is null when no pass matches,
                        // feeds AccessState.build.
                        _doorStatus.setValue(
                            DoorStatus(
                                event.name,
                                event.orgName,
                                AccessState.build(event, getTargetPass()?.status)
                            )
                        )
                        targetDoorEvent = event
                    } ?: _navigation.setValue(Event(DoorDetailNavigation.Exit))
            }.launchIn(viewModelScope)
    }

    fun onMainButtonClick() {
        // Unlocks by the event's targetId, while onRefresh uses the event's id.
        proxySdkClient.unlockDevice(targetDoorEvent.targetId)
        telemetry.logManualUnlockFromDoorDetail()
    }

    fun goToProfile() {
        _navigation.setValue(Event(DoorDetailNavigation.GoToProfile))
    }

    /**
     * Null when the door has no orgId or no cached organization pass is of that organization.
     */
    private suspend fun getTargetPass(): Pass.Organization? {
        // A door without an orgId never matches a pass, so the caller gets null without reading
        // the cache.
        val targetOrgId = targetDoorEvent.orgId ?: return null

        // If several cached organization passes share the orgId, the first in cache order is used.
        return passesRepository.getKnownCachedPasses().filterIsInstance<Pass.Organization>().firstOrNull { pass -> pass.data.orgId == targetOrgId }
    }

    fun acceptInvite() {
        // Runs on the io dispatcher, so every result goes through postValue instead of setValue.
        viewModelScope.launch(dispatcherProvider.io) {
            val targetPass = getTargetPass()
            // A missing pass is reported to the UI the same way as a rejected accept.
            if (targetPass == null) {
                _navigation.postValue(Event(DoorDetailNavigation.AcceptInviteFailed))
                return@launch
            }

            val acceptSuccess = acceptPassUseCase.invoke(targetPass)
            if (acceptSuccess) {
                _navigation.postValue(Event(DoorDetailNavigation.AcceptInviteSuccess))
            } else {
                _navigation.postValue(Event(DoorDetailNavigation.AcceptInviteFailed))
            }
        }
    }

    fun onRefresh() {
        // This coroutine stays on the main thread, so the refreshing flag is set directly.
        viewModelScope.launch {
            _refreshing.value = true
            proxySdkClient.refreshPresenceById(targetDoorEvent.id)
            // The spinner stays for a fixed READER_REFRESH_DELAY and the sheet then exits, whatever
            // the refresh result.
            delay(Constants.READER_REFRESH_DELAY)
            _refreshing.value = false

            _navigation.postValue(Event(DoorDetailNavigation.Exit))
        }
    }

    fun requestAccessPermission() {
        viewModelScope.launch(dispatcherProvider.io) {
            // Only the adminEmail of the first Access content is used. A missing pass, no Access
            // content, or a null or empty email emits nothing.
            getTargetPass()?.let { orgPass ->
                orgPass.content
                    .filterIsInstance<OrganizationPassContent.Access>()
                    .takeIf { it.isNotEmpty() }
                    ?.let { doorConfigs ->
                        doorConfigs.first().adminEmail?.takeIf { it.isNotEmpty() }?.let {
                            _navigation.postValue(Event(DoorDetailNavigation.RequestAccess(it)))
                        }
                    }
            }
        }
    }

    data class DoorStatus(val doorName: String, val orgName: String, val accessState: AccessState)

    /**
     * Each value is delivered once through Event. RequestAccess carries the admin email to
     * contact.
     */
    sealed class DoorDetailNavigation {
        object GoToProfile : DoorDetailNavigation()
        object AcceptInviteSuccess : DoorDetailNavigation()
        object AcceptInviteFailed : DoorDetailNavigation()
        object Exit : DoorDetailNavigation()
        data class RequestAccess(val email: String) : DoorDetailNavigation()
    }

}
