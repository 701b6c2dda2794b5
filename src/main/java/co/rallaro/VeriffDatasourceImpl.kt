/*
 * Stores the Veriff session ID in SharedPreferences under one private key. Reads return null until
 * an ID is set, and each write overwrites the previous one.
 */
package co.rallaro

import android.content.SharedPreferences

class VeriffDatasourceImpl(
    private val sharedPreferences: SharedPreferences
) : VeriffDatasource {
    override fun getVeriffSessionId(): String? = sharedPreferences.getString(VERIFF_SESSION_ID, null)

     override fun setVeriffSessionId(id: String) {
        with(sharedPreferences.edit()) {
            putString(VERIFF_SESSION_ID, id)
            // apply updates memory at once and writes to disk in the background.
            apply()
        }
    }

    companion object {
        private const val VERIFF_SESSION_ID = "veriff_session_id"
    }
}
