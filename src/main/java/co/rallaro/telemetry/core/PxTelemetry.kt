package co.rallaro.telemetry.core

/**
 * Where the app logs its telemetry events (the log… functions in telemetry/ build them).
 */
interface PxTelemetry {
    /** Returns at once: the event is stored and handed to the collectors in the background. */
    fun logEvent(event: Event)

    /** Drops every event not yet collected (on sign-out). */
    suspend fun clear()
}
