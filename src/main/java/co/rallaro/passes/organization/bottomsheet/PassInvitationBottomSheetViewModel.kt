/*
 * Drives a bottom sheet that shows an organization pass invitation and lets the user accept or
 * reject it. initWith must run first: it looks up the pass by id among cached passes on the IO
 * dispatcher and stores it in focusedPass, which accepting, rejecting and leaving the explanation
 * all read, so calling them before a match is found throws for an uninitialized lateinit. The
 * sheet's state switches between the invitation info and a learn-more explanation opened from
 * adapter clicks. Accept and reject report a Boolean outcome, and closing emits a Finish
 * navigation event.
 */
package co.rallaro.passes.organization.bottomsheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.rallaro.common.core.DispatcherProvider
import co.rallaro.common.ui.livedata.SingleLiveEvent
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.core.passes.AcceptPassUseCase
import co.rallaro.core.passes.PendingHealthRequestDocument
import co.rallaro.core.passes.RejectPassUseCase
import co.rallaro.passes.core.Pass
import co.rallaro.passes.core.PassesRepository
import co.rallaro.passes.core.dynamic.Invitation
import co.rallaro.passes.core.dynamic.LearnMore
import co.rallaro.telemetry.core.PxTelemetry
import co.rallaro.telemetry.orgpass.logOrgPassAccept
import co.rallaro.telemetry.orgpass.logOrgPassReject

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class PassInvitationBottomSheetViewModel @Inject constructor(
    private val passesRepository: PassesRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val acceptPassUseCase: AcceptPassUseCase,
    private val rejectPassUseCase: RejectPassUseCase,
    private val telemetry: PxTelemetry
) :
    ViewModel(), InvitationListAdapter.InvitationListAdapterClickListener {

    /**
     * The info screen carries the invitation. The explanation screen carries the learn-more
     * content that was tapped.
     */
    sealed class PassInvitationUIState {
        data class InfoScreen(val invitation: Invitation) : PassInvitationUIState()
        data class ExplanationScreen(val learnMore: LearnMore) : PassInvitationUIState()
    }

    sealed class PassInvitationNavigation {
        object HealthPassSetup : PassInvitationNavigation()
        data class HealthRequest(val request: PendingHealthRequestDocument) : PassInvitationNavigation()
        object Finish : PassInvitationNavigation()
    }

    /**
     * Only initWith sets this, and only when a cached organization pass matches the id.
     */
    private lateinit var focusedPass: Pass.Organization

    /**
     * Holds the Boolean returned by the accept or reject use case, set on the main dispatcher.
     */
    private val _actionResult = SingleLiveEvent<Boolean>()
    val actionResult: LiveData<Boolean> = _actionResult

    private val _uiState = MutableLiveData<PassInvitationUIState>()
    val uiState: LiveData<PassInvitationUIState> = _uiState

    private val _navigation = MutableLiveData<Event<PassInvitationNavigation>>()
    val navigation: LiveData<Event<PassInvitationNavigation>> = _navigation

    private val _dismiss = SingleLiveEvent<Unit>()
    val dismiss: LiveData<Unit> = _dismiss

    fun initWith(passId: String) {
        viewModelScope.launch(dispatcherProvider.io) {
            // Only organization passes are searched. If several share the id, the first in cache
            // order is used.
            passesRepository.getKnownCachedPasses()
                .filterIsInstance<Pass.Organization>()
                .firstOrNull { it.id == passId }
                ?.let {
                    focusedPass = it
                    // Uses postValue because this runs on the IO dispatcher, not the main thread.
                    _uiState.postValue(PassInvitationUIState.InfoScreen(focusedPass.invitation))
                }
                ?: run {
                    // When no pass matches, no UI state is posted and focusedPass stays unset.
                    Timber.i("no available pass for $passId in PassInvitationBottomSheetViewModel")
                }
        }
    }

    fun acceptPass() {
        viewModelScope.launch(dispatcherProvider.io) {
            telemetry.logOrgPassAccept()
            val successOrFailure = acceptPassUseCase(focusedPass)
            // Switches to main because setting a LiveData value directly must happen on the main
            // thread.
            withContext(dispatcherProvider.main) {
                _actionResult.value = successOrFailure
            }
        }
    }

    fun rejectPass() {
        viewModelScope.launch(dispatcherProvider.io) {
            val organization = focusedPass
            telemetry.logOrgPassReject()
            val successOrFailure = rejectPassUseCase(organization)
            withContext(dispatcherProvider.main) {
                _actionResult.value = successOrFailure
            }
        }
    }

    fun onCloseClicked() {
        emitFinish()
    }

    private fun emitFinish() {
        _navigation.value = Event(PassInvitationNavigation.Finish)
    }

    /**
     * Reached through the adapter's onClick override below.
     */
    private fun onLearnMoreClick(learnMore: LearnMore) {
        _uiState.value = PassInvitationUIState.ExplanationScreen(learnMore)
    }

    fun onExplanationOKClick() {
        // Returns to the info screen with the same invitation that initWith loaded.
        _uiState.value = PassInvitationUIState.InfoScreen(focusedPass.invitation)
    }

    // InvitationListAdapterClickListener

    override fun onClick(learnMore: LearnMore) = onLearnMoreClick(learnMore)

    fun onDismiss() {
        _dismiss.emit()
    }
}
