package co.rallaro.telemetry.core

/**
 * Telemetry's own key for the common dispatchers: binding the common interface a second time would
 * clash with CommonModule's binding in the app graph.
 */
interface DispatcherProvider : co.rallaro.common.core.DispatcherProvider
