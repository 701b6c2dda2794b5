/*
 * Glide loaders for a CircleImageView, by URL string or Uri, with an optional placeholder or error
 * drawable. The nullable variants do nothing on null, so the view keeps whatever image it already
 * shows.
 */
package co.rallaro.uicomponents.util

import android.net.Uri

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import co.rallaro.uicomponents.R

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import de.hdodenhof.circleimageview.CircleImageView

/**
 * Shows the avatar placeholder while loading and lets Glide choose which data to keep in its disk
 * cache.
 */
fun CircleImageView.loadAvatarWithGlide(url: String?) {
    url?.let { imageUrl ->
        Glide.with(context)
            .load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .placeholder(R.drawable.ic_avatar_placeholder)
            .into(this)
    }
}

fun CircleImageView.loadWithGlide(url: String?) {
    url?.let { imageUrl ->
        Glide.with(context)
            .load(imageUrl)
            .into(this)
    }
}

/**
 * The non-null URL is always loaded; when loading fails, the given drawable is shown.
 */
fun CircleImageView.loadWithGlide(url: String, @DrawableRes errorDrawableResId: Int) {
    Glide.with(context)
        .load(url)
        .error(ContextCompat.getDrawable(context, errorDrawableResId))
        .into(this)
}

fun CircleImageView.loadUriWithGlide(uri: Uri?) {
    uri?.let { imageUri ->
        Glide.with(context)
            .load(imageUri)
            .into(this)
    }
}

fun CircleImageView.loadUriWithGlide(uri: Uri?, @DrawableRes errorDrawableResId: Int) {
    uri?.let { imageUri ->
        Glide.with(context)
            .load(imageUri)
            .error(ContextCompat.getDrawable(context, errorDrawableResId))
            .into(this)
    }
}
