package co.rallaro.util

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import co.rallaro.common.ui.extensions.createImageFile
import com.bumptech.glide.Glide
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.FileOutputStream
import javax.inject.Inject

class UserPhotoImporter @Inject constructor(
    @ApplicationContext private val context: Context
) {

    fun importUserPhotoFromUrl(photoUrl: String): Uri? {
        var stream: FileOutputStream? = null
        // A load or write failure returns null, and finally closes the stream either way.
        return try {
            // get() blocks until the bitmap loads, so call this off the main thread.
            val bitmap = Glide.with(context)
                .asBitmap()
                .load(photoUrl)
                .submit()
                .get()
            val file = context.createImageFile() ?: return null
            stream = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            stream.flush()
            Uri.fromFile(file)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            stream?.close()
        }
    }
}
