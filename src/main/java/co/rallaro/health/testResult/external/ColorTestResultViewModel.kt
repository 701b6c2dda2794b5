/*
 * Looks up an external color test result from a barcode and date of birth, then turns it into a
 * stored test result and a health pass status shown by the UI. Text changes set barcode and
 * dateOfBirth and enable the confirm button only when both are valid. onConfirm starts a chain in
 * which each step launches or calls the next: fetch result, check its date, fetch the PDF, render
 * it to a bitmap, save and copy the image, optionally post the result to the API, then update the
 * repository. The steps pass data through the mutable fields colorResult, colorDateAsEpoch and
 * frontPhotoUri. Any failing step ends the chain with a ResultState event.
 */
package co.rallaro.health.testResult.external

import android.graphics.Bitmap
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.rallaro.common.core.DateParser
import co.rallaro.common.core.DispatcherProvider
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.core.extensions.toISO8601String
import co.rallaro.health.testResult.TestResult
import co.rallaro.pass.health.data.HealthRepository
import co.rallaro.pass.health.data.models.HealthPassStatus
import co.rallaro.pass.health.data.models.HealthStatus
import co.rallaro.pxmobileid.core.MobileIdRepository
import co.rallaro.pxmobileid.data.MobileIdPassObject
import co.rallaro.sdk.api.ColorTest
import co.rallaro.sdk.api.VaccineTestResult
import co.rallaro.sdkclient.ProxySDKClient
import co.rallaro.sdkclient.SdkResult
import co.rallaro.uicomponents.util.saveTempFileToStorage
import co.rallaro.uicomponents.util.CopyImageUriToStorageUseCase
import co.rallaro.util.contentResolvers.GetMediaContentDirUseCase
import co.rallaro.util.contentResolvers.InputStreamPdfToBitmapUseCase

import javax.inject.Inject

import kotlinx.coroutines.launch

import timber.log.Timber

class ColorTestResultViewModel @Inject constructor(
    private val mobileIdRepository: MobileIdRepository,
    private val healthRepository: HealthRepository,
    private val proxySDKClient: ProxySDKClient,
    private val dateParser: DateParser,
    private val inputStreamPdfToBitmapUseCase: InputStreamPdfToBitmapUseCase,
    private val getMediaContentDirUseCase: GetMediaContentDirUseCase,
    private val dispatcherProvider: DispatcherProvider,
    private val copyImageUriToStorageUseCase: CopyImageUriToStorageUseCase,
) : ViewModel() {

    /**
     * Set only after the collection date passes testResultEpochValid, so a DateOld result leaves
     * this unchanged.
     */
    private var colorResult: ColorTest? = null
    /**
     * Stored as soon as collectedAt parses, before the age check, and later read by playCompletion
     * as the test date.
     */
    private var colorDateAsEpoch: Long? = null
    /**
     * Assigned in handleDiskUriResult even when the copy returns null, which overwrites any
     * earlier Uri.
     */
    private var frontPhotoUri: Uri? = null

    /**
     * Prefilled from the first approved mobile ID. Filling this does not set dateOfBirth, which
     * changes only through onDobChanged.
     */
    private val _dob = MutableLiveData<String>()
    val dob: LiveData<String> = _dob

    private val _buttonState = MutableLiveData<Event<ColorTestResultViewModel.ButtonState>>()
    val buttonState: LiveData<Event<ColorTestResultViewModel.ButtonState>> = _buttonState

    /**
     * Carries the date format pattern from dateParser to the UI so it can open a date picker.
     */
    private val _dobPicker = MutableLiveData<Event<String>>()
    val dobPicker: LiveData<Event<String>> = _dobPicker

    private val _resultState = MutableLiveData<Event<ColorTestResultViewModel.ResultState>>()
    val resultState: LiveData<Event<ColorTestResultViewModel.ResultState>> = _resultState

    /**
     * Both stay null until the first text change and are stored trimmed.
     */
    private var barcode: String? = null
    private var dateOfBirth: String? = null

    init {
        _buttonState.value = Event(ButtonState.Disabled)
        viewModelScope.launch {
            emitDob()
        }
    }

    /**
     * Uses only the first approved pass; if there is none, or its birthDate is null, _dob is never
     * set.
     */
    private suspend fun emitDob() {
        val approvedMobileIds = mobileIdRepository.getAllMobilePasses()
            .filterIsInstance<MobileIdPassObject.Approved>()
        if (approvedMobileIds.isNotEmpty()) {
            approvedMobileIds.first().birthDate?.let {
                _dob.value = it
            }
        }
    }

    fun onDobClick() {
        _dobPicker.value = Event(dateParser.getStandardDateFormat())
    }

    fun onBarcodeChanged(change: CharSequence?) {
        // A null change becomes the string "null" through Kotlin's nullable toString, which at 4
        // characters fails the 5-character barcode check.
        barcode = change.toString().trim()
        updateButtonState()
    }

    fun onDobChanged(change: CharSequence?) {
        dateOfBirth = change.toString().trim()
        updateButtonState()
    }

    /**
     * Emits a new event on every keystroke, including when the state did not change; for example,
     * barcode "AB123" plus a date that dateParser can parse gives Enabled.
     */
    private fun updateButtonState() {
        if (isBarcodeValid() && dobValid()) {
            _buttonState.value = Event(ButtonState.Enabled)
        } else {
            _buttonState.value = Event(ButtonState.Disabled)
        }
    }

    /**
     * Does not consult the button state, so requestColorTest repeats the null checks itself.
     */
    fun onConfirm() {
        requestColorTest()
    }

    private fun requestColorTest() {
        if (dateOfBirth == null || barcode == null) {
            _resultState.value = Event(ResultState.CannotFetch)
            return
        }
        viewModelScope.launch {
            // The fields are read again inside the coroutine because they are mutable vars that a
            // smart cast cannot cover across the launch.
            val barcodeInternal = barcode ?: return@launch
            val dobInternal = dateOfBirth ?: return@launch
            when (val result = proxySDKClient.getColorResult(dobInternal, barcodeInternal)) {
                is SdkResult.Success -> handleColorTestFetchSuccess(result.value)
                is SdkResult.Error -> {
                    handleColorTestFetchFailure(result)
                }
            }
        }
    }

    private fun handleColorTestFetchFailure(result: SdkResult.Error<ColorTest, Throwable>) {
        // Only an exact match of the exception message with COLOR_NOT_FOUND_ERROR maps to
        // NotFound; any other error, including a null message, becomes CannotFetch.
        if (result.e.message == COLOR_NOT_FOUND_ERROR) {
            _resultState.value = Event(ResultState.NotFound)
            return
        }
        _resultState.value = Event(ResultState.CannotFetch)
    }

    private fun handleColorTestFetchSuccess(result: ColorTest) {
        val epoch =
            dateParser.parseISO8601(result.collectedAt)?.time ?: run {
                _resultState.value = Event(ResultState.CannotFetch)
                return
            }

        colorDateAsEpoch = epoch

        val epochValid = testResultEpochValid(epoch)
        Timber.i("result=${result.collectedAt} epoch=$epoch epochValid=$epochValid")

        if (!epochValid) {
            _resultState.value = Event(ResultState.DateOld)
        } else {
            colorResult = result
            requestColorPdf()
        }
    }

    /**
     * Reads barcode and dateOfBirth again, so the PDF request uses their current values rather
     * than those used for the result fetch.
     */
    private fun requestColorPdf() {
        val dobInternal = dateOfBirth
        val barcodeInternal = barcode
        val result = colorResult
        if (result == null || dobInternal == null || barcodeInternal == null) {
            _resultState.value = Event(ResultState.CannotFetch)
            return
        }
        viewModelScope.launch {
            when (val pdfResult = proxySDKClient.getColorPdf(dobInternal, barcodeInternal)) {
                is SdkResult.Success -> handleColorPdfFetchSuccess(pdfResult.value)
                is SdkResult.Error -> {
                    handleColorPdfFetchFailure(pdfResult)
                }
            }
        }
    }

    private fun handleColorPdfFetchSuccess(bytes: ByteArray) {
        // Runs on the IO dispatcher, which is why every state change on this path uses postValue
        // instead of setting value directly.
        viewModelScope.launch(dispatcherProvider.io) {
            val colorResultInternal = colorResult
            val colorDateAsEpochLongInternal = colorDateAsEpoch
            val pdfBitmap = inputStreamPdfToBitmapUseCase.invoke(bytes)
            if (pdfBitmap == null ||
                colorDateAsEpochLongInternal == null ||
                colorResultInternal == null ||
                colorResultInternal.covidPositive == null
            ) {
                _resultState.postValue(Event(ResultState.CannotFetch))
                return@launch
            }
            handleColorBitmapResult(pdfBitmap, colorDateAsEpochLongInternal, colorResultInternal)
        }
    }

    private suspend fun handleColorBitmapResult(
        bitmap: Bitmap,
        colorDateAsEpochLongInternal: Long,
        colorResultInstance: ColorTest,
    ) {
        // Writes the bitmap into the media content directory under a fixed temp name; a null Uri
        // means the save failed.
        val diskUri = bitmap.saveTempFileToStorage(
            outputDirectory = getMediaContentDirUseCase.invoke(),
            tempFileName = "vaccine_front_photo",
        )
        Timber.i("handleColorBitmapResult diskUri=$diskUri")

        if (diskUri == null) {
            _resultState.postValue(Event(ResultState.CannotFetch))
            return
        }

        handleDiskUriResult(diskUri, colorDateAsEpochLongInternal, colorResultInstance)
    }

    private suspend fun handleDiskUriResult(
        diskUri: Uri,
        colorDateAsEpochLongInternal: Long,
        colorResultInstance: ColorTest,
    ) {
        // Copies the temp file to storage under a second fixed name, and that copy becomes the
        // photo stored in the repository.
        val newFront = copyImageUriToStorageUseCase(diskUri, "test_result_front_photo")
        frontPhotoUri = newFront
        Timber.i("handleDiskUriResult newFront=$newFront")

        // Turns the epoch back into an ISO 8601 string for the API payload.
        val colorDateISO = colorDateAsEpochLongInternal.toISO8601String()
        if (newFront == null) {
            _resultState.postValue(Event(ResultState.CannotFetch))
            return
        }

        // When a health status already exists, the result is posted to the API first and
        // playCompletion runs only after that succeeds; otherwise completion runs straight away.
        if (healthRepository.hasEstablishedHealthStatus()) {
            when (colorResultInstance.covidPositive) {
                true -> {
                    postPositiveApiResult(colorDateISO)
                }
                false -> {
                    postNegativeApiResult(colorDateISO)
                }
            }
        } else {
            playCompletion(colorResultInstance.covidPositive!!)
        }
    }

    private fun postPositiveApiResult(colorDateISO: String) {
        // A positive result puts the date in the second constructor argument and leaves the others
        // null.
        postResultToApi(
            VaccineTestResult(null, colorDateISO, null, null),
            TestResult.POSITIVE,
        )
    }

    private fun postNegativeApiResult(colorDateISO: String) {
        // A negative result puts the date in the first constructor argument instead.
        postResultToApi(
            VaccineTestResult(colorDateISO, null, null, null),
            TestResult.NEGATIVE,
        )
    }

    private fun postResultToApi(result: VaccineTestResult, type: TestResult) {
        // viewModelScope launches on the main dispatcher, so setting value directly is allowed
        // here even though the caller ran on IO.
        viewModelScope.launch {
            when (proxySDKClient.postVaccinationOrTestResult(result)) {
                is SdkResult.Success -> {
                    when (type) {
                        TestResult.POSITIVE -> playCompletion(true)
                        TestResult.NEGATIVE -> playCompletion(false)
                        else -> null
                    }
                }
                is SdkResult.Error ->
                    _resultState.value = Event(ResultState.CannotFetch)
            }
        }
    }

    private fun playCompletion(covidPositive: Boolean) {
        // Depends on frontPhotoUri and colorDateAsEpoch having been set by the earlier steps; if
        // either is missing, it emits CannotFetch and does not write to the repository.
        viewModelScope.launch {
            val frontPhotoUriInternal = frontPhotoUri
            val colorDateAsEpochInternal = colorDateAsEpoch
            if (frontPhotoUriInternal == null || colorDateAsEpochInternal == null) {
                _resultState.value = Event(ResultState.CannotFetch)
                return@launch
            }
            healthRepository.updateTestResult(
                frontPhotoUri = frontPhotoUriInternal,
                covidPositive = covidPositive,
                testDateAsEpoch = colorDateAsEpochInternal,
            )
            // Get latest passes after updated
            when (val passes = healthRepository.getCurrentHealthPassStatus()) {
                is HealthStatus.NotSet ->
                    _resultState.value = Event(ResultState.CannotFetch)
                is HealthStatus.Initiated -> {
                    if (covidPositive) {
                        _resultState.postValue(Event(ResultState.PositiveCompletion(passes.data)))
                    } else {
                        _resultState.postValue(Event(ResultState.NegativeCompletion(passes.data)))
                    }
                }
            }
        }
    }

    /**
     * The error detail is dropped; every PDF failure looks the same to the UI.
     */
    private fun handleColorPdfFetchFailure(result: SdkResult<ByteArray, Throwable>) {
        _resultState.value = Event(ResultState.CannotFetch)
    }

    private fun testResultEpochValid(epochToVerify: Long?): Boolean =
        epochToVerify?.let {
            // Returns true only while at least one day remains; for example, 0 days left gives
            // false, which the caller reports as DateOld.
            val daysLeft = HealthPassStatus.testResultDaysLeft(epochToVerify)
            return (daysLeft > 0)
        } ?: false

    /**
     * Only length is checked, so any trimmed text of 5 or more characters counts as a valid
     * barcode.
     */
    private fun isBarcodeValid(): Boolean = barcode?.let {
        (it.length >= 5)
    } ?: false

    /**
     * Valid only when dateParser can parse the trimmed text.
     */
    private fun dobValid(): Boolean =
        dateOfBirth?.let { dateParser.parseDateFormat(it) != null }
            ?: false

    /**
     * Called by the UI after it has shown a completion state, so the screen can close.
     */
    fun onCompletionFinished() {
        _resultState.value = Event(ResultState.Finished)
    }

    sealed class ButtonState {
        object Enabled : ButtonState()
        object Disabled : ButtonState()
    }

    /**
     * Every fetch or storage failure becomes CannotFetch, apart from the not-found message and an
     * old collection date.
     */
    sealed class ResultState {
        object Finished : ResultState()
        data class PositiveCompletion(val status: HealthPassStatus) : ResultState()
        data class NegativeCompletion(val status: HealthPassStatus) : ResultState()
        object NotFound : ResultState()
        object CannotFetch : ResultState()
        object DateOld : ResultState()
    }

    companion object {
        /**
         * Compared with the exception message returned by getColorResult.
         */
        const val COLOR_NOT_FOUND_ERROR = "not_found"
        const val BARCODE_PREFIX = "D-"
    }
}
