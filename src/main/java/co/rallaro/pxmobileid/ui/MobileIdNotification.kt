/*
 * Posts a notification telling the user that ID verification failed. showRejectNotification first
 * makes sure the notification channel exists, because from API 26 a notification posted to an
 * unregistered channel is not shown. It then builds the notification on that channel and posts it.
 * The title and text come from string resources, read through the application context.
 */
package co.rallaro.pxmobileid.ui

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import co.rallaro.pxmobileid.R

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

class MobileIdNotification @Inject constructor(
    @ApplicationContext private val context: Context
) {

    companion object {
        private const val CHANNEL_DESCRIPTION = "Proxy Mobile ID notification"
        private const val CHANNEL_ID = "co.rallaro.mobile_channel_id"
        private const val CHANNEL_NAME = "Proxy Mobile ID notification channel"
    }

    fun showRejectNotification() {
        // This runs on every post. Creating a channel whose id is already registered does not add
        // a second channel.
        createNotificationChannel()

        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.proxy_logo)
            .setContentTitle(context.getString(R.string.id_verification_failed_notification_title))
            .setContentText(context.getString(R.string.id_verification_failed_notification_content))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)

        with(NotificationManagerCompat.from(context)) {
            // The id is the current time in milliseconds truncated to Int. Posts made at different
            // moments normally get different ids, so they show as separate notifications rather
            // than replacing one another.
            notify(System.currentTimeMillis().toInt(), builder.build())
        }
    }

    private fun createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = CHANNEL_NAME
            val descriptionText = CHANNEL_DESCRIPTION
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(CHANNEL_ID, name, importance).apply {
                description = descriptionText
            }
            // Register the channel with the system
            val notificationManager: NotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }
}
