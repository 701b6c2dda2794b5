/*
 * Shows a card whose photo and text overlays are chosen by a sealed State. The layout is inflated
 * into the card once, and each render binds to that first child again and branches on the state.
 * Every branch loads the photo at a fixed height, then sets the visibility and fades the alpha of
 * the name, invite, inactive and type views.
 */
package co.rallaro.uicomponents.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import co.rallaro.uicomponents.R
import co.rallaro.uicomponents.Widget
import co.rallaro.uicomponents.databinding.AccessCardWidgetBinding
import com.bumptech.glide.Glide

/**
 * Display a card with a photo along with the card name and card type.
 */
class AccessCardWidget @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr), Widget<AccessCardWidget, AccessCardWidget.State> {

  /**
   * Adds the layout as the card's first child, which render reads back with getChildAt(0).
   */
  init {
    inflate(context, R.layout.access_card_widget, this)
  }

  sealed class State : Widget.State {
    data class Full(val permissionPending: Boolean, val cardName: String, val photo: String) : State()
    data class ImageOnly(val photo: String) : State()
    data class Normal(val permissionPending: Boolean, val cardName: String, val photo: String) : State()
  }

  override fun render(state: State): AccessCardWidget {
    // A new binding is made on each call, so any other child added at index 0 would break this
    // lookup.
    val binding = AccessCardWidgetBinding.bind(getChildAt(0))
    when (state) {
      is State.Full -> renderFullCard(binding, state)
      is State.ImageOnly -> renderImagesOnlyCard(binding, state)
      is State.Normal -> renderNormalCard(binding, state)
    }
    return this
  }

  /**
   * permissionPending is not read here; the invite and inactive views stay hidden.
   */
  private fun renderNormalCard(binding: AccessCardWidgetBinding, state: State.Normal) {
    renderImage(binding, state.photo)
    binding.cardName.text = state.cardName
    binding.cardName.visibility = View.VISIBLE
    binding.cardName.animate().alpha(1f)
    binding.invite.visibility = View.GONE
    binding.inactive.visibility = View.GONE
    binding.cardType.visibility = View.VISIBLE
    binding.cardType.animate().alpha(1f)
  }

  /**
   * Fades every text view to alpha 0, so a later Normal or Full render fades back to 1 only the
   * views it shows.
   */
  private fun renderImagesOnlyCard(binding: AccessCardWidgetBinding, state: State.ImageOnly) {
    renderImage(binding, state.photo)
    binding.cardName.visibility = View.GONE
    binding.cardName.animate().alpha(0f)
    binding.invite.visibility = View.GONE
    binding.invite.animate().alpha(0f)
    binding.inactive.visibility = View.GONE
    binding.inactive.animate().alpha(0f)
    binding.cardType.visibility = View.GONE
    binding.cardType.animate().alpha(0f)
  }

  private fun renderFullCard(binding: AccessCardWidgetBinding, state: State.Full) {
    renderImage(binding, state.photo)
    binding.cardName.text = state.cardName
    binding.cardName.visibility = View.VISIBLE
    binding.cardName.animate().alpha(1f)
    // With permissionPending true, invite and inactive show and cardType hides; with false, only
    // cardType shows.
    binding.invite.visibility = if (state.permissionPending) View.VISIBLE else View.GONE
    binding.invite.animate().alpha(if (state.permissionPending) 1f else 0f)
    binding.inactive.visibility = if (state.permissionPending) View.VISIBLE else View.GONE
    binding.inactive.animate().alpha(if (state.permissionPending) 1f else 0f)
    binding.cardType.visibility =
      if (state.permissionPending) View.GONE else View.VISIBLE
    binding.cardType.animate().alpha(if (state.permissionPending) 0f else 1f)
  }

  private fun renderImage(binding: AccessCardWidgetBinding, url: String) {
    // The height is the toolbar_hero size in pixels plus 48 raw pixels; for example, 200 px gives
    // 248 px.
    val imageHeight = context.resources.getDimensionPixelSize(R.dimen.toolbar_hero) + 48
    val layoutParams =
      ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, imageHeight)
    binding.cardPhoto.layoutParams = layoutParams
    // Glide loads the URL in the background and scales it to fit inside cardPhoto.
    Glide.with(context).load(url).fitCenter().into(binding.cardPhoto)
  }
}
