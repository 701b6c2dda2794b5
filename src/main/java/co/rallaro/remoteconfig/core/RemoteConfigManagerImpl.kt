/*
 * Implements the manager purely by delegation and holds no state of its own. start enqueues the
 * work and stop cancels it, both passing the injected application context. The org id flow comes
 * straight from the repository.
 */
package co.rallaro.remoteconfig.core

import android.content.Context
import co.rallaro.remoteconfig.RemoteConfigManager
import co.rallaro.remoteconfig.core.work.CancelWorkUseCase
import co.rallaro.remoteconfig.core.work.EnqueueWorkUseCase
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

internal class RemoteConfigManagerImpl
@Inject
constructor(
        private val enqueueWorkUseCase: EnqueueWorkUseCase,
        private val cancelWorkUseCase: CancelWorkUseCase,
        private val remoteConfigRepository: RemoteConfigRepository,
        @ApplicationContext private val context: Context
) : RemoteConfigManager {

  override fun start() {
    enqueueWorkUseCase.invoke(context)
  }

  override fun stop() {
    cancelWorkUseCase.invoke(context)
  }

  // Each read of this property asks the repository for a new flow.
  override val autoReportWhiteListOrgIdsFlow: Flow<List<String>>
    get() = remoteConfigRepository.getAutoReportingWhiteListOrgIdsFlow()
}
