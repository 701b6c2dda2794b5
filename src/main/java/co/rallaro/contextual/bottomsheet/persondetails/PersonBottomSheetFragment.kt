/*
 * Shows a bottom sheet with the items a person has shared, or a no-share layout when nothing is
 * shared. onCreateView sets up the binding and calls the view model's onDataShared. onViewCreated
 * then wires the share button and observes the view model's state. Each consumed state either
 * reveals the no-share layout or swaps the shared-info cards for freshly built widgets.
 */
package co.rallaro.contextual.bottomsheet.persondetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import co.rallaro.R
import co.rallaro.common.ui.extensions.gone
import co.rallaro.common.ui.extensions.viewBinding
import co.rallaro.common.ui.extensions.visible
import co.rallaro.databinding.FragmentContextualPersonDetailsBinding
import co.rallaro.home.SharedContextualBottomSheetViewModel
import co.rallaro.uicomponents.cards.ShareHealthWidget
import co.rallaro.uicomponents.cards.ShareMobileIdWidget
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
internal class PersonBottomSheetFragment : ContextualPersonBottomSheetFragment() {

    companion object {
        const val TAG = "PersonBottomSheetFragment"

        private const val PERSON_ARG = "person_arg"

    }

    /**
     * The binding is inflated with the activity's layout inflater, not the inflater passed to
     * onCreateView, and with no parent view.
     */
    override val binding by viewBinding {
        FragmentContextualPersonDetailsBinding.inflate(requireActivity().layoutInflater)
    }

    private val personBottomSheetViewModel: PersonBottomSheetViewModel by viewModels()
    /**
     * Activity-scoped, so this is the same instance that other fragments of the activity get.
     */
    private val bottomSheetViewModel: SharedContextualBottomSheetViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // Reads binding so its delegate runs here, before the view model call; the value itself is
        // discarded.
        @Suppress("UNUSED_EXPRESSION")
        binding

        personBottomSheetViewModel.onDataShared()

        return view
    }

    /**
     * Listeners and observers are registered only after the view exists, because both reach into
     * binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        registerListeners()
        registerObservers()
    }

    private fun registerListeners() {
        binding.shareButton.setOnClickListener {

        }
    }

    private fun registerObservers() {
        // The fragment itself is the lifecycle owner; consume() may return null, and the null
        // branch ignores it.
        personBottomSheetViewModel.state.observe(this) { event ->
            when (val state = event.consume()) {
                PersonBottomSheetFragmentState.NoDataShared -> {
                    setNoDataShared()
                }
                is PersonBottomSheetFragmentState.DataShared -> {
                    // The cast requires DataShared to carry SharedItems.Items; any other
                    // SharedItems subtype throws ClassCastException here.
                    setDataShared(state.data as SharedItems.Items)
                }
                null -> Unit
            }
            // Runs after every event, including a null one, so onOperationFinished is called
            // whatever the state was.
            binding.shareButton.onOperationFinished()
        }
    }

    /**
     * Only shows the no-share layout; cards added by an earlier DataShared stay in
     * sharedInfoContainer.
     */
    private fun setNoDataShared() = with(binding.noShareLayout) {
        visible()
    }

    private fun setDataShared(sharedItems: SharedItems.Items) = with(binding) {
        noShareLayout.gone()

        // remove old shared info
        if ( sharedInfoContainer.childCount > 1 ) {
            // Keeps the last two children and removes all views before them. With 5 children,
            // views 0 to 2 are removed; with exactly 2 children, nothing is.
            sharedInfoContainer.removeViewsInLayout(0, sharedInfoContainer.childCount - 2)
        }

        // Each widget is inserted at index 0, so widgets appear in reverse order of sharedItems.data,
        // above the kept children.
        sharedItems.data.forEach { item ->
            when (item) {
                // Item types other than HEALTH and MOBILE_ID add nothing.
                SharedElementType.HEALTH -> {
                    sharedInfoContainer.addView(createHealthWidget(), 0)
                }
                SharedElementType.MOBILE_ID -> {
                    sharedInfoContainer.addView(createMobileIdWidget(), 0)
                }
                else -> {}
            }
        }
    }

    /**
     * Builds a full-width card with a grid_1 bottom margin; elevation and compat padding are
     * cleared so it lies flat in the container.
     */
    private fun createHealthWidget(): ShareHealthWidget {
        val healthCard = ShareHealthWidget(requireActivity())
        healthCard.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                bottomMargin = resources.getDimension(R.dimen.grid_1).toInt()
            }
        healthCard.cardElevation = 0F
        healthCard.useCompatPadding = false

        return healthCard
    }

    /**
     * Same layout settings as createHealthWidget, applied to a mobile ID card.
     */
    private fun createMobileIdWidget(): ShareMobileIdWidget {
        val mobileIdCard = ShareMobileIdWidget(requireActivity())
        mobileIdCard.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                bottomMargin = resources.getDimension(R.dimen.grid_1).toInt()
        }
        mobileIdCard.cardElevation = 0F
        mobileIdCard.useCompatPadding = false

        return mobileIdCard
    }
}
