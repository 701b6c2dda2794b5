/*
 * Shows a date picker set up from intent extras and returns the chosen day to the caller as a
 * "yyyy-MM-dd" string. onCreate sets the content view, registers the LiveData observers and the
 * button listener, then fills the UI. Pressing the primary button calls viewModel.onSubmit; a
 * SUBMIT navigation event then writes the date into the intent and finishes with RESULT_OK.
 * Subtitle visibility and text come from the view model after onInitUI is given the optional
 * subtitle extra.
 */
package co.rallaro.generic

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import co.rallaro.BaseActivity
import co.rallaro.common.ui.extensions.gone
import co.rallaro.common.ui.extensions.visible
import co.rallaro.common.databinding.ActivityGenericDatePickerBinding
import co.rallaro.common.ui.generic.models.GenericDateNavigation
import co.rallaro.common.ui.generic.models.GenericDatePickerViewModel
import co.rallaro.common.ui.generic.models.SubTitleVisibility
import co.rallaro.uicomponents.buttons.ButtonState
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.LazyThreadSafetyMode

@AndroidEntryPoint
class GenericDatePickerActivity : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityGenericDatePickerBinding.inflate(layoutInflater) }
    override fun setLayoutView(): View {
        return ActivityGenericDatePickerBinding.inflate(layoutInflater).root
    }

    private val viewModel: GenericDatePickerViewModel by viewModels()

    private val maxDaysBack: Int by lazy {
        // A missing extra, or one that is not an Int, falls back to 1000 days.
        intent.extras?.get("generic_date_max_days_back") as? Int ?: 1000
    }

    private val splashTitle: String by lazy {
        // Required extra, read on first use in initUI; a missing value or a non-String value
        // throws IllegalArgumentException there.
        intent.extras?.get("generic_dual_action_splash_title") as? String
            ?: throw IllegalArgumentException("Couldn't find extra with key \"generic_dual_action_splash_title\" from type ${String::class.java.canonicalName}")
    }

    // Optional extra: only a value of the wrong type is rejected
    private val subTitle: String? by lazy {
        val value = intent.extras?.get("generic_dual_action_splash_sub_title")
        if (value != null && value !is String) {
            throw IllegalArgumentException("Couldn't find extra with key \"generic_dual_action_splash_sub_title\" from type ${String::class.java.canonicalName}")
        }
        // A missing key or a null value gives a null subtitle, which is passed on to
        // viewModel.onInitUI.
        value as String?
    }

    private val primaryButtonTitle: String by lazy {
        intent.extras?.get("generic_dual_action_splash_primary_button_title") as? String
            ?: throw IllegalArgumentException("Couldn't find extra with key \"generic_dual_action_splash_primary_button_title\" from type ${String::class.java.canonicalName}")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        registerObservers()
        registerListeners()
        initUI()
    }

    private fun initUI() {
        viewModel.onInitUI(subTitle)
        binding.title.text = splashTitle
        binding.primaryButton.render(ButtonState.Black(primaryButtonTitle))
        with(binding.datePicker) {
            maxDate = Date().time
            // The range runs from now back maxDaysBack days, so the user cannot pick a future
            // date.
            minDate = minDateMillis(maxDaysBack)
        }
        binding.toolbar.also { toolbar ->
            setActionBarParams(toolbar, true)
            supportActionBar?.title = ""
        }
    }

    /**
     * Returns the time [daysBack] days before now, in milliseconds
     */
    private fun minDateMillis(daysBack: Int) = Calendar.getInstance().run {
        // Calendar.add rolls the month and year over as needed; for example, 10 days back from
        // March 5 in a non-leap year gives February 23.
        add(Calendar.DAY_OF_MONTH, -daysBack)
        time.time
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        // Every item is reported as handled, including ones other than home.
        return true
    }

    private fun getDatePickerTimestamp(): String {
        val day = binding.datePicker.dayOfMonth
        // The picker's month is zero-based, the same as Calendar.set, so no adjustment is needed;
        // January is 0 and is formatted as "01".
        val month = binding.datePicker.month
        val year = binding.datePicker.year

        // Only the date fields are set; the time of day stays at now, and the format drops it.
        val calendar = Calendar.getInstance().apply { set(year, month, day) }
        // Locale.US keeps the digits ASCII whatever the device locale is.
        return SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.time)
    }

    private fun completeActivityResult() {
        // The launching intent is reused, so its original extras go back to the caller along with
        // the date.
        intent.putExtra("generic_date_submit_picker_key", getDatePickerTimestamp())
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun registerObservers() {
        viewModel.navigation.observe(this, { event ->
            when (event.consume()) {
                GenericDateNavigation.SUBMIT -> completeActivityResult()
                else -> Unit
            }
        })
        viewModel.subTitleStatus.observe(this, { event ->
            when (event.consume()) {
                SubTitleVisibility.VISIBLE -> binding.subTitle.visible()
                SubTitleVisibility.GONE -> binding.subTitle.gone()
                else -> Unit
            }
        })
        viewModel.subTitle.observe(this, { text -> binding.subTitle.text = text })
    }

    private fun registerListeners() {
        binding.primaryButton.setOnClickListener {
            // The date is not returned here; it is returned only when the view model emits SUBMIT
            // on navigation.
            viewModel.onSubmit()
        }
    }
}
