/*
 * Deletes the fixed temporary photo file in the app cache and returns its Uri in Success, so the
 * path can be reused. Any exception becomes Error.
 */
package co.rallaro.onboarding.photo

import android.content.Context
import android.net.Uri
import co.rallaro.core.Error
import co.rallaro.core.Result
import co.rallaro.core.Success
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject

class DeleteProfilePhotoTempFileUseCase @Inject constructor(
    @ApplicationContext private val context: Context
) {
    fun invoke(): Result<Uri> {
        return try {
            val file = File(context.cacheDir, "tempPhoto.jpeg")
            // The delete result is ignored, so a missing file still yields Success.
            file.delete()
            Success(Uri.fromFile(file))
        } catch (e: Exception) {
            Error(e)
        }
    }
}
