/*
 * Runs a multi-screen manual test-result upload flow. The view model emits one-shot navigation
 * events, and each event either launches a generic screen for result under its own request code or
 * finishes this activity. onActivityResult then routes each OK result back into the matching view
 * model callback. Gallery picks go through GallerySupportViewModel and return as photo-pick
 * events, which are forwarded to the view model. Back presses and any cancelled sub-screen call
 * viewModel.onBack, which leaves the next step to the view model.
 */
package co.rallaro.health.testResult

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import co.rallaro.R
import co.rallaro.common.ui.extensions.navigateForResultTo
import co.rallaro.common.ui.extensions.safeScreenshot
import co.rallaro.common.ui.gallery.GallerySupport
import co.rallaro.common.ui.gallery.GallerySupportEvents
import co.rallaro.common.ui.gallery.GallerySupportViewModel
import co.rallaro.common.ui.generic.GenericCompletionActivity
import co.rallaro.common.ui.generic.GenericConstants.Companion.GENERIC_TOOLBAR_TYPE_BACK
import co.rallaro.common.ui.generic.GenericConstants.Companion.GENERIC_TOOLBAR_TYPE_CLOSE
import co.rallaro.common.ui.generic.GenericDatePickerActivity
import co.rallaro.common.ui.generic.GenericDocumentPhotoActivity
import co.rallaro.common.ui.generic.GenericDualActionSplashActivity
import co.rallaro.databinding.ActivityBaseBinding
import co.rallaro.pass.health.data.models.HealthPassStatus
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ManualTestResultUploadFlowActivity : Hilt_ManualTestResultUploadFlowActivity() {

    /** region OBJECTS:**/
    companion object {
        /**
         * Request codes for the launched screens. onActivityResult dispatches on these values
         * alone, so every code must stay distinct. Their numeric order does not follow the order
         * of the flow.
         */
        const val SPLASH_CODE = 999
        const val FRONT_PHOTO_CODE = 1000
        const val COMPLETION_CODE = 1003
        const val DATE_CODE = 1001
        const val RESULT_TYPE_CODE = 1002
    }

    override fun setLayoutView(): View = ActivityBaseBinding.inflate(layoutInflater).root
    /** region PROPERTIES:**/

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        // Uses LazyThreadSafetyMode.NONE because the binding is only touched from lifecycle and
        // observer callbacks. It is first created when onCreate calls setContentView, and the
        // progress observer later reads this same instance.
        ActivityBaseBinding.inflate(layoutInflater)
    }

    private val viewModel: ManualTestResultUploadFlowViewModel by viewModels()
    private val gallerySupportViewModel: GallerySupportViewModel by viewModels()

    /**
     * Stays null until onCreate has finished registering observers.
     */
    private var gallerySupport: GallerySupport? = null
    /**
     * Holds the last non-null date returned by the picker, and keeps it across later results that
     * carry no date.
     */
    private var testDate: String? = null


    /** region SYSTEM:**/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        safeScreenshot()
        setContentView(binding.root)

        // LiveData observers are bound to this activity's lifecycle, so navigation and loading
        // events are only delivered while it is at least started.
        registerObservers()

        gallerySupport = GallerySupport.build(this)
    }

    /**
     * Does not call super, so the system back key never finishes the activity directly. The
     * activity only closes when the view model emits Exit or Completed.
     */
    override fun onBackPressed() {
        viewModel.onBack()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true for every item, so no menu selection falls through to the default handling.
        if (item.itemId == android.R.id.home) onBackPressed()
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK and cancelled results are handled. Any other result code is ignored and the flow
        // does not move.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    SPLASH_CODE -> handleSplashResult(data)
                    FRONT_PHOTO_CODE -> handleFrontPhotoResult(data)
                    DATE_CODE -> handleDateResult(data)
                    RESULT_TYPE_CODE -> handleResultTypeResult(data)
                    COMPLETION_CODE -> handleCompletionResult()
                }
            }
            // A cancelled screen counts as a back step whatever its request code, so closing the
            // date picker and closing the first splash both reach onBack.
            Activity.RESULT_CANCELED -> viewModel.onBack()
            else -> {
            }
        }
    }
    /** region GENERIC:**/
    private fun handleCompletionResult() {
        viewModel.onFlowCompleted()
    }

    private fun handleResultTypeResult(data: Intent?) {
        // A missing intent gives null, while an intent without the extra gives the default 0. The
        // view model must therefore tell "no data" apart from selection 0.
        viewModel.onResultTypeResult(data?.getIntExtra("generic_dual_action_splash_selection", 0))
    }

    private fun handleDateResult(data: Intent?) {
        // The stored testDate is only replaced by a non-null pick, so an earlier date
        // survives a result without one. The view model still receives the null.
        val date = data?.getStringExtra("generic_date_submit_picker_key")
        if (date != null) {
            testDate = date
        }
        viewModel.onDateResult(date)
    }

    private fun handleSplashResult(data: Intent?) {
        // Reads the same extra key as the result-type screen. Only the request code tells the two
        // dual-action screens apart.
        viewModel.onSplashResult(data?.getIntExtra("generic_dual_action_splash_selection", 0))
    }

    private fun handleFrontPhotoResult(data: Intent?) {
        // Passes the captured photo's URI as a string, or null when no data came back.
        viewModel.onFrontPhotoResult(data?.getStringExtra("generic_document_photo_uri_key"))
    }

    private fun showSplash() {
        // Uses a Close toolbar because this is the entry screen. Its secondary button reuses the
        // photo-pick label.
        navigateForResultTo(
            GenericDualActionSplashActivity::class.java,
            SPLASH_CODE,
            params = mapOf(
                "generic_dual_action_splash_toolbar_type" to GENERIC_TOOLBAR_TYPE_CLOSE,
                "generic_dual_action_splash_title" to getString(R.string.test_result_splash_title),
                "generic_dual_action_splash_sub_title" to getString(R.string.test_result_splash_sub_title),
                "generic_dual_action_splash_primary_button_title" to getString(R.string.test_result_splash_primary_button_title),
                "generic_dual_action_splash_secondary_button_title" to getString(R.string.onboarding_photo_pick)
            )
        )
    }

    private fun askDate() {
        // Limits the picker to 13 days back. It reuses the dual-action splash keys for the toolbar
        // type and the titles.
        navigateForResultTo(
            GenericDatePickerActivity::class.java,
            DATE_CODE,
            params = mapOf(
                "generic_dual_action_splash_toolbar_type" to GENERIC_TOOLBAR_TYPE_BACK,
                "generic_date_max_days_back" to 13,
                "generic_dual_action_splash_title" to getString(R.string.test_result_ask_date_title),
                "generic_dual_action_splash_primary_button_title" to getString(R.string.test_result_ask_date_primary_button_title)
            )
        )
    }

    private fun askResultType() {
        navigateForResultTo(
            GenericDualActionSplashActivity::class.java,
            RESULT_TYPE_CODE,
            params = mapOf(
                "generic_dual_action_splash_toolbar_type" to GENERIC_TOOLBAR_TYPE_BACK,
                "generic_dual_action_splash_title" to getString(R.string.test_result_result_title),
                "generic_dual_action_splash_primary_button_title" to getString(R.string.test_result_result_primary_button_title),
                "generic_dual_action_splash_secondary_button_title" to getString(R.string.test_result_result_secondary_button_title)
            )
        )
    }

    private fun startNegativeCompletion(status: HealthPassStatus) {
        // Both values come from the status emitted by negativeCompletionLoad. They are formatted
        // into the subtitle with the result date first and the days left second, so their order
        // must match the placeholders in the string resource.
        val daysLeft = status.testResultDaysLeft()
        val resultDateString = status.testResultResultTimestampToHuman()
        navigateForResultTo(
            GenericCompletionActivity::class.java,
            COMPLETION_CODE,
            params = mapOf(
                "generic_dual_action_splash_title" to getString(R.string.test_result_negative_completion_title),
                "generic_dual_action_splash_sub_title" to String.format(getString(R.string.test_result_negative_completion_sub_title), resultDateString, daysLeft),
                "generic_dual_action_splash_primary_button_title" to getString(R.string.test_result_negative_completion_primary_button_title),
                "generic_completion_drawable_icon" to R.drawable.ic_completion_negative
            )
        )
    }

    /** region TEST RESULT:**/
    private fun takeFrontPhoto() {
        // The fixed name key tells the photo screen which document this capture is for. The
        // resulting URI comes back under FRONT_PHOTO_CODE.
        navigateForResultTo(
            GenericDocumentPhotoActivity::class.java,
            FRONT_PHOTO_CODE,
            params = mapOf(
                "generic_document_photo_name_key" to "test_result_front_photo"
            )
        )
    }

    /** region PRIVATE:**/
    private fun registerObservers() {

        viewModel.navigation.observe(this) {
            // Acts on whatever consume() returns. The else branch covers any other value,
            // including null, and does nothing.
            when (it.consume()) {
                TestResultUploadFlowNavigation.Splash -> {
                    showSplash()
                }
                TestResultUploadFlowNavigation.FrontPhoto -> {
                    takeFrontPhoto()
                }
                TestResultUploadFlowNavigation.Date -> {
                    askDate()
                }
                TestResultUploadFlowNavigation.ResultType -> {
                    askResultType()
                }
                TestResultUploadFlowNavigation.FrontPhotoSelect -> {
                    // Nothing is launched for result here. The picked image instead arrives
                    // through the galleryEvents observer further down.
                    gallerySupportViewModel.onOpenGalleryRequest()
                }
                TestResultUploadFlowNavigation.Exit -> {
                    cancelFlow()
                }
                TestResultUploadFlowNavigation.Completed -> {
                    completeFlow()
                }
                else -> {}
            }
        }

        viewModel.error.observe(this) {
            // Every non-null error shows the same network-required message, whatever its cause.
            if (it.consume() != null) {
                Toast.makeText(this, getString(R.string.error_network_required_message), Toast.LENGTH_LONG).show()
            }
        }

        viewModel.loading.observe(this) {
            // A null value leaves the progress indicator's visibility unchanged.
            it.consume()?.let { loading ->
                binding.progress.visibility = if (loading) View.VISIBLE else View.GONE
            }
        }

        viewModel.negativeCompletionLoad.observe(this) {
            // The completion screen it opens reports back under COMPLETION_CODE, which leads to
            // onFlowCompleted.
            it.consume()?.let { status ->
                startNegativeCompletion(status)
            }
        }

        gallerySupportViewModel.galleryEvents.observe(this) {
            when (val event = it.consume()) {
                is GallerySupportEvents.OnPhotoPick -> viewModel.onPhotoPick(event.uri, this)
                // A cancelled gallery pick does nothing, so the flow stays on its current step.
                GallerySupportEvents.OnPhotoPickCancelled -> {
                }
                else -> {}
            }
        }
    }

    private fun completeFlow() {
        // Returns the launching intent unchanged as the result data, and does the same on cancel.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun cancelFlow() {
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
    }
}
