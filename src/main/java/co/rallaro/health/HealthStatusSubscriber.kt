/*
 * Connects an activity to the health alert stream and opens a matching alert screen for each
 * Verified, Failed or Pending alert. build creates a subscriber and calls monitor in one step.
 * monitor returns the same instance, so the calls can be chained. The observer is tied to the
 * activity's lifecycle, so no manual unsubscribe is needed.
 */
package co.rallaro.health

import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import co.rallaro.common.ui.extensions.navigateTo
import co.rallaro.health.HealthStatusSubscriberViewModel.HealthAlertModals.Failed
import co.rallaro.health.HealthStatusSubscriberViewModel.HealthAlertModals.Pending
import co.rallaro.health.HealthStatusSubscriberViewModel.HealthAlertModals.Verified
import co.rallaro.health.alerts.HealthPassPendingActivity
import co.rallaro.health.alerts.HealthPassProcessingCompleteActivity
import co.rallaro.health.alerts.HealthPassProcessingFailedActivity

/**
 * Use this class within the activity that should subscribe to health pass changes
 */
class HealthStatusSubscriber {

  fun monitor(activity: ComponentActivity): HealthStatusSubscriber {
    // The view model is scoped to the activity and created lazily on first access, so repeated
    // monitor calls on one activity share a single instance.
    val viewModel: HealthStatusSubscriberViewModel by activity.viewModels()

    // Each event is consumed before dispatch; any value other than the three alerts leaves the
    // activity where it is.
    viewModel.currentAlert.observe(activity, { event ->
      when (event.consume()) {
        Verified -> activity.navigateTo(HealthPassProcessingCompleteActivity::class.java)
        Failed -> activity.navigateTo(HealthPassProcessingFailedActivity::class.java)
        Pending -> activity.navigateTo(HealthPassPendingActivity::class.java)
        else -> {
        }
      }

    })

    return this
  }

  companion object {
    /**
     * This is the single-call entry point for an activity, equal to constructing a subscriber and
     * calling monitor.
     */
    fun build(activity: ComponentActivity): HealthStatusSubscriber {
      return HealthStatusSubscriber().monitor(activity)
    }
  }

}
