/*
 * Displays identifier rows in a RecyclerView followed by one trailing row. An empty list shows
 * only an add-identifier row, and a non-empty list ends with a remove-identifier row.
 * getItemViewType picks the row kind by position, onCreateViewHolder inflates the matching
 * binding, and only identifier rows receive data in onBindViewHolder. Clicks leave through the two
 * constructor callbacks.
 */
package co.rallaro.settings

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import co.rallaro.common.ui.extensions.inflater
import co.rallaro.databinding.SettingsAddIdentifierRowBinding
import co.rallaro.databinding.SettingsIdentifierRowBinding
import co.rallaro.databinding.SettingsRemoveIdentifierRowBinding
import co.rallaro.uicomponents.preferences.TwoLinesNavigationPreferenceWidgetState

/**
 * onItemClick receives the model of the tapped identifier row, and onAddIdentifierClick fires from
 * the add row; DiffCallback drives list updates.
 */
class IdentifierListAdapter(
    val onItemClick: (identifier: ProxyIdentifierUIModel) -> Unit,
    private val onAddIdentifierClick: () -> Unit
) : ListAdapter<ProxyIdentifierUIModel, IdentifierListAdapter.BaseIdentifierViewModel>(
    DiffCallback()
) {

    // One extra row at the end of the list
    override fun getItemCount(): Int {
        // The +1 means an empty list still yields one row, at position 0.
        return super.getItemCount() + 1
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            // With an empty list itemCount is 1, so position 0 is also the last position; this
            // branch is checked first and yields the add row. With 3 identifiers, itemCount is 4:
            // positions 0 to 2 are rows and 3 is the remove row.
            0 -> if (currentList.size > 0) ROW_TYPE else ADD_IDENTIFIER_TYPE
            itemCount - 1 -> REMOVE_IDENTIFIER_TYPE
            else -> ROW_TYPE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseIdentifierViewModel {
        val viewModel: BaseIdentifierViewModel = when (viewType) {
            ROW_TYPE -> ProxyIdentifierViewHolder(
                SettingsIdentifierRowBinding.inflate(parent.inflater(), parent, false)
            )
            ADD_IDENTIFIER_TYPE -> ProxyAddIdentifierViewModel(
                SettingsAddIdentifierRowBinding.inflate(parent.inflater(), parent, false)
            )
            REMOVE_IDENTIFIER_TYPE -> ProxyRemoveIdentifierViewModel(
                SettingsRemoveIdentifierRowBinding.inflate(parent.inflater(), parent, false)
            )
            else -> throw IllegalStateException("You are trying to use an unknown view type")
        }

        return viewModel
    }

    override fun onBindViewHolder(holder: BaseIdentifierViewModel, position: Int) {
        // Only identifier rows carry data; their positions are below currentList.size, so getItem
        // stays in range.
        if (holder is ProxyIdentifierViewHolder) { holder.bind(getItem(position)) }
    }

    fun onRemoveIdentifierEnd() {
        // Re-notifies the trailing row, which is the remove row or, when the list is empty, the
        // add row.
        notifyItemChanged(itemCount - 1)
    }

    abstract inner class BaseIdentifierViewModel(val view: ViewBinding) : RecyclerView.ViewHolder(view.root) {
        abstract fun bind(identifier: ProxyIdentifierUIModel?)
    }

    inner class ProxyIdentifierViewHolder(view: ViewBinding) : BaseIdentifierViewModel(view) {
        override fun bind(identifier: ProxyIdentifierUIModel?) {
            with(view as SettingsIdentifierRowBinding) {
                identifier?.let {
                    // The first flag is true only at position 0. The second is false only for the
                    // last identifier row: with 3 identifiers itemCount is 4, so position 2 gives
                    // false.
                    cvSettingsIdentifierRow.onClick { onItemClick(identifier) }.render(
                        TwoLinesNavigationPreferenceWidgetState(
                            it.label,
                            it.identifierValue,
                            adapterPosition == 0,
                            adapterPosition != this@IdentifierListAdapter.itemCount - 2
                        )
                    )
                }
            }
        }
    }

    inner class ProxyAddIdentifierViewModel(view: ViewBinding) : BaseIdentifierViewModel(view) {
        override fun bind(identifier: ProxyIdentifierUIModel?) {
            // do nothing
        }

        /**
         * The listener is set once per holder here, since bind does nothing for this row.
         */
        init {
            with(view as SettingsAddIdentifierRowBinding) {
                settingsAddIdentifierRow.cvAddIdentifier.apply {
                    setAnimationEnabled(false)
                    setOnClickListener {
                        onAddIdentifierClick()
                    }
                }
            }
        }
    }

    inner class ProxyRemoveIdentifierViewModel(view: ViewBinding) : BaseIdentifierViewModel(view) {
        override fun bind(identifier: ProxyIdentifierUIModel?) {
            // do nothing
        }
    }

    companion object {
        private const val ROW_TYPE = 1
        private const val ADD_IDENTIFIER_TYPE = 2
        private const val REMOVE_IDENTIFIER_TYPE = 3

        class DiffCallback : DiffUtil.ItemCallback<ProxyIdentifierUIModel>() {
            /**
             * A matching id marks the same row, even if its label or value changed.
             */
            override fun areItemsTheSame(
                oldItem: ProxyIdentifierUIModel,
                newItem: ProxyIdentifierUIModel
            ) = oldItem.id == newItem.id

            /**
             * Data class equality compares id, label and identifierValue, so any field change
             * rebinds the row.
             */
            override fun areContentsTheSame(
                oldItem: ProxyIdentifierUIModel,
                newItem: ProxyIdentifierUIModel
            ) = oldItem == newItem
        }
    }
}
