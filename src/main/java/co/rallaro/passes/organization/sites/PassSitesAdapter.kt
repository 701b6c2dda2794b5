/*
 * Lists the sites an organisation pass opens, with one item_site_info row per SiteInfo. DiffUtil
 * matches rows by site name and rebinds a matched row when any field differs.
 */
package co.rallaro.passes.organization.sites

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import co.rallaro.R

/**
 * The sites a pass gives access to, one row each.
 */
class PassSitesAdapter : ListAdapter<OrgPassSitesViewModel.SiteInfo, PassSiteViewHolder>(DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PassSiteViewHolder =
        PassSiteViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_site_info, parent, false))

    override fun onBindViewHolder(holder: PassSiteViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private object DiffCallback : DiffUtil.ItemCallback<OrgPassSitesViewModel.SiteInfo>() {
        /**
         * The site name is the row's identity, so a site whose other fields change keeps its row
         * and is rebound in place.
         */
        override fun areItemsTheSame(oldItem: OrgPassSitesViewModel.SiteInfo, newItem: OrgPassSitesViewModel.SiteInfo) =
            oldItem.siteName == newItem.siteName

        /**
         * Full equality decides whether a matched row needs rebinding.
         */
        override fun areContentsTheSame(oldItem: OrgPassSitesViewModel.SiteInfo, newItem: OrgPassSitesViewModel.SiteInfo) =
            oldItem == newItem
    }
}
