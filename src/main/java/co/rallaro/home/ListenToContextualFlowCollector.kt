/*
 * Maps each list a flow emits to a HasItems or NoItems contextual state on the home view model.
 */
package co.rallaro.home

import kotlinx.coroutines.flow.FlowCollector

/**
 * Sets the contextual state depending on whether the emitted list has items.
 */
class ListenToContextualFlowCollector(
    private val viewModel: HomeViewModel,
) : FlowCollector<List<*>?> {
    override suspend fun emit(value: List<*>?) {
        // A null emission counts the same as an empty list, so NoItems is set in both cases.
        if (value == null || value.isEmpty()) {
            viewModel._contextualHasItems.value = HomeViewModel.ContextualState.NoItems
        } else {
            viewModel._contextualHasItems.value =
                HomeViewModel.ContextualState.HasItems
        }
    }
}

/**
 * Each call builds a new collector tied to this view model.
 */
internal fun HomeViewModel.eventFlowCollector() = ListenToContextualFlowCollector(this)
