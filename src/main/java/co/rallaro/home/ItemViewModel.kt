/*
 * Turns user actions on view-pager pass items into events wrapped in `Event` and published on
 * `itemEvent` for an observer to act on. A separate stream signals that the absolute top was
 * reached. Most handlers set the LiveData value directly, so they must be called on the main
 * thread. ID and health clicks also log telemetry in `viewModelScope`. The health click publishes
 * its event only after its logging finishes on the IO dispatcher, so it arrives later than the
 * others and only while the scope is active.
 */
package co.rallaro.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.rallaro.common.core.DispatcherProvider
import co.rallaro.common.ui.extensions.emit
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.contextual.ContextualNavigationEvents
import co.rallaro.databinding.PassItemHealthBinding
import co.rallaro.databinding.PassItemIdBinding
import co.rallaro.databinding.PassItemOrgBinding
import co.rallaro.pass.health.data.HealthRepository
import co.rallaro.passes.core.Pass
import co.rallaro.pxmobileid.data.MobileIdPassObject
import co.rallaro.telemetry.core.PxTelemetry
import co.rallaro.telemetry.health.GenerateExistingPassListUseCase
import co.rallaro.telemetry.health.logHealthPassViewClick
import co.rallaro.telemetry.mobileid.logMobileIdVerifiedDetail
import co.rallaro.telemetry.mobileid.logMobileIdVerifiedIdDetailClick
import co.rallaro.uicomponents.cards.HealthPassWidget

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ItemViewModel @Inject constructor(
    private val dispatcherProvider: DispatcherProvider,
    internal val telemetry: PxTelemetry,
    private val healthRepository: HealthRepository,
    internal val generateExistingPassListUseCase: GenerateExistingPassListUseCase
) : ViewModel() {

    /**
     * Only this class writes the mutable backing field; observers get the read-only `itemEvent`
     * view.
     */
    private val _itemEvent = MutableLiveData<Event<ViewPagerItemEvents>>()
    val itemEvent: LiveData<Event<ViewPagerItemEvents>> = _itemEvent

    /**
     * Kept apart from `itemEvent` so top-reached signals are observed separately from item clicks.
     */
    private val _reachedAbsoluteTop = MutableLiveData<Event<Unit>>()
    val reachedAbsoluteTop: LiveData<Event<Unit>> = _reachedAbsoluteTop

    fun onHelpButtonClick() {
        // Assigning `value` is synchronous and must happen on the main thread, like every other
        // direct assignment in this class.
        _itemEvent.value = Event(ViewPagerItemEvents.HelpButtonClick)
    }

    fun onOpenSettingsClick() {
        _itemEvent.value = Event(ViewPagerItemEvents.SettingsClick)
    }

    fun onContextualButtonClick() {
        _itemEvent.value = Event(ViewPagerItemEvents.ContextualArrowClick)
    }

    fun onReachedAbsoluteTop() {
        _reachedAbsoluteTop.emit()
    }

    fun onOrgClick(pass: Pass.Organization, binding: PassItemOrgBinding) {
        _itemEvent.value = Event(ViewPagerItemEvents.OrgPassClick(pass, binding))
    }

    fun onIdClick(binding: PassItemIdBinding, mobileIdPass: MobileIdPassObject) {
        // Logging runs in a coroutine, while the event below is published without waiting for it
        // to finish.
        viewModelScope.launch {
            telemetry.logMobileIdVerifiedIdDetailClick()
            // The detail logged is the pass object's `toString()` output.
            telemetry.logMobileIdVerifiedDetail(mobileIdPass.toString())
        }
        _itemEvent.value = Event(ViewPagerItemEvents.IDClick(binding, mobileIdPass))
    }

    fun onHealthClick(state: HealthPassWidget.State, binding: PassItemHealthBinding) {
        viewModelScope.launch {
            // The use case and repository call run on the IO dispatcher. If either one or the
            // logging call throws, the exception leaves `withContext` and the event below is never
            // published.
            withContext(dispatcherProvider.io) {
                val passList = generateExistingPassListUseCase()
                val currentHealthStatusAsString = getCurrentHealthStatusAsString()
                telemetry.logHealthPassViewClick(
                    passList,
                    currentHealthStatusAsString
                )
            }
            // This runs after `withContext` returns, back on the scope's dispatcher rather than
            // IO, which the `value` assignment requires.
            _itemEvent.value = Event(ViewPagerItemEvents.HealthClick(state, binding))
        }
    }

    /**
     * Falls back to "N/A" when the repository reports no current status, so telemetry always
     * receives a string.
     */
    private suspend fun getCurrentHealthStatusAsString(): String {
        val currentHealthPassStatus = healthRepository.getCurrentHealthPassStatus()
        return currentHealthPassStatus?.toString() ?: "N/A"
    }

    fun onLimitedSupportAlertClick() {
        _itemEvent.value = Event(ViewPagerItemEvents.LimitedSupportClick)
    }

    fun onMobileIdRejected() {
        _itemEvent.value = Event(ViewPagerItemEvents.MobileIdRejected)
    }

    fun onUnknownClick(unknownPass: Pass.Unknown) {
        TODO("Not yet implemented")
    }

    fun onPromoPassClick(buttonActionText: String) {
        _itemEvent.value = Event(ViewPagerItemEvents.PromoPassClick(buttonActionText))
    }

    fun onPromoPassMinimize(buttonActionText: String) {
        _itemEvent.value = Event(ViewPagerItemEvents.PromoPassMinimize(buttonActionText))
    }

    fun onHealthPassQrClick(binding: PassItemHealthBinding) {
        _itemEvent.value = Event(ViewPagerItemEvents.HealthPassQrClick(binding))
    }

    fun onContextualNavigationEvent(event: ContextualNavigationEvents) {
        _itemEvent.value = Event(ViewPagerItemEvents.ContextualNavigationEvent(event))
    }

    /**
     * Parameterless actions are singletons. Actions needing context are data classes carrying the
     * pass, state or view binding of the clicked item, so the observer can act on that exact view.
     */
    sealed class ViewPagerItemEvents {
        object HelpButtonClick : ViewPagerItemEvents()
        object SettingsClick : ViewPagerItemEvents()
        object ContextualArrowClick : ViewPagerItemEvents()
        object LimitedSupportClick : ViewPagerItemEvents()
        object MobileIdRejected : ViewPagerItemEvents()
        /**
         * `buttonText` holds the `buttonActionText` passed to the promo handlers, unchanged.
         */
        data class PromoPassClick(val buttonText: String) : ViewPagerItemEvents()
        data class PromoPassMinimize(val buttonText: String) : ViewPagerItemEvents()
        data class HealthClick(
            val state: HealthPassWidget.State,
            val binding: PassItemHealthBinding
        ) : ViewPagerItemEvents()

        data class OrgPassClick(val pass: Pass.Organization, val binding: PassItemOrgBinding) :
            ViewPagerItemEvents()

        data class IDClick(val binding: PassItemIdBinding, val mobileIdPass: MobileIdPassObject) :
            ViewPagerItemEvents()

        data class HealthPassQrClick(val binding: PassItemHealthBinding) : ViewPagerItemEvents()
        data class ContextualNavigationEvent(val event: ContextualNavigationEvents) :
            ViewPagerItemEvents()
    }
}
