/*
 * Hosts a check-in screen whose help button asks the view model where to go next, then opens
 * either the health pass QR screen or the health pass setup flow. The click is only forwarded, and
 * the view model decides the destination and reports it back as a one-shot navigation event. The
 * activity observes that event and starts the matching activity. onCreate sets up the UI first,
 * then subscribes to navigation, then attaches the click listener.
 */
package co.rallaro.contextual.alerts

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import co.rallaro.common.ui.extensions.navigateTo
import co.rallaro.databinding.ActivityLimitedSupportCheckInBinding
import co.rallaro.health.setup.HealthPassSetupFlowActivity
import co.rallaro.qr.HealthPassQrActivity
import co.rallaro.uicomponents.Constants
import dagger.hilt.android.AndroidEntryPoint
import kotlin.LazyThreadSafetyMode

@AndroidEntryPoint
class LimitedSupportCheckInActivity : Hilt_LimitedSupportCheckInActivity() {

    override fun setLayoutView(): ConstraintLayout = binding.root
    /**
     * Inflated on first access, so setLayoutView and initUI share one binding instance; NONE skips
     * locking, so it relies on access from a single thread.
     */
    private val binding: ActivityLimitedSupportCheckInBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityLimitedSupportCheckInBinding.inflate(layoutInflater)
    }
    private val viewModel: LimitedSupportCheckInViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initUI()
        registerObservers()
        registerListeners()
    }

    private fun registerListeners() {
        binding.helpButton.setOnClickListener { viewModel.onQrClick() }
    }

    private fun registerObservers() {
        viewModel.navigation.observe(
            this,
            Observer { event ->
                when (event.consume()) {
                    LimitedSupportCheckInViewModel.Navigation.HealthSetup -> openHealthSetup()
                    LimitedSupportCheckInViewModel.Navigation.Qr -> openHealthQr()
                    else -> {}
                }
            }
        )
    }

    private fun openHealthQr() {
        navigateTo(HealthPassQrActivity::class.java)
    }

    private fun openHealthSetup() {
        navigateTo(HealthPassSetupFlowActivity::class.java)
    }

    private fun initUI() {
        setActionBarParams(binding.toolbar, true)
        supportActionBar?.title = ""
        binding.helpButton.setAnimationEnabled(false)

        // Update background opacity
        binding.infoBox.background.alpha = Constants.WIDGET_60_BG_OPACITY // 60%
    }

    /**
     * Returns true for every item, marking all menu selections as handled; only the home (up)
     * button triggers back navigation.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }
}
