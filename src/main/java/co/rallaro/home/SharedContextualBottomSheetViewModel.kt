/*
 * A view model that turns user actions in a contextual bottom sheet into one-shot events on a
 * single LiveData stream. Most handlers wrap either a fixed event or the argument they receive in
 * an Event and set it synchronously, so they must be called on the main thread. Reporting a door
 * issue instead runs a coroutine that looks up the door among the repository's events and emits
 * either its details or DoorNotFound. A dismissal timestamp and a page flag are kept as plain
 * mutable state.
 */
package co.rallaro.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.contextual.AccessState
import co.rallaro.contextual.DoorDetails
import co.rallaro.core.contextual.ContextualEvent
import co.rallaro.core.contextual.ContextualRepository
import co.rallaro.home.SharedContextualBottomSheetViewModel.SharedContextualBottomSheetEvents.DoorNotFound
import co.rallaro.home.SharedContextualBottomSheetViewModel.SharedContextualBottomSheetEvents.HealthClickWithoutSharedTransition
import co.rallaro.home.SharedContextualBottomSheetViewModel.SharedContextualBottomSheetEvents.HealthScreenClick
import co.rallaro.home.SharedContextualBottomSheetViewModel.SharedContextualBottomSheetEvents.OrgPassRequired
import co.rallaro.home.SharedContextualBottomSheetViewModel.SharedContextualBottomSheetEvents.PromoPassClick
import co.rallaro.home.SharedContextualBottomSheetViewModel.SharedContextualBottomSheetEvents.ReportDoorIssue
import co.rallaro.home.SharedContextualBottomSheetViewModel.SharedContextualBottomSheetEvents.RequestAccessPermission
import co.rallaro.home.SharedContextualBottomSheetViewModel.SharedContextualBottomSheetEvents.TestResultSetupClick
import co.rallaro.home.SharedContextualBottomSheetViewModel.SharedContextualBottomSheetEvents.VaccineSetupClick
import kotlinx.coroutines.launch
import java.util.Date
import javax.inject.Inject

class SharedContextualBottomSheetViewModel @Inject constructor(
  val contextualRepository: ContextualRepository
) : ViewModel() {

  private var isInContextualPage: Boolean = false

  private var dismissTimeStamp: Long = 0L

  /**
   * Each value is wrapped in Event, and only this class can emit because the mutable stream is
   * private.
   */
  private val _itemEvent = MutableLiveData<Event<SharedContextualBottomSheetEvents>>()
  val itemEvent: LiveData<Event<SharedContextualBottomSheetEvents>>
    get() = _itemEvent

  fun onOrgRequirementsClick(orgName: String) {
    _itemEvent.value = Event(OrgPassRequired(orgName))
  }

  fun onRequestAccessPermission(email: String) {
    _itemEvent.value = Event(RequestAccessPermission(email))
  }

  fun onHealthClick() {
    _itemEvent.value = Event(HealthClickWithoutSharedTransition)
  }

  fun onHealthScreenSetup() {
    _itemEvent.value = Event(HealthScreenClick)
  }

  fun onVaccineSetup() {
    _itemEvent.value = Event(VaccineSetupClick)
  }

  fun onTestResultSetup() {
    _itemEvent.value = Event(TestResultSetupClick)
  }

  /**
   * Both setup requests go through the same PromoPassClick event and differ only in the tag string
   * they pass.
   */
  fun onHealthSetupRequested() {
    onPromoPassClick(PromoButtonTag.PROMO_HEALTH_FLOW.value)
  }

  fun onMobileIdSetupRequested() {
    onPromoPassClick(PromoButtonTag.PROMO_MOBILE_ID_FLOW.value)
  }

  fun onReportDoorIssue(presenceId: String) {

    // The lookup runs in viewModelScope, so it is cancelled when the view model is cleared, and
    // its result is posted on the main dispatcher.
    viewModelScope.launch {
      // Takes the first DoorEvent whose id equals presenceId. If several match, the first one
      // wins. If none match, the result is null.
      val matchingDoor = contextualRepository.getContextualEvents()
        .filterIsInstance<ContextualEvent.DoorEvent>()
        .filter { it.id == presenceId }
        .firstOrNull()

      matchingDoor?.let { door ->
        val details = DoorDetails(
          door.id,
          door.targetId,
          door.name,
          door.orgName,
          door.orgId,
          AccessState.build(door)
        )

        // The access state is derived from the matched door itself rather than passed in by the
        // caller.
        _itemEvent.value = Event(ReportDoorIssue(details))
      } ?: run {
        _itemEvent.value = Event(DoorNotFound)
      }
    }
  }

  fun setNotInContextualPage() {
    isInContextualPage = false
  }

  fun setIsInContextualPage() {
    isInContextualPage = true
  }

  fun onDismissed() {
    // Stores wall-clock milliseconds, the same unit used in the interval check.
    dismissTimeStamp = Date().time
  }

  private fun shouldShowBottomSheet(): Boolean {
    // For example, if the sheet is dismissed at 1,000,000 ms, a check at 1,020,000 gives 20,000,
    // which is below the interval, so the result is false. At 1,030,000 the result is true. With
    // the initial timestamp of 0, the result is true right away.
    return (Date().time - dismissTimeStamp) >= DISMISS_INTERVAL
  }

  /**
   * Because the class is sealed, observers can handle every event exhaustively in a when
   * expression.
   */
  sealed class SharedContextualBottomSheetEvents {
    data class RequestAccessPermission(val email: String) : SharedContextualBottomSheetEvents()
    data class OrgPassRequired(val orgName: String) : SharedContextualBottomSheetEvents()
    data class ReportDoorIssue(val doorDetails: DoorDetails) : SharedContextualBottomSheetEvents()
    data class PromoPassClick(val buttonText: String) : SharedContextualBottomSheetEvents()
    object DoorNotFound : SharedContextualBottomSheetEvents()
    object HealthClickWithoutSharedTransition : SharedContextualBottomSheetEvents()
    object HealthScreenClick : SharedContextualBottomSheetEvents()
    object VaccineSetupClick : SharedContextualBottomSheetEvents()
    object TestResultSetupClick : SharedContextualBottomSheetEvents()
  }

  private fun onPromoPassClick(buttonActionText: String) {
    _itemEvent.value = Event(PromoPassClick(buttonActionText))
  }

  companion object {
    private const val DISMISS_INTERVAL = 30_000 //30 SECONDS
  }
}
