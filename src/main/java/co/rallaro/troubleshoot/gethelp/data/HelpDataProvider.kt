/*
 * Builds the fixed lists of help topics, reading each label from string resources through the
 * injected context. No state is kept, so each call creates new objects and reads the strings
 * again.
 */
package co.rallaro.troubleshoot.gethelp.data

import android.content.Context
import co.rallaro.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Hilt supplies the application context, which lives as long as the process rather than one
 * screen.
 */
class HelpDataProvider @Inject constructor(@ApplicationContext private val context: Context) {

    /**
     * Returns seven entries, one per AccessIssueType subclass. Red comes first, so the list order
     * differs from the declaration order.
     */
    fun getAccessIssueList(): List<AccessIssueType> {
        return listOf(
            AccessIssueType.Red(context.getString(R.string.get_help_reader_issue_red)),
            AccessIssueType.White(context.getString(R.string.get_help_reader_issue_white)),
            AccessIssueType.Orange(context.getString(R.string.get_help_reader_issue_orange)),
            AccessIssueType.GreenThenRed(context.getString(R.string.get_help_reader_issue_green_then_red)),
            AccessIssueType.NotFlash(context.getString(R.string.get_help_reader_issue_not_flash)),
            AccessIssueType.NotVisible(context.getString(R.string.get_help_reader_issue_not_visible)),
            AccessIssueType.Other(context.getString(R.string.get_help_reader_issue_other)),
        )
    }

    /**
     * Returns the three IssueType cases in the order Access, Kiosk, General.
     */
    fun getIssueTypes(): List<IssueType> {
        return listOf(
            IssueType.Access(context.getString(R.string.get_help_issue_access)),
            IssueType.Kiosk(context.getString(R.string.get_help_issue_kiosk)),
            IssueType.General(context.getString(R.string.get_help_issue_general)),
        )
    }
}
