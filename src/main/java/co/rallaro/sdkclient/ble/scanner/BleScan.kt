/*
 * Defines a closed set of message types for BLE scanning outcomes: start results, found presences,
 * operation events and errors, and per-fixture or per-presence status reports with integer status
 * and error codes. Because the class is sealed, a when over a BleScan value can be exhaustive
 * without an else branch.
 */
package co.rallaro.sdkclient.ble.scanner

import co.rallaro.sdk.api.HealthStatus
import co.rallaro.sdk.services.ProxyOperation

sealed class BleScan {
    /**
     * Outcomes with no payload are singletons, so every use shares one instance and they compare
     * by identity.
     */
    object StartSuccess : BleScan()
    object StartError : BleScan()

    /**
     * Batch variant holding several presences at once, unlike Presence below, which wraps a single
     * one.
     */
    data class PresenceList(
        val presenceList: List<co.rallaro.sdk.api.Presence>
    ) : BleScan()

    /**
     * The fully qualified co.rallaro.sdk.api.Presence is needed here and above, because inside
     * BleScan the bare name Presence resolves to this nested class.
     */
    data class Presence(
        val presence: co.rallaro.sdk.api.Presence
    ) : BleScan()

    /**
     * Pairs a presence with the operation event it raised; data is a non-null string payload.
     */
    data class ScannerEvent(
        val presence: co.rallaro.sdk.api.Presence,
        val operationEvent: ProxyOperation.OperationEvent,
        val data: String
    ) : BleScan()

    /**
     * Reports errors by id and name rather than by a Presence object, with a typed error kind, a
     * typed error code and a raw integer code.
     */
    data class ScannerError(
        val id: String,
        val name: String,
        val operationErrorType: ProxyOperation.OperationErrorType,
        val operationErrorCode: ProxyOperation.OperationErrorCode,
        val code: Int
    ) : BleScan()

    data class ScannerStatus(
        val status: Int,
        val errorCode: Int
    ) : BleScan()

    data class PresenceCommand(
        val presenceId: String,
        val commandTypeId: String,
        val status: Int,
        val code: Int
    ) : BleScan()

    data class PresenceConfigure(
        val status: Int,
        val errorCode: Int,
        val message: String?
    ) : BleScan()

    data class ConnectNetwork(
        val fixtureId: String,
        val status: Int,
        val errorCode: Int,
        val message: String?
    ) : BleScan()

    data class HealthRead(
        val fixtureId: String,
        val healthStatus: HealthStatus
    ) : BleScan()

    data class PresenceSoftwareUpdate(
        val status: Int,
        val errorCode: Int,
        val message: String?
    ) : BleScan()

    data class UpdateNameStatus(
        val fixtureId: String,
        val status: Int,
        val errorCode: Int
    ) : BleScan()

    data class FixtureDeleteStatus(
        val fixtureId: String,
        val status: Int,
        val errorCode: Int
    ) : BleScan()

    data class FixtureClearCacheStatus(
        val fixtureId: String,
        val status: Int,
        val errorCode: Int
    ) : BleScan()

    data class ReaderDiagnosticLog(val log: String) : BleScan()
}
