package co.rallaro.signout

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import javax.inject.Inject

class RemoveNotificationsUseCase @Inject constructor(
    private val context: Context
) {

    /**
     * Removes every notification the app has posted.
     */
    operator fun invoke() {
        NotificationManagerCompat.from(context).cancelAll()
    }
}
