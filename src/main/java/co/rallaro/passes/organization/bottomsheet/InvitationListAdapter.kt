/*
 * Shows a list of LabelIcon rows, each with a remotely loaded icon and a label. An item with
 * learnMore also gets a chevron and a click that passes that LearnMore to the listener.
 * ListAdapter diffs submitted lists through DiffCallback. onBindViewHolder hands the item at each
 * position to ViewHolder.bind, which resets every view on each bind.
 */
package co.rallaro.passes.organization.bottomsheet

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.rallaro.R
import co.rallaro.databinding.PassInvitationListItemBinding
import co.rallaro.passes.core.dynamic.LabelIcon
import co.rallaro.passes.core.dynamic.LearnMore
import com.bumptech.glide.Glide

class InvitationListAdapter(
    private val listener: InvitationListAdapterClickListener,
) :
    ListAdapter<LabelIcon, InvitationListAdapter.ViewHolder>(DiffCallback()) {

    /**
     * Identity is full equality, so an item with any changed field is treated as a removal plus an
     * insertion rather than an in-place update. As a result, areContentsTheSame only ever compares
     * equal items.
     */
    class DiffCallback : DiffUtil.ItemCallback<LabelIcon>() {
        override fun areItemsTheSame(oldItem: LabelIcon, newItem: LabelIcon):
            Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: LabelIcon, newItem: LabelIcon):
            Boolean {
            return oldItem == newItem
        }
    }

    interface InvitationListAdapterClickListener {
        fun onClick(learnMore: LearnMore)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemCardView =
            LayoutInflater.from(parent.context).inflate(
                R.layout.pass_invitation_list_item,
                parent,
                false
            )
        return ViewHolder(itemCardView)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: LabelIcon) {
            val viewBinding = PassInvitationListItemBinding.bind(itemView)

            // The same grey drawable is shown while loading and when the load fails, including a
            // null or bad iconUrl.
            val placeholderAndErrorImage = ColorDrawable(viewBinding.ivLogo.context.getColor(co.rallaro.passes.R.color.grey))

            Glide.with(viewBinding.ivLogo.context)
                .load(item.iconUrl)
                .placeholder(placeholderAndErrorImage)
                .error(placeholderAndErrorImage)
                .into(viewBinding.ivLogo)

            viewBinding.tvContent.text = item.label

            viewBinding.ivChevron.visibility = if (item.learnMore != null) View.VISIBLE else View.GONE

            // Rows are recycled, so the old handler is cleared first. Without this, an item
            // without learnMore could keep a click from an earlier item bound to the same view.
            viewBinding.root.setOnClickListener(null)
            item.learnMore?.let { learnMore ->
                viewBinding.root.setOnClickListener {
                    listener.onClick(learnMore)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
