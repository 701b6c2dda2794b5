/*
 * Lists the shapes a list row can take, from a title alone to an icon with title and subtitle.
 * Each shape is built from the matching DynamicListField variant.
 */
package co.rallaro.passes.organization

sealed class OrgPassListItem {
    data class IconTitle(
        val iconUrl: String,
        val title: String
    ) : OrgPassListItem()

    data class Title(
        val title: String
    ) : OrgPassListItem()

    data class Full(
        val iconUrl: String,
        val title: String,
        val subtitle: String
    ) : OrgPassListItem()

    data class TitleSubtitle(
        val title: String,
        val subTitle: String
    ) : OrgPassListItem()
}
