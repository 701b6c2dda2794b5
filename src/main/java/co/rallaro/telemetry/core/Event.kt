package co.rallaro.telemetry.core

import kotlinx.serialization.Serializable

/**
 * One telemetry event: [tag] is its kind (the event type collectors file it under), [name] what
 * happened and [attrs] its details. Stored as JSON until every collector has taken it.
 */
@Serializable
sealed class Event {
    abstract val tag: String
    abstract val name: String
    abstract val attrs: Map<String, String>

    @Serializable
    data class Product(
        override val name: String,
        val attributes: Map<String, String> = emptyMap(),
        override val tag: String = PRODUCT,
    ) : Event() {
        override val attrs: Map<String, String> get() = attributes
    }

    @Serializable
    data class Development(
        override val name: String,
        val attributes: Map<String, String> = emptyMap(),
        override val tag: String = DEVELOPMENT,
    ) : Event() {
        override val attrs: Map<String, String> get() = attributes
    }

    @Serializable
    data class Error(
        override val name: String,
        val attributes: Map<String, String> = emptyMap(),
        override val tag: String = ERROR,
    ) : Event() {
        override val attrs: Map<String, String> get() = attributes
    }

    @Serializable
    data class Warning(
        override val name: String,
        val attributes: Map<String, String> = emptyMap(),
        override val tag: String = WARNING,
    ) : Event() {
        override val attrs: Map<String, String> get() = attributes
    }

    companion object {
        const val PRODUCT = "Product"
        const val DEVELOPMENT = "Development"
        const val ERROR = "Error"
        const val WARNING = "Warning"

        /** The tags the event kinds carry unless a caller sets another. */
        val DEFAULT_TAGS: Set<String> = setOf(PRODUCT, DEVELOPMENT, ERROR, WARNING)
    }
}
