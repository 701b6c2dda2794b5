/*
 * Turns health sharing requirements into rows for the kiosk sharable list widget. The four
 * single-row builders each resolve a localized title, pick an icon and pass the negated satisfied
 * flag to buildRow. buildRow then chooses between a plain row and an error row, and the ID and org
 * builders reuse it the same way. buildHealthErrorRow instead yields zero or one fatal row from a
 * risk flag.
 */
package co.rallaro.contextual.bottomsheet.kioskdetails

import android.content.Context
import androidx.annotation.DrawableRes
import co.rallaro.R
import co.rallaro.uicomponents.contextualElements.KioskSharableWidget

internal fun buildHealthRows(
    context: Context,
    onRowErrorClick: (NavigateToHealth) -> Unit
): List<KioskSharableWidget.ItemSharableListRow> =
    emptyList()

internal fun buildAllRequiredHealthRow(
    context: Context,
    requirementsSatisfied: Boolean,
    onRowErrorClick: () -> Unit = {}
): KioskSharableWidget.ItemSharableListRow {
        val title = context.getString(R.string.p2p_share_health_all_required)
        // The same no-health error text is shared by all four single-row health builders, so the
        // requirement is told apart only by its title and icon.
        val errorMessage = context.getString(R.string.p2p_share_error_no_health)
        return buildRow(
            title = title,
            iconResId = R.drawable.ic_share_health,
            displayError = !requirementsSatisfied,
            errorMessage = errorMessage,
            onRowErrorClick = onRowErrorClick
        )
}

internal fun buildClearHealthScreenRow(
    context: Context,
    requirementsSatisfied: Boolean,
    onRowErrorClick: () -> Unit = {}
): KioskSharableWidget.ItemSharableListRow {
        val title = context.getString(R.string.p2p_share_health_clear_screen_required
        )

        val errorMessage = context.getString(R.string.p2p_share_error_no_health)

        return buildRow(
            title = title,
            iconResId = R.drawable.ic_share_health_screen,
            displayError = !requirementsSatisfied,
            errorMessage = errorMessage,
            onRowErrorClick = onRowErrorClick
        )
}

internal fun buildNegativeStatusRow(
    context: Context,
    testedWithinLastDays: Int,
    requirementsSatisfied: Boolean,
    onRowErrorClick: () -> Unit = {}
): KioskSharableWidget.ItemSharableListRow {
        // A positive day count selects the formatted string; for example, 3 is substituted into
        // the with-days text. A count of 0 or a negative count falls back to the wording without a
        // number.
        val title = if (testedWithinLastDays > 0) {
            context.getString(
                R.string.p2p_share_health_negative_status_required_with_days,
                testedWithinLastDays
            )
        } else {
            context.getString(R.string.p2p_share_health_negative_status_required)
        }

        val errorMessage = context.getString(R.string.p2p_share_error_no_health)

        return buildRow(
            title = title,
            iconResId = R.drawable.ic_share_negative_test,
            displayError = !requirementsSatisfied,
            errorMessage = errorMessage,
            onRowErrorClick = onRowErrorClick
        )
}

internal fun buildVaccinatedStatusRow(
    context: Context,
    requirementsSatisfied: Boolean,
    onRowErrorClick: () -> Unit = {}
): KioskSharableWidget.ItemSharableListRow {
        val title = context.getString(R.string.p2p_share_health_vaccinated_status_required)

        val errorMessage = context.getString(R.string.p2p_share_error_no_health)

        return buildRow(
            title = title,
            iconResId = R.drawable.ic_share_vaccinated,
            displayError = !requirementsSatisfied,
            errorMessage = errorMessage,
            onRowErrorClick = onRowErrorClick
        )
}

internal fun buildHealthErrorRow(
    context: Context,
    isNotHighRisk: Boolean
): List<KioskSharableWidget.ItemSharableListRow> {
    val healthErrorMessage = context.getString(R.string.p2p_health_share_high_risk_error)
    // The flag is inverted: false means high risk and yields a single fatal row with the risk
    // message, while true yields an empty list.
    return if (!isNotHighRisk) {
        listOf(KioskSharableWidget.ItemSharableListRow.SharableFatalRowItem(healthErrorMessage))
    } else {
        emptyList()
    }
}

/**
 * This is shared by the health, ID and org builders, which all pass the negation of their
 * satisfied flag as displayError.
 */
internal fun buildRow(
    title: String,
    @DrawableRes iconResId: Int,
    displayError: Boolean,
    errorMessage: String,
    onRowErrorClick: () -> Unit
): KioskSharableWidget.ItemSharableListRow {
    // When displayError is false, the result is a SharableRowItem with a fixed false final
    // argument, and onRowErrorClick is dropped. When it is true, the result is a
    // SharableErrorRowItem that carries both errorMessage and onRowErrorClick.
    return if (!displayError) {
        KioskSharableWidget.ItemSharableListRow.SharableRowItem(
            title,
            "",
            iconResId,
            false
        )
    } else {
        KioskSharableWidget.ItemSharableListRow.SharableErrorRowItem(
            title,
            "",
            iconResId,
            errorMessage,
            onRowErrorClick
        )
    }
}
