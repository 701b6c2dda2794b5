/*
 * Contract for pluggable event consumers plus a reflective factory that builds them from a class
 * name. A collector reports progress per event id through the three callbacks passed to collect,
 * and must react to onStopRequested.
 */
package co.rallaro.telemetry.core

import android.content.Context
import java.lang.reflect.Constructor

interface Collector {
    suspend fun collect(
        eventsBatch: List<Pair<Long, Event>>,
        onProcessingStarted: (eventId: Long) -> Unit,
        onEventCollected: (eventId: Long) -> Unit,
        onEventCollectError: (eventId: Long, error: Throwable) -> Unit
    )
    fun onStopRequested()
    /**
     * Default accepts every event.
     */
    fun shouldProcessEvent(event: Event): Boolean = true

    companion object {
        internal fun instantiate(classLoader: TelemetryClassLoader, collectorClassName: String): Collector {
            val collectorClass = classLoader.loadClass(collectorClassName)

            @Suppress("TooGenericExceptionThrown")
            return collectorClass.constructors.toList().run {
                // The Context check runs first, so a class with both a () and a (Context)
                // constructor gets the Context one; a class with () and (String) matches neither
                // and throws. Only public constructors are listed.
                when {
                    singleContext -> {
                        val constructor = collectorClass.getConstructor(Context::class.java)
                        constructor.newInstance(classLoader.context) as Collector
                    }
                    onlyDefault -> {
                        collectorClass.newInstance() as Collector
                    }
                    else -> throw IllegalArgumentException("Invalid collector defined: $collectorClassName. It needs to have a single default constructor or a constructor with a single Context argument.")
                }
            }
        }

        /**
         * True only when the class has exactly one constructor and it takes no arguments.
         */
        private val List<Constructor<*>>.onlyDefault: Boolean
            get() =
                (size == 1 &&
                        this.first().parameterTypes.isEmpty())

        private val List<Constructor<*>>.singleContext: Boolean
            get() {
                // Compares by class name rather than class identity, so a Context type loaded by a
                // different loader still matches.
                return any { constructor ->
                    constructor.parameterTypes.size == 1 &&
                            constructor.parameterTypes[0].name == Context::class.java.name
                }
            }
    }
}
