/*
 * Shows a bottom sheet whose button asks the view model to navigate, and passes the resulting
 * event on to the host activity. Views are bound and listeners registered in onCreateView.
 * onViewCreated then starts the first of three document animations, and the end of each one starts
 * the next.
 */
package co.rallaro.contextual.bottomsheet.addemail

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import co.rallaro.common.ui.extensions.viewBinding
import co.rallaro.databinding.FragmentContextualAddEmailBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AddEmailBottomSheetFragment : BaseBottomSheetDialogFragment<FragmentContextualAddEmailBinding>() {

    /**
     * Inflated from the activity's layout inflater rather than from the inflater parameter passed
     * to onCreateView.
     */
    override val binding by viewBinding {
        FragmentContextualAddEmailBinding.inflate(requireActivity().layoutInflater)
    }

    private val viewModel by viewModels<AddEmailBottomSheetViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        binding.apply {
            addEmailCloseImageview.setOnClickListener { close() }
            addEmailAddEmailButton.apply {
                setAnimationEnabled(false)
                // The click only notifies the view model; navigation comes back through the
                // navigation LiveData observed in registerListeners.
                setOnClickListener { viewModel.onAddEmailCick() }
            }
            // Chain the document animations so they play one after another
            addEmailBumpOtherDocument.setAnimationListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    addEmailCheckInDocument.playAnimation()
                }
            })
            addEmailCheckInDocument.setAnimationListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    addEmailReadersDocument.playAnimation()
                }
            })
        }

        registerListeners()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both end listeners are already attached in onCreateView, so the chain runs from bump to
        // check-in to readers.
        binding.addEmailBumpOtherDocument.playAnimation()
    }

    private fun registerListeners() {
        // The fragment itself is the lifecycle owner here; only ADD_EMAIL leads anywhere, and any
        // other consume() result is ignored.
        viewModel.navigation.observe(this) {
            when (it.consume()) {
                AddEmailBottonSheetNavigationEvent.ADD_EMAIL -> goToAddEmailScreen()
                else -> {}
            }
        }
    }

    /**
     * The host activity must implement AddEmailBottonSheetEventListener, otherwise this cast
     * throws ClassCastException.
     */
    private fun goToAddEmailScreen() {
        (requireActivity() as AddEmailBottonSheetEventListener).onGoToAddEmailEvent()
    }

    companion object {
        const val TAG = "AddEmailBottomSheetFragment"

        fun newInstance() = AddEmailBottomSheetFragment()
    }
}
