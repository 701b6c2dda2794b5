/*
 * Stores an event through the repository and converts any thrown exception into a logged Failure
 * result, so callers receive a result instead of an exception.
 */
package co.rallaro.telemetry.core

import javax.inject.Inject
import timber.log.Timber

class LogEventUseCase @Inject constructor(
    private val repository: TelemetryRepository
) {
    suspend operator fun invoke(event: Event): LogEventResult {
        return try {
            repository.logEvent(event)
            LogEventResult.Success
        } catch (e: Exception) {
            Timber.e(e)
            LogEventResult.Failure
        }
    }

    sealed class LogEventResult {
        object Failure : LogEventResult()
        object Success : LogEventResult()
    }
}
