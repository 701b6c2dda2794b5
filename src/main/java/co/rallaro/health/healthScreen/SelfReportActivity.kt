/*
 * Hosts the self-report flow in one fragment container, driven by the shared SelfReportViewModel.
 * Observers swap fragments when navigateTo or surveyNavigateTo emit, and finish the activity when
 * either emits null. When flowCompleted emits a risk, the activity either returns RESULT_OK at
 * once or first opens a completion screen for result, whose OK answer ends in RESULT_OK too.
 */
package co.rallaro.health.healthScreen

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import co.rallaro.R
import co.rallaro.common.ui.extensions.navigateForResultTo
import co.rallaro.common.ui.extensions.safeScreenshot
import co.rallaro.common.ui.generic.GenericCompletionActivity
import co.rallaro.databinding.ActivitySelfReportFragmentContainerBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlin.LazyThreadSafetyMode
import kotlin.collections.mapOf

@AndroidEntryPoint
class SelfReportActivity : Hilt_SelfReportActivity() {
    companion object {
        /**
         * Request code for the completion screen, matched in onActivityResult to recognise its OK
         * answer.
         */
        const val COMPLETION_SCREEN_CODE = 1000
    }

    private val viewModel: SelfReportViewModel by viewModels()
    private val binding: ActivitySelfReportFragmentContainerBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySelfReportFragmentContainerBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState ?: Bundle())
        this.safeScreenshot()
        setContentView(binding.root)

        registerObservers()
        initUI()
    }

    private fun registerObservers() {
        // Back-stack entries are named by the fragment's class name, and that name is how an
        // existing instance is found. Example: with stack [A, B], emitting an A pops back to A and
        // drops B, while emitting a C pushes it on top.
        viewModel.navigateTo.observe(this) {
            it?.also { fragment ->
                // Pop back to the fragment if it is already on the back stack, otherwise push it
                if (supportFragmentManager.backStackEntryCount <= 0
                    || supportFragmentManager.backStackEntryCount > 0
                    && (0 until supportFragmentManager.backStackEntryCount).none {
                        supportFragmentManager.getBackStackEntryAt(
                            it
                        ).name == fragment.javaClass.name
                    }
                ) {
                    supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.selfreporting_container, fragment)
                        .addToBackStack(fragment.javaClass.name)
                        .commit()
                } else
                    supportFragmentManager.popBackStack(fragment.javaClass.name, 0)
            } ?: finish()
        }
        // Survey screens are always pushed, even when the same class is already on the stack.
        viewModel.surveyNavigateTo.observe(this) {
            it?.also { fragment ->
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.selfreporting_container, fragment)
                    .addToBackStack(fragment.javaClass.name)
                    .commit()
            } ?: finish()
        }
        // The toast shows only when consume() yields a value, and its text is always the
        // network-required message.
        viewModel.error.observe(this) {
            it.consume()?.run {
                Toast.makeText(
                    this@SelfReportActivity,
                    getString(R.string.error_network_required_message),
                    Toast.LENGTH_LONG,
                ).show()
            }

        }
        // RiskNotCertified returns straight to the caller; the two rated risks show the completion
        // screen first.
        viewModel.flowCompleted.observe(this) { event ->
            event.consume()?.let {
                when(it) {
                    FlowRisk.RiskNotCertified -> onSetupFlowComplete()
                    FlowRisk.LowRisk -> onFlowComplete(false)
                    FlowRisk.HighRisk -> onFlowComplete(true)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK from the completion screen reports RESULT_OK; a cancel from any request just
        // closes this activity.
        if (RESULT_OK == resultCode && COMPLETION_SCREEN_CODE == requestCode) {
            onSetupFlowComplete()
        }
        if (RESULT_CANCELED == resultCode) finish()
    }

    private fun onSetupFlowComplete() {
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Example: HighRisk arrives here as true and picks the high-risk title, subtitle and icon;
     * both share the done text.
     */
    private fun onFlowComplete(isHighRisk: Boolean) {
        val title: String
        val subtitle: String
        val icon: Int
        if (isHighRisk) {
            title = resources.getString(R.string.self_report_completion_title_high_risk)
            subtitle = resources.getString(R.string.self_report_completion_subtitle_high_risk)
            icon = R.drawable.ic_completion_high_risk
        } else {
            title = resources.getString(R.string.self_report_completion_title_low_risk)
            subtitle = resources.getString(R.string.self_report_completion_subtitle_low_risk)
            icon = R.drawable.ic_completion_low_risk
        }
        val action = resources.getString(R.string.self_report_done_button)
        // Opened under COMPLETION_SCREEN_CODE, so its OK returns through onActivityResult and
        // closes the flow.
        navigateForResultTo(
            clazz = GenericCompletionActivity::class.java,
            requestCode = COMPLETION_SCREEN_CODE,
            params = mapOf(
                "generic_dual_action_splash_title" to title,
                "generic_dual_action_splash_sub_title" to subtitle,
                "generic_dual_action_splash_primary_button_title" to action,
                "generic_completion_drawable_icon" to icon,
            )
        )
    }

    private fun initUI() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""
    }

    fun changeStatusBarColor(@ColorRes color: Int) {
        window?.let {
            // Resolves the color resource id to a value; nothing happens when there is no window.
            it.statusBarColor = ContextCompat.getColor(applicationContext, color)
        }
    }

    fun statusBarVisible(visibility: Boolean) {
        // Only the toolbar is toggled; GONE also frees its space in the layout.
        binding.toolbar.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The view model hears of the back press before super pops the fragment back stack.
        viewModel.onBackPressed()
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        // Every menu item counts as handled; only the up arrow acts, through the back-press path.
        return true
    }
}
