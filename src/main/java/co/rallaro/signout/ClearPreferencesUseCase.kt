package co.rallaro.signout

import android.content.Context
import javax.inject.Inject

class ClearPreferencesUseCase @Inject constructor(
    private val context: Context
) {

    /**
     * Empties the app's preferences file, the one ProxyModule provides (first-run flag, local
     * user, ID-check session), so the next start is a first run.
     */
    operator fun invoke() {
        context.getSharedPreferences(context.packageName + ".PREFERENCE_FILE_KEY", Context.MODE_PRIVATE)
            .edit().clear().apply()
    }
}
