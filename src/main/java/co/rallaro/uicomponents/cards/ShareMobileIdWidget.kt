/*
 * Shows an identity card built from caller data: the view inflates its layout and rounds its
 * corners once at construction. Each render fills the name and date-of-birth pairs under fixed
 * labels, writes the IdType's display string, and hands the photo view to the caller's loader. The
 * card keeps no state between render calls.
 */
package co.rallaro.uicomponents.cards

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

import androidx.cardview.widget.CardView

import co.rallaro.uicomponents.R
import co.rallaro.uicomponents.Widget
import co.rallaro.uicomponents.databinding.WidgetVerifiedMobileIdBinding
import co.rallaro.uicomponents.texts.SimpleTextPairWidget

class ShareMobileIdWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    CardView(context, attrs, defStyleAttr),
    Widget<ShareMobileIdWidget, ShareMobileIdWidget.State> {

    init {
        inflate(context, R.layout.widget_verified_mobile_id, this)
        radius = resources.getDimension(R.dimen.widget_corner_radius)
    }

    /**
     * typeString is written straight into tvIdType, so these literals are exactly the text shown
     * to the user.
     */
    enum class IdType(val typeString: String) {
        DRIVER_LICENSE("Driver License"),
        PASSPORT("Passport"),
        RESIDENCE_PERMIT("Residence Permit"),
        ID("ID"),
        UNKNOWN("Unknown")
    }

    /**
     * loadImage leaves photo loading to the caller. Because it is a lambda, the equality this data
     * class generates compares it by reference.
     */
    data class State(
        val loadImage: (ImageView) -> Unit,
        val idType: IdType,
        val name: String,
        val dob: String
    ) : Widget.State

    override fun render(state: State): ShareMobileIdWidget {
        val binding = WidgetVerifiedMobileIdBinding.bind(getChildAt(0))
        binding.textPairName.render(
            SimpleTextPairWidget.Texts(
                context.getString(R.string.verified_mobile_id_name),
                state.name
            )
        )
        binding.textPairDob.render(
            SimpleTextPairWidget.Texts(
                context.getString(R.string.verified_mobile_id_dob),
                state.dob
            )
        )
        binding.tvIdType.text = state.idType.typeString
        // The loader is invoked synchronously on every render, after the text is set. Whether the
        // image arrives later is up to the callback.
        state.loadImage.invoke(binding.ivPhoto)
        return this
    }
}
