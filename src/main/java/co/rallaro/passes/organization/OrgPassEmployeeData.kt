/*
 * Holds either the employee header values (title, subtitle, avatar link) or None.
 */
package co.rallaro.passes.organization

sealed class OrgPassEmployeeData {
    object None : OrgPassEmployeeData()
    data class Some(val title: String, val subtitle: String, val avatarUrl: String) :
        OrgPassEmployeeData()
}
