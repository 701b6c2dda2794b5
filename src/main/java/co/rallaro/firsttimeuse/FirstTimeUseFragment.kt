/*
 * Shows one tutorial step. create stores the step's position and type in the arguments, and the
 * lazy properties read them back on first use. onViewCreated builds the step widget's state from
 * them and hands its next and done clicks to NextStepAction and DoneStepAction.
 */
package co.rallaro.firsttimeuse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import co.rallaro.R
import co.rallaro.databinding.FirstTimeUseStepWidgetBinding
import co.rallaro.uicomponents.firsttimeuse.FirstTimeUseStepWidget

/**
 * One tutorial step of a [FirstTimeUseType]. Next and skip go to the activity's
 * [FirstTimeUseViewModel], which pages on or ends the flow.
 */
internal class FirstTimeUseFragment : Fragment() {

    companion object {
        private const val ARG_POSITION = "ARG_POSITION"
        private const val ARG_TYPE = "ARG_TYPE"

        /**
         * Arguments are kept when the system recreates the fragment; constructor parameters would
         * be lost.
         */
        fun create(position: Int, type: FirstTimeUseType) = FirstTimeUseFragment().apply {
            arguments = bundleOf(ARG_POSITION to position, ARG_TYPE to type)
        }

        /**
         * Four indicator drawables, picked by position modulo four, so a fifth step (position 4)
         * shows step1 again.
         */
        private val pageIndicators = intArrayOf(
            R.drawable.ic_onboarding_returning_user_step1,
            R.drawable.ic_onboarding_returning_user_step2,
            R.drawable.ic_onboarding_returning_user_step3,
            R.drawable.ic_onboarding_returning_user_step4
        )
    }

    val viewModel: FirstTimeUseViewModel by createViewModelLazy(
        FirstTimeUseViewModel::class,
        ActivityViewModelStore(this),
        factoryProducer = ActivityViewModelFactory(this)
    )

    /**
     * Read on first access, from the arguments that create set.
     */
    val type: FirstTimeUseType by lazy(FirstTimeUseTypeArgument(this, ARG_TYPE))

    val position: Int by lazy(IntArgument(this, ARG_POSITION))

    /**
     * onViewCreated casts this root to FirstTimeUseStepWidget, so the layout's root must be that
     * widget.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FirstTimeUseStepWidgetBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With tutorialSteps 3, position 2 gives 3 >= 3, the last card showing done; position 1
        // gives 2, showing next.
        val lastCard = position + 1 >= type.tutorialSteps
        (view as FirstTimeUseStepWidget).render(
            FirstTimeUseStepWidget.FirstTimeUseState(
                titleResourceId = if (type == FirstTimeUseType.ACCESS) R.string.first_time_use_access_title else R.string.first_time_use_visitor_title,
                messageResourceId = if (type == FirstTimeUseType.ACCESS) R.string.first_time_use_access_message else R.string.first_time_use_visitor_message,
                animationResourceId = R.raw.animation_document,
                buttonResourceId = if (lastCard) R.string.first_time_use_done else R.string.first_time_use_next,
                pageResourceId = pageIndicators[position % pageIndicators.size],
                skipResourceId = R.string.activity_onboarding_skip_button,
                lastCard = lastCard
            )
        ).onNextClick(NextStepAction(this)).onDoneClick(DoneStepAction(this))
    }
}
