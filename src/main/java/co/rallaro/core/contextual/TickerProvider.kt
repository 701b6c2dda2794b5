package co.rallaro.core.contextual

import kotlinx.coroutines.flow.Flow

/**
 * Provides a mechanism to generate a periodic flow of signals.
 * This interface is responsible for creating a flow that emits a signal at a specified interval.
 */
interface TickerProvider {
    /**
     * Creates a flow that emits a signal at a specified interval.
     * @param delay The time interval (in milliseconds) at which the signal should be emitted.
     * @return A Flow object that emits a Unit signal at the specified interval.
     */
    fun getTickerFlow(delay: Long): Flow<Unit>
}
