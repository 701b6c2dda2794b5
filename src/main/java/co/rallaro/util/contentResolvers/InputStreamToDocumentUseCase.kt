package co.rallaro.util.contentResolvers

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import co.rallaro.common.util.toBitmap
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Reads a picked image and scales it to document size.
 */
class InputStreamToDocumentUseCase @Inject constructor(
    @ApplicationContext val context: Context
) {
    fun invoke(uri: Uri): Bitmap = uri.toBitmap(context)
}
