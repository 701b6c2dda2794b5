/*
 * Shows a date picker limited to a range that ends now and starts a configurable number of days
 * back, then returns the chosen date as a "yyyy-MM-dd" string. onCreate connects the view model
 * observers and the button listener, then initUI passes the optional subtitle to the view model,
 * which decides whether it is visible. A button click goes through viewModel.onSubmit, and a
 * SUBMIT navigation event then formats the picker's date into the launching intent and finishes
 * with RESULT_OK.
 */
package co.rallaro.common.ui.generic

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import co.rallaro.common.databinding.ActivityGenericDatePickerBinding
import co.rallaro.common.ui.extensions.gone
import co.rallaro.common.ui.extensions.safeScreenshot
import co.rallaro.common.ui.extensions.visible
import co.rallaro.common.ui.generic.GenericConstants.Companion.GENERIC_DATE_FORMAT
import co.rallaro.common.ui.generic.GenericConstants.Companion.GENERIC_DATE_SUBMIT_PICKER_KEY
import co.rallaro.common.ui.generic.models.GenericDateNavigation
import co.rallaro.common.ui.generic.models.GenericDatePickerViewModel
import co.rallaro.common.ui.generic.models.SubTitleVisibility
import co.rallaro.uicomponents.buttons.ButtonState
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@AndroidEntryPoint
class GenericDatePickerActivity : Hilt_GenericDatePickerActivity() {

    /**
     * The first access is setContentView in onCreate, so the binding is inflated on the main
     * thread only.
     */
    private val binding: ActivityGenericDatePickerBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityGenericDatePickerBinding.inflate(
            layoutInflater
        )
    }

    private val viewModel: GenericDatePickerViewModel by viewModels()

    /**
     * The key has the same value as GENERIC_DATE_MAX_DAYS_BACK. A missing extra, or one that is
     * not an Int, falls back to 1000 days.
     */
    private val maxDaysBack: Int by lazy {
        val key = "generic_date_max_days_back"
        when (val o = intent.extras?.get(key)) {
            is Int -> {
                o
            }
            else -> {
                1_000
            }
        }
    }

    /**
     * Required extra. It is read lazily in initUI, so a missing value or a non-String value throws
     * while the activity is being created.
     */
    private val screenTitle: String by lazy {
        val key = "generic_dual_action_splash_title"
        when (val o = intent.extras?.get(key)) {
            is String -> {
                o
            }
            else -> throw IllegalArgumentException(
                "Couldn't find extra with key \"$key\" from type ${String::class.java.canonicalName}"
            )
        }
    }

    /**
     * Optional extra. If it is absent the result is null, but a value of another type still
     * throws.
     */
    private val subTitle: String? by lazy {
        val key = "generic_dual_action_splash_sub_title"
        when (val o = intent.extras?.get(key)) {
            is String -> {
                o
            }
            null -> {
                null
            }
            else -> throw IllegalArgumentException(
                "Couldn't find extra with key \"$key\" from type ${String::class.java.canonicalName}"
            )
        }
    }

    /**
     * Required extra, with the same throwing behaviour as screenTitle.
     */
    private val primaryButtonTitle: String by lazy {
        val key = "generic_dual_action_splash_primary_button_title"
        when (val o = intent.extras?.get(key)) {
            is String -> {
                o
            }
            else -> throw IllegalArgumentException(
                "Couldn't find extra with key \"$key\" from type ${String::class.java.canonicalName}"
            )
        }
    }

    // region Activity Overrides

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        safeScreenshot()
        setContentView(binding.root)
        registerObservers()
        registerListeners()
        initUI()
    }

    // endregion

    private fun initUI() {
        viewModel.onInitUI(subTitle)
        binding.title.setText(screenTitle)
        binding.primaryButton.render(
            ButtonState.Black(
                primaryButtonTitle
            )
        )

        // The selectable range runs from now back to maxDaysBack days ago. With the default of
        // 1000, that is about two years and nine months.
        binding.datePicker.maxDate = Date().time
        binding.datePicker.minDate = minDateMillis(daysBack = maxDaysBack)

        setSupportActionBar(binding.toolbar)

        supportActionBar?.let { actionBar ->
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.title = ""
        }
    }

    /**
     * The minimum is taken from the current instant minus whole days, so it keeps the current time
     * of day. With daysBack 0 the minimum equals roughly now.
     */
    private fun minDateMillis(daysBack: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, -daysBack)

        return calendar.time.time
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true for every item, so any menu selection is reported as handled. Only Home
        // triggers back navigation.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }

        return true
    }

    /**
     * DatePicker.month is zero-based, which matches Calendar.set. The time of day kept by Calendar
     * is dropped by the format. Locale.US keeps the digits ASCII whatever the device locale is.
     */
    private fun getDatePickerTimestamp(): String {
        val day = binding.datePicker.dayOfMonth
        val month = binding.datePicker.month
        val year = binding.datePicker.year

        val calendar = Calendar.getInstance()
        calendar.set(year, month, day)

        val formatter = SimpleDateFormat(GENERIC_DATE_FORMAT, Locale.US)
        return formatter.format(calendar.time)
    }

    private fun completeActivityResult() {
        // The result is written into the launching intent itself, which is then returned as the
        // result data.
        intent.putExtra(GENERIC_DATE_SUBMIT_PICKER_KEY, getDatePickerTimestamp())
        setResult(RESULT_OK, intent)
        finish()
    }

    // region Registration

    private fun registerObservers() {
        viewModel.navigation.observe(this) { event ->
            when (event.consume()) {
                GenericDateNavigation.SUBMIT -> {
                    completeActivityResult()
                }
                null -> {}
            }
        }
        viewModel.subTitleStatus.observe(this) { event ->
            when (event.consume()) {
                SubTitleVisibility.VISIBLE -> binding.subTitle.visible()
                SubTitleVisibility.GONE -> binding.subTitle.gone()
                null -> {
                }
            }
        }
        // The text is updated on every emission, separately from the visibility events above.
        viewModel.subTitle.observe(this) { subTitle ->
            binding.subTitle.text = subTitle
        }
    }

    private fun registerListeners() {
        binding.primaryButton.setOnClickListener {
            // The click does not finish the screen directly; completion happens only once the view
            // model emits SUBMIT.
            viewModel.onSubmit()
        }
    }

    // endregion
}
