/*
 * Bitmap helpers: one writes the bitmap into a temporary file and returns that file's Uri, the
 * other scales it to fit inside a bounding box while keeping its aspect ratio.
 */
package co.rallaro.uicomponents.util

import android.graphics.Bitmap
import android.net.Uri

import java.io.File
import java.io.FileOutputStream

fun Bitmap.saveTempFileToStorage(
    outputDirectory: File,
    tempFileName: String,
    quality: Int = 100,
    format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
): Uri? {
    // The file name always ends in -temp.jpg, whatever format is chosen.
    val tempFile = File(outputDirectory, "$tempFileName-temp.jpg")
    // A file that cannot be opened gives null instead of an exception.
    val fos = try {
        FileOutputStream(tempFile)
    } catch (e: Exception) {
        null
    } ?: return null
    compress(
        format,
        quality,
        fos
    )
    fos.close()
    return Uri.fromFile(tempFile)
}

fun Bitmap.resizeToDocument(maxWidth: Int = 1080, maxHeight: Int = 1920): Bitmap {
    val ratio = try {
        width.toFloat() / height.toFloat()
    } catch (e: Exception) {
        null
    } ?: return Bitmap.createBitmap(maxWidth, maxHeight, Bitmap.Config.ARGB_8888)
    var width = maxWidth
    var height = maxHeight
    // A source wider than the bounds keeps maxWidth; any other keeps maxHeight. Example:
    // 4000x3000 gives 1080x810.
    if (ratio > maxWidth.toFloat() / maxHeight.toFloat()) {
        height = (width / ratio).toInt()
    } else {
        width = (height * ratio).toInt()
    }
    // The last argument turns on filtering while scaling.
    return Bitmap.createScaledBitmap(this, width, height, true)
}
