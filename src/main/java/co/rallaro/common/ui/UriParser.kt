package co.rallaro.common.ui

import android.net.Uri

/**
 * Holds no state; each call hands the string to Uri.parse.
 */
class UriParser() {

    /**
     * Parses the string into an URI object
     * @param string Uri String
     */
    fun parseStringUri(string: String): Uri = Uri.parse(string)
}
