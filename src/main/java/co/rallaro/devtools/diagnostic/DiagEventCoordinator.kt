package co.rallaro.devtools.diagnostic

/**
 * Interface for subscriptions to diagnostic event logs.
 */
interface DiagEventCoordinator {

    /**
     * Subscribe to a diagnostic event log.
     *
     * @param fixtureId - The fixture ID of the diagnostic event log to subscribe to.
     */
    suspend fun subscribe(fixtureId: String)

    /**
     * Unsubscribe from the diagnostic event log.
     */
    fun stop()
}
