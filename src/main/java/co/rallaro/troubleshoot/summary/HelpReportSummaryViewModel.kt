/*
 * Generates the feedback report in the background and turns user actions into one-shot navigation
 * events for the summary screen. The report from onStart and the tap from onSendFeedbackRequested
 * can arrive in either order. Whichever comes second emits SendEmail, using the cached report and
 * a pending-request flag.
 */
package co.rallaro.troubleshoot.summary

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.rallaro.common.core.DispatcherProvider
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.settings.GenerateFeedbackReportUseCase
import co.rallaro.settings.SendFeedbackData
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class HelpReportSummaryViewModel
    @Inject
    constructor(
        private val dispatcherProvider: DispatcherProvider,
        private val generateFeedbackReportUseCase: GenerateFeedbackReportUseCase,
    ) : ViewModel() {
        private val _navigation = MutableLiveData<Event<NavigationEvent>>()
        val navigation: LiveData<Event<NavigationEvent>> = _navigation

        // Null until generation finishes; later taps reuse it instead of generating again.
        @VisibleForTesting internal var generatedFeedbackData: SendFeedbackData? = null

        // Set when send is tapped before the report exists, so onStart emits as soon as the report
        // is ready.
        @VisibleForTesting internal var isSendFeedbackRequested = false

        fun onStart(reportSummary: HelpReportSummary?) {
            viewModelScope.launch(dispatcherProvider.io) {
                val feedbackData =
                    generateFeedbackReportUseCase(reportSummary?.userExtraInfo)
                // Switching to main keeps both fields and the LiveData setValue on one thread.
                withContext(dispatcherProvider.main) {
                    generatedFeedbackData = feedbackData
                    if (isSendFeedbackRequested) emitGeneratedDataResult(generatedData = feedbackData)
                }
            }
        }

        fun onClose() {
            _navigation.value = Event(NavigationEvent.Close)
        }

        fun onSuccessClose() {
            _navigation.value = Event(NavigationEvent.SuccessClose)
        }

        // Example: a tap before generation ends only sets the flag, while a tap after it emits
        // SendEmail right away with the cached data.
        fun onSendFeedbackRequested() {
            generatedFeedbackData?.apply {
                emitGeneratedDataResult(generatedData = this)
            } ?: run {
                isSendFeedbackRequested = true
            }
        }

        private fun emitGeneratedDataResult(generatedData: SendFeedbackData) {
            _navigation.value = Event(NavigationEvent.SendEmail(data = generatedData))
        }

        sealed class NavigationEvent {
            object Close : NavigationEvent()

            object SuccessClose : NavigationEvent()

            data class SendEmail(val data: SendFeedbackData) : NavigationEvent()
        }
    }
