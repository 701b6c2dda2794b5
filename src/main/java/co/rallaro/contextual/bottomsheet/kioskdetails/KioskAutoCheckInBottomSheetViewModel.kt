/*
 * Backs a kiosk auto check-in bottom sheet. Requirement status is published as LiveData state,
 * while results, dismissal and navigation go out as one-shot SingleLiveEvent emissions. Health
 * status, ID passes and organization passes sit in nullable fields. The error-click handlers read
 * those fields to choose a destination and fall back to setup screens when a field is null.
 */
package co.rallaro.contextual.bottomsheet.kioskdetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.rallaro.common.core.DateParser
import co.rallaro.common.ui.livedata.SingleLiveEvent
import co.rallaro.core.contextual.RequestRequirements
import co.rallaro.pass.health.data.HealthRepository
import co.rallaro.pass.health.data.models.HealthPassStatus
import co.rallaro.passes.core.Pass
import co.rallaro.passes.core.PassesRepository
import co.rallaro.pxmobileid.core.MobileIdRepository
import co.rallaro.pxmobileid.data.MobileIdPassObject
import co.rallaro.sdkclient.ProxySDKClient
import javax.inject.Inject

internal class KioskAutoCheckInBottomSheetViewModel @Inject constructor(
    private val mobileIdRepository: MobileIdRepository,
    private val healthRepository: HealthRepository,
    private val passesRepository: PassesRepository,
    proxySdkClient: ProxySDKClient,
    private val dateParser: DateParser
) : ViewModel() {

    /**
     * When null, onHealthRequirementsErrorClick sends NavigateToHealth.Setup instead of the
     * clicked error item.
     */
    private var healthPassStatus: HealthPassStatus? = null
    /**
     * Only the first entry is ever read, and both null and empty make onIdRequirementsErrorClick
     * send NavigateToId.Setup.
     */
    private var idPasses: List<MobileIdPassObject>? = null
    private var orgPasses: List<Pass.Organization>? = null

    private val _autoCheckInState = MutableLiveData<KioskAutoCheckInState>()
    /**
     * The lazy delegate returns the same mutable instance typed as LiveData, so outside code sees
     * it read-only.
     */
    val autoCheckInState: LiveData<KioskAutoCheckInState> by lazy { _autoCheckInState }

    private val _checkInResult = SingleLiveEvent<CheckInResult>()
    val checkInResult: LiveData<CheckInResult> by lazy { _checkInResult }

    private val _dismiss = SingleLiveEvent<Void>()
    val dismiss: LiveData<Void> by lazy { _dismiss }

    private val _navigateToHealth = SingleLiveEvent<NavigateToHealth>()
    val navigateToHealth: LiveData<NavigateToHealth> by lazy { _navigateToHealth }

    private val _navigateToIdPass = SingleLiveEvent<NavigateToId>()
    val navigateToIdPass: LiveData<NavigateToId> by lazy { _navigateToIdPass }

    data class KioskAutoCheckInState(
        val idRequirements: RequestRequirements.IDRequirements,
        val idRequirementsSatisfied: Boolean,
        val orgRequirements: RequestRequirements.OrgRequirements,
        val orgRequirementsSatisfied: Boolean,
        val shouldShowRectificationRows: Boolean
    )

    sealed class CheckInResult {
        data class CheckInComplete(
            val kioskName: String,
            val sharedDate: Long
        ) : CheckInResult()

        object CheckInError : CheckInResult()
    }

    // True when there is no status or the status is not high risk.
    private fun isNotHighRisk(healthPassStatus: HealthPassStatus?) =
        !(healthPassStatus?.isHighRisk() ?: false)

    /**
     * NotRequired always passes, while Required needs at least one Approved pass, so an empty list
     * or only unapproved passes gives false.
     */
    private fun checkIdRequirements(
        idRequirements: RequestRequirements.IDRequirements,
        passes: List<MobileIdPassObject>
    ): Boolean = when (idRequirements) {
        RequestRequirements.IDRequirements.NotRequired -> true
        RequestRequirements.IDRequirements.Required -> passes.any { it is MobileIdPassObject.Approved }
    }

    /**
     * Required is met only by a pass whose data.orgId equals the request's orgId; passes for other
     * organizations do not count.
     */
    private fun checkOrgRequirements(
        orgRequirements: RequestRequirements.OrgRequirements,
        passes: List<Pass.Organization>
    ): Boolean = when (orgRequirements) {
        is RequestRequirements.OrgRequirements.NotRequired -> true
        is RequestRequirements.OrgRequirements.Required -> passes.any { it.data.orgId == orgRequirements.orgId }
    }

    fun onCloseClicked() {
        _dismiss.emit()
    }

    /**
     * Dismisses first, then navigates, and a null cached status replaces the clicked item with
     * Setup.
     */
    fun onHealthRequirementsErrorClick(errorItem: NavigateToHealth) {
        _dismiss.emit()
        _navigateToHealth.value =
            if (healthPassStatus == null) NavigateToHealth.Setup else errorItem
    }

    /**
     * Unlike the other handlers this does not dismiss the sheet; it opens the first cached ID
     * pass, or Setup if there is none.
     */
    fun onIdRequirementsErrorClick() {
        idPasses?.firstOrNull()?.let {
            _navigateToIdPass.value = NavigateToId.Pass(it)
        } ?: run {
            _navigateToIdPass.value = NavigateToId.Setup
        }
    }

    /**
     * Only dismisses; no navigation event is sent for organization errors.
     */
    fun onOrgRequirementsErrorClick() {
        _dismiss.emit()
    }
}
