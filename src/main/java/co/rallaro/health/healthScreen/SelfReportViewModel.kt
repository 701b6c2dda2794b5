/*
 * Runs a self-report health survey: it fetches the survey, walks its steps by emitting fragments,
 * records the chosen options, posts the answers and then derives a risk outcome. getAndStartSurvey
 * loads _survey and opens its start step. currentSurveyStep emits a HealthSurveyFragmentSingle on
 * surveyNavigateTo for each step, or moves to COMPLETED when the id is not a step. Selections pile
 * up in _selections as "stepId.optionTag" strings. currentStep(FINAL) posts them, and on success
 * the repository is updated and currentStep(DONE) publishes LowRisk, HighRisk or RiskNotCertified
 * on flowCompleted.
 */
package co.rallaro.health.healthScreen

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.rallaro.common.ui.extensions.emit
import co.rallaro.common.ui.livedata.SingleLiveEvent
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.health.healthScreen.surveyItemType.HealthSurveyFragmentSingle
import co.rallaro.pass.health.data.HealthRepository
import co.rallaro.sdk.api.SelfReportSurvey
import co.rallaro.sdk.api.SelfReportSurveyResponses
import co.rallaro.sdk.api.SelfReportSurveyStep
import co.rallaro.sdk.api.SelfReportSurveyStepType
import co.rallaro.sdk.api.SurveyResponseDetails
import co.rallaro.sdkclient.ProxySDKClient
import co.rallaro.sdkclient.SdkResult
import co.rallaro.telemetry.core.PxTelemetry
import co.rallaro.telemetry.health.logHealthSelfReportEndClick
import co.rallaro.telemetry.health.logHealthSelfReportStartClick
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Same text as the type literal written in getSurveyResponses.
 */
const val SURVEY_TYPE = "exposure:report:self-report:created"
/**
 * Same string as the Bundle key used in getSurveyStepFragmentBundle.
 */
const val SURVEY_STEP_KEY = "self_report_survey_step"

class SelfReportViewModel @Inject constructor(
    private val proxySDKClient: ProxySDKClient,
    private val healthRepository: HealthRepository,
    private val telemetry: PxTelemetry
) : ViewModel() {

    private val _error = MutableLiveData<Event<Unit>>()
    val error: LiveData<Event<Unit>> = _error

    private val _flowCompleted = MutableLiveData<Event<FlowRisk>>()
    val flowCompleted: LiveData<Event<FlowRisk>> = _flowCompleted

    val _currentStep = MutableLiveData<SelfReportStep>()
    private val _currentSurveyStep = MutableLiveData<SelfReportSurveyStep>()
    private val _animateActionButton = MutableLiveData<Boolean>()
    val animateActionButton: LiveData<Boolean> = _animateActionButton
    private val surveyDetails = MutableLiveData<List<SurveyResponseDetails>>()
    /**
     * Answers are kept in the order they were chosen. That order matters because removeSelection
     * drops the last one and isNotHighRisk scans the list in this order.
     */
    val _selections = MutableLiveData<MutableList<String>>()

    private val _navigateTo = SingleLiveEvent<Fragment>()
    val navigateTo: LiveData<Fragment> = _navigateTo
    private val _surveyNavigateTo = SingleLiveEvent<Fragment>()
    val surveyNavigateTo: LiveData<Fragment> = _surveyNavigateTo

    /**
     * Empty until a survey loads; it is then set to the load date as yyyy-MM-dd.
     */
    private var _surveyVersion = ""
    var _survey = SelfReportSurvey()

    init {
        // Starting at HOME emits SelfReportSplashFragment on navigateTo.
        currentStep(SelfReportStep.HOME)
        surveyDetails.value = mutableListOf()
        _selections.value = mutableListOf()
        _animateActionButton.value = false
    }

    /**
     * Only HOME produces a fragment. FINAL and DONE start async work instead of navigating, and
     * every other step emits null on navigateTo, so observers must accept null. For example,
     * COMPLETED, reached from currentSurveyStep, emits null.
     */
    fun currentStep(value: SelfReportStep) {
        _currentStep.value = value
        var nextStep: Fragment? = null

        when (value) {
            SelfReportStep.HOME -> {
                nextStep = SelfReportSplashFragment()
            }
            else -> {}
        }

        when (value) {
            SelfReportStep.FINAL -> onSurveyFinish()
            SelfReportStep.DONE -> onFlowComplete()
            else -> _navigateTo.value = nextStep
        }
    }

    /**
     * Telemetry is logged first. Without an established health status, the result is
     * RiskNotCertified whatever was answered; otherwise isNotHighRisk chooses LowRisk or HighRisk.
     */
    fun onFlowComplete() {
        viewModelScope.launch {
            telemetry.logHealthSelfReportEndClick(getCurrentHealthStatusAsString())
            if (healthRepository.hasEstablishedHealthStatus()) {
                if (isNotHighRisk()) {
                    _flowCompleted.value = Event(FlowRisk.LowRisk)
                } else {
                    _flowCompleted.value = Event(FlowRisk.HighRisk)
                }
            } else {
                _flowCompleted.value = Event(FlowRisk.RiskNotCertified)
            }
        }
    }

    fun onSurveyFinish() {
        viewModelScope.launch {
            postSurveyToApi(getSurveyResponses())
        }
    }

    /**
     * The animation flag is cleared after either branch. On success, the risk is worked out from
     * the current selections and handed to updateSurveyResult. Because that method launches its
     * own coroutine, the flag turns off before the repository update finishes.
     */
    private suspend fun postSurveyToApi(surveyResponse: SelfReportSurveyResponses) {
        _animateActionButton.value = true
        when (val result = proxySDKClient.postHealthSurvey(surveyResponse)) {
            is SdkResult.Success -> {
                updateSurveyResult(isNotHighRisk())
            }
            is SdkResult.Error -> {
                _error.emit()
                Timber.e("postSurveyToApi e=${result.e.localizedMessage}")
            }
        }
        _animateActionButton.value = false
    }

    /**
     * reportingSignalId falls back to an empty string when getRoamingId returns null.
     */
    private fun getSurveyResponses(): SelfReportSurveyResponses {
        val responses = SelfReportSurveyResponses()
        responses.type = "exposure:report:self-report:created"
        responses.version = _surveyVersion
        responses.details = combineDetails()
        responses.reportedAt = getReportedAtTime()
        responses.reportingSignalId = proxySDKClient.getRoamingId() ?: ""

        return responses
    }

    /**
     * Splits each selection on dots, so "q1.yes" becomes q1→yes. A later selection for the same
     * step overwrites an earlier one. With more than one dot, only the first two parts are used,
     * so "a.b.c" becomes a→b.
     */
    fun combineDetails(): Map<String, Any?> {
        val detailsMap = mutableMapOf<String, Any?>()
        _selections.value?.forEach {
            if (it.contains(".")) { // Only "stepId.optionTag" selections are sent
                try {
                    detailsMap[it.split(".")[0]] = it.split(".")[1]
                } catch (e: Exception) {
                    Timber.e("combineDetails e=%s", e)
                }
            }
        }
        return detailsMap
    }

    /**
     * Formats the current local time with milliseconds and a numeric UTC offset; the XXX pattern
     * writes Z for a zero offset.
     */
    private fun getReportedAtTime(): String {
        val currentDate = Date(System.currentTimeMillis())
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.ENGLISH)
        return formatter.format(currentDate)
    }

    private fun getSurveyVersion(): String {
        val currentDate = Date(System.currentTimeMillis())
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        return formatter.format(currentDate)
    }

    /**
     * The outcome is saved before moving to DONE, so onFlowComplete reads the repository only
     * after updateHealthScreen has returned.
     */
    private fun updateSurveyResult(notHighRisk: Boolean) {
        viewModelScope.launch {
            healthRepository.updateHealthScreen(notHighRisk)
            currentStep(SelfReportStep.DONE)
        }
    }

    /**
     * Returns the status of the first survey response, in _survey.responses order, whose condition
     * exactly equals any selection. It returns true when nothing matches or responses is null. For
     * example, a response with condition "q1.yes" and status false, plus the selection "q1.yes",
     * gives false.
     */
    private fun isNotHighRisk(): Boolean {
        _survey.responses?.forEach { response ->
            _selections.value?.forEach {
                if (it == response.condition) {
                    return response.status
                }
            }
        }

        return true
    }

    /**
     * For example, stepId "q1" and optionTag "no" give "q1.no". The list is changed in place, so
     * observers of _selections are not notified.
     */
    fun updateSelection(stepId: String, optionTag: String) {
        val selection = "%s.%s".format(stepId, optionTag)
        _selections.value?.add(selection)
    }

    /**
     * When the list is null or empty it is replaced with a fresh list, which does notify
     * observers; otherwise the most recent selection is dropped.
     */
    fun removeSelection() {
        if (_selections.value.isNullOrEmpty()) {
            _selections.value = mutableListOf()
        } else {
            _selections.value?.removeLast()
        }
    }

    /**
     * A known step is recorded in _currentSurveyStep. Only SINGLE_OPTION produces a fragment;
     * other step types emit null on surveyNavigateTo. An unknown id ends the walk through the
     * survey by moving to COMPLETED.
     */
    fun currentSurveyStep(value: String) {
        var nextStep: Fragment? = null
        if (_survey.steps.containsKey(value)) {
            val surveyStep = _survey.steps[value]
            _currentSurveyStep.value = surveyStep
            when (surveyStep?.type) {
                SelfReportSurveyStepType.SINGLE_OPTION -> {
                    nextStep = HealthSurveyFragmentSingle()

                    if (nextStep != null && surveyStep != null) {
                        nextStep = getSurveyStepFragmentBundle(
                            nextStep,
                            surveyStep
                        )
                    }
                }
                else -> {}
            }
            _surveyNavigateTo.value = nextStep
        } else {
            currentStep(SelfReportStep.COMPLETED)
        }
    }

    /**
     * Changes and returns the same fragment instance. putSerializable needs the step to be
     * Serializable.
     */
    private fun getSurveyStepFragmentBundle(
        surveyFragment: Fragment,
        surveyStep: SelfReportSurveyStep
    ): Fragment {
        val args = Bundle()
        args.putSerializable("self_report_survey_step", surveyStep)
        surveyFragment.arguments = args
        return surveyFragment
    }

    fun getAndStartSurvey() {
        // Set synchronously before the launch, so the button animates during the fetch; it is
        // cleared after either result.
        _animateActionButton.value = true
        viewModelScope.launch {
            telemetry.logHealthSelfReportStartClick(getCurrentHealthStatusAsString())
            when (val surveyResult = proxySDKClient.getHealthSurvey()) {
                is SdkResult.Success -> {
                    _survey = surveyResult.value
                    // The version is the date the survey was fetched, not a value taken from the
                    // survey itself.
                    _surveyVersion = getSurveyVersion()
                    currentSurveyStep(_survey.start)
                }
                is SdkResult.Error -> {
                    Timber.e("getAndStartSurvey e=${surveyResult.e.localizedMessage}")
                    _error.emit()
                }
            }
            _animateActionButton.value = false
        }
    }

    /**
     * A null status becomes "N/A" for telemetry.
     */
    private suspend fun getCurrentHealthStatusAsString(): String {
        return healthRepository.getCurrentHealthPassStatus()?.let {
            it.toString()
        } ?: "N/A"
    }

    /**
     * Returns an empty string for a null id, a null or empty text table, an unknown key, or a
     * stored null value.
     */
    fun translateFromTexts(textId: String?): String {
        val texts = _survey.texts
        if (textId == null || texts.isNullOrEmpty() || !texts.containsKey(textId)) {
            return ""
        }
        return texts[textId] ?: ""
    }

    /**
     * Back undoes only the most recent answer; this method emits no navigation.
     */
    fun onBackPressed() {
        removeSelection()
    }
}
