/*
 * Turns optional FormattableValue fields into card models: company logo, icon URLs and employee
 * data. Text, phone number and date values become strings and images become URLs, while absent or
 * unsupported values fall back to None, an empty list or an empty string.
 */
package co.rallaro.passes.organization

import co.rallaro.passes.core.dynamic.FormattableValue

/**
 * Only Image and Text yield a logo; colors, dates, phone numbers and null all map to None.
 */
fun FormattableValue?.buildCompanyLogo(): OrgPassCompanyLogo =
    when (val topLeft = this) {
        is FormattableValue.Color -> OrgPassCompanyLogo.None
        is FormattableValue.Date -> OrgPassCompanyLogo.None
        is FormattableValue.Image -> OrgPassCompanyLogo.Image(topLeft.url)
        is FormattableValue.PhoneNumber -> OrgPassCompanyLogo.None
        is FormattableValue.Text -> OrgPassCompanyLogo.Text(topLeft.value)
        null -> OrgPassCompanyLogo.None
    }

fun List<FormattableValue.Image>?.buildFunctionalityIconsList(): List<String> =
    this?.map { it.url } ?: emptyList()

/**
 * Builds the employee data shown on the card; None when no title, subtitle or avatar is given.
 */
fun buildEmployeeData(
    title: FormattableValue?,
    subtitle: FormattableValue?,
    avatarUrl: FormattableValue.Image?
): OrgPassEmployeeData =
    if (title == null && subtitle == null && avatarUrl == null)
        /**
         * If any of the three inputs is present, the result is Some, with missing or non-text
         * fields as empty strings; for example, only an Image title gives Some("", "", "").
         */
        OrgPassEmployeeData.None
    else
        OrgPassEmployeeData.Some(
            title = extractTitle(title),
            subtitle = extractSubtitle(subtitle),
            avatarUrl = extractAvatarUrl(avatarUrl)
        )

private fun extractTitle(title: FormattableValue?): String =
    when (title) {
        is FormattableValue.Text -> title.value
        is FormattableValue.PhoneNumber -> title.value
        is FormattableValue.Date -> title.value
        else -> ""
    }

private fun extractSubtitle(subtitle: FormattableValue?): String =
    when (subtitle) {
        is FormattableValue.Text -> subtitle.value
        is FormattableValue.PhoneNumber -> subtitle.value
        is FormattableValue.Date -> subtitle.value
        else -> ""
    }

private fun extractAvatarUrl(avatarUrl: FormattableValue.Image?): String =
    avatarUrl?.url ?: ""
