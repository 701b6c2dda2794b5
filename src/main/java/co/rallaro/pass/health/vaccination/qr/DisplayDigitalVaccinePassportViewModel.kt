/*
 * Loads the stored health pass status once, when the view model is created, and decodes its saved
 * vaccination QR code on the IO dispatcher. The screen then gets either the decoded certificate or
 * an exit signal. Deleting the certificate runs on request and ends in an error event or exit.
 * Every LiveData write is moved to the main dispatcher, because loading runs on IO.
 */
package co.rallaro.pass.health.vaccination.qr

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.rallaro.common.core.DispatcherProvider
import co.rallaro.common.ui.livedata.SingleLiveEvent
import co.rallaro.pass.health.data.HealthRepository
import co.rallaro.pass.health.data.models.HealthStatus
import co.rallaro.pass.health.vaccination.qr.decoding.Decoder
import co.rallaro.pass.health.vaccination.qr.decoding.Decoders
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DisplayDigitalVaccinePassportViewModel @Inject constructor(
    private val qrDecoders: Decoders,
    private val healthRepository: HealthRepository,
    private val dispatcherProvider: DispatcherProvider
) : ViewModel() {
    private val _exitNavigation = SingleLiveEvent<Unit>()
    val exitNavigation: LiveData<Unit> = _exitNavigation

    /**
     * A plain MutableLiveData keeps its latest value, so an observer that subscribes again, for
     * example after rotation, receives the last decoded certificate.
     */
    private val _certificateData = MutableLiveData<CertificateData>()
    val certificateData: LiveData<CertificateData> = _certificateData

    private val _deleteCertificateError = SingleLiveEvent<Unit>()
    val deleteCertificateError: LiveData<Unit> = _deleteCertificateError
    /**
     * Runs once per instance. A NotSet status or a null or empty QR code exits, since there is
     * nothing to display.
     */
    init {
        viewModelScope.launch(dispatcherProvider.io) {
            when (val status = healthRepository.getCurrentHealthPassStatus()) {
                is HealthStatus.Initiated -> {
                    val qrCode = status.data.vaccinationQrCode

                    if (qrCode.isNullOrEmpty()) {
                        emitExitNavigation()
                    } else {
                        decodeQrCode(qrCode, status.data.vaccinationQrCodeConfirmedDate)
                    }
                }
                is HealthStatus.NotSet -> emitExitNavigation()
            }
        }
    }

    fun onConfirmDelete() {
        // No dispatcher is given, so this starts on viewModelScope's default main dispatcher.
        viewModelScope.launch {
            val result = healthRepository.deleteDigitalVaccineCertificate()

            when (result) {
                is HealthRepository.RepositoryOperation.Error -> emitDeleteCertificateError()
                is HealthRepository.RepositoryOperation.Success -> emitExitNavigation()
            }
        }
    }

    /**
     * Switches to main before emitting, so the caller's dispatcher does not matter.
     */
    private suspend fun emitExitNavigation() {
        withContext(dispatcherProvider.main) {
            _exitNavigation.emit()
        }
    }

    private suspend fun emitCertificateData(qrCode: String, confirmedDate: Long, certificate: Decoder.DecodedCertificate) {
        withContext(dispatcherProvider.main) {
            _certificateData.value = CertificateData(qrCode, confirmedDate, certificate)
        }
    }

    private suspend fun emitDeleteCertificateError() {
        withContext(dispatcherProvider.main) {
            _deleteCertificateError.emit()
        }
    }

    /**
     * A code that no decoder accepts closes the screen instead of leaving it empty.
     */
    private suspend fun decodeQrCode(qrCode: String, qrCodeConfirmedDate: Long) {
        val decodingResult = qrDecoders.decode(qrCode)

        if (decodingResult is Decoders.DecodingResult.Decoded) {
            emitCertificateData(qrCode, qrCodeConfirmedDate, decodingResult.certificate)
        } else if (decodingResult is Decoders.DecodingResult.NotDecoded) {
            emitExitNavigation()
        }
    }

    /**
     * Keeps the raw QR string next to its decoded form, together with the stored confirmation date
     * as a Long.
     */
    data class CertificateData(val qrCode: String, val confirmedDate: Long, val decodedCertificate: Decoder.DecodedCertificate)
}
