/*
 * Lists organizations with a summary of the health permissions each holds. ListAdapter diffs
 * submitted lists with DiffCallBack. Each bind turns one OrgPassesHealthPermissions into a title
 * and a subtitle for the row's ListItemWidget. The subtitle depends on the permission level and is
 * built from localized strings.
 */
package co.rallaro.health.passActivity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.rallaro.R
import co.rallaro.core.passes.HealthPermissionsDataSource.OrgHealthPermission
import co.rallaro.databinding.OrgPermissionsListItemBinding
import co.rallaro.uicomponents.passes.ListItemWidget

class OrgPermissionsAdapter : ListAdapter<OrgPassesHealthPermissions, OrgPermissionsAdapter.ViewHolder>(DiffCallBack()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrgPermissionsAdapter.ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.org_permissions_list_item,
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val permissions = getItem(position)
        holder.bind(permissions)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(orgPermissions: OrgPassesHealthPermissions) {
            val binding = OrgPermissionsListItemBinding.bind(itemView)
            renderPermissions(orgPermissions, binding)
        }
    }

    private fun renderPermissions(orgPermissions: OrgPassesHealthPermissions, binding: OrgPermissionsListItemBinding) {

        // The title is the org_permission_title format with orgName filled in, and the strings
        // come from the widget's context.
        val orgTitle = binding.listItemWidget.context.getString(R.string.org_permission_title, orgPermissions.orgName)
        // This when is an exhaustive expression over the enum, so a new OrgHealthPermission value
        // will not compile until it gets a branch here.
        val orgSubtitle = when (orgPermissions.orgHealthPermission) {
            OrgHealthPermission.NONE ->
                binding.listItemWidget.context.getString(R.string.org_permission_none)
            OrgHealthPermission.HEALTH_STATUS ->
                binding.listItemWidget.context.getString(R.string.org_permission_health_status)
            // Combined levels join the health-status string and the certificate strings with ", "
            // and end with "."; for HEALTH_AND_TEST the subtitle reads "<health status>, <test
            // certificate>." while NONE and HEALTH_STATUS show one string with nothing added.
            OrgHealthPermission.HEALTH_AND_VACCINATION ->
                "${binding.listItemWidget.context.getString(R.string.org_permission_health_status)}, " +
                    "${binding.listItemWidget.context.getString(R.string.org_permission_vaccine_certificate)}."
            OrgHealthPermission.HEALTH_AND_TEST ->
                "${binding.listItemWidget.context.getString(R.string.org_permission_health_status)}, " +
                    "${binding.listItemWidget.context.getString(R.string.org_permission_test_certificate)}."
            OrgHealthPermission.HEALTH_AND_VACCINATION_AND_TEST ->
                "${binding.listItemWidget.context.getString(R.string.org_permission_health_status)}, " +
                    "${binding.listItemWidget.context.getString(R.string.org_permission_vaccine_certificate)}, " +
                    "${binding.listItemWidget.context.getString(R.string.org_permission_test_certificate)}."
        }

        binding.listItemWidget.render(
            ListItemWidget.ListItemState.IconTitleSubtitle(
                iconUrl = orgPermissions.orgIconUrl,
                title = orgTitle,
                subtitle = orgSubtitle,
                fallbackIconResId = R.drawable.ic_rounded_office_building
            )
        )
    }

    /**
     * Both checks use data-class equality over all four fields, so a row whose permission level or
     * name changes counts as a new item: the old row is removed and a new one inserted instead of
     * being rebound in place, and areContentsTheSame, only reached for equal items, always returns
     * true.
     */
    private class DiffCallBack : DiffUtil.ItemCallback<OrgPassesHealthPermissions>() {
        override fun areItemsTheSame(oldItem: OrgPassesHealthPermissions, newItem: OrgPassesHealthPermissions) =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: OrgPassesHealthPermissions, newItem: OrgPassesHealthPermissions): Boolean =
            oldItem == newItem
    }
}
