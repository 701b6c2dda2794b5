/*
 * Copies the file behind a file-path Uri into the app's external files directory as <fileName>.jpg
 * through a 1 KB buffer, and returns the new path or null. Both streams are closed in the finally
 * block before the result is chosen.
 */
package co.rallaro.uicomponents.util

import android.content.Context
import android.net.Uri

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

import javax.inject.Inject

class CopyImageUriToStorageUseCase @Inject constructor(
    @ApplicationContext val context: Context
) {
    operator fun invoke(uri: Uri, fileName: String): Uri? {
        // Only the Uri's path is read, as a local file; a Uri with no path throws.
        val file = File(uri.path!!)
        val dstPath = context.getExternalFilesDir(null)?.absolutePath + File.separatorChar + fileName + ".jpg"
        var inputStream: BufferedInputStream? = null
        var outputStream: BufferedOutputStream? = null
        // Set only after the whole input has reached the output, so a partial copy returns null.
        var copied = false
        try {
            inputStream = BufferedInputStream(FileInputStream(file))
            outputStream = BufferedOutputStream(FileOutputStream(dstPath, false))
            val bytes = ByteArray(1024)
            var bytesRead = inputStream.read(bytes)
            while (bytesRead != -1) {
                outputStream.write(bytes, 0, bytesRead)
                bytesRead = inputStream.read(bytes)
            }
            copied = true
        } catch (e: IOException) {
            // Copy errors are logged, and the result is null when the copy did not complete.
            e.printStackTrace()
        } finally {
            try {
                inputStream?.close()
                outputStream?.close()
                // If closing a stream throws, control reaches the final return null.
                return if (copied) Uri.parse(dstPath) else null
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return null
    }
}
