/*
 * Adapts the SDK's admin scanner callbacks into BleScan values delivered through one function.
 * Each callback except onBleOtaUpdateProgress builds the matching BleScan subtype from its
 * arguments and passes it to onScanResult. The callbacks that carry a nullable Presence or
 * presence list emit nothing when it is null. Status and error codes are passed through unchanged
 * and are not interpreted here.
 */
package co.rallaro.sdkclient.ble.scanner

import co.rallaro.sdk.api.HealthStatus
import co.rallaro.sdk.api.Presence
import co.rallaro.sdk.services.BleAdminScannerServiceListener
import co.rallaro.sdk.services.BleOtaUpdateProgress
import co.rallaro.sdk.services.ProxyOperation

class BleScannerListener(
    val onScanResult: (BleScan) -> Unit,
) : BleAdminScannerServiceListener {

    /**
     * Forwarded for every status with no check on errorCode, so consumers decide what the pair
     * means.
     */
    override fun onScannerStatus(status: Int, errorCode: Int) {
        onScanResult(
            BleScan.ScannerStatus(
                status = status,
                errorCode = errorCode,
            ),
        )
    }

    /**
     * A null presence yields no event at all, so consumers never see a Presence that wraps null.
     */
    override fun onPresence(presence: Presence?) {
        if (presence != null) {
            onScanResult(BleScan.Presence(presence = presence))
        }
    }

    /**
     * Only a null list is dropped.
     */
    override fun onPresenceList(presenceList: List<Presence>?) {
        if (presenceList != null) {
            onScanResult(BleScan.PresenceList(presenceList = presenceList))
        }
    }

    override fun onStart(status: Boolean) {
        // The flag picks one of two fixed values, so repeated starts produce an identical value
        // that a StateFlow already holding it will not emit again.
        onScanResult(if (status) BleScan.StartSuccess else BleScan.StartError)
    }

    override fun onScannerError(
        id: String,
        name: String,
        operationErrorType: ProxyOperation.OperationErrorType,
        operationErrorCode: ProxyOperation.OperationErrorCode,
        code: Int,
    ) {
        onScanResult(
            BleScan.ScannerError(
                id = id,
                name = name,
                operationErrorType = operationErrorType,
                operationErrorCode = operationErrorCode,
                code = code,
            ),
        )
    }

    override fun onScannerEvent(
        presence: Presence?,
        operationEvent: ProxyOperation.OperationEvent,
        data: String,
    ) {
        // An event without a presence is discarded.
        if (presence != null) {
            onScanResult(
                BleScan.ScannerEvent(
                    presence = presence,
                    operationEvent = operationEvent,
                    data = data,
                ),
            )
        }
    }

    override fun onPresenceCommand(
        presenceId: String,
        commandTypeId: String,
        status: Int,
        errorCode: Int,
    ) {
        // The errorCode argument is stored under the field name code.
        onScanResult(
            BleScan.PresenceCommand(
                presenceId = presenceId,
                commandTypeId = commandTypeId,
                status = status,
                code = errorCode,
            ),
        )
    }

    /**
     * The message may be null.
     */
    override fun onPresenceConfigure(status: Int, errorCode: Int, message: String?) {
        // Status, errorCode and message are passed by name, so argument order does not matter
        // here.
        onScanResult(
            BleScan.PresenceConfigure(
                status = status,
                errorCode = errorCode,
                message = message,
            ),
        )
    }

    /**
     * Arguments are passed by position, so their order must match the ConnectNetwork constructor:
     * fixtureId, status, errorCode, message.
     */
    override fun onConnectNetwork(fixtureId: String, status: Int, errorCode: Int, message: String?) {
        onScanResult(
            BleScan.ConnectNetwork(
                fixtureId,
                status,
                errorCode,
                message,
            ),
        )
    }

    override fun onHealthRead(fixtureId: String, healthStatus: HealthStatus) {
        // Also positional: fixtureId first, then the health status object.
        onScanResult(
            BleScan.HealthRead(
                fixtureId,
                healthStatus,
            ),
        )
    }

    override fun onPresenceSoftwareUpdate(status: Int, errorCode: Int, message: String?) {
        // Positional, in the order status, errorCode, message; the message may be null.
        onScanResult(
            BleScan.PresenceSoftwareUpdate(
                status,
                errorCode,
                message,
            ),
        )
    }

    override fun onUpdateNameStatus(fixtureId: String, status: Int, errorCode: Int) {
        // This callback and the two fixture callbacks below share the shape fixtureId, status,
        // errorCode, and each maps it positionally to its own subtype.
        onScanResult(
            BleScan.UpdateNameStatus(
                fixtureId,
                status,
                errorCode,
            ),
        )
    }

    override fun onFixtureDeleteStatus(fixtureId: String, status: Int, errorCode: Int) {
        onScanResult(
            BleScan.FixtureDeleteStatus(
                fixtureId,
                status,
                errorCode,
            ),
        )
    }

    override fun onFixtureClearCacheStatus(fixtureId: String, status: Int, errorCode: Int) {
        onScanResult(
            BleScan.FixtureClearCacheStatus(
                fixtureId,
                status,
                errorCode,
            ),
        )
    }

    override fun onDiagnosticLog(log: String) {
        // The raw log text is wrapped unchanged in ReaderDiagnosticLog.
        onScanResult(
            BleScan.ReaderDiagnosticLog(
                log,
            ),
        )
    }

    /**
     * Because nothing is forwarded, OTA progress never reaches scansFlow.
     */
    override fun onBleOtaUpdateProgress(progress: BleOtaUpdateProgress) {
        // Required by BleAdminScannerServiceListener; progress is ignored.
    }
}
