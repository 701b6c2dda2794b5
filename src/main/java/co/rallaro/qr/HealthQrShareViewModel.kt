/*
 * Turns the health-pass status stream into the state of a QR share screen. Each non-null status is
 * handled in its own coroutine on the io dispatcher, and only Initiated statuses go further. For
 * those, the current user is fetched and a QR payload is built; any result but Success raises a
 * one-shot failure event. On success, the widget card state and a list of document entries are
 * packed into QrData and set on the main dispatcher. The document list is built in a fixed order:
 * vaccine, then test, then screening, and each entry appears only when its check passes.
 */
package co.rallaro.qr

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.rallaro.common.core.DispatcherProvider
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.common.util.toDisplayFormatWithYear
import co.rallaro.contextual.PayloadObject
import co.rallaro.contextual.toQrCodePayloadObject
import co.rallaro.core.user.UserRepository
import co.rallaro.health.mapModuleStateToHealthPassWidgetState
import co.rallaro.pass.health.core.ExtractLastVaccinePassportDoseUseCase
import co.rallaro.pass.health.core.ExtractLastVaccinePassportDoseUseCase.ExtractedDateStatus
import co.rallaro.pass.health.data.HealthRepository
import co.rallaro.pass.health.data.models.HealthPassStatus
import co.rallaro.pass.health.data.models.HealthStatus
import co.rallaro.uicomponents.cards.HealthPassWidget
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class HealthQrShareViewModel @Inject constructor(
    healthRepository: HealthRepository,
    private val userRepository: UserRepository,
    private val lastVaccinePassportDoseUseCase: ExtractLastVaccinePassportDoseUseCase,
    private val dispatcherProvider: DispatcherProvider
) : ViewModel() {

    data class QrData(
            val qrPayload: String,
            val combinedName: String,
            val qrType: HealthPassWidget.State,
            val documentTypes: List<DocumentType>
    )

    sealed class DocumentType {
        data class VaccinatedLastDose(val date: String): DocumentType()
        data class VaccineAdded(val date: String): DocumentType()
        data class TestResult(val date: String): DocumentType()
        data class Screening(val date: String, val positive: Boolean): DocumentType()
    }

    private val _healthPassUiState = MutableLiveData<QrData>()
    val healthPassUiState: LiveData<QrData> = _healthPassUiState

    private val _failure = MutableLiveData<Event<Unit>>()
    val failure: LiveData<Event<Unit>> = _failure

    /**
     * The collection lives in viewModelScope, so it stops when the ViewModel is cleared. Each
     * emission starts a separate coroutine, so one slow status does not hold up the next.
     */
    init {
        healthRepository.getHealthPassStatus()
            .filterNotNull()
            .onEach { onHealthPassWidgetState(it) }
            .launchIn(viewModelScope)
    }

    private fun onHealthPassWidgetState(healthStatus: HealthStatus) {
        viewModelScope.launch(dispatcherProvider.io) {
            if (healthStatus is HealthStatus.NotSet) return@launch
            // Any status other than Initiated returns quietly. Nothing is posted, so the screen
            // keeps its last state and gets no failure event.
            if (healthStatus !is HealthStatus.Initiated) return@launch
            val state = healthStatus.data.createHealthPassWidgetState()

            val account = userRepository.getUser()
            // A null user makes the payload null, which fails the Success check below. So a
            // missing user ends in the failure event, not a crash.
            val payload = account?.let { healthStatus.toQrCodePayloadObject(it) }

            if (payload !is PayloadObject.Success) {
                // Posted: this runs on the io dispatcher.
                _failure.postValue(Event(Unit))
                return@launch
            }

            val cardState = mapModuleStateToHealthPassWidgetState(state.status, state.fields)

            val documentTypes = extractDocumentTypes(healthStatus)

            val qrData = QrData(payload.qrData, account?.combinedName() ?: "", cardState, documentTypes)
            // A LiveData value can only be set on the main thread, hence the switch from io before
            // assigning it.
            withContext(dispatcherProvider.main) {
                _healthPassUiState.value = qrData
            }
        }
    }

    /**
     * Returns a read-only copy that is empty for non-Initiated statuses. With a vaccine and a
     * valid screening but no test, the result has two entries: the vaccine entry, then Screening.
     */
    internal suspend fun extractDocumentTypes(status: HealthStatus): List<DocumentType> {
        val types = mutableListOf<DocumentType>()

        if (status !is HealthStatus.Initiated) return types.toList()

        val data = status.data

        extractVaccineStatus(data)?.let { vaccineDate -> types.add(vaccineDate)  }
        extractTestResult(data)?.let { testResult -> types.add(testResult)  }
        extractScreenResult(data)?.let { screenResult -> types.add(screenResult)  }

        return types.toList()
    }

    /**
     * With a digital passport, a Parsed dose date gives VaccinatedLastDose, and any other result
     * falls back to VaccineAdded with the passport timestamp. Without a passport, the dose date is
     * used if present; otherwise VaccineAdded carries the upload time.
     */
    private suspend fun extractVaccineStatus(data: HealthPassStatus): DocumentType? = when {
        data.anyVaccineAvailable() -> {
            if (data.isDigitalVaccinePassportAvailable()) {
                val vaccinePassportResult =
                    lastVaccinePassportDoseUseCase(data.vaccinationQrCode!!)
                when (vaccinePassportResult) {
                    is ExtractedDateStatus.Parsed -> DocumentType.VaccinatedLastDose(
                            vaccinePassportResult.date.toDisplayFormatWithYear()
                    )
                    else -> DocumentType.VaccineAdded(
                        data.vaccinePassportTimestampToHuman()
                    )
                }
            } else {
                val vaccineDate = data.vaccineDoseTimestampToHuman()
                if (vaccineDate == null) {
                    DocumentType.VaccineAdded(data.vaccineUploadTimestampToHuman())
                } else {
                    DocumentType.VaccinatedLastDose(vaccineDate)
                }
            }
        }
        else -> {
            null
        }
    }

    private fun extractTestResult(data: HealthPassStatus): DocumentType? = when {
        data.isTestResultAvailable() -> DocumentType.TestResult(data.testResultUploadTimestampToHuman())
        else -> {
            null
        }
    }

    private fun extractScreenResult(data: HealthPassStatus): DocumentType? = when {
        // The positive flag holds the high-risk result of the screen, not a test outcome.
        data.validHealthScreenAvailable() -> DocumentType.Screening(data.healthScreenTimestampToHuman(), data.isHealthScreenHighRisk())
        else -> {
            null
        }
    }
}
