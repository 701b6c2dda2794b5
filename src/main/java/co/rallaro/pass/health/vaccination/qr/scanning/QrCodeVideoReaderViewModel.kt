/*
 * Screens scanned QR strings for a vaccine-certificate reader. Each admitted scan is decoded on
 * the io dispatcher, stored if a decoder accepts it, and reported to the UI as a one-shot Event on
 * the main dispatcher. A shared lastTriedCode flag is set under the view model's lock and cleared
 * later by a delayed coroutine. Together they let one scan through per blocking window and answer
 * the others with ErrorRetryTooSoon. Stored certificates are cleared once when the view model is
 * created.
 */
package co.rallaro.pass.health.vaccination.qr.scanning

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.rallaro.common.core.DispatcherProvider
import co.rallaro.common.ui.extensions.emit
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.pass.health.vaccination.qr.ClearCurrentVaccineQrCertificatesUseCase
import co.rallaro.pass.health.vaccination.qr.StoreQrVaccineCertificateUseCase
import co.rallaro.pass.health.vaccination.qr.decoding.Decoders
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class QrCodeVideoReaderViewModel @Inject constructor(
    private val qrDecoders: Decoders,
    private val storeQrVaccineCertificateUseCase: StoreQrVaccineCertificateUseCase,
    private val clearCurrentVaccineQrCertificatesUseCase: ClearCurrentVaccineQrCertificatesUseCase,
    private val dispatcherProvider: DispatcherProvider
) : ViewModel() {

    sealed class QrCodeReaderNavigation {
        object Exit : QrCodeReaderNavigation()
    }

    sealed class DecodeResult {
        object Success : DecodeResult()
        object Error : DecodeResult()
        object ErrorRetryTooSoon : DecodeResult()
    }

    /**
     * Read and written under the lock in tryDecode, but the countdown coroutine resets it outside
     * the lock, so volatile is what makes that reset visible to the io threads.
     */
    @Volatile
    private var lastTriedCode: String? = null
    /**
     * Holds only the most recent countdown, so a new block cancels the previous timer instead of
     * letting an older one clear the flag early.
     */
    private var retryCountDown: Job? = null
    private val _navigation = MutableLiveData<Event<QrCodeReaderNavigation>>()
    private val _cameraPermissionsGranted = MutableLiveData<Event<Unit>>()
    private val _cameraPermissionsDenied = MutableLiveData<Event<Unit>>()
    private val _decodeResult = MutableLiveData<Event<DecodeResult>>()

    init {
        // Runs once per view model instance, off the main thread, concurrently with any scans that
        // arrive right after creation.
        viewModelScope.launch(dispatcherProvider.io) {
            clearCurrentVaccineQrCertificatesUseCase()
        }
    }

    val navigation: LiveData<Event<QrCodeReaderNavigation>>
        get() = _navigation

    val cameraPermissionsGranted: LiveData<Event<Unit>>
        get() = _cameraPermissionsGranted

    val cameraPermissionsDenied: LiveData<Event<Unit>>
        get() = _cameraPermissionsDenied

    val decodeResult: LiveData<Event<DecodeResult>>
        get() = _decodeResult

    fun onBackPressed() {
        _navigation.value = Event(QrCodeReaderNavigation.Exit)
    }

    fun onCameraPermissionGranted() {
        _cameraPermissionsGranted.emit()
    }

    fun onCameraPermissionDenied() {
        _cameraPermissionsDenied.emit()
    }

    fun tryDecode(qrCodeData: String) {
        viewModelScope.launch(dispatcherProvider.io) {
            // Only the presence of a previous attempt is checked, not its content, so any scan
            // within the blocking period is rejected, even a different code.
            // The block is set before decoding, so scans that arrive while a slow decode is
            // still running are rejected too.
            val clear = synchronized(this@QrCodeVideoReaderViewModel) {
                clearForDecoding().also { if (it) blockFromRetries(qrCodeData) }
            }
            if (!clear) {
                emitResult(DecodeResult.ErrorRetryTooSoon)
            } else {
                when (qrDecoders.decode(qrCodeData)) {
                    is Decoders.DecodingResult.Decoded -> {
                        // The raw scanned string is stored, not the decoded value, and Success is
                        // reported only after storing returns.
                        storeQrVaccineCertificateUseCase(qrCodeData)
                        emitResult(DecodeResult.Success)
                    }
                    is Decoders.DecodingResult.NotDecoded -> {
                        emitResult(DecodeResult.Error)
                    }
                }
            }
        }
    }

    private fun emitResult(result: DecodeResult) {
        // LiveData.value may only be set on the main thread, so results produced on io are handed
        // over here.
        viewModelScope.launch(dispatcherProvider.main) {
            _decodeResult.value = Event(result)
        }
    }

    private fun clearForDecoding(): Boolean = lastTriedCode == null

    // Blocks further decoding attempts until the blocking period has passed.
    private fun blockFromRetries(qrCodeData: String) {
        lastTriedCode = qrCodeData
        retryCountDown?.cancel()
        // The window starts when decoding starts, not when it ends. For example, a scan at 0 s is
        // admitted, a scan at 3 s is rejected, and a scan after 5 s is decoded.
        retryCountDown = viewModelScope.launch {
            delay(RETRY_BLOCKING_PERIOD)
            lastTriedCode = null
        }
    }

    companion object {
        /**
         * Milliseconds, as taken by delay.
         */
        private const val RETRY_BLOCKING_PERIOD = 5_000L
    }
}
