/*
 * Holds the help report flow's navigation as one LiveData of single-use events that
 * HelpReportActivity observes. Each public method posts one NavigationEvent.
 * onWriteExternalStoragePermissionGranted first builds the text lines of a HelpReportSummary.
 */
package co.rallaro.troubleshoot.helpReport

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.troubleshoot.ReportDetail
import co.rallaro.troubleshoot.summary.HelpReportSummary
import javax.inject.Inject
import kotlinx.coroutines.launch

class HelpReportViewModel @Inject constructor(

) : ViewModel() {

    /**
     * Only this class writes navigation, and setting value must happen on the main thread.
     */
    private val _navigation = MutableLiveData<Event<NavigationEvent>>()
    val navigation: LiveData<Event<NavigationEvent>> = _navigation

    fun onClose() {
        _navigation.value = Event(NavigationEvent.Close)
    }

    fun onSendEmail() {
        _navigation.value = Event(NavigationEvent.RequestWriteExternalStoragePermission)
    }

    fun onSuccessClose() {
        _navigation.value = Event(NavigationEvent.SuccessClose)
    }

    /**
     * Always writes two lines, plus three reader lines when doorDetails is non-null; a report
     * without door details gives a two-item list, one with them gives five.
     */
    fun onWriteExternalStoragePermissionGranted(feedbackText: String, reportDetail: ReportDetail) {
        viewModelScope.launch {
            val summaryList = mutableListOf<String>().apply {
                add("User Message: $feedbackText")
                add("Report Issue Type: ${reportDetail.reportType}")

                reportDetail.doorDetails?.let {
                    add("Report Reader Presence Id: ${it.presenceTargetId}")
                    add("Report Reader Name: ${it.presenceName}")
                    add("Report Org Id: ${it.orgName}")
                }

            }

           // viewModelScope runs on the main dispatcher, so setting value inside this coroutine is
           // allowed.
           _navigation.value = Event(
               NavigationEvent.GoToSummary(
                   HelpReportSummary(
                       userExtraInfo = summaryList
                   )
               )
           )
        }
    }

    /**
     * GoToSummary is the only event that carries data; the others are singletons that the activity
     * matches by type.
     */
    sealed class NavigationEvent {
        object Close : NavigationEvent()
        object SuccessClose : NavigationEvent()
        internal data class GoToSummary(val summary: HelpReportSummary) : NavigationEvent()
        object RequestWriteExternalStoragePermission : NavigationEvent()
    }
}
