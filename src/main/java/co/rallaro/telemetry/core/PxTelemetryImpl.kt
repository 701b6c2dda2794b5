package co.rallaro.telemetry.core

import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

/**
 * Stores each event in the pending store, then runs the collectors over everything pending. Runs
 * never overlap, so an event is not handed to a collector twice.
 */
class PxTelemetryImpl @Inject constructor(
    private val logEventUseCase: LogEventUseCase,
    private val collectPendingEventsUseCase: CollectPendingEventsUseCase,
    private val repository: TelemetryRepository,
    private val scope: TelemetryScope,
    private val dispatcherProvider: DispatcherProvider,
) : PxTelemetry {

    override fun logEvent(event: Event) {
        scope.launch(dispatcherProvider.io) {
            if (logEventUseCase(event) == LogEventUseCase.LogEventResult.Success) {
                collectionLock.withLock {
                    try {
                        collectPendingEventsUseCase()
                    } catch (e: Exception) {
                        Timber.e(e, "collecting telemetry events")
                    }
                }
            }
        }
    }

    override suspend fun clear() {
        collectPendingEventsUseCase.onStopRequested()
        collectionLock.withLock { repository.clear() }
    }

    private companion object {
        val collectionLock = Mutex()
    }
}
