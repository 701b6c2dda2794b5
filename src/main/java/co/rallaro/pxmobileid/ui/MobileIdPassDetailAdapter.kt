/*
 * Shows a list of label and value text pairs, one row per pair, each drawn by a text pair widget
 * with a divider. The list arrives through ListAdapter's submitList, and DiffCallback decides
 * which rows changed.
 */
package co.rallaro.pxmobileid.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import co.rallaro.pxmobileid.R
import co.rallaro.uicomponents.databinding.ItemMobileIdPassInfoBinding
import co.rallaro.uicomponents.texts.SimpleTextPairWidget

class MobileIdPassDetailAdapter :
    ListAdapter<Pair<String, String>, MobileIdPassDetailAdapter.ViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_mobile_id_pass_info, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bind(getItem(position), position, itemCount)

    class DiffCallback : DiffUtil.ItemCallback<Pair<String, String>>() {
        // Both checks compare the whole pair. A row whose value changes therefore counts as a
        // different item and is removed and inserted rather than updated in place.
        override fun areItemsTheSame(
            oldItem: Pair<String, String>,
            newItem: Pair<String, String>
        ): Boolean = oldItem == newItem
        override fun areContentsTheSame(
            oldItem: Pair<String, String>,
            newItem: Pair<String, String>
        ): Boolean = oldItem == newItem
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: Pair<String, String>, position: Int, itemCount: Int) {
            val binding = ItemMobileIdPassInfoBinding.bind(itemView)
            binding.textPair.render(
                SimpleTextPairWidget.Texts(
                    item.first,
                    item.second
                )
            )
            // Hides the divider under the final row only. With 3 items, positions 0 and 1 show it
            // and position 2 hides it.
            binding.divider.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
        }
    }
}
