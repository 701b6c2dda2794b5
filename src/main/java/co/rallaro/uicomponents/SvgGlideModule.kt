/*
 * Configures Glide for the app through an annotated AppGlideModule, from which Glide's annotation
 * processor generates GlideApp. The module also offers two static helpers that load a URL into an
 * ImageView with fit-center scaling. The second helper also sets an error drawable, using the
 * empty drawable when the resource id is 0. Debug logging is on, and manifest module parsing is
 * off.
 */
package co.rallaro.uicomponents

import android.content.Context
import android.util.Log
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class SvgGlideModule : AppGlideModule() {
    companion object {
        fun loadImage(
            view: ImageView,
            imageUrl: String
        ) {
            GlideApp.with(view.context)
                .load(imageUrl)
                .fitCenter()
                .into(view)
        }

        fun loadImage(
            view: ImageView,
            imageUrl: String,
            @DrawableRes errorIconResId: Int
        ) {
            val errorDrawable = if (errorIconResId == 0) {
                // Use an empty placeholder drawable if no error icon is specified
                ContextCompat.getDrawable(view.context, R.drawable.empty_drawable)
            } else {
                ContextCompat.getDrawable(view.context, errorIconResId)
            }

            // The error drawable is shown only if the load fails, and fitCenter scales the image
            // to fit the view while keeping its aspect ratio.
            GlideApp.with(view.context)
                .load(imageUrl)
                .error(errorDrawable)
                .fitCenter()
                .into(view)
        }
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)
        // Configure Glide options here
        builder.setLogLevel(Log.DEBUG)
    }

    /**
     * Returning false stops Glide from scanning the manifest for older-style Glide modules.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
