/*
 * Shows one single-choice survey step and moves the survey on from the answer. The step object is
 * read from the fragment arguments in onCreate. initData then pushes translated title,
 * description, button and link texts into the shared survey view model, and the observers copy
 * those values into the views. Each option becomes a radio button whose id equals its position. A
 * selection updates the button title, the pending next step and the selected value; the action
 * button then records the answer and advances the activity view model.
 */
package co.rallaro.health.healthScreen.surveyItemType

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.core.view.get
import androidx.fragment.app.activityViewModels
import co.rallaro.R
import co.rallaro.common.ui.extensions.gone
import co.rallaro.common.ui.extensions.viewBinding
import co.rallaro.common.ui.extensions.visible
import co.rallaro.databinding.FragmentSelfReportSurveySingleoptionItemBinding
import co.rallaro.health.healthScreen.SelfReportActivity
import co.rallaro.health.healthScreen.SelfReportStep
import co.rallaro.health.healthScreen.SelfReportSurveyViewModel
import co.rallaro.health.healthScreen.SelfReportViewModel
import co.rallaro.sdk.api.SelfReportSurveyStep
import co.rallaro.uicomponents.buttons.ButtonState
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HealthSurveyFragmentSingle : Hilt_HealthSurveyFragmentSingle() {

    /**
     * Inflated with the activity's inflater and no parent, so onCreateView ignores its own
     * inflater and container and returns this same root.
     */
    private val binding: FragmentSelfReportSurveySingleoptionItemBinding by viewBinding {
        FragmentSelfReportSurveySingleoptionItemBinding.inflate(requireActivity().layoutInflater)
    }
    private val viewModel: SelfReportViewModel by activityViewModels()
    private val surveyViewModel: SelfReportSurveyViewModel by activityViewModels()

    private lateinit var step: SelfReportSurveyStep
    var selectedItem: String = ""
    lateinit var nextStep: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState ?: Bundle())
        // The argument must be present and hold a SelfReportSurveyStep, otherwise this throws
        // before any view is built.
        step = requireArguments().getSerializable("self_report_survey_step") as SelfReportSurveyStep
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        initData()
        // Observers are attached after initData has set the values, so the texts appear only if
        // the view-model holders hand their latest value to a new observer.
        registerObservers()
        registerListeners()
    }

    private fun initUI() {
        (requireActivity() as SelfReportActivity).statusBarVisible(true)
        (activity as? SelfReportActivity)?.changeStatusBarColor(R.color.white)
    }

    private fun registerObservers() {
        surveyViewModel.title.observe(viewLifecycleOwner) { binding.selfReportSurveyTitle.setText(it) }
        surveyViewModel.description.observe(viewLifecycleOwner) {
            binding.selfReportSurveySubtitle.setText(it)
        }
        surveyViewModel.actionButtonText.observe(viewLifecycleOwner) {
            when {
                it.enabled -> {
                    binding.selfReportSurveyAction.render(ButtonState.Black(buttonText = it.title))
                    binding.selfReportSurveyAction.enable()
                }

                it.enabled.not() -> {
                    binding.selfReportSurveyAction.render(ButtonState.Grey(buttonText = it.title))
                    binding.selfReportSurveyAction.disable()
                }
            }
        }
        surveyViewModel.link.observe(viewLifecycleOwner) {
            // A null link clears and hides the link view; otherwise LinkMovementMethod makes the
            // spans in the text clickable.
            if (it == null) {
                binding.cdcLink.text = ""
                binding.cdcLink.gone()
            } else {
                binding.cdcLink.text = it
                binding.cdcLink.movementMethod = LinkMovementMethod.getInstance()
                binding.cdcLink.visible()
            }
        }
    }

    private fun initData() {
        surveyViewModel.title(viewModel.translateFromTexts(this.step.title))
        surveyViewModel.description(viewModel.translateFromTexts(this.step.description))
        surveyViewModel.actionButtonState(
            viewModel.translateFromTexts(this.step.defaultButtonTitle),
            enabled = false,
        )
        // Both the URL and the link title may be null when the step has no link.
        surveyViewModel.cdcLink(link = step.link?.url, title = viewModel.translateFromTexts((step.link?.title)))

        val rbList = mutableListOf<RadioButton>()
        // If options is null no buttons are added, and the action button stays disabled because
        // only a selection enables it.
        step.options?.forEachIndexed { index, map ->
            val title = map.get("title")
            val value = map.get("value")
            val radioButton = RadioButton(
                ContextThemeWrapper(context, R.style.ProxyRadioButton),
            ).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
                    .apply { bottomMargin =
                        resources
                        .getDimension(R.dimen.dimen_medium_margin)
                        .toInt()
                    }

                text = title?.let { viewModel.translateFromTexts((it)) }
                // The option's value travels on the tag and is read back into selectedItem when
                // the button is checked.
                tag = value
                buttonDrawable = this@HealthSurveyFragmentSingle.activity?.getDrawable(
                    R.drawable.proxy_radio_button,
                )
                // The option index doubles as the view id, used to look up conditional titles and steps
                id = index
            }
            rbList.add(radioButton)
        }
        rbList.forEach { rb -> binding.radioGroup.addView(rb) }
    }

    private fun registerListeners() {
        with(binding) {
            selfReportSurveyAction.setOnClickListener {
                buttonListener()
            }

            radioGroup.setOnCheckedChangeListener { group, checkedId ->
                updateButtonTitleOnSelection(checkedId)
                updateNextStepOnSelection(checkedId)
                // group[checkedId] takes the child at that position, which is the checked button
                // only because every id equals its insertion index.
                selectedItem = group[checkedId].tag.toString()
                selectedItem = radioGroup[checkedId].tag.toString()
            }
        }
    }

    private fun buttonListener() {
        viewModel.updateSelection(stepId = step.id, optionTag = selectedItem)
        // nextStep is set only by a selection with conditional steps or by a previous click here;
        // with no default next step the survey jumps to its final step.
        if (!this::nextStep.isInitialized) {
            step.defaultNextStep?.let {
                nextStep = it
                viewModel.currentSurveyStep(nextStep)
            } ?: run {
                viewModel.currentStep(SelfReportStep.FINAL)
            }
        } else {
            viewModel.currentSurveyStep(nextStep)
        }
    }

    private fun updateButtonTitleOnSelection(checkedId: Int) {
        // Without conditional titles, any selection just enables the button with the default
        // title.
        if (step.conditionalButtonTitle == null) return surveyViewModel.actionButtonState(
            viewModel.translateFromTexts(step.defaultButtonTitle),
            true,
        )
        // Example: three options but two conditional titles; picking the third (id 2) fails 2 < 2
        // and falls back to the default title.
        if (checkedId < step.conditionalButtonTitle.size) {
            val newTitle = step.conditionalButtonTitle[checkedId].get("title")?.let {
                viewModel.translateFromTexts(it)
            }
            // An entry without a "title" shows the default title with the button enabled.
            surveyViewModel.actionButtonState(
                newTitle ?: viewModel.translateFromTexts(step.defaultButtonTitle),
                true,
            )
        } else {
            surveyViewModel.actionButtonState(
                viewModel.translateFromTexts(step.defaultButtonTitle),
                true,
            )
        }
    }

    private fun updateNextStepOnSelection(checkedId: Int) {
        // Without conditional next steps, nextStep is left untouched, so buttonListener uses
        // defaultNextStep.
        step.conditionalNextStep ?: return
        val newNextStep = when {
            // An index past the list, or an entry without a "step" key, falls back to
            // defaultNextStep.
            checkedId < step.conditionalNextStep.size ->
                step.conditionalNextStep[checkedId].get("step") ?: step.defaultNextStep
            else -> step.defaultNextStep
        }
        nextStep = newNextStep
    }
}
