/*
 * Wraps a pending health request document in a UI model that tells vaccination requests from
 * test-result requests.
 */
package co.rallaro.health.passActivity

import co.rallaro.core.passes.PendingHealthRequestDocument

sealed class PendingHealthRequestDocumentUi(
    open val pendingRequest: PendingHealthRequestDocument,
    open var reset: Int = 0,
) {
    data class Vaccination(
        override val pendingRequest: PendingHealthRequestDocument,
        override var reset: Int = 0,
    ) : PendingHealthRequestDocumentUi(pendingRequest, reset)

    data class TestResult(
        override val pendingRequest: PendingHealthRequestDocument,
        override var reset: Int = 0,
    ): PendingHealthRequestDocumentUi(pendingRequest, reset)
}
