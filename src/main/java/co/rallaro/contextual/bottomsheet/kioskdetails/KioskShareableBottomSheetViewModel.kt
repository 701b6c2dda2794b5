/*
 * Holds the display state and UI events for a bottom sheet that shares passes with a kiosk. Click
 * handlers become LiveData signals. Close, org-error and share-complete clicks only emit dismiss.
 * The health-error click dismisses and then picks a health destination. The ID-error click picks
 * an ID destination without dismissing. The private checks decide whether the held ID or
 * organization passes meet a request's requirements. Navigation and share results go out through
 * SingleLiveEvent fields.
 */
package co.rallaro.contextual.bottomsheet.kioskdetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import co.rallaro.common.core.DateParser
import co.rallaro.common.core.DispatcherProvider
import co.rallaro.common.ui.extensions.emit
import co.rallaro.common.ui.livedata.SingleLiveEvent
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.core.contextual.RequestRequirements
import co.rallaro.pass.health.data.HealthRepository
import co.rallaro.pass.health.data.models.HealthPassStatus
import co.rallaro.passes.core.Pass
import co.rallaro.passes.core.PassesRepository
import co.rallaro.pxmobileid.core.MobileIdRepository
import co.rallaro.pxmobileid.data.MobileIdPassObject
import co.rallaro.sdkclient.ProxySDKClient
import co.rallaro.telemetry.core.PxTelemetry

import javax.inject.Inject

class KioskShareableBottomSheetViewModel @Inject constructor(
    private val mobileIdRepository: MobileIdRepository,
    private val healthRepository: HealthRepository,
    private val passesRepository: PassesRepository,
    private val proxySdkClient: ProxySDKClient,
    private val dateParser: DateParser,
    private val telemetry: PxTelemetry,
    private val dispatcherProvider: DispatcherProvider
) : ViewModel() {

    private val _kioskShareState = MutableLiveData<KioskShareState>()
    /**
     * The lazy delegate only returns the same backing instance, exposing it read-only.
     */
    val kioskShareState: LiveData<KioskShareState> by lazy { _kioskShareState }

    /**
     * Null means nothing is held, and the error-click handlers then fall back to the Setup
     * destinations.
     */
    private var healthPassStatus: HealthPassStatus? = null
    private var idPasses: List<MobileIdPassObject>? = null
    private var orgPasses: List<Pass.Organization>? = null

    /**
     * Each requirement travels with a flag saying whether the user's passes meet it.
     */
    data class KioskShareState(
        val userPhotoUrl: String,
        val idRequirements: RequestRequirements.IDRequirements,
        val idRequirementsSatisfied: Boolean,
        val orgRequirements: RequestRequirements.OrgRequirements,
        val orgRequirementsSatisfied: Boolean,
    )

    sealed class ShareResult {
        object ShareError : ShareResult()
        object ShareComplete : ShareResult()
    }

    private val _appUpdateRequested = MutableLiveData<Event<Unit>>()
    val appUpdateRequested: LiveData<Event<Unit>>
        get() = _appUpdateRequested

    private val _shareResult = SingleLiveEvent<ShareResult>()
    val shareResult: LiveData<ShareResult> by lazy { _shareResult }

    private val _dismiss = SingleLiveEvent<Void>()
    val dismiss: LiveData<Void> by lazy { _dismiss }

    private val _navigateToHealth = SingleLiveEvent<NavigateToHealth>()
    val navigateToHealth: LiveData<NavigateToHealth> by lazy { _navigateToHealth }

    private val _navigateToIdPass = SingleLiveEvent<NavigateToId>()
    val navigateToIdPass: LiveData<NavigateToId> by lazy { _navigateToIdPass }

    /**
     * Required is met only if some pass is Approved, so an empty list gives false; NotRequired is
     * true even with no passes.
     */
    private fun checkIdRequirements(
        idRequirements: RequestRequirements.IDRequirements,
        passes: List<MobileIdPassObject>
    ): Boolean {
        return when (idRequirements) {
            RequestRequirements.IDRequirements.NotRequired -> true
            RequestRequirements.IDRequirements.Required -> passes.any { it is MobileIdPassObject.Approved }
        }
    }

    private fun checkOrgRequirements(
        orgRequirements: RequestRequirements.OrgRequirements,
        passes: List<Pass.Organization>
    ): Boolean {
        // Required matches on organization id: with orgId X, one pass whose data.orgId equals X is
        // enough.
        return when (orgRequirements) {
            is RequestRequirements.OrgRequirements.NotRequired -> true
            is RequestRequirements.OrgRequirements.Required -> passes.any { it.data.orgId == orgRequirements.orgId }
        }
    }

    fun onCloseClicked() {
        _dismiss.emit()
    }

    fun onHealthRequirementsErrorClick() {
        _dismiss.emit()

        // Any non-null status, whatever its value, leads to Pass, and dismiss is emitted before
        // the destination is set.
        _navigateToHealth.value = healthPassStatus?.let { NavigateToHealth.Pass }
            ?: NavigateToHealth.Setup
    }

    fun onIdRequirementsErrorClick() {
        // A null list and an empty list both give Setup; otherwise the first pass is used even if
        // it is not Approved.
        val firstPass = idPasses?.firstOrNull()
        _navigateToIdPass.value = firstPass?.let { NavigateToId.Pass(it) }
            ?: NavigateToId.Setup
    }

    fun onOrgRequirementsErrorClick() {
        _dismiss.emit()
    }

    fun onShareCompleteClick() {
        _dismiss.emit()
    }

    fun onAppUpdate() {
        _appUpdateRequested.emit()
    }

    private fun emitSharePassesError() {
        // The value is set directly, and this is the only place in the class that writes
        // shareResult.
        _shareResult.value = ShareResult.ShareError
    }
}
