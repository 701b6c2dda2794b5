/*
 * Shows a schedule screen with one logo widget. A tap on it goes to the view model, which posts a
 * one-shot navigation event. The activity observes that event and opens an external web page with
 * an ACTION_VIEW intent. onCreate sets the content view before wiring observers and listeners, so
 * the binding exists before any view is touched.
 */
package co.rallaro.health.schedule

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import co.rallaro.R
import co.rallaro.common.ui.extensions.safeScreenshot
import co.rallaro.databinding.ActivityHealthPassTestScheduleBinding
import co.rallaro.uicomponents.tappableActions.LogoNavigationWidgetState
import dagger.hilt.android.AndroidEntryPoint
import kotlin.LazyThreadSafetyMode

@AndroidEntryPoint
class HealthPassTestScheduleActivity : Hilt_HealthPassTestScheduleActivity() {
    /**
     * The binding is inflated on first access. NONE skips locking because it is only reached from
     * lifecycle callbacks and click listeners on the main thread.
     */
    private val binding: ActivityHealthPassTestScheduleBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityHealthPassTestScheduleBinding.inflate(layoutInflater)
    }
    private val viewModel: HealthPassTestScheduleViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        safeScreenshot()
        setContentView(binding.root)

        initUI()
        registerObservers()
        registerListeners()
    }

    private fun initUI() {
        setSupportActionBar(binding.toolbar)

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
        }

        // Clears the action bar title so the default activity label does not appear next to the up
        // arrow.
        supportActionBar?.title = ""

        // The logo widget gets its text and drawable from a LogoNavigationWidgetState instead of
        // from the toolbar title.
        binding.color.render(
            LogoNavigationWidgetState(
                getString(R.string.health_pass_schedule_appointment),
                R.drawable.ic_company_color
            )
        )
    }

    private fun registerObservers() {
        viewModel.navigation.observe(this) {
            // Only Color starts navigation; any other value that consume() returns falls into the
            // empty branch and is ignored.
            when (it.consume()) {
                HealthPassTestScheduleViewModel.Navigation.Color -> launchColorSchedule()
                else -> {}
            }
        }
    }

    private fun launchColorSchedule() {
        // The system chooses which installed app handles the https URI, usually a browser.
        startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://redirects.app-host.example/color/order-test/"))
        )
    }

    private fun registerListeners() {
        binding.color.setOnClickListener { viewModel.onColorClick() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        // True is returned for every menu item, so all selections count as handled, but only the
        // home (up) button finishes the activity.
        return true
    }
}
