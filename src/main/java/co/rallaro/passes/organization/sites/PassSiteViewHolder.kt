/*
 * Shows one site's name and description in a list row, filling the row's views each time bind is
 * called.
 */
package co.rallaro.passes.organization.sites

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.rallaro.databinding.ItemSiteInfoBinding

class PassSiteViewHolder(
        view: View
) : RecyclerView.ViewHolder(view) {
    fun bind(item: OrgPassSitesViewModel.SiteInfo) {
        // A new binding is built on every call rather than kept.
        val binding = ItemSiteInfoBinding.bind(itemView)
        with(binding) {
            siteName.text = item.siteName
            siteDescription.text = item.siteDescription
        }
    }
}
