package co.rallaro.remoteconfig.core

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

interface RemoteConfigScope : CoroutineScope {
  companion object {
    val INSTANCE: RemoteConfigScope =
        object : RemoteConfigScope {
          // Plain Job: one failing child cancels this shared scope, so later launches on it never
          // run.
          private val scope = CoroutineScope(Job() + Dispatchers.Default)

          override val coroutineContext: CoroutineContext
            get() = scope.coroutineContext
        }
  }
}
