/*
 * Shows one line of text beside a Glide-loaded circular image, filled either from XML attributes
 * at inflation or later through render.
 */
package co.rallaro.uicomponents.texts

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import co.rallaro.uicomponents.R
import co.rallaro.uicomponents.Widget
import co.rallaro.uicomponents.databinding.WidgetSimpleTextImagePairBinding
import co.rallaro.uicomponents.util.loadWithGlide

class SimpleTextImagePairWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    Widget<SimpleTextImagePairWidget, SimpleTextImagePairWidget.TextImageState> {

    init {
        inflate(context, R.layout.widget_simple_text_image_pair, this)
        // Without XML attributes, as when built in code, nothing is rendered until render is
        // called; a missing text or image_url attribute becomes an empty string.
        attrs?.let {
            val widgetAttrs = context.obtainStyledAttributes(
                it, R.styleable.SimpleTextImagePair, 0,
                0
            )
            val primaryLabel =
                widgetAttrs.getString(R.styleable.SimpleTextImagePair_text) ?: ""
            val imageUrl = widgetAttrs.getString(R.styleable.SimpleTextImagePair_image_url) ?: ""
            render(
                TextImageState(
                    text = primaryLabel,
                    imageUrl = imageUrl
                )
            )
            // Recycled only after both strings are copied out, since a TypedArray cannot be read
            // once recycled.
            widgetAttrs.recycle()
        }
    }
    override fun render(state: TextImageState): SimpleTextImagePairWidget {
        // The binding is rebuilt on every call from the first child, which inflate added, instead
        // of being kept in a field.
        val binding = WidgetSimpleTextImagePairBinding.bind(getChildAt(0))
        binding.run {
            tvPrimary.text = state.text
            circleImageView.loadWithGlide(state.imageUrl)
        }
        return this
    }

    data class TextImageState(
        val text: String,
        val imageUrl: String,
    ) : Widget.State
}
