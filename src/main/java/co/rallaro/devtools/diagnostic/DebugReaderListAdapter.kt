/*
 * Shows each DoorEvent as a row with its name, RSSI and id, and passes row taps to the given
 * listener. ListAdapter runs DiffCallback against each list passed to submitList, so only rows
 * whose items changed are rebound.
 */
package co.rallaro.devtools.diagnostic

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.rallaro.R
import co.rallaro.core.contextual.ContextualEvent
import co.rallaro.databinding.ItemDebugReaderBinding

internal class DebugReaderListAdapter(
    private val eventListener: DiagnosticReaderListener
) : ListAdapter<ContextualEvent.DoorEvent, DebugReaderListAdapter.ViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val readerView = inflater.inflate(R.layout.item_debug_reader, parent, false)
        return ViewHolder(readerView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: ContextualEvent.DoorEvent) {
            // The row binding is made again on every bind call, not kept in the holder.
            val binding = ItemDebugReaderBinding.bind(itemView)
            binding.apply {
                readerName.text = item.name
                readerRssi.text = item.presenceRssi.toString()
                readerId.text = item.id
                // The listener is replaced on each bind, so a recycled row reports the item it now
                // shows.
                root.setOnClickListener {
                    eventListener.onReaderClick(item)
                }
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<ContextualEvent.DoorEvent>() {
        override fun areItemsTheSame(oldItem: ContextualEvent.DoorEvent, newItem: ContextualEvent.DoorEvent): Boolean = oldItem.id == newItem.id
        /**
         * Only id and presenceRssi are compared. For example, the same id going from an RSSI of
         * -60 to -72 matches as the same item with changed contents, so that row is rebound.
         */
        override fun areContentsTheSame(oldItem: ContextualEvent.DoorEvent, newItem: ContextualEvent.DoorEvent): Boolean =
            oldItem.id == newItem.id && oldItem.presenceRssi == newItem.presenceRssi
    }
}
