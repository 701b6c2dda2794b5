/*
 * Runs a step-by-step vaccination upload flow: the UI observes navigation events, reports each
 * user choice back, and this view model answers by emitting the next step. The photo URIs and the
 * date stay in fields between steps. A picked image is first saved as a temp file and then goes
 * through the same result handlers as a captured photo. Once a date arrives, the result is either
 * posted through the SDK client, after which the photos are copied into storage and recorded in
 * the repository, or, when no health status is established, only the photos are stored. Several
 * steps read the latest navigation event to choose a branch, so the order of emits decides
 * behaviour.
 */
package co.rallaro.health.vaccination

import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.rallaro.common.core.DispatcherProvider
import co.rallaro.common.ui.extensions.emit
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.generic.GenericConstants
import co.rallaro.pass.health.core.VaccinePhotoSide
import co.rallaro.pass.health.data.HealthRepository
import co.rallaro.sdk.api.VaccineTestResult
import co.rallaro.sdkclient.ProxySDKClient
import co.rallaro.sdkclient.SdkResult
import co.rallaro.telemetry.core.PxTelemetry
import co.rallaro.telemetry.health.logHealthVaccinationUploadCompleteClick
import co.rallaro.telemetry.health.logHealthVaccinationUploadStartClick
import co.rallaro.uicomponents.util.saveTempFileToStorage
import co.rallaro.uicomponents.util.CopyImageUriToStorageUseCase
import co.rallaro.util.contentResolvers.GetMediaContentDirUseCase
import co.rallaro.util.contentResolvers.InputStreamToDocumentUseCase

import javax.inject.Inject

import kotlinx.coroutines.launch

import timber.log.Timber

class VaccineUploadFlowViewModel @Inject constructor(
    private val proxySDKClient: ProxySDKClient,
    private val healthRepository: HealthRepository,
    private val telemetry: PxTelemetry,
    private val inputStreamToDocumentUseCase: InputStreamToDocumentUseCase,
    private val getMediaContentDirUseCase: GetMediaContentDirUseCase,
    private val copyImageUriToStorageUseCase: CopyImageUriToStorageUseCase,
    private val dispatcherProvider: DispatcherProvider,

    ) : ViewModel() {
    /**
     * Besides driving the screen, the latest value here is read back with peek to learn the
     * current step, so it also acts as the flow's state.
     */
    private val _navigation = MutableLiveData<Event<VaccineUploadFlowNavigation>>()
    val navigation: LiveData<Event<VaccineUploadFlowNavigation>> get() = _navigation

    private val _loading = MutableLiveData<Event<Boolean>>()
    val loading: LiveData<Event<Boolean>> get() = _loading

    private val _error = MutableLiveData<Event<Unit>>()
    val error: LiveData<Event<Unit>> get() = _error

    private var vaccineDate: String? = null

    private var frontPhotoUri: Uri? = null
    private var backPhotoUri: Uri? = null

    /**
     * Emitting Splash on creation means the first observer already has a step to show.
     */
    init {
        onGoToSplash()
    }

    fun onGoToSplash() {
        // The status lookup and start log run in a coroutine, so the Splash event below does not
        // wait for the repository.
        viewModelScope.launch {
            val tag = getCurrentHealthStatusAsString()
            logHealthVaccinationUploadStartClick(pxTelemetry = telemetry, tag = tag)
        }
        _navigation.value = Event(VaccineUploadFlowNavigation.Splash)
    }

    private suspend fun getCurrentHealthStatusAsString(): String {
        // A missing pass status is logged with the tag "N/A" instead of failing.
        return healthRepository.getCurrentHealthPassStatus()?.toString() ?: "N/A"
    }

    private fun emitFrontCapture() {
        _navigation.value = Event(VaccineUploadFlowNavigation.FrontPhoto)
    }

    private fun emitSelectFrontPhoto() {
        _navigation.value = Event(VaccineUploadFlowNavigation.FrontPhotoSelect)
    }

    private fun emitSelectBackPhoto() {
        _navigation.value = Event(VaccineUploadFlowNavigation.BackPhotoSelect)
    }

    fun onPhotoPick(uri: Uri) {
        // Reading and saving the image runs on the IO dispatcher, which is why the later steps it
        // reaches emit with postValue.
        viewModelScope.launch(dispatcherProvider.io) {
            val bitmap = inputStreamToDocumentUseCase.invoke(uri = uri)
            val targetDir = getMediaContentDirUseCase.invoke()
            // The last emitted step tells which side was being picked: FrontPhotoSelect saves
            // under the front temp name, BackPhotoSelect under the back one. Any other step, or a
            // save that returns null, ends the flow.
            when (_navigation.value?.peek()) {
                VaccineUploadFlowNavigation.FrontPhotoSelect -> {
                    val result = bitmap.saveTempFileToStorage(
                        outputDirectory = targetDir,
                        tempFileName = "vaccine_front_photo",
                    )
                    if (result != null) {
                        onPhotoPickSaved(diskUri = result)
                    } else {
                        onFlowCompleted()
                    }
                }
                VaccineUploadFlowNavigation.BackPhotoSelect -> {
                    val result = bitmap.saveTempFileToStorage(
                        outputDirectory = targetDir,
                        tempFileName = "vaccine_back_photo",
                    )
                    if (result != null) {
                        onPhotoPickSaved(diskUri = result)
                    } else {
                        onFlowCompleted()
                    }
                }
                else -> {
                    onFlowCompleted()
                }
            }
        }
    }

    /**
     * The step is read again so the saved file's URI goes to the same handler a camera result for
     * that side would reach.
     */
    private fun onPhotoPickSaved(diskUri: Uri) {
        when (_navigation.value?.peek()) {
            VaccineUploadFlowNavigation.FrontPhotoSelect -> {
                onFrontPhotoResult(uri = diskUri.toString())
            }
            VaccineUploadFlowNavigation.BackPhotoSelect -> {
                onBackPhotoResult(uri = diskUri.toString())
            }
            else -> {
                onFlowCompleted()
            }
        }
    }

    /**
     * postValue lets this run from the IO coroutine started in onPhotoPick.
     */
    fun onGoToAskBackPhoto() {
        _navigation.postValue(Event(VaccineUploadFlowNavigation.AskBackPhoto))
    }

    fun onGoToVaccineDate() {
        _navigation.postValue(Event(VaccineUploadFlowNavigation.VaccineDate))
    }

    /**
     * A null date ends the flow without posting anything; otherwise the date is kept for building
     * the result.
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
     * Loading is set to true before the request and back to false on both outcomes. On success the
     * flow shows Completion and then copies the photos; on error it emits an error and returns the
     * user to the date step to retry.
     */
    private fun postResultToApi(result: VaccineTestResult) {
        _loading.value = Event(true)
        viewModelScope.launch {
            when (val sdkResult = proxySDKClient.postVaccinationOrTestResult(result)) {
                is SdkResult.Success -> {
                    _navigation.value = Event(VaccineUploadFlowNavigation.Completion)
                    updateDocumentReferences()
                    _loading.value = Event(false)
                }
                is SdkResult.Error -> {
                    _error.emit()
                    onGoToVaccineDate()
                    _loading.value = Event(false)
                }
            }
        }
    }

    /**
     * Nothing is copied unless a front photo exists; the back photo is copied only when one was
     * chosen. Both copies use fixed file names and run on the IO dispatcher.
     */
    private fun updateDocumentReferences() {
        viewModelScope.launch(dispatcherProvider.io) {
            frontPhotoUri?.let {
                val newFront = copyImageUriToStorageUseCase.invoke(
                    uri = it,
                    fileName = "vaccine_front_photo",
                )
                val newBack = backPhotoUri?.let {
                    copyImageUriToStorageUseCase.invoke(
                        uri = it,
                        fileName = "vaccine_back_photo",
                    )
                }
                Timber.i("updateDocumentReferences newFront=$newFront")
                Timber.i("updateDocumentReferences newBack=$newBack")
                onDocumentsUpdated(
                    newFront = newFront,
                    newBack = newBack,
                )
            }
        }
    }

    /**
     * If the front copy returned null, neither side is recorded, because the launch returns before
     * updating the back photo.
     */
    private fun onDocumentsUpdated(
        newFront: Uri?,
        newBack: Uri?,
    ) {
        viewModelScope.launch {
            val front = newFront ?: return@launch
            healthRepository.updateVaccinePhoto(uri = front, side = VaccinePhotoSide.Front)
            newBack?.let {
                healthRepository.updateVaccinePhoto(uri = it, side = VaccinePhotoSide.Back)
            }
        }
    }

    /**
     * Midnight UTC is appended to the stored date, so a plain date string becomes a full ISO-8601
     * timestamp ending in T00:00:00.000Z.
     */
    fun onCertifiedResults() {
        val result = VaccineTestResult(
            null,
            null,
            "${vaccineDate}T00:00:00.000Z",
            null,
        )
        viewModelScope.launch {
            // Only users with an established health status get the result posted; the others keep
            // the copied photos and go straight to Complete.
            if (healthRepository.hasEstablishedHealthStatus()) {
                postResultToApi(result = result)
            } else {
                updateDocumentReferences()
                _navigation.postValue(Event(VaccineUploadFlowNavigation.Complete))
            }
        }
    }

    /**
     * GENERIC_DUAL_ACTION_SPLASH_SELECTION_PRIMARY leads to front capture and
     * GENERIC_DUAL_ACTION_SPLASH_SELECTION_SECONDARY to front picker selection. Any other value,
     * including null, ends the flow.
     */
    fun onSplashResult(selection: Int?) {
        when (selection) {
            GenericConstants.GENERIC_DUAL_ACTION_SPLASH_SELECTION_PRIMARY -> {
                emitFrontCapture()
            }
            GenericConstants.GENERIC_DUAL_ACTION_SPLASH_SELECTION_SECONDARY -> {
                emitSelectFrontPhoto()
            }
            else -> {
                onFlowCompleted()
            }
        }
    }

    fun onGoToBackPhoto() {
        _navigation.value = Event(VaccineUploadFlowNavigation.BackPhoto)
    }

    /**
     * GENERIC_DUAL_ACTION_SPLASH_SELECTION_SKIP skips the back photo and goes straight to the date.
     * Null or unknown values end the flow.
     */
    fun onBackPhotoAskResult(selection: Int?) {
        // PRIMARY opens the back camera step and SECONDARY the back photo picker.
        when (selection) {
            GenericConstants.GENERIC_DUAL_ACTION_SPLASH_SELECTION_PRIMARY -> {
                onGoToBackPhoto()
            }
            GenericConstants.GENERIC_DUAL_ACTION_SPLASH_SELECTION_SECONDARY -> {
                emitSelectBackPhoto()
            }
            GenericConstants.GENERIC_DUAL_ACTION_SPLASH_SELECTION_SKIP -> {
                onGoToVaccineDate()
            }
            else -> {
                onFlowCompleted()
            }
        }
    }

    /**
     * A null URI means no front photo was taken, so the flow returns to the splash; otherwise it
     * stores the URI and asks about the back.
     */
    fun onFrontPhotoResult(uri: String?) {
        if (uri == null) {
            onGoToSplash()
        } else {
            frontPhotoUri = Uri.parse(uri)
            onGoToAskBackPhoto()
        }
    }

    /**
     * A null back result returns to the ask-back step instead of ending the flow, so the user can
     * choose again or skip.
     */
    fun onBackPhotoResult(uri: String?) {
        if (uri == null) {
            onGoToAskBackPhoto()
        } else {
            backPhotoUri = Uri.parse(uri)
            onGoToVaccineDate()
        }
    }

    /**
     * Complete is emitted only after the status lookup and the completion log inside the
     * coroutine.
     */
    fun onFlowCompleted() {
        viewModelScope.launch {
            val tag = getCurrentHealthStatusAsString()
            logHealthVaccinationUploadCompleteClick(pxTelemetry = telemetry, tag = tag)
            _navigation.value = Event(VaccineUploadFlowNavigation.Complete)
        }
    }

    fun onFlowCanceled() {
        _navigation.value = Event(VaccineUploadFlowNavigation.Canceled)
    }

    /**
     * Back goes from the picker and ask-back steps to the splash, and from the date to ask-back.
     * From the splash, and from every step not listed, it cancels the flow.
     */
    fun onBack() {
        when (_navigation.value?.peek()) {
            VaccineUploadFlowNavigation.Splash -> onFlowCanceled()
            VaccineUploadFlowNavigation.FrontPhotoSelect -> onGoToSplash()
            VaccineUploadFlowNavigation.AskBackPhoto -> onGoToSplash()
            VaccineUploadFlowNavigation.VaccineDate -> { onGoToAskBackPhoto() }
            else -> {
                onFlowCanceled()
            }
        }
    }
}
