/*
 * ImageView helpers that tint the image from a color resource, load pictures through Glide fitted
 * to the view, and draw a QR code for a string into a new bitmap. The Glide loads are posted to
 * the view's queue instead of started at once.
 */
package co.rallaro.uicomponents.util

import android.content.res.ColorStateList
import android.graphics.Bitmap.Config.ARGB_8888
import android.graphics.Bitmap.createBitmap
import android.graphics.Color.BLACK
import android.graphics.Color.WHITE
import android.net.Uri
import android.widget.ImageView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter

import java.io.File

fun ImageView.tint(@ColorRes colorRes: Int) {
    imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, colorRes))
}

fun ImageView.loadFitCenter(imageUrl: String, @DrawableRes errorDrawableResId: Int) {
    if (measuredWidth >= 0 && measuredHeight >= 0) {
        post {
            Glide.with(context)
                .load(imageUrl)
                .error(errorDrawableResId)
                .fitCenter()
                .into(this)
        }
    }
}

fun ImageView.loadCacheFitCenter(imageUri: Uri) {
    if (measuredWidth >= 0 && measuredHeight >= 0) {
        // The file's last-modified time keys the cached copy, so an edited file at the same path
        // is decoded again instead of being served from the cache.
        val key = File(imageUri.path!!).lastModified().toString()
        post {
            Glide.with(context)
                .load(File(imageUri.path!!))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .signature(ObjectKey(key))
                .fitCenter()
                .into(this)
        }
    }
}

fun ImageView.loadQr(str: String, size: Int) {
    // The encoder returns a bit matrix; set bits become black pixels and clear ones white.
    val bits = MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE, size, size)
    val pixels = IntArray(bits.width * bits.height)
    for (y in 0 until bits.height) {
        // Pixels are stored row by row, so row y starts at y times the width; setPixels reads them
        // with that same stride.
        val offset = y * bits.width
        for (x in 0 until bits.width) {
            pixels[offset + x] = if (bits[x, y]) BLACK else WHITE
        }
    }
    val bitmap = createBitmap(bits.width, bits.height, ARGB_8888)
    bitmap.setPixels(pixels, 0, bits.width, 0, 0, bits.width, bits.height)
    setImageBitmap(bitmap)
}
