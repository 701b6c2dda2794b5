/*
 * Shows the failure screen for health pass processing and offers cancel or retry. Button taps go
 * to the view model, which answers through a navigation event stream observed here. Cancel
 * finishes this activity, and TryAgain hands off to the setup flow activity through
 * navigateAndClose.
 */
package co.rallaro.health.alerts

import android.os.Bundle
import androidx.activity.viewModels
import co.rallaro.common.ui.extensions.navigateAndClose
import co.rallaro.databinding.ActivityHealthPassProcessingFailedBinding
import co.rallaro.health.setup.HealthPassSetupFlowActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HealthPassProcessingFailedActivity : Hilt_HealthPassProcessingFailedActivity() {

    /**
     * Mode NONE skips locking, so the binding must first be read on the main thread, which
     * onCreate does.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityHealthPassProcessingFailedBinding.inflate(layoutInflater) }
    private val viewModel: HealthPassProcessingFailedViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        registerObservers()
        registerListeners()
    }

    private fun registerObservers() {
        viewModel.navigation.observe(this) { event ->
            when (event.consume()) {
                HealthPassProcessingFailedViewModel.Navigation.Cancel -> {
                    finish()
                }

                HealthPassProcessingFailedViewModel.Navigation.TryAgain -> {
                    navigateAndClose(HealthPassSetupFlowActivity::class.java)
                }

                else -> {}
            }
        }
    }

    private fun registerListeners() {
        binding.cancelButton.setOnClickListener {
            viewModel.onCancel()
        }

        binding.tryAgainButton.setOnClickListener {
            viewModel.onTryAgain()
        }
    }
}
