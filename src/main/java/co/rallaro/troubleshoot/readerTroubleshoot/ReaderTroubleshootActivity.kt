/*
 * Shows troubleshooting choices for the door reader named in the DoorDetails extra and sends each
 * tap to ReaderTroubleshootViewModel, then acts on the navigation events it emits. A chosen option
 * opens HelpReportActivity for a result, passing a ReportDetail made of a report-type key and the
 * door details. An OK result from that screen closes this one through the view model's Close
 * event. Refresh asks the view model to refresh, and RefreshFinished resets the button and shows a
 * toast.
 */
package co.rallaro.troubleshoot.readerTroubleshoot

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import co.rallaro.R
import co.rallaro.common.ui.extensions.makeShortToast
import co.rallaro.common.ui.extensions.navigateForResultTo
import co.rallaro.contextual.DoorDetails
import co.rallaro.databinding.ActivityReaderTroubleshootBinding
import co.rallaro.troubleshoot.ReportDetail
import co.rallaro.troubleshoot.helpReport.HelpReportActivity
import co.rallaro.uicomponents.buttons.ButtonState
import dagger.hilt.android.AndroidEntryPoint
import kotlin.LazyThreadSafetyMode

@AndroidEntryPoint
class ReaderTroubleshootActivity : co.rallaro.di.HiltActivity() {

    /**
     * Read on first access, which is in initUi. Missing extras or a value of any other type fails
     * the require with IllegalArgumentException, so the screen cannot start without a DoorDetails
     * extra.
     */
    private val doorDetails: DoorDetails by lazy {
        val extra = intent.extras?.get(PARAM_DOOR_DETAIL)
        require(extra is DoorDetails) {
            "Couldn't find extra with key \"$PARAM_DOOR_DETAIL\" from type ${DoorDetails::class.java.canonicalName}"
        }
        extra
    }
    /**
     * NONE skips locking. Every shown access comes from lifecycle callbacks or LiveData observers,
     * and both run on the main thread.
     */
    private val binding: ActivityReaderTroubleshootBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityReaderTroubleshootBinding.inflate(layoutInflater)
    }
    private val viewModel: ReaderTroubleshootViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Lets the window lay out past the screen bounds, for example under the system bars.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            // Blank title keeps the toolbar empty while the up arrow, which leads to
            // onSupportNavigateUp, stays visible.
            title = ""
        }

        initObservers()
        initUi()
        initListeners()
    }

    private fun initObservers() {
        // Each event is unwrapped with consume(). A null result is ignored below.
        viewModel.navigation.observe(this) { event ->
            when (event.consume()) {
                is ReaderTroubleshootViewModel.Navigation.ReaderGeneral -> navigateToReportActivity("email_type_reader_general")
                is ReaderTroubleshootViewModel.Navigation.ReaderWhite -> navigateToReportActivity("email_type_reader_white")
                is ReaderTroubleshootViewModel.Navigation.ReaderGreen -> navigateToReportActivity("email_type_reader_green")
                is ReaderTroubleshootViewModel.Navigation.ReaderNoLight ->
                    navigateToReportActivity("email_type_reader_no_light")
                is ReaderTroubleshootViewModel.Navigation.RefreshFinished -> onRefreshFinished()
                is ReaderTroubleshootViewModel.Navigation.Close -> finish()
                null -> Unit
            }
        }
    }

    private fun onRefreshFinished() {
        binding.btRefresh.onOperationFinished()
        makeShortToast(getString(R.string.troubleshoot_refresh_success))
    }

    /**
     * Sends a ReportDetail under the PARAM_DOOR_DETAIL key, so the same key holds a different type
     * than this screen's own extra. REQUEST_CODE lets onActivityResult pick out this result.
     */
    private fun navigateToReportActivity(reportType: String) {
        navigateForResultTo(
            HelpReportActivity::class.java,
            REQUEST_CODE,
            params = mapOf(
                PARAM_DOOR_DETAIL to ReportDetail(reportType, doorDetails)
            )
        )
    }

    private fun initUi() {
        binding.tvReaderName.text = doorDetails.presenceName

        binding.btRefresh.render(
            ButtonState.Black(getString(R.string.help_refresh_app))
        )
    }

    private fun initListeners() {
        binding.run {
            // The refresh button uses a plain click listener, while the option rows use their own
            // onClick.
            btRefresh.setOnClickListener { viewModel.onRefreshClick() }
            optionReaderGreen.onClick { viewModel.onReaderGreenOptionClick() }
            optionReaderNoLight.onClick { viewModel.onReaderNoLightOptionClick() }
            optionReaderWhite.onClick { viewModel.onReaderWhiteOptionClick() }
            optionReaderElse.onClick { viewModel.onReaderGeneralIssueOptionClick() }
        }
    }

    /**
     * Up goes through the view model's Close event instead of calling finish here, so every close
     * passes through the observer.
     */
    override fun onSupportNavigateUp(): Boolean {
        viewModel.onClose()
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Closes only on RESULT_OK for this request code. A cancelled report leaves the user on
        // this screen.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            viewModel.onClose()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        const val PARAM_DOOR_DETAIL = "PARAM_DOOR_DETAIL"
        private const val REQUEST_CODE = 1003
    }
}
