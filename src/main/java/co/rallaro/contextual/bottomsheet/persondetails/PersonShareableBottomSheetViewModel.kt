/*
 * Backs the share bottom sheet with three one-shot LiveData streams: share results, a dismiss
 * signal and an app-update request. Click handlers emit into these streams and the fragment
 * observes them. Results and dismiss use SingleLiveEvent, while the update request wraps each
 * value in an Event.
 */
package co.rallaro.contextual.bottomsheet.persondetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.rallaro.common.ui.extensions.emit
import co.rallaro.common.ui.livedata.SingleLiveEvent
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.pass.health.data.HealthRepository
import co.rallaro.pxmobileid.core.MobileIdRepository
import co.rallaro.sdkclient.ProxySDKClient
import co.rallaro.telemetry.core.PxTelemetry
import javax.inject.Inject

class PersonShareableBottomSheetViewModel @Inject constructor(
    private val mobileIdRepository: MobileIdRepository,
    private val healthRepository: HealthRepository,
    private val proxySdkClient: ProxySDKClient,
    private val telemetry: PxTelemetry
) : ViewModel() {

    private val _shareResult: SingleLiveEvent<ShareResult> = SingleLiveEvent()
    /**
     * Exposes the backing event read-only as LiveData.
     */
    val shareResult: LiveData<ShareResult> by lazy { _shareResult }

    private val _dismiss: SingleLiveEvent<Void> = SingleLiveEvent()
    /**
     * Void payload because only the signal matters; two different clicks emit it.
     */
    val dismiss: LiveData<Void> by lazy { _dismiss }


    /**
     * Here the one-shot behaviour comes from the Event wrapper rather than from the LiveData type.
     */
    private val _appUpdateRequested = MutableLiveData<Event<Unit>>()
    val appUpdateRequested: LiveData<Event<Unit>>
        get() = _appUpdateRequested

    fun onAppUpdate() {
        _appUpdateRequested.emit()
    }

    fun onShareErrorOkayClick() {
        _dismiss.emit()
    }

    fun onShareCompleteClick() {
        _dismiss.emit()
    }

    fun onShareClicked() {

    }

    /**
     * The three outcomes the fragment renders, each a singleton object with no data.
     */
    sealed class ShareResult {
        object MissingPassesError : ShareResult()
        object ShareError : ShareResult()
        object ShareComplete : ShareResult()
    }
}
