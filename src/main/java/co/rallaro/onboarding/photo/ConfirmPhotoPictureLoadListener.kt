package co.rallaro.onboarding.photo

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import android.graphics.drawable.Drawable

/**
 * This class is used as a RequestListener callback in the ConfirmPhotoFragment
 * when there is a need to detect whether the photo was loaded.
 */
class ConfirmPhotoPictureLoadListener(
    private val fragment: ConfirmPhotoFragment
) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        // Returning false keeps Glide's own failure handling on the target.
        return false
    }
    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        // Only a successful load notifies the view model; a failed load notifies nothing.
        fragment.profilePhotoViewModel.onPictureLoaded()
        // Returning false lets Glide still set the drawable on the target.
        return false
    }
}
