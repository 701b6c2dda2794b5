/*
 * Decodes the image behind a URI into a bitmap and resizes it with resizeToDocument.
 */
package co.rallaro.common.util

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import co.rallaro.uicomponents.util.resizeToDocument
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation

/**
 * use closes the input stream once decoding finishes.
 */
fun Uri.toBitmap(context: Context): Bitmap =
    context.contentResolver.openInputStream(this).use { BitmapFactoryInstrumentation.decodeStream(it) }.resizeToDocument()
