/*
 * Routes each BLE scan result from the SDK. Presence updates and operation events go to the
 * presence datasource, reader diagnostic logs go to the diagnostic log datasource, and any other
 * scan kind goes to the status repository. A plain presence update carries no event, so one is
 * derived from the device state: exit when the device has exited or cannot unlock, enter when it
 * has entered, otherwise a range change. Scanner events already carry their operation event and
 * are passed on unchanged.
 */
package co.rallaro.core.ble

import co.rallaro.core.device.ProxyDevice
import co.rallaro.core.device.ProxyDeviceUtil.Companion.toProxyDevice
import co.rallaro.core.presence.PresenceDiagnosticLogDatasource
import co.rallaro.core.presence.PresenceEventDatasource
import co.rallaro.core.status.StatusEventRepository
import co.rallaro.sdk.api.Presence
import co.rallaro.sdk.services.ProxyOperation
import co.rallaro.sdkclient.ble.scanner.BleScan
import java.util.EnumSet

/**
 * Handles scan events from the Proxy SDK by forwarding them to the matching datasource,
 * or to the status repository for any other scan event
 */
suspend fun handleBleScanResult(
    scan: BleScan,
    eventRepository: StatusEventRepository,
    presenceDatasource: PresenceEventDatasource,
    diagnosticLogDatasource: PresenceDiagnosticLogDatasource,
) {
    // The else branch catches every BleScan subtype not matched above, so status-only events never
    // reach either datasource.
    when (scan) {
        is BleScan.Presence -> onPresence(scan.presence, presenceDatasource)
        is BleScan.ScannerEvent -> onPresenceWithEvent(
            scan.presence,
            scan.operationEvent,
            presenceDatasource
        )
        is BleScan.ReaderDiagnosticLog -> onDiagnosticLog(scan, diagnosticLogDatasource)
        else -> eventRepository.updateScanStatus(scan)
    }
}

private suspend fun onDiagnosticLog(
    event: BleScan.ReaderDiagnosticLog,
    diagnosticLogDatasource: PresenceDiagnosticLogDatasource
) {
    diagnosticLogDatasource.onLogEvent(event)
}

private suspend fun onPresence(presence: Presence, presenceDatasource: PresenceEventDatasource) {
    val device = presence.toProxyDevice()
    // Order matters here: a device that has entered but cannot unlock is reported as EXIT_RANGE,
    // because the availability check runs before hasEntered.
    if (device.isDeviceNotAvailable()) {
        presenceDatasource.onPresenceEvent(presence, ProxyOperation.OperationEvent.EXIT_RANGE)
    } else if (device.hasEntered()) {
        presenceDatasource.onPresenceEvent(presence, ProxyOperation.OperationEvent.ENTER_RANGE)
    } else {
        presenceDatasource.onPresenceEvent(presence, ProxyOperation.OperationEvent.CHANGE_RANGE)
    }
}

/**
 * True when the device has exited or cannot unlock; either condition alone is enough.
 */
internal fun ProxyDevice.isDeviceNotAvailable(): Boolean {
    return this.hasExited() || !this.canUnlock()
}

private suspend fun onPresenceWithEvent(
    presence: Presence,
    event: ProxyOperation.OperationEvent,
    presenceDatasource: PresenceEventDatasource
) {
    presenceDatasource.onPresenceEvent(
        presence,
        event
    )
}

private fun ProxyDevice.withEvent(event: ProxyOperation.OperationEvent): ProxyDevice {
    when (event) {
        ProxyOperation.OperationEvent.ENTER_RANGE -> this.state =
            EnumSet.of(Presence.State.ENTERED).toString()
        ProxyOperation.OperationEvent.EXIT_RANGE -> this.state =
            EnumSet.of(Presence.State.EXITED).toString()
        else -> {}
    }
    return this
}
