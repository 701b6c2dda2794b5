package co.rallaro.home

import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.core.user.UserAccount
import co.rallaro.passes.core.Pass
import co.rallaro.passes.core.dynamic.PassStatuses
import kotlinx.coroutines.flow.FlowCollector

/**
 * Pairs the current account (null before there is any) with the cached passes.
 */
internal fun HomeViewModel.combineUserAndPasses(): suspend (UserAccount?, List<Pass>) -> Pair<UserAccount?, List<Pass>> =
    { user, passes -> user to passes }

/**
 * A user without an account, or one who has not finished onboarding, is sent to the first-time
 * flow once (the flows go on emitting while Home closes). Otherwise the pending organization
 * passes are offered one sheet at a time: the first here, the next on each dismissal
 * (onPassInvitationDismiss); each pass is offered once while Home is open.
 */
internal fun HomeViewModel.onViewCreatedCollector() = FlowCollector<Pair<UserAccount?, List<Pass>>> { (user, passes) ->
    if (user == null || userRepository.isFirstTimeUser()) {
        if (!isGoingToFirstTimeUser) goToFirstTimeUser()
        isGoingToFirstTimeUser = true
        return@FlowCollector
    }
    if (!isPromptingPendingPasses) {
        // add is false for a pass offered before or listed twice, so each is queued once.
        val pendingPasses = passes.filterIsInstance<Pass.Organization>()
            .filter { it.status == PassStatuses.PENDING && offeredPendingPassIds.add(it.id) }
            .toMutableList()
        if (pendingPasses.isNotEmpty()) {
            isPromptingPendingPasses = true
            promptPendingPasses = pendingPasses
            _promptPendingPass.value = Event(pendingPasses.removeAt(0))
        }
    }
}
