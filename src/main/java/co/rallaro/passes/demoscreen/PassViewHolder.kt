/*
 * Fills one demo list row from a Pass, choosing its title and subtitle by the pass subtype. bind
 * wraps the existing item view, clears any old click listener and then dispatches on the subtype.
 * Only organization passes get a click listener that calls onPassClick, and their text is built
 * from the access sites and the data set and list titles. The other subtypes get fixed text.
 */
package co.rallaro.passes.demoscreen

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.rallaro.databinding.ItemDemoPassBinding
import co.rallaro.passes.core.Pass
import co.rallaro.passes.core.dynamic.OrganizationPassContent

class PassViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(
        item: Pass,
        onPassClick: (Pass) -> Unit
    ) {
        val binding = ItemDemoPassBinding.bind(itemView)
        // Recycled rows may still hold a listener from an earlier organization pass, so without
        // this reset a health row could still fire onPassClick.
        binding.root.setOnClickListener(null)
        when (item) {
            is Pass.Organization -> bindOrgItem(item, binding, onPassClick)
            is Pass.Health -> bindHealthItem(binding)
            is Pass.Unknown -> bindUnknownItem(binding)
            is Pass.Id -> bindIdItem(binding)
            else -> {}
        }
    }

    private fun bindHealthItem(binding: ItemDemoPassBinding) {
        with(binding) {
            passTitle.setText("Health pass")
            passSubtitle.setText("Health pass in enabled. Should be displayed in this position")
        }
    }

    private fun bindIdItem(binding: ItemDemoPassBinding) {
        with(binding) {
            passTitle.setText("Id pass")
            passSubtitle.setText("Id pass in enabled. Should be displayed in this position")
        }
    }

    private fun bindOrgItem(
        item: Pass.Organization,
        binding: ItemDemoPassBinding,
        onPassClick: (Pass) -> Unit
    ) {
        binding.root.setOnClickListener { onPassClick(item) }

        val accessContentItem = item.content
            .filterIsInstance<OrganizationPassContent.Access>().firstOrNull()

        // Site names join in reverse order: names A, B, C reduce to "C, B, A". If there is no
        // access item or no sites, the result is an empty string.
        val sites: String = accessContentItem?.sites
            ?.map { it.name }
            ?.reduceOrNull { accumulator, site -> "$site, $accumulator" }
            ?: ""

        // Blank titles are dropped. If none remain, takeIf yields null, so reduce never runs on an
        // empty list and cannot throw. Titles join in reverse order, like the sites.
        val dataSetContentTitles: String? = item.content
            .filterIsInstance<OrganizationPassContent.DataSet>()
            .map { it.title }
            .filter { !it.isBlank() }
            .takeIf { it.isNotEmpty() }
            ?.reduce { a , b -> "$b, $a" }

        // Emptiness is checked before blank titles are filtered out, so reduceOrNull is what turns
        // an all-blank list into null.
        val listContentTitles: String? = item.content
            .filterIsInstance<OrganizationPassContent.ItemsList>()
            .takeIf {
                it.isNotEmpty()
            }
            ?.map {
                it.title
            }
            ?.filter {
                it.isNotBlank()
            }
            ?.reduceOrNull { a, b -> "$b, $a" }

        val passSubtitle = StringBuilder()

        if (!dataSetContentTitles.isNullOrBlank()) {
            passSubtitle.append(dataSetContentTitles)
            passSubtitle.append("\r\n")
        }

        if (!listContentTitles.isNullOrBlank()) {
            passSubtitle.append(listContentTitles)
            passSubtitle.append("\r\n")
        }

        // The fallback text appears only when neither title group added anything.
        if (passSubtitle.isBlank()) {
            passSubtitle.append("No data found in the pass")
        }

        // The count is 0 when there is no access item.
        val sitesNumber = accessContentItem
            ?.sites
            ?.size
            ?: 0


        with(binding) {
            passTitle.setText("Access pass to: $sitesNumber sites, $sites")
            // The qualified binding.passSubtitle is needed because the local passSubtitle builder
            // shadows the binding property inside with.
            binding.passSubtitle.setText("Pass data included:\r\n $passSubtitle")
        }
    }

    private fun bindUnknownItem(binding: ItemDemoPassBinding) {
        with(binding) {
            passTitle.setText("Unknown pass")
            passSubtitle.setText("")
        }
    }
}
