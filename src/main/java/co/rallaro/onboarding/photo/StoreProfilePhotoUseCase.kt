/*
 * Writes a Bitmap to a new JPEG file in the app cache directory and returns its file Uri as
 * Success. Any exception along the way becomes Error, so callers branch on the result type instead
 * of catching.
 */
package co.rallaro.onboarding.photo

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import co.rallaro.core.Error
import co.rallaro.core.Result
import co.rallaro.core.Success
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject

class StoreProfilePhotoUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    operator fun invoke(bitmap: Bitmap): Result<Uri> {
        return try {
            // The millisecond prefix keeps names distinct between saves; nothing here deletes
            // older files.
            val tempPhotoFile = File(context.cacheDir, "${System.currentTimeMillis()}tempPhoto.jpeg")
            tempPhotoFile.createNewFile()
            // Compresses at quality 100 into memory, then writes all the bytes to the file at
            // once.
            val byteArray = ByteArrayOutputStream().let { stream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                stream.toByteArray()
            }
            FileOutputStream(tempPhotoFile).use { stream ->
                stream.write(byteArray)
                stream.flush()
            }

            Success(Uri.fromFile(tempPhotoFile))
        } catch (exception: Exception) {
            Error(exception)
        }
    }
}
