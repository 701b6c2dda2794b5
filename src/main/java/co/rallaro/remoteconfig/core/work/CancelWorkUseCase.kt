/*
 * Cancels the unique work named "REMOTE_CONFIG_WORK_NAME", which stops the periodic remote config
 * refresh that EnqueueWorkUseCase schedules.
 */
package co.rallaro.remoteconfig.core.work

import android.content.Context
import androidx.work.multiprocess.RemoteWorkManager
import javax.inject.Inject

internal class CancelWorkUseCase @Inject constructor() {
    operator fun invoke(context: Context) {
        RemoteWorkManager.getInstance(context).cancelUniqueWork("REMOTE_CONFIG_WORK_NAME")
    }
}
