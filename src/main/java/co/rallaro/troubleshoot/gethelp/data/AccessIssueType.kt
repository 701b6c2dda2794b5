/*
 * A sealed hierarchy of reader access problems, where each subclass holds only a display label.
 * HelpDataProvider builds one instance of each.
 */
package co.rallaro.troubleshoot.gethelp.data

/**
 * The subclass, not the label, identifies the case, so a when over it can cover every case without
 * an else branch.
 */
sealed class AccessIssueType(open val name: String) {
    data class White(override val name: String) : AccessIssueType(name)
    data class Orange(override val name: String) : AccessIssueType(name)
    data class Red(override val name: String) : AccessIssueType(name)
    data class GreenThenRed(override val name: String) : AccessIssueType(name)
    data class NotFlash(override val name: String) : AccessIssueType(name)
    data class NotVisible(override val name: String) : AccessIssueType(name)
    data class Other(override val name: String) : AccessIssueType(name)
}
