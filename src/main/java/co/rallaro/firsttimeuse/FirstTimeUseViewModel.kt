/*
 * Drives the first-time-use card flow. onLoad stores the organisation ids and pending-card count
 * that every access telemetry call carries, so it should run before onNext or onDone. onNext logs
 * an event for the current page and then emits next. onDone logs an exit event, records in
 * preferences that the cards for that type were shown, and then emits done. Only ACCESS and
 * VISITOR trigger logging or persistence; any other type just emits the event.
 */
package co.rallaro.firsttimeuse

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import co.rallaro.common.ui.livedata.SingleLiveEvent
import co.rallaro.core.ProxyAppPreferences
import co.rallaro.telemetry.core.PxTelemetry
import co.rallaro.telemetry.tutorials.logFirstTimeAccessAwesomeClick
import co.rallaro.telemetry.tutorials.logFirstTimeAccessHowClick
import co.rallaro.telemetry.tutorials.logFirstTimeAccessStep1NextClick
import co.rallaro.telemetry.tutorials.logFirstTimeAccessStep1XClick
import co.rallaro.telemetry.tutorials.logFirstTimeAccessStep2NextClick
import co.rallaro.telemetry.tutorials.logFirstTimeAccessStep2XClick
import co.rallaro.telemetry.tutorials.logFirstTimeAccessStep3XClick
import co.rallaro.telemetry.tutorials.logFirstTimeAccessXClick
import java.util.ArrayList
import javax.inject.Inject

class FirstTimeUseViewModel @Inject constructor(
    private val proxyAppPreferences: ProxyAppPreferences,
    private val telemetry: PxTelemetry
) : ViewModel() {
    /**
     * Pending-card count passed to telemetry; it stays 0 until onLoad supplies a value.
     */
    private var _numberOfPendingCards: Int = 0

    /**
     * Emitted with no payload after each onNext, so observers react only to the fact that it
     * fired.
     */
    private val _next = SingleLiveEvent<Void>()
    val next: LiveData<Void> = _next

    private val _done = SingleLiveEvent<Void>()
    val done: LiveData<Void> = _done
    /**
     * Organisation ids attached to every access telemetry call; the list is empty until onLoad
     * runs.
     */
    private var _orgIds = listOf<String>()

    fun onLoad(
        numberOfPendingCards: Int,
        orgIds: ArrayList<String>
    ) {
        _numberOfPendingCards = numberOfPendingCards
        // The caller's ArrayList is stored by reference, not copied, so later changes to it show
        // up in telemetry.
        _orgIds = orgIds
    }

    fun onNext(
        type: FirstTimeUseType,
        position: Int
    ) {
        when (type) {
            FirstTimeUseType.ACCESS -> {
                logNextAccessEvent(position)
            }
            FirstTimeUseType.VISITOR -> {
                logNextVisitorEvent(position)
            }
            else -> {}
        }
        // Emitted for every type, so the UI advances even when nothing was logged.
        _next.emit()
    }

    fun onDone(
        type: FirstTimeUseType,
        position: Int
    ) {
        when (type) {
            FirstTimeUseType.ACCESS -> {
                logExitAccessEvent(position)
                // The shown flag is persisted before done is emitted, so it is already set when
                // observers react.
                proxyAppPreferences.markFirstTimeAccessCardsShown()
            }

            FirstTimeUseType.VISITOR -> {
                logExitVisitorEvent(position)
                proxyAppPreferences.markFirstTimeVisitorCardsShown()
            }

            else -> {}
        }
        _done.emit()
    }

    private fun logExitAccessEvent(page: Int) {
        // Pages 1 to 3 map to step-specific exit clicks; any other value, such as 0 or 4, logs the
        // generic exit click.
        when (page) {
            1 -> telemetry.logFirstTimeAccessStep1XClick(_orgIds, _numberOfPendingCards)
            2 -> telemetry.logFirstTimeAccessStep2XClick(_orgIds, _numberOfPendingCards)
            3 -> telemetry.logFirstTimeAccessStep3XClick(_orgIds, _numberOfPendingCards)
            else -> telemetry.logFirstTimeAccessXClick(_orgIds, _numberOfPendingCards)
        }
    }

    private fun logNextAccessEvent(page: Int) {
        // Pages 1 and 2 log step Next clicks and page 3 logs the final Awesome click; any other
        // page, such as 0, logs the How click.
        when (page) {
            1 -> telemetry.logFirstTimeAccessStep1NextClick(_orgIds, _numberOfPendingCards)
            2 -> telemetry.logFirstTimeAccessStep2NextClick(_orgIds, _numberOfPendingCards)
            3 -> telemetry.logFirstTimeAccessAwesomeClick(_orgIds, _numberOfPendingCards)
            else -> telemetry.logFirstTimeAccessHowClick(_orgIds, _numberOfPendingCards)
        }
    }

    private fun logExitVisitorEvent(page: Int) {
    }

    private fun logNextVisitorEvent(page: Int) {
    }
}
