package co.rallaro.signout

import android.content.Context
import androidx.work.multiprocess.RemoteWorkManager
import javax.inject.Inject

class CancelPendingJobsUseCase @Inject constructor(
    private val context: Context
) {

    /**
     * Cancels all the work the app has scheduled (data refresh, nightly health refresh, remote
     * config and the SDK's tasks), so nothing runs for the account that is leaving.
     */
    operator fun invoke() {
        RemoteWorkManager.getInstance(context).cancelAllWork()
    }
}
