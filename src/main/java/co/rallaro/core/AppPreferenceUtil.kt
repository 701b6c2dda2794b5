/*
 * Stores two first-time-use flags, one for access cards and one for visitor cards, as booleans in
 * Tray AppPreferences. Each mark method writes true. Each check reads with a default of false, so
 * a flag never set counts as not shown. A new AppPreferences object is created for every read and
 * write.
 */
package co.rallaro.core

import android.content.Context
import net.grandcentrix.tray.AppPreferences

class AppPreferenceUtil(private val context: Context) : ProxyAppPreferences {

    companion object {
        private const val KEY_FTU_SHOWN = "first_time_use_shown"
        private const val KEY_FTU_VISITOR_CARDS_SHOWN = "first_time_use_visitor_cards_shown"
    }

    override fun markFirstTimeAccessCardsShown() {
        setPreference(context, KEY_FTU_SHOWN, true)
    }

    override fun isFirstTimeAccessCardsShownMarked(): Boolean {
        return getBooleanPreference(context, KEY_FTU_SHOWN)
    }

    override fun markFirstTimeVisitorCardsShown() {
        setPreference(context, KEY_FTU_VISITOR_CARDS_SHOWN, true)
    }

    override fun isFirstTimeVisitorCardsShownMarked(): Boolean {
        return getBooleanPreference(context, KEY_FTU_VISITOR_CARDS_SHOWN)
    }

    /**
     * Flags are only ever set to true here; nothing in this class clears them.
     */
    private fun setPreference(context: Context, prefName: String, value: Boolean) {
        AppPreferences(context).put(prefName, value)
    }

    private fun getBooleanPreference(context: Context, key: String): Boolean {
        return AppPreferences(context).getBoolean(key, false)
    }
}
