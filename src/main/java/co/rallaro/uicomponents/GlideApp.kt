package co.rallaro.uicomponents

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * The app's entry to Glide, under the name Glide's annotation processor gives it for
 * SvgGlideModule.
 */
object GlideApp {
    fun with(context: Context): RequestManager = Glide.with(context)

    fun get(context: Context): Glide = Glide.get(context)
}
