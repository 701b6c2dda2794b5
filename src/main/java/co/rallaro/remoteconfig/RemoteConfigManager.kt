/*
 * Public API to start or stop config work and observe whitelisted org ids.
 */
package co.rallaro.remoteconfig

import kotlinx.coroutines.flow.Flow

interface RemoteConfigManager {
  fun start()

  fun stop()

  val autoReportWhiteListOrgIdsFlow: Flow<List<String>>
}
