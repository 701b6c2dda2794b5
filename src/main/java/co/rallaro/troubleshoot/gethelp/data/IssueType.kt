/*
 * A sealed set of three help categories, each holding only its display label.
 */
package co.rallaro.troubleshoot.gethelp.data

sealed class IssueType(open val name: String) {
    data class Access(override val name: String) : IssueType(name)
    data class Kiosk(override val name: String) : IssueType(name)
    data class General(override val name: String) : IssueType(name)
}
