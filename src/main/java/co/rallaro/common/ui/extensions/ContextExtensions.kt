/*
 * Creates a place for the camera to write a photo and offers small Context helpers for integer
 * resources, the soft keyboard and platform checks. getPictureUri picks a route from isAndroidQ
 * and its flag: either a timestamped File from createImageFile, exposed through FileProvider or as
 * a file URI, or a new MediaStore image row. An IOException on either route ends in null.
 */
package co.rallaro.common.ui.extensions

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.IntegerRes
import androidx.core.content.FileProvider
import androidx.core.os.EnvironmentCompat
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * When the file route is taken and createImageFile returns null, the let block is skipped and the
 * result is null. The MediaStore route inserts an empty ContentValues row, so the system fills in
 * the name and type, and insert may itself return null.
 */
fun Context.getPictureUri(createImageFromFile: Boolean = false): Uri? = try {
    if (isAndroidQ().not() || createImageFromFile) {
        // Below Android Q, or when explicitly requested, create the image in a file
        createImageFile()?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority is packageName plus ".provider" and must match a FileProvider
                // declared in the manifest. From API 24, sharing a raw file URI with another app
                // throws, so only older versions fall back to Uri.fromFile.
                FileProvider.getUriForFile(
                    this,
                    this.packageName + ".provider",
                    it
                )
            } else {
                Uri.fromFile(it)
            }
        }
    } else {
        // Android Q usage
        val resolver = contentResolver
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
        } else {
            resolver.insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, ContentValues())
        }
    }
} catch (exception: IOException) {
    null
}

/**
 * Returns a path, not a created file. The name has second resolution, so two calls within the same
 * second give the same path.
 */
fun Context.createImageFile(): File? {
    val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(
        Date()
    )
    val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    // check if the storage directory exist
    if (storageDir != null && !storageDir.exists()) {
        // if not create it
        storageDir.mkdir()
    }

    val file = File(storageDir, timeStamp)

    // Null is returned whenever the volume holding the path is not mounted read-write, and
    // getPictureUri then yields null as well.
    if (Environment.MEDIA_MOUNTED != EnvironmentCompat.getStorageState(file)) {
        return null
    }

    return file
}

fun Context.intResource(@IntegerRes resource: Int): Int {
    return this.resources.getInteger(resource)
}

fun Context.hideKeyboard(view: View) {
    val inputMethodManager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Context.showKeyboard() {
    val inputMethodManager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
}

fun isAndroidQ(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

/**
 * True on API 30 and later, or on any device where isHarmonyOs succeeds.
 */
fun isAndroidR(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || isHarmonyOs()

fun isHarmonyOs(): Boolean {
    return try {
        // Reflection is used because this class exists only on some devices. Any Throwable, such
        // as ClassNotFoundException or NoSuchMethodException, makes the check return false.
        val buildExClass = Class.forName("com.huawei.system.BuildEx")
        val osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass).toString()
        osBrand.equals("harmony".lowercase(), ignoreCase = true)
    } catch (e: Throwable) {
        false
    }
}
