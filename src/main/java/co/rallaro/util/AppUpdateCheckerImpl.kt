/*
 * Asks Google Play's AppUpdateManager for this app's update info and turns its asynchronous Task
 * into a suspending Boolean result. The manager is created lazily from the application context on
 * the first check and then reused, since the class is a Hilt singleton.
 */
package co.rallaro.util

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CompletableDeferred

/**
 * The android-specific implemenation of [AppUpdateChecker].
 *
 * @param[context] An instance of the Android application `Context`.
 *
 * @see[AppUpdateManager]
 */
@Singleton
class AppUpdateCheckerImpl @Inject constructor(
    @ApplicationContext private val context: Context,
) : AppUpdateChecker {

    private val appUpdateManager: AppUpdateManager by lazy {
        AppUpdateManagerFactory.create(context)
    }

    override suspend fun isUpdateAvailable(): Boolean {
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        val updateAvailable = CompletableDeferred<Boolean>()

        // Only UPDATE_AVAILABLE counts as true; any other availability, such as an update already
        // in progress, completes with false.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                updateAvailable.complete(true)
            } else {
                updateAvailable.complete(false)
            }
        }

        appUpdateInfoTask.addOnFailureListener {
            updateAvailable.complete(false)
        }

        // Suspends until one of the two listeners completes the deferred, so a failed lookup
        // reports false instead of throwing.
        return updateAvailable.await()
    }
}
