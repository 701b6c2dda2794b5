/*
 * Drives a screen whose click handlers post a navigation target into LiveData for the screen to
 * observe. Its removal actions wipe stored health, mobile ID and minimized-pass state through
 * injected repositories. Navigation setters run synchronously and must be called on the main
 * thread. Removal work is launched in viewModelScope and is cancelled if the ViewModel is cleared
 * before it finishes.
 */
package co.rallaro.devtools

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.core.user.UserRepository
import co.rallaro.pass.health.data.HealthRepository
import co.rallaro.passes.core.PassesRepository
import co.rallaro.pxmobileid.core.MobileIdRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

class DevToolsViewModel @Inject constructor(
    private val healthRepository: HealthRepository,
    private val passesRepository: PassesRepository,
    private val userRepository: UserRepository,
    private val mobileIdRepository: MobileIdRepository,
) : ViewModel() {

    /**
     * Only this class writes the mutable holder, and observers get the read-only view below.
     * LiveData keeps the last Event, so an observer that attaches later, for example after
     * rotation, is handed the most recent target again.
     */
    private val _navigation = MutableLiveData<Event<DevToolsNavigation>>()
    val navigation: LiveData<Event<DevToolsNavigation>>
        get() = _navigation

    /**
     * Each navigation handler replaces the current value. An observer that is inactive between two
     * quick taps sees only the later target.
     */
    fun onGoToOnboardingClick() {
        _navigation.value = Event(DevToolsNavigation.Onboarding)
    }

    fun onGoToPassInviteClick() {
        _navigation.value = Event(DevToolsNavigation.PassInvite)
    }

    fun onGoToHelpClick() {
        _navigation.value = Event(DevToolsNavigation.Help)
    }

    fun onGoToSettingsClick() {
        _navigation.value = Event(DevToolsNavigation.Settings)
    }

    fun onGoToVaccinesUploadClick() {
        _navigation.value = Event(DevToolsNavigation.VaccineUpload)
    }

    fun onGoToContextualClick() {
        _navigation.value = Event(DevToolsNavigation.Contextual)
    }

    fun onGoToSharedElementClick() {
        _navigation.value = Event(DevToolsNavigation.Shared)
    }

    fun onGoToMobileIDPassClick() {
        _navigation.value = Event(DevToolsNavigation.MobileIdPass)
    }

    fun onGoToHealthPassPromoClick() {
        _navigation.value = Event(DevToolsNavigation.HealthPassPromo)
    }

    fun onGoToReaderDiagnostic() {
        _navigation.value = Event(DevToolsNavigation.ReaderDiagnostic)
    }

    fun onGoToPassesFlowClick() {
        _navigation.value = Event(DevToolsNavigation.PassesList)
    }

    fun onVerifiedIdBump() {
        _navigation.value = Event(DevToolsNavigation.VerifiedIdBump)
    }

    fun onBigPersonFragment() {
        _navigation.value = Event(DevToolsNavigation.BigPersonFragment)
    }
    fun onOrgPassCheckinRequired() {
        _navigation.value = Event(DevToolsNavigation.OrgPassRequiredCheckin)
    }

    fun onHomeV2() {
        _navigation.value = Event(DevToolsNavigation.HomeV2)
    }

    /**
     * The call returns before the deletion finishes, and no result is passed back to the screen.
     */
    fun removeHealthData() {
        viewModelScope.launch { healthRepository.removeAllHealthData() }
    }

    fun removePendingRequestIgnore() {
        viewModelScope.launch { healthRepository.clearPendingHealthRequestIgnore() }
    }

    fun removeMobileId() {
        viewModelScope.launch { mobileIdRepository.clearMobileIdPass() }
    }

    /**
     * The user flag is reset synchronously before the repository clear starts. A read in between
     * sees the flag off while minimized passes may still be stored.
     */
    fun removeMinimizedWidgets() {
        userRepository.setHasMinimizedPass(false)
        viewModelScope.launch { passesRepository.clearMinimizePasses() }
    }
}
