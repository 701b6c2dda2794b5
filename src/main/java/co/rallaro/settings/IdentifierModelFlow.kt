package co.rallaro.settings

import co.rallaro.core.user.UserIdentifier

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each emitted list of user identifiers to their UI models
internal class IdentifierModelFlow(
    private val source: Flow<List<UserIdentifier>>,
    private val viewModel: SettingsViewModel
) : Flow<List<ProxyIdentifierUIModel>> {
    /**
     * Each collection subscribes to the source again, so this flow stays cold.
     */
    override suspend fun collect(collector: FlowCollector<List<ProxyIdentifierUIModel>>) {
        source.collect(IdentifierModelCollector(collector, viewModel))
    }
}
