/*
 * Turns the three splash button clicks into Navigation values set on a SingleLiveEvent, which the
 * activity observes and exposes read-only as LiveData. Assigning value is the LiveData main-thread
 * setter, so these methods must run on the main thread.
 */
package co.rallaro.pass.health.vaccination.qr

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import co.rallaro.common.ui.livedata.SingleLiveEvent
import javax.inject.Inject

class AddDigitalVaccinePassportSplashViewModel @Inject constructor() : ViewModel() {

    sealed class Navigation {
        object Cancel : Navigation()
        object ScanQrCode : Navigation()
        object ChooseFromLibrary : Navigation()
    }

    private val _navigation = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = _navigation

    fun onCancel() {
        _navigation.value = Navigation.Cancel
    }

    fun onScanQr() {
        _navigation.value = Navigation.ScanQrCode
    }

    fun onChooseFromLibrary() {
        _navigation.value = Navigation.ChooseFromLibrary
    }
}
