/*
 * Shows the health pass promo setup widget and closes itself in one of two ways: when the user
 * dismisses the widget, or when the view model emits an Exit event after setup is initiated.
 * Activation is forwarded to the hosting activity only if that activity implements
 * HealthPassPromoActionListener.
 */
package co.rallaro.pass.health.setup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels

import co.rallaro.common.ui.extensions.viewBinding
import co.rallaro.pass.health.databinding.FragmentHealthPassPromoSetupBinding
import co.rallaro.pass.health.ui.HealthPassPromoActionListener
import co.rallaro.pass.health.ui.widget.HealthPassPromoSetupWidget

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HealthPassSetupFragment : Hilt_HealthPassSetupFragment() {

    companion object {
        val TAG: String = HealthPassSetupFragment::class.java.name
    }

    /**
     * Inflated lazily from the activity's layout inflater with no parent, so the root gets no
     * container layout params.
     */
    override val binding by viewBinding {
        FragmentHealthPassPromoSetupBinding.inflate(requireActivity().layoutInflater)
    }

    private val viewModel: HealthPassSetupViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The widget is rendered again each time the view is created, before the observers attach.
        switchToSetupState()
        initObservers()

        return view
    }

    private fun initObservers() {
        // Observation is tied to the fragment's own lifecycle, and an event whose consume yields
        // null is skipped.
        viewModel.navigation.observe(this) { event ->
            event.consume()?.let { navigation ->
                when (navigation) {
                    is HealthPassSetupViewModel.HealthPassSetupNavigation.Exit ->
                        close()
                }
            }
        }
    }

    private fun switchToSetupState() {
        // The first callback forwards activation to the activity listener, and the second closes
        // the fragment.
        binding.setupWidget.render(
            HealthPassPromoSetupWidget.State.Setup(
                { actionListener?.onHealthPassPromoActivated() },
                { close() }
            )
        )
    }

    /**
     * Looked up on each use, and it is null when the activity does not implement the listener, in
     * which case activation does nothing.
     */
    private val actionListener: HealthPassPromoActionListener?
        get() = requireActivity() as? HealthPassPromoActionListener
}
