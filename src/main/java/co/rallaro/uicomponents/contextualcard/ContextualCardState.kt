/*
 * Sealed set of layouts a contextual card can take. Each subclass carries only the fields its
 * layout needs. The base class holds the card text and an optional whole-banner click handler that
 * every variant shares. A renderer can branch with an exhaustive when over the subclasses.
 */
package co.rallaro.uicomponents.contextualcard

import androidx.annotation.DrawableRes
import co.rallaro.uicomponents.Widget

sealed class ContextualCardState(
  val cardText: String,
  val onBannerClick: (() -> Unit)?
) : Widget.State {
  
  class ImageWithIcon(
    cardText: String,
    val subtitleText: String? = null,
    @DrawableRes val imageTintRes: Int? = null,
    @DrawableRes val iconRes: Int,
    @DrawableRes val iconTintRes: Int? = null,
    onBannerClick: (() -> Unit)? = null,
  ) : ContextualCardState(cardText, onBannerClick)
  
  /**
   * Button clicks and banner clicks use separate nullable callbacks, so a card can handle one
   * without the other.
   */
  class ImageWithButton(
    cardText: String,
    val buttonText: String,
    @DrawableRes val iconRes: Int,
    @DrawableRes val imageTintRes: Int? = null,
    val onButtonClick: (() -> Unit)? = null,
    val isAnimationEnabled: Boolean = true,
    onBannerClick: (() -> Unit)? = null,
  ) : ContextualCardState(cardText, onBannerClick)
  
  class ImageWithoutButton(
    cardText: String,
    @DrawableRes val iconRes: Int,
    onBannerClick: (() -> Unit)? = null,
  ) : ContextualCardState(cardText, onBannerClick)
  
  class CenterActionButton(
    cardText: String,
    val centerButtonText: String,
    @DrawableRes val imageTintRes: Int? = null,
    onBannerClick: (() -> Unit)? = null,
  ) : ContextualCardState(cardText, onBannerClick)
  
  class KioskApproach(
    cardText: String,
    val checkInStatus: Status,
    onBannerClick: (() -> Unit)? = null,
  ) : ContextualCardState(cardText, onBannerClick) {
    /**
     * Check-in stage shown by the kiosk card. A when over this enum must cover all three values.
     */
    enum class Status {
      MISSING_REQUIREMENTS,
      READY_TO_CHECK_IN,
      ALREADY_CHECKED_IN,
    }
  }
  
  class ActionableNotification(
    cardText: String,
    val actionText: String,
    onBannerClick: (() -> Unit)? = null,
  ) : ContextualCardState(cardText, onBannerClick)
  
  /**
   * The image comes from a URL string rather than a drawable resource. The border color and the
   * icon are optional and null by default.
   */
  class RoundedImage(
    cardText: String,
    val imageUrl: String,
    val imageBorderColorRes: Int? = null,
    @DrawableRes
    val iconRes: Int? = null,
    onBannerClick: (() -> Unit)? = null,
  ) : ContextualCardState(cardText, onBannerClick)
}
