/*
 * Converts dynamic organization pass data sets into OrgPassDataSet values. buildOrgPassDataSet
 * sends each item through toOrgPassDataSetField, which picks a field kind from the value type.
 * mapNotNull then drops the items that yield null and keeps the rest in order.
 */
@file:JvmName("OrgPassDataSetKt")

package co.rallaro.passes.organization

import co.rallaro.common.core.DateParser
import co.rallaro.passes.core.dynamic.DynamicDataSetField
import co.rallaro.passes.core.dynamic.FormattableValue
import co.rallaro.passes.core.dynamic.OrganizationPassContent

/**
 * For example, items holding a text, a color and a date give two fields, or only one if the date
 * fails to parse.
 */
fun OrganizationPassContent.DataSet.buildOrgPassDataSet(
    dateParser: DateParser
): OrgPassDataSet =
    OrgPassDataSet(
        title = title,
        fields = items.mapNotNull { field ->
            field.toOrgPassDataSetField(dateParser)
        }
    )

// Colors have no pass field; dates that fail to parse are dropped.
private fun DynamicDataSetField.toOrgPassDataSetField(dateParser: DateParser): OrgPassDataSetField? =
    when (val value = this@toOrgPassDataSetField.value) {
        is FormattableValue.Date -> asDateField(label, value, dateParser)
        is FormattableValue.Image -> OrgPassDataSetField.Image(label, value.url)
        is FormattableValue.Color -> null
        is FormattableValue.PhoneNumber -> OrgPassDataSetField.Text(label, value.value)
        is FormattableValue.Text -> OrgPassDataSetField.Text(label, value.value)
    }

/**
 * When parseISO8601 gives null this returns null, so the caller drops the field rather than
 * showing the unparsed string.
 */
private fun asDateField(
    label: String,
    formattable: FormattableValue.Date,
    dateParser: DateParser
): OrgPassDataSetField.DateField? =
    dateParser.parseISO8601(formattable.value)?.let { OrgPassDataSetField.DateField(label, it) }
