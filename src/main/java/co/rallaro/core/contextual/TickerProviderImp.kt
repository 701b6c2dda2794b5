package co.rallaro.core.contextual

import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * This class provides a ticker that emits values at a given delay.
 * The ticker will continue to emit values indefinitely.
 */
class TickerProviderImp @Inject constructor() : TickerProvider {

    /**
     * Returns a Flow of Unit values that emits at a given delay in milliseconds.
     * The Flow will continue to emit values indefinitely.
     *
     * @param delay The time in milliseconds between each emission.
     * @return A Flow of Unit values.
     */
    override fun getTickerFlow(delay: Long): Flow<Unit> = flow {
        // The first emission comes only after one full delay, not when collection starts.
        delay(delay)
        // Runs until the collector cancels; delay is where that cancellation takes effect.
        while (true) {
            emit(Unit)
            delay(delay)
        }
    }
}
