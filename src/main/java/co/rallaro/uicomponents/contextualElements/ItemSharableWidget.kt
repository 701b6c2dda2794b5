/*
 * Renders a list of sharable rows as a vertical stack of selectable item widgets, with a thin
 * divider between neighbouring rows. Each render call clears the container, then builds one child
 * widget per row and maps each row type to the matching selectable item state. The view binding
 * targets the layout that init inflates, so it works only after construction.
 */
package co.rallaro.uicomponents.contextualElements

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat

import co.rallaro.uicomponents.R
import co.rallaro.uicomponents.Widget
import co.rallaro.uicomponents.contextualElements.ItemSharableWidget.ItemSharableListRow.SharableErrorRowItem
import co.rallaro.uicomponents.contextualElements.ItemSharableWidget.ItemSharableListRow.SharableRowItem
import co.rallaro.uicomponents.contextualElements.SharedSelectableItemWidget.SelectableListItemState
import co.rallaro.uicomponents.databinding.WidgetItemSharableBinding
import co.rallaro.uicomponents.util.dpToPx

class ItemSharableWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr),
    Widget<ItemSharableWidget, ItemSharableWidget.ItemSharableState> {

    /**
     * Lazy because child 0 exists only after init inflates the layout into this view, so the
     * inflated root must remain the first child.
     */
    private val binding: WidgetItemSharableBinding by lazy {
        WidgetItemSharableBinding.bind(getChildAt(0))
    }

    init {
        inflate(context, R.layout.widget_item_sharable, this)
    }

    /**
     * Returns this widget rather than the binding so callers can chain, and every call rebuilds
     * all rows from scratch.
     */
    override fun render(state: ItemSharableState): ItemSharableWidget = binding.apply {
        sharableItemsContainer.background.alpha = CONTAINER_ALPHA

        // Clearing first keeps repeated renders from appending duplicate rows, and an empty item
        // list leaves the container empty.
        if (sharableItemsContainer.childCount != 0){
            sharableItemsContainer.removeAllViews()
        }

        state.items.forEachIndexed { index, shareableItem ->
            val itemSharableWidget = createItemWidget()
            sharableItemsContainer.addView(itemSharableWidget)
            itemSharableWidget.render(
                when(shareableItem){
                    is SharableRowItem -> getRowItem(shareableItem)
                    is SharableErrorRowItem -> getErrorRowItem(shareableItem)
                }
            )
            // Dividers go only between rows, not after the last one
            if (index < state.items.size-1){
                // For example, three items get dividers after indices 0 and 1, giving five
                // children: row, divider, row, divider, row.
                sharableItemsContainer.addView(createDivider())
            }
        }
    }.let { this@ItemSharableWidget }

    /**
     * Normal rows keep their enabled flag, which defaults to true when not given.
     */
    private fun getRowItem(shareableItem: SharableRowItem) =
        SelectableListItemState.Item(
            shareableItem.title,
            shareableItem.iconUrl,
            shareableItem.fallbackIconResId,
            shareableItem.enabled

        )

    /**
     * Error rows carry no enabled flag and map to the error variant of the item state.
     */
    private fun getErrorRowItem(shareableItem: SharableErrorRowItem) =
        SelectableListItemState.ErrorItem(
            shareableItem.title,
            shareableItem.iconUrl,
            shareableItem.fallbackIconResId
        )

    /**
     * Spans the full width at DIVIDER_HEIGHT dp, converted to pixels, filled with the light grey
     * colour.
     */
    private fun createDivider() = View(context).apply {
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            DIVIDER_HEIGHT.dpToPx
        )
        setBackgroundColor(ContextCompat.getColor(context, R.color.light_grey))
    }

    private fun createItemWidget() = SharedSelectableItemWidget(context).apply {
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
    }

    data class ItemSharableState(
        val items: List<ItemSharableListRow>
    ) : Widget.State

    /**
     * Sealed, so the when in render must cover every row kind and will not compile until a new
     * kind is mapped.
     */
    sealed class ItemSharableListRow (){
        data class SharableRowItem(
            val title: String,
            val iconUrl: String,
            val fallbackIconResId: Int,
            val enabled: Boolean = true) : ItemSharableListRow()

        data class SharableErrorRowItem(
            val title: String,
            val iconUrl: String,
            val fallbackIconResId: Int) : ItemSharableListRow()
    }

    companion object {
        const val DIVIDER_HEIGHT = 1
        /**
         * On the 0 to 255 drawable alpha scale, 153 gives 60 percent opacity.
         */
        const val CONTAINER_ALPHA = 153
    }
}
