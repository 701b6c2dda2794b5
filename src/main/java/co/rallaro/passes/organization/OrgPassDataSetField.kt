/*
 * Lists the kinds of value a data-set field can hold: text, an image link or a parsed date, each
 * with its label.
 */
package co.rallaro.passes.organization

import java.util.Date

sealed class OrgPassDataSetField {
    data class Text(val label: String, val value: String) : OrgPassDataSetField()
    data class Image(val label: String, val imageUrl: String) : OrgPassDataSetField()
    data class DateField(val label: String, val date: Date) : OrgPassDataSetField()
}
