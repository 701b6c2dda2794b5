/*
 * Models a pass badge as either absent or the texts and optional avatar, description and footer
 * that fill a badge card.
 */
package co.rallaro.passes.organization.badge

sealed class OrgPassBadge {
  object None : OrgPassBadge()
  data class BadgeContent(
    val mainTitle: String,
    val headerBackground: String,
    val headerTitle: String,
    val avatar: String?,
    val subTitle: String,
    val name: String,
    val description: String?,
    val footer: String?,
  ) : OrgPassBadge()
}
