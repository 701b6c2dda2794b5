/*
 * Runs a step-by-step manual test result upload: the UI shows whichever step the navigation event
 * names and reports back through the on...Result methods. The flow goes from splash, to taking or
 * picking a front photo, to a date, to a result type, and then to posting. The collected front
 * photo and date are stored in frontPhotoUri and testDate. shareWithOrgs is refreshed from the
 * passes flow for the whole life of the ViewModel. A post needs the photo set first, and the local
 * record also needs a date that parses.
 */
package co.rallaro.health.testResult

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
import co.rallaro.pass.health.data.models.HealthPassStatus
import co.rallaro.pass.health.data.models.HealthStatus
import co.rallaro.passes.core.Pass
import co.rallaro.passes.core.PassesRepository
import co.rallaro.passes.core.dynamic.HealthDocumentRequests
import co.rallaro.passes.core.dynamic.HealthRequestStatus
import co.rallaro.sdk.api.VaccineTestResult
import co.rallaro.sdkclient.ProxySDKClient
import co.rallaro.sdkclient.SdkResult
import co.rallaro.telemetry.core.PxTelemetry
import co.rallaro.telemetry.health.logHealthTestUploadFinishedClick
import co.rallaro.telemetry.health.logHealthTestUploadStartClick
import co.rallaro.uicomponents.util.CopyImageUriToStorageUseCase
import co.rallaro.uicomponents.util.saveTempFileToStorage
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class ManualTestResultUploadFlowViewModel @Inject constructor(
    private val proxySDKClient: ProxySDKClient,
    private val healthRepository: HealthRepository,
    private val telemetry: PxTelemetry,
    internal val getMediaContentDirUseCase: GetMediaContentDirUseCase,
    private val copyImageUriToStorageUseCase: CopyImageUriToStorageUseCase,
    private val dispatcherProvider: DispatcherProvider,
    private val passesRepository: PassesRepository
) : ViewModel() {

    /**
     * Set only by onFrontPhotoResult; while null, postResultToApi reports an error and returns to
     * the result-type step.
     */
    private var frontPhotoUri: Uri? = null

    /**
     * Expected in yyyy-MM-dd form, because stringDateToDate parses that pattern and
     * postNegativeApiResult appends a UTC midnight time to it.
     */
    private var testDate: String? = null

    private val _navigation = MutableLiveData<Event<TestResultUploadFlowNavigation>>()
    val navigation: LiveData<Event<TestResultUploadFlowNavigation>> get() = _navigation

    internal val _loading = MutableLiveData<Event<Boolean>>()
    val loading: LiveData<Event<Boolean>> get() = _loading

    private val _error = MutableLiveData<Event<Unit>>()
    val error: LiveData<Event<Unit>> get() = _error

    internal val _negativeCompletionLoad = MutableLiveData<Event<HealthPassStatus>>()
    val negativeCompletionLoad: LiveData<Event<HealthPassStatus>>
        get() = _negativeCompletionLoad

    /**
     * Replaced as a whole on each passes emission with the org ids of organization passes whose
     * negative-test request is ACCEPTED and whose orgId is non-null.
     */
    internal var shareWithOrgs = emptyList<String>()

    /**
     * The listener starts before the splash step, so shareWithOrgs is being collected by the time
     * the first navigation event goes out.
     */
    init {
        listenToAutoShareOrgs()
        onGoToSplash()
    }

    private fun listenToAutoShareOrgs() {
        viewModelScope.launch {
            passesRepository.passes.collect { passes: List<Pass> ->
                shareWithOrgs = passes.filterIsInstance<Pass.Organization>()
                    .mapNotNull {
                        processAutoShareHealthDocumentRequests(
                            healthDocumentRequests = it.data.healthDocumentRequests,
                            orgIdToSendTo = it.data.orgId
                        )
                    }
            }
        }
    }

    fun onGoToSplash() {
        viewModelScope.launch {
            // Telemetry is logged before navigating, and with "N/A" when the repository has no
            // current status.
            telemetry.logHealthTestUploadStartClick(getCurrentHealthStatusAsString())
            _navigation.value = Event(TestResultUploadFlowNavigation.Splash)
        }
    }

    private suspend fun getCurrentHealthStatusAsString() =
        healthRepository.getCurrentHealthPassStatus()?.toString() ?: "N/A"

    private fun goToFrontPhoto() {
        _navigation.value = Event(TestResultUploadFlowNavigation.FrontPhoto)
    }

    fun onGoToDate() {
        // postValue rather than value, because onPhotoPick reaches this through onFrontPhotoResult
        // from the io dispatcher.
        _navigation.postValue(Event(TestResultUploadFlowNavigation.Date))
    }

    private fun onGoToResultType() {
        _navigation.value = Event(TestResultUploadFlowNavigation.ResultType)
    }

    fun onPhotoPick(uri: Uri, context: Context) {
        // Decoding the picked image and writing the temp file happen off the main thread.
        viewModelScope.launch(dispatcherProvider.io) {
            val diskUri = uri.toBitmap(context).saveTempFileToStorage(
                getMediaContentDirUseCase(),
                "vaccine_front_photo"
            )
            Timber.i("onPhotoPick diskUri=$diskUri")
            // A failed save ends the whole flow instead of asking for a new photo.
            if (diskUri != null) {
                onPhotoPickSaved(diskUri)
            } else {
                onExit()
            }
        }
    }

    fun onExit() {
        viewModelScope.launch {
            telemetry.logHealthTestUploadFinishedClick(getCurrentHealthStatusAsString())
            _navigation.value = Event(TestResultUploadFlowNavigation.Exit)
        }
    }

    private fun onSelectPhoto() {
        _navigation.value = Event(TestResultUploadFlowNavigation.FrontPhotoSelect)
    }

    internal fun onPhotoPickSaved(diskUri: Uri) {
        onFrontPhotoResult(diskUri.toString())
    }

    /**
     * GENERIC_DUAL_ACTION_SPLASH_SELECTION_PRIMARY goes to the FrontPhoto step and
     * GENERIC_DUAL_ACTION_SPLASH_SELECTION_SECONDARY to FrontPhotoSelect. Null or any other value
     * exits.
     */
    fun onSplashResult(selection: Int?) {
        when (selection) {
            GenericConstants.GENERIC_DUAL_ACTION_SPLASH_SELECTION_PRIMARY -> goToFrontPhoto()
            GenericConstants.GENERIC_DUAL_ACTION_SPLASH_SELECTION_SECONDARY -> onSelectPhoto()
            else -> onExit()
        }
    }

    /**
     * Only GENERIC_DUAL_ACTION_SPLASH_SELECTION_PRIMARY posts a result, which is always a negative
     * one. Every other value, including null, exits.
     */
    fun onResultTypeResult(selection: Int?) {
        when (selection) {
            GenericConstants.GENERIC_DUAL_ACTION_SPLASH_SELECTION_PRIMARY -> {
                postNegativeApiResult()
            }

            GenericConstants.GENERIC_DUAL_ACTION_SPLASH_SELECTION_SECONDARY -> {
                onExit()
            }

            else -> onExit()
        }
    }

    @Suppress("ReturnCount")
    private fun postResultToApi(result: VaccineTestResult) {
        // Orgs and the photo are read before the coroutine starts, so a passes emission during the
        // post cannot change what this upload shares.
        val orgs = shareWithOrgs
        val joinedOrgs = orgs.joinToString(",")
        val frontUri = frontPhotoUri
        // Without a photo, the error is shown, the user returns to the result-type step and
        // loading is cleared.
        if (frontUri == null) {
            _error.emit()
            onGoToResultType()
            _loading.value = Event(false)
            return
        }
        viewModelScope.launch {
            // Without an established health status nothing is sent to the SDK; only the local
            // record is added, and the flow completes.
            if (healthRepository.hasEstablishedHealthStatus()) {
                _loading.value = Event(true)
                val postResult =
                    proxySDKClient.postVaccinationOrTestResult(result)

                if (postResult is SdkResult.Success) {
                    // With no auto-share orgs the file upload is skipped; otherwise the ids are
                    // comma-joined, so ["a","b"] becomes "a,b".
                    if (orgs.isEmpty()) {
                        updateDocumentReferences()
                    } else {
                        if (healthRepository.uploadTestFileDocument(joinedOrgs, frontUri)) {
                            updateDocumentReferences()
                        } else {
                            _error.emit()
                            onGoToResultType()
                            _loading.value = Event(false)
                        }
                    }
                } else if (postResult is SdkResult.Error) {
                    _error.emit()
                    onGoToResultType()
                    _loading.value = Event(false)
                }
            } else {
                updateDocumentReferences()
            }
        }
    }

    /**
     * Returns epoch milliseconds of the parsed date, or 0 when testDate is null;
     * updateDocumentReferences treats 0 as missing.
     */
    private fun dateToEpoch(): Long {
        val resultTime = testDate?.stringDateToDate()
        return if (resultTime != null) {
            resultTime.time
        } else {
            0
        }
    }

    private fun updateDocumentReferences() {
        val resultTime = dateToEpoch()
        // Both guards must pass before any background work starts; a failure here only logs and
        // leaves the current step and loading state as they are.
        if (resultTime == 0L || frontPhotoUri == null) {
            Timber.e("(resultTime or frontPhotoUri) is not valid")
            return
        }

        viewModelScope.launch(dispatcherProvider.io) {
            // Re-read inside the coroutine because the property is mutable and cannot be
            // smart-cast.
            val fpUri = frontPhotoUri ?: return@launch

            // Copies the photo out of its temporary location under a fixed name, so the stored
            // record does not point at the temp file.
            val newFront = copyImageUriToStorageUseCase(fpUri, "test_result_front_photo")
            Timber.i("updateTestResultStatus newFront=$newFront")

            // If the copy fails, no record is added and the user goes back to choosing a result
            // type.
            if (newFront == null) {
                // LiveData.setValue must run on the main thread
                withContext(dispatcherProvider.main) {
                    onGoToResultType()
                }
                return@launch
            }

            healthRepository.addTestRecord(newFront, resultTime)

            // The flow completes straight away here; onFlowCompleted uses postValue, so calling it
            // from io is allowed.
            if (!healthRepository.hasEstablishedHealthStatus()) {
                onFlowCompleted()
                return@launch
            }

            val healthStatus =
                healthRepository.getCurrentHealthPassStatus()

            // Only an Initiated status clears loading and hands its data to
            // negativeCompletionLoad; any other status emits nothing further.
            if (healthStatus is HealthStatus.Initiated) {
                withContext(dispatcherProvider.main) {
                    _loading.value = Event(false)
                    _negativeCompletionLoad.postValue(Event(healthStatus.data))
                }
            }
        }
    }

    private fun postNegativeApiResult() {
        // Only the test date is sent; the other three fields are null, so the posted result is
        // always the negative one.
        postResultToApi(
            VaccineTestResult(
                testDate + "T00:00:00.000Z",
                null,
                null,
                null
            )
        )
    }

    fun onFlowCompleted() {
        _navigation.postValue(Event(TestResultUploadFlowNavigation.Completed))
    }

    private fun String.stringDateToDate(): Date {
        // Uses the default locale and time zone, so the Date is local midnight of the given day,
        // and parse throws ParseException when the start of the text does not match.
        return SimpleDateFormat("yyyy-MM-dd").parse(this)
    }

    fun onDateResult(date: String?) {
        // A null date means the date step was cancelled, which ends the flow.
        if (date == null) {
            onExit()
        } else {
            testDate = date
            onGoToResultType()
        }
    }

    fun onFrontPhotoResult(uri: String?) {
        // A null uri means no photo was taken, so the flow returns to the splash step.
        if (uri == null) {
            onGoToSplash()
        } else {
            frontPhotoUri = Uri.parse(uri)
            onGoToDate()
        }
    }

    fun onBack() {
        // Goes by the latest navigation event, via peek, whether or not it was already handled;
        // Exit, Completed or no event falls through to exit.
        when (navigation.value?.peek()) {
            TestResultUploadFlowNavigation.Splash -> {
                onExit()
            }

            TestResultUploadFlowNavigation.FrontPhoto -> {
                onGoToSplash()
            }

            TestResultUploadFlowNavigation.FrontPhotoSelect -> {
                onGoToSplash()
            }

            // Back from the date step skips the photo steps and returns to the splash step.
            TestResultUploadFlowNavigation.Date -> {
                onGoToSplash()
            }

            TestResultUploadFlowNavigation.ResultType -> {
                onGoToDate()
            }

            else -> {
                onExit()
            }
        }
    }

    internal fun processAutoShareHealthDocumentRequests(
        healthDocumentRequests: HealthDocumentRequests?,
        orgIdToSendTo: String?
    ): String? {
        // Only an ACCEPTED negativeTest request yields the org id; the when's value is discarded,
        // so every other path, including null requests, reaches the final return null.
        healthDocumentRequests?.negativeTest?.let { policyStatus ->
            when (policyStatus) {
                HealthRequestStatus.ACCEPTED -> {
                    return orgIdToSendTo
                }

                else -> null
            }
        }
        return null
    }
}
