/*
 * Gives carousel pages a parallax look during swipes: title and image slide at different rates,
 * the image shrinks and the page fades. For pages within one width of centre, position yields a
 * scale factor per view. That scale yields margins whose difference sets the translation. Pages
 * further out are hidden.
 */
package co.rallaro.carousel

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import co.rallaro.R
import kotlin.math.abs

class ParallaxPageTransformer : ViewPager.PageTransformer {

    /**
     * Floors for the effect: scales never drop below these, and a visible page's alpha stays at
     * least MIN_ALPHA.
     */
    companion object {
        private const val TITLE_MIN_SCALE = 0.60f
        private const val IMAGE_MIN_SCALE = 0.80f
        private const val MIN_ALPHA = 0.5f
    }

    override fun transformPage(page: View, position: Float) {
        val pageWidth = page.width
        val pageHeight = page.height
        // Every page layout must contain title and image views, or the !! throws on the first
        // transform.
        val title = page.findViewById<TextView>(R.id.title)!!
        val image = page.findViewById<ImageView>(R.id.image)!!

        when {
            position < -1 -> {
                // off-screen to the left
                page.alpha = 0f
            }
            // Includes exactly -1 and 1, so a page one width away is still drawn, at alpha 0.5.
            position <= 1 -> {

                // Scale the title between from TITLE_MIN_SCALE to 1
                val titleScaleFactor = getScaleFactor(position, TITLE_MIN_SCALE)

                // Scale the image between from IMAGE_MIN_SCALE to 1
                val imageScaleFactor = getScaleFactor(position, IMAGE_MIN_SCALE)

                val titleVertMargin: Float = getVertMargin(pageHeight, titleScaleFactor)
                val titleHorizontalMargin: Float = getHorizontalMargin(pageWidth, titleScaleFactor)

                val imageVertMargin: Float = getVertMargin(pageHeight, imageScaleFactor)
                val imageHorizontalMargin: Float = getHorizontalMargin(pageWidth, imageScaleFactor)

                // Example, 1080x1920 page at position 0.3: image scale 0.8 gives margins 108 and
                // 192, so -108 + 96 = -12; the title at scale 0.7 gets -162 + 144 = -18. The sign
                // flips left of centre.
                val imageTranslation = if (position < 0) {
                    imageHorizontalMargin - imageVertMargin / 2
                } else {
                    -imageHorizontalMargin + imageVertMargin / 2
                }

                val titleTranslation: Float = if (position < 0) {
                    titleHorizontalMargin - titleVertMargin / 2
                } else {
                    -titleHorizontalMargin + titleVertMargin / 2
                }

                // Move the title to create a parallax effect
                title.translationX = titleTranslation

                // Move the image to create a parallax effect
                image.translationX = imageTranslation
                // Only the image is scaled; the title's scale factor feeds its translation and the
                // alpha.
                image.scaleY = imageScaleFactor
                image.scaleX = imageScaleFactor

                // Fade the page relative to its size.
                page.alpha = (titleScaleFactor - TITLE_MIN_SCALE) / (1 - TITLE_MIN_SCALE) * (1 - MIN_ALPHA) + MIN_ALPHA
            }
            else -> {
                // off-screen to the right
                page.alpha = 0f
            }
        }
    }

    /**
     * 1 at centre, falling linearly with distance, clamped at minScale.
     */
    private fun getScaleFactor(position: Float, minScale: Float) = kotlin.math.max(minScale, 1 - abs(position))

    private fun getHorizontalMargin(pageWidth: Int, scaleFactor: Float) = pageWidth * (
        1 - scaleFactor
        ) / 2

    private fun getVertMargin(pageHeight: Int, scaleFactor: Float) = pageHeight * (
        1 - scaleFactor
        ) / 2
}
