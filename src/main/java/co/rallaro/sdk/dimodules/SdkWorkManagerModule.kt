package co.rallaro.sdk.dimodules

import android.content.Context

import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.multiprocess.RemoteWorkManager

import dagger.Module
import dagger.Provides

@Module
internal class SdkWorkManagerModule {
    /**
     * Unscoped, so every injection repeats this lookup.
     */
    @Provides
    fun provideRemoteWorkManager(context: Context): RemoteWorkManager {
        // getInstance throws IllegalStateException while WorkManager is uninitialized; the
        // fallback initializes it with defaults, after which the second lookup succeeds.
        return try {
            // Try to get the existing instance
            RemoteWorkManager.getInstance(context)
        } catch (e: IllegalStateException) {
            // WorkManager isn't initialized yet, so initialize it with a default configuration
            val config = Configuration.Builder().build()
            WorkManager.initialize(context, config)
            RemoteWorkManager.getInstance(context)
        }
    }
}
