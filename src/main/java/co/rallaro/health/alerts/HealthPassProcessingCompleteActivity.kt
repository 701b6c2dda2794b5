/*
 * Shows a processing-complete screen whose action button hands control to the view model, then
 * reacts to what it reports back. Any error value triggers a toast and closes the screen. A
 * completion event is consumed once, and its variant picks a title, subtitle, button label and
 * icon. That set is passed as a string-keyed map to GenericCompletionActivity through
 * navigateAndClose. The variants take text from string resources, and only the two test-result
 * variants format data into their subtitle. Back presses are ignored, so the screen ends only
 * through these observer paths.
 */
package co.rallaro.health.alerts

import android.os.Bundle
import androidx.activity.viewModels
import co.rallaro.R
import co.rallaro.common.ui.extensions.makeShortToast
import co.rallaro.common.ui.extensions.navigateAndClose
import co.rallaro.databinding.ActivityHealthPassProcessingCompleteBinding
import co.rallaro.common.ui.generic.GenericCompletionActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlin.LazyThreadSafetyMode

@AndroidEntryPoint
class HealthPassProcessingCompleteActivity : Hilt_HealthPassProcessingCompleteActivity() {

    /**
     * The binding is built on first access, which happens in onCreate on the main thread, so no
     * locking is needed. It must not be read before the activity can supply a layoutInflater.
     */
    private val binding: ActivityHealthPassProcessingCompleteBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityHealthPassProcessingCompleteBinding.inflate(layoutInflater)
    }

    /**
     * The view model is scoped to this activity through the viewModels delegate, so it outlives
     * configuration changes.
     */
    private val viewModel by viewModels<HealthPassProcessingCompletedViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Both observers use this activity as lifecycle owner, so their callbacks run only while
        // it is active and are removed when it is destroyed.
        registerObservers()
        registerListeners()
    }

    private fun registerListeners() {
        binding.actionButton.setOnClickListener {
            // No result is returned here. The outcome arrives later through the error or
            // completion observer.
            viewModel.onContinue()
        }
    }

    private fun registerObservers() {
        // The emitted value itself is ignored, so any emission, whatever its content, shows the
        // same toast and finishes the activity.
        viewModel.error.observe(this) {
            makeShortToast(getString(R.string.health_pass_processing_complete_error))
            finish()
        }

        viewModel.completion.observe(this) {
            // consume yields the wrapped navigation or null, and the null case, handled at the
            // end, just finishes without opening another screen.
            when(val navigation = it.consume()) {

                is HealthPassProcessingCompletedViewModel.Navigation.NegativeTestResultCompletion -> {
                    // Arguments fill the template in order: negativeDate first, then expireDays.
                    // The resource's placeholders must match that order and count, or format will
                    // misplace values or throw.
                    val subTitle = String.format(
                        getString(R.string.test_result_negative_completion_sub_title),
                        navigation.negativeDate,
                        navigation.expireDays
                    )
                    // Every branch uses these four keys, which GenericCompletionActivity must read
                    // under the same names. Renaming one here silently drops that value on the
                    // next screen.
                    navigateAndClose(
                        GenericCompletionActivity::class.java,
                        params = mapOf(
                            "generic_dual_action_splash_title"
                                    to getString(R.string.test_result_negative_completion_title),
                            "generic_dual_action_splash_sub_title"
                                    to subTitle,
                            "generic_dual_action_splash_primary_button_title"
                                    to getString(R.string.test_result_negative_completion_primary_button_title),
                            "generic_completion_drawable_icon"
                                    to R.drawable.ic_completion_negative
                        )
                    )
                }

                is HealthPassProcessingCompletedViewModel.Navigation.PositiveTestResultCompletion -> {
                    // This subtitle takes only expireDays, so its template must hold exactly one
                    // placeholder.
                    val subTitle = String.format(
                        getString(R.string.test_result_positive_completion_sub_title),
                        navigation.expireDays
                    )
                    // This branch reuses the high-risk icon that HighRiskCompletion also passes,
                    // while its title and button text come from test-result strings.
                    navigateAndClose(
                        GenericCompletionActivity::class.java,
                        params = mapOf(
                            "generic_dual_action_splash_title"
                                    to getString(R.string.test_result_positive_completion_title),
                            "generic_dual_action_splash_sub_title"
                                    to subTitle,
                            "generic_dual_action_splash_primary_button_title"
                                    to getString(R.string.test_result_positive_completion_primary_button_title),
                            "generic_completion_drawable_icon"
                                    to R.drawable.ic_completion_high_risk
                        )
                    )
                }

                is HealthPassProcessingCompletedViewModel.Navigation.HighRiskCompletion -> {
                    // The two self-report variants use fixed resource strings with no formatting,
                    // and they share the same done-button label.
                    navigateAndClose(
                        GenericCompletionActivity::class.java,
                        params = mapOf(
                            "generic_dual_action_splash_title"
                                    to resources.getString(R.string.self_report_completion_title_high_risk),
                            "generic_dual_action_splash_sub_title"
                                    to resources.getString(R.string.self_report_completion_subtitle_high_risk),
                            "generic_dual_action_splash_primary_button_title"
                                    to resources.getString(R.string.self_report_done_button),
                            "generic_completion_drawable_icon"
                                    to R.drawable.ic_completion_high_risk
                        )
                    )
                }

                is HealthPassProcessingCompletedViewModel.Navigation.LowRiskCompletion -> {
                    navigateAndClose(
                        GenericCompletionActivity::class.java,
                        params = mapOf(
                            "generic_dual_action_splash_title"
                                    to resources.getString(R.string.self_report_completion_title_low_risk),
                            "generic_dual_action_splash_sub_title"
                                    to resources.getString(R.string.self_report_completion_subtitle_low_risk),
                            "generic_dual_action_splash_primary_button_title"
                                    to resources.getString(R.string.self_report_done_button),
                            "generic_completion_drawable_icon"
                                    to R.drawable.ic_completion_low_risk
                        )
                    )
                }

                is HealthPassProcessingCompletedViewModel.Navigation.VaccineCompletion -> {
                    // The vaccine variant also passes only fixed strings, with its own icon.
                    navigateAndClose(
                        GenericCompletionActivity::class.java,
                        params = mapOf(
                            "generic_dual_action_splash_title"
                                    to resources.getString(R.string.vaccine_completion_title),
                            "generic_dual_action_splash_sub_title"
                                    to resources.getString(R.string.vaccine_completion_sub_title),
                            "generic_dual_action_splash_primary_button_title"
                                    to resources.getString(R.string.vaccine_completion_primary_button_title),
                            "generic_completion_drawable_icon"
                                    to R.drawable.ic_completion_vaccinated
                        )
                    )
                }
                // With no navigation to act on, the activity just closes, returning to whatever
                // lies beneath it.
                null -> finish()
            }
        }
    }

    /**
     * Not calling super blocks the system back action, so the user cannot leave before the view
     * model reports an error or a completion.
     */
    override fun onBackPressed() {
        // no-op
    }
}
