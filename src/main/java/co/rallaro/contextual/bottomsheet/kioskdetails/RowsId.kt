/*
 * Maps the ID requirement of a request to at most one list row: none when ID is not required,
 * otherwise a single ID row that shows the no-ID error when unsatisfied.
 */
package co.rallaro.contextual.bottomsheet.kioskdetails

import android.content.Context
import co.rallaro.R
import co.rallaro.core.contextual.RequestRequirements
import co.rallaro.uicomponents.contextualElements.KioskSharableWidget

internal fun buildIdRows(
    context: Context,
    idRequirements: RequestRequirements.IDRequirements,
    idRequirementsSatisfied: Boolean,
    onRowErrorClick: () -> Unit
): List<KioskSharableWidget.ItemSharableListRow> {
    // This is an expression when with no else branch, so a new IDRequirements case will not
    // compile until it gets a branch here.
    return when (idRequirements) {
        RequestRequirements.IDRequirements.NotRequired -> emptyList()
        RequestRequirements.IDRequirements.Required -> {
            val title = context.getString(R.string.share_id_default_message)
            val errorMessage = context.getString(R.string.p2p_share_error_no_id)
            listOf(
                buildRow(
                    title = title,
                    iconResId = R.drawable.ic_share_id,
                    displayError = !idRequirementsSatisfied,
                    errorMessage = errorMessage,
                    onRowErrorClick = onRowErrorClick
                )
            )
        }
    }
}
