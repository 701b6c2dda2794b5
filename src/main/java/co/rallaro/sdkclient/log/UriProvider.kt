/*
 * Turns a file into a content Uri through FileProvider. The provider authority must cover the
 * file's location, or the library throws.
 */
package co.rallaro.sdkclient.log

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UriProvider @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    fun getUriForFile(file: File, provider: String): Uri =
        FileProvider.getUriForFile(context, provider, file)

}
