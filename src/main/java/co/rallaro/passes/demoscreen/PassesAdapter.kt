/*
 * Shows the cached passes in a list on the demo screen. Each row is inflated from item_demo_pass
 * and bound by PassViewHolder, which gets the pass together with the tap callback.
 */
package co.rallaro.passes.demoscreen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import co.rallaro.R
import co.rallaro.passes.core.Pass

/**
 * The cached passes of the demo screen; a tap hands the pass to onPassClick.
 */
class PassesAdapter(
    private val onPassClick: (Pass) -> Unit
) : ListAdapter<Pass, PassViewHolder>(DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PassViewHolder =
        PassViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_demo_pass, parent, false))

    override fun onBindViewHolder(holder: PassViewHolder, position: Int) {
        holder.bind(getItem(position), onPassClick)
    }

    private object DiffCallback : DiffUtil.ItemCallback<Pass>() {
        /**
         * Identity and contents are both checked with full equality, so a pass whose fields change
         * counts as a removed item and a new one, not as an update.
         */
        override fun areItemsTheSame(oldItem: Pass, newItem: Pass) = oldItem == newItem

        override fun areContentsTheSame(oldItem: Pass, newItem: Pass) = oldItem == newItem
    }
}
