/*
 * View shortcuts for visibility and for reading styled attributes.
 */
package co.rallaro.uicomponents.util

import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View

fun View.gone() = run { visibility = View.GONE }

fun View.invisible() = run { visibility = View.INVISIBLE }

fun View.visible() = run { visibility = View.VISIBLE }

fun View.extractFromAttributeSet(
    attrs: AttributeSet?,
    styleable: IntArray,
    block: (TypedArray) -> Unit
) {
    // Does nothing for null attrs; the TypedArray is recycled right after the block, so the block
    // must not keep it.
    attrs?.let {
        context.obtainStyledAttributes(attrs, styleable, 0, 0).also { a ->
            block(a)
            a.recycle()
        }
    }
}
