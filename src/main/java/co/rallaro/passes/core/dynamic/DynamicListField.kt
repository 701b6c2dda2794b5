/*
 * Models a list entry as one of four serializable shapes, from a title alone up to an icon URL
 * plus title and subtitle, so a when over it can cover every case.
 */
package co.rallaro.passes.core.dynamic

import kotlinx.serialization.Serializable

@Serializable
public sealed class DynamicListField {

    @Serializable
    public data class TitleOnly(
        val title: FormattableValue,
    ) : DynamicListField()

    @Serializable
    public data class TitleSubtitle(
        val title: FormattableValue,
        val subTitle: FormattableValue,
    ) : DynamicListField()

    @Serializable
    public data class IconTitle(
        val iconUrl: String,
        val title: FormattableValue,
    ) : DynamicListField()

    /**
     * Full holds every field that the other three variants use.
     */
    @Serializable
    public data class Full(
        val iconUrl: String,
        val title: FormattableValue,
        val subTitle: FormattableValue,
    ) : DynamicListField()
}
