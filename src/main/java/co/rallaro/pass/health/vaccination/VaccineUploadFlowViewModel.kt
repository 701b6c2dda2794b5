/*
 * Drives a vaccine-record upload flow: the user captures or picks a front photo, enters a
 * vaccination date, and the result is either posted through the SDK client or only stored locally.
 * Each step publishes a one-shot navigation event. Several methods branch on the event currently
 * held in the navigation stream, so the step the UI last moved to decides what photo picks and
 * back presses do. The photo URI and date are kept in fields between steps. Telemetry records the
 * current health pass status when the flow starts and when it completes.
 */
package co.rallaro.pass.health.vaccination

import android.content.Context
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.rallaro.common.core.DispatcherProvider
import co.rallaro.common.ui.extensions.emit
import co.rallaro.common.ui.generic.GenericConstants
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.common.util.GetMediaContentDirUseCase
import co.rallaro.common.util.toBitmap
import co.rallaro.pass.health.data.HealthRepository
import co.rallaro.pass.health.telemetry.logHealthVaccinationUploadCompleteClick
import co.rallaro.pass.health.telemetry.logHealthVaccinationUploadStartClick
import co.rallaro.sdk.api.VaccineTestResult
import co.rallaro.sdkclient.ProxySDKClient
import co.rallaro.sdkclient.SdkResult
import co.rallaro.telemetry.core.PxTelemetry
import co.rallaro.uicomponents.util.CopyImageUriToStorageUseCase
import co.rallaro.uicomponents.util.saveTempFileToStorage

import java.text.SimpleDateFormat
import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.launch

import timber.log.Timber

class VaccineUploadFlowViewModel @Inject constructor(
    private val proxySDKClient: ProxySDKClient,
    private val healthRepository: HealthRepository,
    private val telemetry: PxTelemetry,
    private val getMediaContentDirUseCase: GetMediaContentDirUseCase,
    private val copyImageUriToStorageUseCase: CopyImageUriToStorageUseCase,
    private val dispatcherProvider: DispatcherProvider,
) : ViewModel() {

    /**
     * Holds the latest step; onPhotoPick, onPhotoPickSaved and onBack read it back with peek to
     * decide what to do next.
     */
    private val _navigation = MutableLiveData<Event<VaccineUploadFlowNavigation>>()

    private val _loading = MutableLiveData<Event<Boolean>>()

    /**
     * Set by onFrontPhotoResult and read by updateDocumentReferences; while it is null no local
     * record is stored.
     */
    private var frontPhotoUri: Uri? = null
    /**
     * Set only by onVaccineDate with a non-null value, in the form the yyyy-MM-dd parser in
     * updateDocumentReferences reads.
     */
    private var vaccineDate: String? = null

    private val _error = MutableLiveData<Event<Unit>>()

    /**
     * Logs the start of the flow once per ViewModel instance, with the health status as text.
     */
    init {
        viewModelScope.launch {
            val currentHealthStatus = getCurrentHealthStatusAsString()
            telemetry.logHealthVaccinationUploadStartClick(currentHealthStatus)
        }
    }

    val navigation: LiveData<Event<VaccineUploadFlowNavigation>>
        get() = _navigation

    val loading: LiveData<Event<Boolean>>
        get() = _loading

    val error: LiveData<Event<Unit>>
        get() = _error

    private suspend fun getCurrentHealthStatusAsString(): String =
        healthRepository.getCurrentHealthPassStatus().toString()

    private fun emitFrontCapture() {
        _navigation.value = Event(VaccineUploadFlowNavigation.FrontPhoto)
    }

    private fun emitSelectFrontPhoto() {
        _navigation.value = Event(VaccineUploadFlowNavigation.FrontPhotoSelect)
    }

    /**
     * Runs on the IO dispatcher. Only on the photo-select step is the bitmap written to a
     * temporary file named by a random UUID; a null result from saving, or any other step, ends
     * the flow.
     */
    fun onPhotoPick(uri: Uri, context: Context) {
        viewModelScope.launch(dispatcherProvider.io) {
            val bitmap = uri.toBitmap(context)
            val photoFilePath = getMediaContentDirUseCase()

            if (_navigation.value?.peek() == VaccineUploadFlowNavigation.FrontPhotoSelect) {
                bitmap.saveTempFileToStorage(photoFilePath, UUID.randomUUID().toString())?.let {
                    onPhotoPickSaved(it)
                } ?: onFlowCompleted()
            } else {
                onFlowCompleted()
            }
        }
    }

    /**
     * Checks the step again after saving; on the photo-select step the saved file URI becomes the
     * front photo and the flow moves on to the date.
     */
    internal fun onPhotoPickSaved(diskUri: Uri) {
        if (_navigation.value?.peek() == VaccineUploadFlowNavigation.FrontPhotoSelect) {
            onFrontPhotoResult(uri = diskUri.toString())
        } else {
            onFlowCompleted()
        }
    }

    /**
     * Uses postValue because this can run off the main thread, as when it is reached from the IO
     * coroutine in onPhotoPick through onPhotoPickSaved.
     */
    fun onGoToVaccineDate() {
        _navigation.postValue(Event(VaccineUploadFlowNavigation.VaccineDate))
    }

    /**
     * A null date ends the flow; otherwise the date is stored and the result is built from it.
     */
    fun onVaccineDate(date: String?) {
        if (date == null) {
            onFlowCompleted()
        } else {
            vaccineDate = date
            onCertifiedResults()
        }
    }

    /**
     * Shows loading, posts the result, and hides loading on both outcomes. On error the error
     * event fires and the user returns to the date step; on success the completion screen is shown
     * and the photo is then stored locally.
     */
    private fun postResultToApi(result: VaccineTestResult) {
        _loading.value = Event(true)
        viewModelScope.launch {
            when (proxySDKClient.postVaccinationOrTestResult(result)) {
                is SdkResult.Error -> {
                    _error.emit()
                    onGoToVaccineDate()
                    _loading.value = Event(false)
                }
                is SdkResult.Success -> {
                    _navigation.value = Event(VaccineUploadFlowNavigation.Completion)
                    updateDocumentReferences()
                    _loading.value = Event(false)
                }
            }
        }
    }

    /**
     * Copies the front photo to storage under a random UUID name and stores it with the date in
     * epoch milliseconds. For example, 2021-03-15 parses to midnight of that day in the device's
     * default time zone. A failed copy emits the error event instead.
     */
    private fun updateDocumentReferences() {
        viewModelScope.launch(dispatcherProvider.io) {
            frontPhotoUri?.let {
                val photoUri = copyImageUriToStorageUseCase(it, UUID.randomUUID().toString())
                val localDateIssued = SimpleDateFormat("yyyy-MM-dd").parse(vaccineDate)!!
                Timber.i("updateDocumentReferences photoUri=$photoUri")
                if (photoUri != null) {
                    healthRepository.addVaccineRecord(photoUri, localDateIssued.time)
                } else {
                    _error.emit()
                }
            }
        }
    }

    /**
     * For example, "2021-03-15" becomes "2021-03-15T00:00:00.000Z". The result is posted only with
     * an established health status. Otherwise the photo is stored locally and Complete is posted
     * directly, without the completion telemetry that onFlowCompleted logs.
     */
    private fun onCertifiedResults() {
        // The vaccine date is sent as an ISO-8601 timestamp at midnight UTC
        val iso8601Date = vaccineDate + "T00:00:00.000Z"
        val postResult = VaccineTestResult(null, null, iso8601Date, null)
        viewModelScope.launch {
            if (healthRepository.hasEstablishedHealthStatus()) {
                postResultToApi(postResult)
            } else {
                updateDocumentReferences()
                _navigation.postValue(Event(VaccineUploadFlowNavigation.Complete))
            }
        }
    }

    /**
     * Any other selection, including null, ends the flow.
     */
    fun onSplashResult(selection: Int?) {
        // Primary: capture the front photo, secondary: pick the front photo
        when (selection) {
            GenericConstants.GENERIC_DUAL_ACTION_SPLASH_SELECTION_PRIMARY -> emitFrontCapture()
            GenericConstants.GENERIC_DUAL_ACTION_SPLASH_SELECTION_SECONDARY -> emitSelectFrontPhoto()
            else -> onFlowCompleted()
        }
    }

    /**
     * A null URI leaves the flow on its current step.
     */
    fun onFrontPhotoResult(uri: String?) {
        uri?.let {
            frontPhotoUri = Uri.parse(uri)
            onGoToVaccineDate()
        }
    }

    /**
     * The Complete event is set only after the status lookup and the telemetry call have run.
     */
    fun onFlowCompleted() {
        viewModelScope.launch {
            val currentHealthStatus = getCurrentHealthStatusAsString()
            telemetry.logHealthVaccinationUploadCompleteClick(currentHealthStatus)
            _navigation.value = Event(VaccineUploadFlowNavigation.Complete)
        }
    }

    private fun onFlowCanceled() {
        _navigation.value = Event(VaccineUploadFlowNavigation.Canceled)
    }

    /**
     * From photo selection or the date step, back returns to the photo capture step; from any
     * other step the flow is canceled.
     */
    fun onBack() {
        when (_navigation.value?.peek()) {
            VaccineUploadFlowNavigation.FrontPhotoSelect -> _navigation.value = Event(VaccineUploadFlowNavigation.FrontPhoto)
            VaccineUploadFlowNavigation.VaccineDate -> _navigation.value = Event(VaccineUploadFlowNavigation.FrontPhoto)
            else -> onFlowCanceled()
        }
    }
}
