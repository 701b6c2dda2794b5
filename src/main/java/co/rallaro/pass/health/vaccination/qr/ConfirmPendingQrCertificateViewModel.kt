/*
 * Loads the first pending vaccine QR certificate when the view model is created, decodes its QR
 * data and publishes the outcome as a ConfirmCertificate state. The user then either confirms,
 * which runs the confirm use case and reports success or failure through two separate event
 * streams, or cancels, which clears the current certificates. All work runs in viewModelScope, so
 * it is cancelled when the view model is cleared.
 */
package co.rallaro.pass.health.vaccination.qr

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.rallaro.common.ui.livedata.SingleLiveEvent
import co.rallaro.pass.health.vaccination.qr.ConfirmPendingQrCertificateUseCase.ConfirmResult
import co.rallaro.pass.health.vaccination.qr.LoadPendingQrCertificateUseCase.LoadFirstPendingQrCertificateUseCaseResult
import co.rallaro.pass.health.vaccination.qr.LoadPendingQrCertificateUseCase.LoadFirstPendingQrCertificateUseCaseResult.PendingCertificate
import co.rallaro.pass.health.vaccination.qr.decoding.Decoder.DecodedCertificate
import co.rallaro.pass.health.vaccination.qr.decoding.Decoders
import co.rallaro.pass.health.vaccination.qr.decoding.Decoders.DecodingResult.Decoded
import co.rallaro.pass.health.vaccination.qr.decoding.Decoders.DecodingResult.NotDecoded
import javax.inject.Inject
import kotlinx.coroutines.launch

class ConfirmPendingQrCertificateViewModel @Inject internal constructor(
    private val decoders: Decoders,
    private val loadPendingQrCertificateUseCase: LoadPendingQrCertificateUseCase,
    private val clearCurrentVaccineQrCertificatesUseCase: ClearCurrentVaccineQrCertificatesUseCase,
    private val confirmPendingQrCertificateUseCase: ConfirmPendingQrCertificateUseCase,
) : ViewModel() {

    private val _pendingCertificate =
        MutableLiveData<ConfirmCertificate>()
    /**
     * The lazy delegate hands out the same mutable instance typed as read-only LiveData, so
     * observers cannot set values.
     */
    val pendingCertificate: LiveData<ConfirmCertificate> by lazy { _pendingCertificate }

    private val _certificateConfirmed = SingleLiveEvent<Unit>()
    val certificateConfirmed: LiveData<Unit> by lazy { _certificateConfirmed }

    private val _certificateConfirmationError = SingleLiveEvent<Unit>()
    val certificateConfirmationError: LiveData<Unit> by lazy { _certificateConfirmationError }

    init {
        viewModelScope.launch {
            // A retrieval error and an undecodable QR payload both end in None, while any other
            // load result sets no value, so observers of pendingCertificate see nothing.
            when (val result = loadPendingQrCertificateUseCase.invoke()) {
                is LoadFirstPendingQrCertificateUseCaseResult.ErrorRetrievingCertificates -> _pendingCertificate.value =
                    ConfirmCertificate.None
                is PendingCertificate -> result.certificate
                    .qrCodeData
                    .tryDecodeAndEmit()
                else -> Unit
            }
        }
    }

    /**
     * Only clears stored certificates and emits no state or event, so the screen gets no callback
     * from this.
     */
    fun onCancel() {
        viewModelScope.launch {
            clearCurrentVaccineQrCertificatesUseCase.invoke()
        }
    }

    /**
     * Assigning value directly is valid here because viewModelScope runs on the main dispatcher.
     */
    private fun String.tryDecodeAndEmit() {
        when (val result = decoders.decode(qrCodeData = this)) {
            is Decoded -> _pendingCertificate.value =
                ConfirmCertificate.Pending(certificate = result.certificate)
            is NotDecoded -> {
                _pendingCertificate.value = ConfirmCertificate.None
            }
        }
    }

    /**
     * Each call launches its own confirmation, and repeated taps are not guarded against.
     */
    fun onConfirm() {
        viewModelScope.launch {
            when (confirmPendingQrCertificateUseCase.invoke()) {
                ConfirmResult.Error ->
                    _certificateConfirmationError.emit()
                ConfirmResult.Success ->
                    _certificateConfirmed.emit()
            }
        }
    }

    /**
     * None covers both a failed load and a failed decode, so the screen cannot tell them apart.
     */
    sealed class ConfirmCertificate {
        object None : ConfirmCertificate()
        data class Pending(val certificate: DecodedCertificate) : ConfirmCertificate()
    }
}
