/*
 * True if any organization pass's orgId equals orgId, ignoring case.
 */
package co.rallaro.core.contextual

import co.rallaro.passes.core.Pass

fun List<Pass>.anyOfOrg(orgId: String?): Boolean =
    this.filterIsInstance<Pass.Organization>().any { it.data.orgId.equals(orgId, ignoreCase = true) }
