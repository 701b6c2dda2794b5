/*
 * Models an organization pass's site access: either none, or site count with optional emails.
 */
package co.rallaro.passes.organization

sealed class OrgPassSiteAccess {
  object None : OrgPassSiteAccess()
  data class Info(val siteCount: Int, val accessEmail: String?, val adminEmail: String?) : OrgPassSiteAccess()
}
