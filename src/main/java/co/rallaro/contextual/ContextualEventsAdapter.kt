/*
 * Feeds a RecyclerView a list of contextual events, turning each door event into a contextual card
 * state and routing taps on the card to the supplied listener. getItemViewType maps an event to a
 * row-type ordinal, and onCreateViewHolder turns that ordinal back into a holder over the single
 * shared row layout. onBindViewHolder then hands the item to the holder's own bind. The door
 * holder chooses a card variant by event subtype and wraps listener calls in the card callbacks.
 * Lists submitted to the ListAdapter are diffed by the companion callback, which keys door events
 * by id.
 */
package co.rallaro.contextual

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.rallaro.R
import co.rallaro.common.ui.extensions.inflater
import co.rallaro.core.contextual.ContextualEvent
import co.rallaro.databinding.ContextualEventRowBinding
import co.rallaro.uicomponents.contextualcard.ContextualCardState

/**
 * The listener gets onDoorClick from card taps on every door card, and onManualUnlockAction only
 * from the unlock button on manual-unlock cards.
 */
class ContextualEventsAdapter(
  private val contextualActionListener: ContextualActionListener
) : ListAdapter<ContextualEvent, ContextualEventsAdapter.BaseEventViewHolder>(diffCallback) {

    /**
     * RecyclerView receives an ordinal of this enum as the view type, so getItemViewType and
     * onCreateViewHolder must agree on it; with one constant, every door event gets view type 0.
     */
    enum class ContextualEventRowType {
        DOOR_EVENT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseEventViewHolder {
        val inflater: LayoutInflater = parent.inflater()
        // The row is inflated without attaching it to parent, because RecyclerView attaches holder
        // views itself.
        val binding = ContextualEventRowBinding.inflate(
            inflater, parent, false
        )
        // Indexes the enum by the ordinal from getItemViewType, so view type 0 resolves to
        // DOOR_EVENT; a view type outside the enum's range would throw
        // ArrayIndexOutOfBoundsException.
        return when (ContextualEventRowType.values()[viewType]) {
            ContextualEventRowType.DOOR_EVENT -> DoorEventViewHolder(binding)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val event = getItem(position)
        return when (event) {
            is ContextualEvent.DoorEvent -> ContextualEventRowType.DOOR_EVENT.ordinal
        }
    }

    override fun onBindViewHolder(holder: BaseEventViewHolder, position: Int) {
        val event = getItem(position)
        // The holder decides how to render the event, so the choice by subtype lives in bind
        // rather than in the adapter.
        holder.bind(event)
    }

    abstract class BaseEventViewHolder(
        binding: ContextualEventRowBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Resolves strings through the row's context, so holders need no separate Context
         * reference.
         */
        fun getString(@StringRes stringRes: Int): String =
            itemView.context.getString(stringRes)

        abstract fun bind(event: ContextualEvent)

    }

    /**
     * Declared inner so that the card callbacks can reach the adapter's listener.
     */
    inner class DoorEventViewHolder(private val binding: ContextualEventRowBinding): BaseEventViewHolder(binding) {
        override fun bind(event: ContextualEvent) {
            // Each door subtype maps to one card variant: manual-unlock subtypes get a button,
            // tap-in-only gets a plain image, and restricted and denied get an icon with a
            // subtitle; any other event throws IllegalStateException, so non-door events must
            // never reach this holder.
            binding.cvContextualCard.render(
                when (event) {
                    is ContextualEvent.DoorEvent.TapInAndManualAvailableDoorEvent -> {
                        // Tap-in-and-manual and manual-only build the same unlock card, so tap-in
                        // availability changes nothing in what is shown here.
                        getContextualCardForManualUnlock(event)
                    }
                    is ContextualEvent.DoorEvent.ManualAvailableDoorEvent -> {
                        getContextualCardForManualUnlock(event)
                    }
                    is ContextualEvent.DoorEvent.TapInAvailableDoorEvent -> {
                        ContextualCardState.ImageWithoutButton(
                            cardText = event.name,
                            iconRes = R.drawable.ic_proxy_device,
                        ) {
                            // A tap-in-only card has no unlock button, so a tap on it only reports
                            // a door click.
                            contextualActionListener.onDoorClick(event = event)
                        }
                    }
                    is ContextualEvent.DoorEvent.RestrictedAccessEvent -> {
                        // The chip text is resolved to a String here, so the chipText parameter
                        // receives text rather than a resource id.
                        showImageWithIcon(
                            event = event,
                            iconRes = R.drawable.ic_access_restricted_rounded,
                            chipText = getString(R.string.contextual_event_outisde_working_hours))
                    }
                    is ContextualEvent.DoorEvent.DeniedAccessEvent -> {
                        // Denied uses the same icon card as restricted and differs only in its
                        // icon and subtitle string.
                        showImageWithIcon(
                            event = event,
                            iconRes = R.drawable.ic_access_denied_rounded,
                            chipText = getString(R.string.contextual_event_no_access))
                    }
                    else -> throw IllegalStateException("You are trying to show an event that is not a door one")
                }
            )
        }

        /**
         * The button and the banner report different listener actions for the same event.
         */
        private fun getContextualCardForManualUnlock(event: ContextualEvent.DoorEvent) =
            ContextualCardState.ImageWithButton(
                cardText = event.name,
                buttonText = getString(R.string.contextual_unlock_button),
                iconRes = R.drawable.ic_proxy_device,
                onButtonClick = {
                    contextualActionListener.onManualUnlockAction(event = event)
                },
                onBannerClick = {
                    contextualActionListener.onDoorClick(event = event)
                })

        /**
         * chipText defaults to null and is passed straight through as the card's subtitleText.
         */
        private fun showImageWithIcon(event: ContextualEvent.DoorEvent, iconRes: Int, chipText: String? = null) =
            ContextualCardState.ImageWithIcon(
                cardText = event.name,
                subtitleText = chipText,
                iconRes = iconRes,
                onBannerClick = {
                    contextualActionListener.onDoorClick(
                        event
                    )
                })
    }

    inner class PersonEventViewHolder(private val binding: ContextualEventRowBinding): BaseEventViewHolder(binding) {
        override fun bind(event: ContextualEvent) {
        }
    }

    inner class KioskEventViewHolder(private val binding: ContextualEventRowBinding): BaseEventViewHolder(binding) {
        override fun bind(event: ContextualEvent) {
        }
    }

    companion object {
        /**
         * ListAdapter uses this callback to diff submitted lists: door events are matched by id,
         * and other events fall back to reference identity and equals.
         */
        internal val diffCallback = object : DiffUtil.ItemCallback<ContextualEvent>() {
            override fun areItemsTheSame(
                oldItem: ContextualEvent,
                newItem: ContextualEvent
            ): Boolean {
                val oldDoorEvent = oldItem as? ContextualEvent.DoorEvent
                val newDoorEvent = newItem as? ContextualEvent.DoorEvent
                // Ids are compared only when both items are door events; a door event paired with
                // another kind, or two non-door events, uses reference equality, so a recreated
                // non-door event counts as a new item.
                return if (oldDoorEvent != null && newDoorEvent != null) {
                    oldDoorEvent.id == newDoorEvent.id
                } else {
                    oldItem === newItem
                }
            }

            override fun areContentsTheSame(
                oldItem: ContextualEvent,
                newItem: ContextualEvent
            ): Boolean {
                val oldDoorEvent = oldItem as? ContextualEvent.DoorEvent
                val newDoorEvent = newItem as? ContextualEvent.DoorEvent
                return if (oldDoorEvent != null && newDoorEvent != null) {
                    areDoorEventContentsTheSame(oldDoorEvent, newDoorEvent)
                } else {
                    // Structural equals applies to any pair that is not two door events.
                    oldItem == newItem
                }
            }

            // Only id, type and name are compared, so a door event that changes in any other field
            // counts as unchanged and its row is not rebound; the same id and name with a new type
            // does trigger a rebind.
            private fun areDoorEventContentsTheSame(
                oldItem: ContextualEvent.DoorEvent,
                newItem: ContextualEvent.DoorEvent
            ): Boolean =
                oldItem.id == newItem.id &&
                        oldItem.type == newItem.type &&
                        oldItem.name == newItem.name
        }
    }
}
