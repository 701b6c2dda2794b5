/*
 * Maps the organization requirement of a request to zero or one list row, titled with the
 * organization name the requirement carries and flagged as an error when not satisfied.
 */
package co.rallaro.contextual.bottomsheet.kioskdetails

import android.content.Context
import co.rallaro.R
import co.rallaro.core.contextual.RequestRequirements
import co.rallaro.uicomponents.contextualElements.KioskSharableWidget

internal fun buildOrgRows(
    context: Context,
    requirements: RequestRequirements.OrgRequirements,
    requirementsSatisfied: Boolean,
    onRowErrorClick: () -> Unit
): List<KioskSharableWidget.ItemSharableListRow> {
    return when (requirements) {
        RequestRequirements.OrgRequirements.NotRequired -> emptyList()
        is RequestRequirements.OrgRequirements.Required -> {
            // The is-check smart-casts requirements to Required, which exposes orgName; that name
            // becomes the row title directly instead of coming from a string resource.
            val orgPassName = requirements.orgName
            // The error text is a generic org pass message, the same for every organization.
            val errorMessage = context.getString(R.string.p2p_share_org_pass_default_message)
            listOf(
                buildRow(
                    title = orgPassName,
                    iconResId = R.drawable.ic_share_org_pass,
                    displayError = !requirementsSatisfied,
                    errorMessage = errorMessage,
                    onRowErrorClick = onRowErrorClick
                )
            )
        }
    }
}
