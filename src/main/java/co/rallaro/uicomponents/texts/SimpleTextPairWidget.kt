/*
 * Shows two text lines from an inflated layout and fills them either from XML attributes at
 * construction or from a Texts state passed to render. The init block inflates the layout before
 * anything is rendered, so render can bind to child 0; render returns the widget itself so calls
 * can chain.
 */
package co.rallaro.uicomponents.texts

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import co.rallaro.uicomponents.R
import co.rallaro.uicomponents.Widget
import co.rallaro.uicomponents.databinding.WidgetSimpleTextPairBinding

class SimpleTextPairWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    Widget<SimpleTextPairWidget, SimpleTextPairWidget.Texts> {

    data class Texts(
        val primaryText: String,
        val secondaryText: String
    ) : Widget.State

    init {
        inflate(context, R.layout.widget_simple_text_pair, this)
        // Without XML attributes nothing is rendered here and the texts stay as inflated; a
        // missing attribute becomes an empty string.
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SimpleTextPair, 0, 0)
            val primaryText = typedArray.getString(R.styleable.SimpleTextPair_first_text) ?: ""
            val secondaryText = typedArray.getString(R.styleable.SimpleTextPair_second_text) ?: ""
            render(Texts(primaryText, secondaryText))
            typedArray.recycle()
        }
    }

    override fun render(texts: Texts): SimpleTextPairWidget {
        // Binding to child 0 relies on the init block having inflated the layout as the first
        // child.
        val binding = WidgetSimpleTextPairBinding.bind(getChildAt(0))
        binding.tvPrimary.text = texts.primaryText
        binding.tvSecondary.text = texts.secondaryText
        return this
    }
}
