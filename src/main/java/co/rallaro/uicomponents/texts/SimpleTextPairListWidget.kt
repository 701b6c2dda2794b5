/*
 * Shows a list of label/text pairs in a RecyclerView, one SimpleTextPairWidget per row. render
 * hands the list to a ListAdapter, which diffs it against the current list and updates only the
 * rows that changed. Each view holder then renders its pair through SimpleTextPairWidget.Texts,
 * passing the first element first and the second element second.
 */
package co.rallaro.uicomponents.texts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.rallaro.uicomponents.Widget
import co.rallaro.uicomponents.databinding.WidgetSimpleTextPairListBinding
import co.rallaro.uicomponents.databinding.WidgetSimpleTextPairListItemBinding

class SimpleTextPairListWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs),
    Widget<SimpleTextPairListWidget, SimpleTextPairListWidget.State> {
    /**
     * Created once in init and shared by every render call, so each new list is diffed against the
     * previous one.
     */
    private val adapter: SimpleTextPairListAdapter

    init {
        val binding = WidgetSimpleTextPairListBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        adapter = SimpleTextPairListAdapter()
        binding.widgetSimpleTextPairRecycler.adapter = adapter
    }

    override fun render(state: State): SimpleTextPairListWidget {
        // submitList ignores a list that is the same instance as the current one, so mutating a
        // list and passing it again shows no change.
        adapter.submitList(state.labelTextPairs)
        return this
    }

    data class State(val labelTextPairs: List<Pair<String, String>>) : Widget.State

    companion object {
        /**
         * Identity and contents are both whole-pair equality, so editing one side, e.g. ("Name",
         * "A") to ("Name", "B"), counts as removing one row and inserting another rather than
         * changing it in place; two equal pairs in one list count as the same item.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<Pair<String, String>>() {
            override fun areItemsTheSame(
                oldItem: Pair<String, String>,
                newItem: Pair<String, String>
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: Pair<String, String>,
                newItem: Pair<String, String>
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    private class SimpleTextPairListAdapter :
        ListAdapter<Pair<String, String>, SimpleTextPairListViewHolder>(
            diffCallback
        ) {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): SimpleTextPairListViewHolder {

            // The item layout's root is a SimpleTextPairWidget, as the view holder's constructor
            // requires; it is inflated unattached because RecyclerView adds it to the parent
            // itself.
            return SimpleTextPairListViewHolder(
                WidgetSimpleTextPairListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).root
            )
        }

        override fun onBindViewHolder(holder: SimpleTextPairListViewHolder, position: Int) {
            holder.bind(getItem(position))
        }
    }

    private class SimpleTextPairListViewHolder(view: SimpleTextPairWidget) :
        RecyclerView.ViewHolder(view) {

        fun bind(item: Pair<String, String>) {
            // The safe cast skips rendering when the item view is not a SimpleTextPairWidget.
            val itemView = (itemView as? SimpleTextPairWidget)
            itemView?.render(SimpleTextPairWidget.Texts(item.first, item.second))
        }
    }
}
