/*
 * Shows the first self-report screen, whose two buttons drive the activity-scoped
 * SelfReportViewModel: one reports the COMPLETED step, the other fetches and starts a survey. The
 * view model's animateActionButton feed ends the start button's busy state, and the host's toolbar
 * is shown with a white status bar.
 */
package co.rallaro.health.healthScreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import co.rallaro.R
import co.rallaro.common.ui.extensions.viewBinding
import co.rallaro.databinding.ActivitySelfReportBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SelfReportSplashFragment : Hilt_SelfReportSplashFragment() {
    private val binding: ActivitySelfReportBinding by viewBinding {
        // Inflated with the activity's inflater and no parent; onCreateView returns its root.
        ActivitySelfReportBinding.inflate(requireActivity().layoutInflater)
    }
    /**
     * Same view model instance that SelfReportActivity uses, scoped to the activity.
     */
    private val viewModel: SelfReportViewModel by activityViewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState ?: Bundle())
    }

    /**
     * Leaving this screen reports COMPLETED, the same step as the "nothing new" button. A rotation
     * does not leave it.
     */
    override fun onDestroy() {
        if (activity?.isChangingConfigurations != true) viewModel.currentStep(SelfReportStep.COMPLETED)
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.nothingNewReportButton.setOnClickListener {
            viewModel.currentStep(SelfReportStep.COMPLETED)
        }
        binding.startNewReportButton.setOnClickListener {
            viewModel.getAndStartSurvey()
        }


        registerObservers()
        initUI()
    }

    private fun registerObservers() {
        viewModel.animateActionButton.observe(viewLifecycleOwner) {
            // A false value ends the start button's operation; true values are ignored here.
            if (!it) binding.startNewReportButton?.onOperationFinished()
        }
    }

    /**
     * Needs a SelfReportActivity host: the first cast throws on any other activity.
     */
    fun initUI() {
        (requireActivity() as SelfReportActivity).statusBarVisible(true)
        (requireActivity() as? SelfReportActivity)?.changeStatusBarColor(R.color.white)
    }
}
