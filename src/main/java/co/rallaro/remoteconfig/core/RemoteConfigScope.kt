package co.rallaro.remoteconfig.core

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

interface RemoteConfigScope : CoroutineScope {
  companion object {
    val INSTANCE: RemoteConfigScope =
        object : RemoteConfigScope {
          // SupervisorJob: one failing child does not cancel this shared scope, so later launches
          // on it still run.
          private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

          override val coroutineContext: CoroutineContext
            get() = scope.coroutineContext
        }
  }
}
