package co.rallaro.passes.organization

/**
 * Each item's layout is chosen by its OrgPassListItem subtype.
 */
data class OrgPassList(
    val title: String,
    val items: List<OrgPassListItem>
)
