/*
 * Models a value as one of five variants, each wrapping one string, so callers can match
 * exhaustively on the sealed type.
 */
package co.rallaro.passes.core.dynamic

import kotlinx.serialization.Serializable

/**
 * With no serial names set, kotlinx.serialization records each variant's fully qualified class
 * name as its type discriminator.
 */
@Serializable
public sealed class FormattableValue {

    @Serializable
    public data class Text(val value: String) : FormattableValue()

    @Serializable
    public data class Date(val value: String) : FormattableValue()

    @Serializable
    public data class Image(val url: String) : FormattableValue()

    @Serializable
    public data class Color(val value: String) : FormattableValue()

    @Serializable
    public data class PhoneNumber(val value: String) : FormattableValue()
}
