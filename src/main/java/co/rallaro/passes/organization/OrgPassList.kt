/*
 * Converts dynamic list content into OrgPassList values. buildOrgPassList sends each item to a
 * dispatcher, which picks the converter for that item's variant. Each converter reads its text
 * through extractTextFromFormattable, which throws for color and image values. The dispatcher
 * catches any exception, logs it and returns null, so mapNotNull drops that item and keeps the
 * others in order.
 */
package co.rallaro.passes.organization

import co.rallaro.passes.core.dynamic.DynamicListField
import co.rallaro.passes.core.dynamic.FormattableValue
import co.rallaro.passes.core.dynamic.OrganizationPassContent
import timber.log.Timber

data class OrgPassList(
    val title: String,
    val items: List<OrgPassListItem>
)

fun OrganizationPassContent.ItemsList.buildOrgPassList(): OrgPassList {
  return OrgPassList(
    title = title,
    items = items.mapNotNull { it.toOrgPassListField() }
  )
}

private fun DynamicListField.toOrgPassListField(): OrgPassListItem? {
  // One unsupported slot drops the whole item: a Full item whose subtitle is an image is lost even
  // when its title is text.
  return try {
    when (this) {
      is DynamicListField.Full -> toOrgPassListField()
      is DynamicListField.IconTitle -> toOrgPassListField()
      is DynamicListField.TitleOnly -> toOrgPassListField()
      is DynamicListField.TitleSubtitle -> toOrgPassListField()
    }
  } catch (e: Exception) {
    Timber.e(e, "Unable to map the dynamic list field to a supported value: $this")
    null
  }
}

private fun DynamicListField.Full.toOrgPassListField(): OrgPassListItem {
  return OrgPassListItem.Full(
    iconUrl = iconUrl,
    title = extractTextFromFormattable(title),
    subtitle = extractTextFromFormattable(subTitle)
  )
}

private fun DynamicListField.IconTitle.toOrgPassListField(): OrgPassListItem {
  return OrgPassListItem.IconTitle(
    iconUrl = iconUrl,
    title = extractTextFromFormattable(title)
  )
}

private fun DynamicListField.TitleOnly.toOrgPassListField(): OrgPassListItem {
  return OrgPassListItem.Title(extractTextFromFormattable(title))
}

private fun DynamicListField.TitleSubtitle.toOrgPassListField(): OrgPassListItem {
  return OrgPassListItem.TitleSubtitle(
    title = extractTextFromFormattable(title),
    subTitle = extractTextFromFormattable(subTitle)
  )
}

/**
 * Date values come through as their raw string, unlike the data-set mapping, which parses them
 * into Date.
 */
private fun extractTextFromFormattable(formattableValue: FormattableValue): String {
  return when (formattableValue) {
    is FormattableValue.Color -> throw UnsupportedOperationException()
    is FormattableValue.Date -> formattableValue.value
    is FormattableValue.Image -> throw UnsupportedOperationException()
    is FormattableValue.PhoneNumber -> formattableValue.value
    is FormattableValue.Text -> formattableValue.value
  }
}
