/*
 * Pairs an id and name with a ProxyOperation error type and code.
 */
package co.rallaro.core

import co.rallaro.sdk.services.ProxyOperation

data class ScannerError(
    val id: String,
    val name: String,
    val operationErrorType: ProxyOperation.OperationErrorType,
    val operationErrorCode: ProxyOperation.OperationErrorCode,
)
