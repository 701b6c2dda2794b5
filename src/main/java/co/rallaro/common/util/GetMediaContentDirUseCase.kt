/*
 * Returns a folder named after the app inside the first external media directory, creating it if
 * needed, and falls back to the app's internal files directory.
 */
package co.rallaro.common.util

import android.content.Context
import co.rallaro.uicomponents.R
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject

open class GetMediaContentDirUseCase @Inject constructor(
  @ApplicationContext val context: Context
) {
  operator fun invoke(): File {
    val newMediaContentDir = context.externalMediaDirs.firstOrNull()?.let {
      File(it, context.getString(R.string.app_name)).apply { mkdirs() }
    }

    // mkdirs returns false when the folder already exists, so the code checks that the folder
    // exists rather than using that result.
    return if (newMediaContentDir != null && newMediaContentDir.exists()) newMediaContentDir else context.filesDir
  }
}
