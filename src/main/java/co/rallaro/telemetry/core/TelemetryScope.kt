package co.rallaro.telemetry.core

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The app-wide scope telemetry work runs in; it outlives every screen.
 */
interface TelemetryScope : CoroutineScope {
    companion object {
        val INSTANCE: TelemetryScope =
            object : TelemetryScope {
                // SupervisorJob: one failed run does not stop later ones.
                override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO
            }
    }
}
