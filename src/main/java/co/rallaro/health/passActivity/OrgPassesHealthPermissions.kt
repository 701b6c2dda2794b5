/*
 * Pairs an organization's id, icon URL and name with its health permission level for one row.
 */
package co.rallaro.health.passActivity

import co.rallaro.core.passes.HealthPermissionsDataSource

data class OrgPassesHealthPermissions(
    val orgId: String,
    val orgIconUrl: String,
    val orgName: String,
    val orgHealthPermission: HealthPermissionsDataSource.OrgHealthPermission
)
