/*
 * Renders a vertical list of shareable entries into a container from the inflated layout, and
 * rebuilds every child view on each render call. Each entry gets a SharedSelectableItemWidget. An
 * error entry may also get a ContextualRequirementWidget below it, and a fatal entry always gets
 * one. A 1dp divider separates consecutive entries. Clicks on those requirement rows pass the
 * entry's reason text to the listener stored by onErrorActionClick. That listener is read only
 * when a click happens, so it can be set before or after render.
 */
package co.rallaro.uicomponents.contextualElements

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import co.rallaro.uicomponents.Constants
import co.rallaro.uicomponents.R
import co.rallaro.uicomponents.Widget
import co.rallaro.uicomponents.contextualElements.SharedSelectableItemWidget.SelectableListItemState
import co.rallaro.uicomponents.databinding.WidgetItemSharableBinding
import co.rallaro.uicomponents.util.dpToPx

class KioskSharableWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayoutCompat(context, attrs, defStyleAttr),
    Widget<KioskSharableWidget, KioskSharableWidget.KioskSharableState> {

    /**
     * Starts as a no-op, so requirement rows clicked before a listener is set do nothing.
     * Replacing it also affects rows that are already rendered.
     */
    private var onErrorActionClick: (String) -> Unit = { }

    /**
     * Lazy, so the binding is created only after init has inflated the layout. The inflated root
     * is expected to be the first child.
     */
    private val binding: WidgetItemSharableBinding by lazy {
        WidgetItemSharableBinding.bind(getChildAt(0))
    }

    init {
        inflate(context, R.layout.widget_item_sharable, this)
    }

    override fun render(state: KioskSharableState): KioskSharableWidget =
        with(binding) {
            sharableItemsContainer.background.alpha = Constants.WIDGET_60_BG_OPACITY

            // remove old items
            if (sharableItemsContainer.childCount != 0) {
                // Clearing first makes render repeatable: rendering the same state twice leaves
                // one set of rows, not two.
                sharableItemsContainer.removeAllViews()
            }

            state.items.forEachIndexed { index, shareableItem ->
                val itemWidget = createItemWidget()
                sharableItemsContainer.addView(itemWidget)
                // An item widget is added for every entry. For a fatal entry it renders as
                // Invisible, and the fatal reason row below it carries the content.
                val rowItem = when (shareableItem) {
                    is ItemSharableListRow.SharableRowItem -> {
                        getRowItem(shareableItem)
                    }

                    is ItemSharableListRow.SharableErrorRowItem -> {
                        getErrorRowItem(shareableItem)
                    }

                    is ItemSharableListRow.SharableFatalRowItem -> {
                        SelectableListItemState.Invisible
                    }
                }

                itemWidget.render(rowItem)

                when (shareableItem) {
                    is ItemSharableListRow.SharableErrorRowItem -> {
                        // When showRectificationRows is false, an error entry shows only its
                        // ErrorItem row with no reason row or click handling.
                        if (state.showRectificationRows) {
                            val errorRowWidget = createErrorItemWidget()
                            errorRowWidget.setOnClickListener {
                                // The entry's own callback runs first, then the widget-level
                                // listener receives reasonText.
                                shareableItem.onErrorClick()
                                onErrorActionClick.invoke(shareableItem.reasonText)
                            }
                            sharableItemsContainer.addView(errorRowWidget)
                            errorRowWidget.render(getErrorReasonRowItem(shareableItem))
                        }
                    }

                    is ItemSharableListRow.SharableFatalRowItem -> {
                        val errorRowWidget = createFatalItemWidget()
                        errorRowWidget.setOnClickListener {
                            // Fatal entries have no per-entry callback, so only the widget-level
                            // listener is called.
                            onErrorActionClick.invoke(shareableItem.reasonText)
                        }
                        sharableItemsContainer.addView(errorRowWidget)
                        errorRowWidget.render(getFatalReasonRowItem(shareableItem))
                    }

                    else -> {}
                }

                // Adds a divider after every entry except the last, placed after any reason row of
                // that entry. For example, three entries give two dividers.
                if (index < state.items.size - 1) {
                    sharableItemsContainer.addView(createDivider())
                }
            }
            // Returns the widget itself so calls can be chained after render.
            this@KioskSharableWidget
        }

    /**
     * Builder-style setter that stores the listener and returns this for chaining.
     */
    fun onErrorActionClick(listener: (String) -> Unit): KioskSharableWidget {
        onErrorActionClick = listener
        return this
    }

    /**
     * Copies the row fields one to one, including enabled, which defaults to true in
     * SharableRowItem.
     */
    private fun getRowItem(
        shareableItem: ItemSharableListRow.SharableRowItem
    ) = SelectableListItemState.Item(
        title = shareableItem.title,
        iconUrl = shareableItem.iconUrl,
        fallbackIconResId = shareableItem.fallbackIconResId,
        enabled = shareableItem.enabled,
    )

    /**
     * Unlike getRowItem, no enabled flag is passed, because SharableErrorRowItem has none.
     */
    private fun getErrorRowItem(
        shareableItem: ItemSharableListRow.SharableErrorRowItem
    ) = SelectableListItemState.ErrorItem(
        title = shareableItem.title,
        iconUrl = shareableItem.iconUrl,
        fallbackIconResId = shareableItem.fallbackIconResId,
    )

    private fun getErrorReasonRowItem(
        shareableItem: ItemSharableListRow.SharableErrorRowItem
    ) = ContextualRequirementWidget.ContextualRequirementState.Error(
        shareableItem.reasonText,
    )

    private fun getFatalReasonRowItem(
        shareableItem: ItemSharableListRow.SharableFatalRowItem
    ) = ContextualRequirementWidget.ContextualRequirementState.Fatal(
        shareableItem.reasonText,
    )

    private fun createDivider(): View {
        return View(context).apply {
            // Full width and 1dp high, converted to pixels by dpToPx.
            layoutParams = LinearLayout.LayoutParams(
                MATCH_PARENT,
                1.dpToPx
            )
            setBackgroundColor(ContextCompat.getColor(context, R.color.light_grey))
        }
    }

    private fun createItemWidget(): SharedSelectableItemWidget {
        return SharedSelectableItemWidget(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                MATCH_PARENT,
                WRAP_CONTENT
            )
        }
    }

    private fun createErrorItemWidget(): ContextualRequirementWidget {
        return ContextualRequirementWidget(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                MATCH_PARENT,
                WRAP_CONTENT
            )
        }
    }

    private fun createFatalItemWidget(): ContextualRequirementWidget {
        return ContextualRequirementWidget(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                MATCH_PARENT,
                WRAP_CONTENT
            )
        }
    }

    /**
     * items are drawn in list order. showRectificationRows affects only error entries; fatal
     * reason rows appear regardless.
     */
    data class KioskSharableState(
        val items: List<ItemSharableListRow>,
        val showRectificationRows: Boolean
    ) : Widget.State

    /**
     * The three entry kinds; render handles each one in both of its when blocks.
     */
    sealed class ItemSharableListRow {
        data class SharableRowItem(
            val title: String,
            val iconUrl: String,
            val fallbackIconResId: Int,
            val enabled: Boolean = true,
        ) : ItemSharableListRow()

        /**
         * onErrorClick defaults to a no-op and runs only from the reason row, which exists only
         * when showRectificationRows is true.
         */
        data class SharableErrorRowItem(
            val title: String,
            val iconUrl: String,
            val fallbackIconResId: Int,
            val reasonText: String,
            val onErrorClick: () -> Unit = { }
        ) : ItemSharableListRow()

        /**
         * Holds only reasonText, so its item widget has no title or icon and renders as Invisible.
         */
        data class SharableFatalRowItem(
            val reasonText: String,
        ) : ItemSharableListRow()
    }
}
