/*
 * Works out whether the user holds an approved mobile ID pass and turns a verify tap into a
 * navigation event. The init coroutine reads the repository once and publishes a status. onVerify
 * then reads that status to choose a route. It either requests a verification session URL on the
 * IO dispatcher or reports that the user is already verified. Until init has set a status,
 * onVerify does nothing.
 */
package co.rallaro.health

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.rallaro.common.Result
import co.rallaro.common.core.DispatcherProvider
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.pxmobileid.core.MobileIdRepository
import co.rallaro.pxmobileid.data.MobileIdPassObject
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HealthCertificationViewModel @Inject constructor(
  private val mobileIdRepository: MobileIdRepository,
  private val dispatcherProvider: DispatcherProvider
) : ViewModel() {

  private val _status = MutableLiveData<Event<MobileIdState>>()
  val status: LiveData<Event<MobileIdState>> = _status

  private val _navigation = MutableLiveData<Event<Navigation>>()
  val navigation: LiveData<Event<Navigation>> = _navigation

  init {
    viewModelScope.launch {
      // Verified needs both a verified government ID and at least one Approved pass; the first
      // Approved pass supplies the document type string, and every other outcome yields
      // NotVerified.
      if (mobileIdRepository.hasVerifiedGovernmentId()) {
        val approvedPass = mobileIdRepository.getAllMobilePasses()
            .filterIsInstance<MobileIdPassObject.Approved>()
            .firstOrNull()
        if (approvedPass != null) {
          _status.value = Event(MobileIdState.Verified(approvedPass.idType.typeString))
        } else {
          _status.value = Event(MobileIdState.NotVerified)
        }
      } else {
        _status.value = Event(MobileIdState.NotVerified)
      }
    }
  }

  fun onVerify() {
    // The status is read with peek rather than consume; while it is still null the else branch
    // ignores the tap.
    when (_status.value?.peek()) {
      MobileIdState.NotVerified -> {
        viewModelScope.launch {
          // Results are sent with postValue because this block runs on the IO dispatcher, where
          // LiveData setValue is not allowed.
          withContext(dispatcherProvider.io) {
            when (val result = mobileIdRepository.requestVeriffSessionUrl()) {
              is Result.Success -> _navigation.postValue(
                  Event(
                      Navigation.VerifySuccess(
                          url = result.data.sessionUrl,
                          credentialId = result.data.credentialId
                      )
                  ))
              is Result.Error -> _navigation.postValue(Event(Navigation.VerifyError))
            }
          }
        }
      }
      is MobileIdState.Verified -> _navigation.postValue(Event(Navigation.AlreadyVerified))
      else -> {}
    }

  }

  /**
   * One-shot destinations for the screen; VerifySuccess carries the session URL and credential ID
   * from the repository.
   */
  sealed class Navigation {
    data class VerifySuccess(val url: String, val credentialId: String) : Navigation()
    object VerifyError : Navigation()
    object AlreadyVerified : Navigation()
  }

  /**
   * Holds the docType only when verified, taken from the approved pass's ID type.
   */
  sealed class MobileIdState {
    object NotVerified : MobileIdState()
    data class Verified(val docType: String) : MobileIdState()
  }
}
