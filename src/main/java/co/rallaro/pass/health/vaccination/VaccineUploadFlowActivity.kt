/*
 * Runs a vaccine upload flow whose steps are chosen by VaccineUploadFlowViewModel and carried out
 * here. The view model emits one-time navigation events. The activity answers each one by
 * launching a generic photo, date or completion screen for result, by opening the gallery, or by
 * finishing with OK or CANCELED. Results that come back are routed by request code to matching
 * view model callbacks, and the activity moves on only when a new event arrives. A cancelled
 * sub-screen, the back key and the toolbar up arrow all call onBack, which leaves the decision to
 * the view model.
 */
package co.rallaro.pass.health.vaccination

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.view.isVisible
import co.rallaro.common.ui.extensions.navigateForResultTo
import co.rallaro.common.ui.extensions.safeScreenshot
import co.rallaro.common.ui.gallery.GallerySupport
import co.rallaro.common.ui.gallery.GallerySupportEvents
import co.rallaro.common.ui.gallery.GallerySupportViewModel
import co.rallaro.common.ui.generic.GenericCompletionActivity
import co.rallaro.common.ui.generic.GenericConstants
import co.rallaro.common.ui.generic.GenericDatePickerActivity
import co.rallaro.common.ui.generic.GenericDocumentPhotoActivity
import co.rallaro.pass.health.R
import co.rallaro.pass.health.databinding.ActivityVaccineUploadFlowBinding
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import kotlin.LazyThreadSafetyMode.NONE

@AndroidEntryPoint
class VaccineUploadFlowActivity : Hilt_VaccineUploadFlowActivity() {

    /**
     * Inflated on first access without locking; that first access is setContentView in onCreate,
     * and every use shown here runs on the main thread.
     */
    private val binding by lazy(NONE) {
        ActivityVaccineUploadFlowBinding.inflate(layoutInflater)
    }

    /**
     * Assigned at the end of onCreate, after the observers are registered.
     */
    private lateinit var gallerySupport: GallerySupport

    private val viewModel: VaccineUploadFlowViewModel by viewModels()

    private val gallerySupportViewModel: GallerySupportViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        safeScreenshot()
        setContentView(binding.root)
        initUi()
        registerObservers()
        gallerySupport = GallerySupport.build(this)
    }

    /**
     * Does not call super, so back never finishes the activity directly; it finishes only when the
     * view model sends Complete or Canceled.
     */
    override fun onBackPressed() {
        viewModel.onBack()
    }

    /**
     * The up arrow is treated as back, and every item, home or not, is reported as handled by
     * returning true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }

        return true
    }

    /**
     * Only RESULT_OK results are routed by request code, and request codes not listed are ignored.
     * Any RESULT_CANCELED counts as back, whichever screen sent it, and any other result code does
     * nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                SPLASH_CODE -> handleSplashResult(data)
                FRONT_PHOTO_RESULT_CODE -> handleFrontPhotoResult(data)
                ASK_VACCINE_DATE_CODE -> handleVaccinationDateResult(data)
                COMPLETION_SCREEN_CODE -> handleCompletionResult()
            }
        }

        if (resultCode == Activity.RESULT_CANCELED) {
            viewModel.onBack()
        }
    }

    private fun handleCompletionResult() {
        viewModel.onFlowCompleted()
    }

    private fun handleSplashResult(data: Intent?) {
        // A null intent gives null here, while an intent without the extra gives 0.
        val splashResult = data?.getIntExtra("generic_dual_action_splash_selection", 0)
        viewModel.onSplashResult(splashResult)
    }

    private fun handleVaccinationDateResult(data: Intent?) {
        // Null when no data came back or the extra is missing; the view model receives the value
        // as it is.
        val result = data?.getStringExtra("generic_date_submit_picker_key")
        viewModel.onVaccineDate(result)
    }

    private fun handleFrontPhotoResult(data: Intent?) {
        // Null when no data came back or the extra is missing; the view model receives the value
        // as it is.
        val frontPhotoUri = data?.getStringExtra("generic_document_photo_uri_key")
        viewModel.onFrontPhotoResult(frontPhotoUri)
    }

    /**
     * Opens the document photo screen under the given request code and passes the name under the
     * photo name key.
     */
    private fun takePhoto(resultInt: Int, name: String) {
        navigateForResultTo(
            GenericDocumentPhotoActivity::class.java,
            resultInt, params = mapOf(
                "generic_document_photo_name_key" to name
            )
        )
    }

    private fun startCompletion() {
        navigateForResultTo(
            GenericCompletionActivity::class.java,
            COMPLETION_SCREEN_CODE, params = mapOf(
                "generic_dual_action_splash_title" to resources.getString(R.string.vaccine_completion_title),
                "generic_dual_action_splash_sub_title" to resources.getString(R.string.vaccine_completion_sub_title),
                "generic_dual_action_splash_primary_button_title" to resources.getString(R.string.vaccine_completion_primary_button_title),
                "generic_completion_drawable_icon" to R.drawable.ic_vaccine_logo
            )
        )
    }

    private fun askForVaccineDate() {
        navigateForResultTo(
            GenericDatePickerActivity::class.java,
            ASK_VACCINE_DATE_CODE, params = mapOf(
                "generic_dual_action_splash_toolbar_type" to GenericConstants.GENERIC_TOOLBAR_TYPE_BACK,
                "generic_dual_action_splash_title" to resources.getString(R.string.vaccine_ask_date_title),
                "generic_dual_action_splash_sub_title" to resources.getString(R.string.vaccine_ask_date_sub_title),
                "generic_dual_action_splash_primary_button_title" to resources.getString(R.string.vaccine_ask_date_primary_button_title)
            )
        )
    }

    private fun completeFlow() {
        // Returns the intent this activity was launched with as the result data, so the caller
        // gets its own extras back with RESULT_OK.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun cancelFlow() {
        // Hands back the launching intent, as completeFlow does, but with RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
    }

    private fun initUi() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = ""
        }

        // Both buttons feed the same onSplashResult path that a splash screen result uses, passing
        // the primary or secondary selection constant.
        binding.takePhotoButton.setOnClickListener {
            viewModel.onSplashResult(GenericConstants.GENERIC_DUAL_ACTION_SPLASH_SELECTION_PRIMARY)
        }

        binding.chooseFromLibraryButton.setOnClickListener {
            viewModel.onSplashResult(GenericConstants.GENERIC_DUAL_ACTION_SPLASH_SELECTION_SECONDARY)
        }
    }

    private fun cancelButtonAnimations() {
        binding.takePhotoButton.onOperationFinished()
        binding.chooseFromLibraryButton.onOperationFinished()
    }

    private fun registerObservers() {
        // Both buttons are reset on every navigation event, whatever its value. The else branch
        // takes any value not listed, such as a null from consume.
        viewModel.navigation.observe(this) { oneTimeNavigation ->
            cancelButtonAnimations()
            when (oneTimeNavigation.consume()) {
                VaccineUploadFlowNavigation.FrontPhoto -> {
                    // A fresh random name on each request gives every captured photo a distinct
                    // name.
                    val photoName = UUID.randomUUID().toString()
                    takePhoto(FRONT_PHOTO_RESULT_CODE, photoName)
                }
                VaccineUploadFlowNavigation.VaccineDate -> {
                    askForVaccineDate()
                }
                VaccineUploadFlowNavigation.Completion -> {
                    startCompletion()
                }
                VaccineUploadFlowNavigation.Complete -> {
                    completeFlow()
                }
                VaccineUploadFlowNavigation.Canceled -> {
                    cancelFlow()
                }
                VaccineUploadFlowNavigation.FrontPhotoSelect -> {
                    gallerySupportViewModel.onOpenGalleryRequest()
                }
                else -> {}
            }
        }

        // The toast always shows the network-required message, and the error's own value is not
        // used.
        viewModel.error.observe(this) {
            it.consume()?.let {
                Toast.makeText(
                    this@VaccineUploadFlowActivity,
                    getString(R.string.error_network_required_message),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        viewModel.loading.observe(this) {
            val isLoading = it.consume()
            // A null from consume leaves the progress bar as it was.
            if (isLoading != null) {
                binding.uploadProgress.isVisible = isLoading
            }
        }

        gallerySupportViewModel.galleryEvents.observe(this) { event ->
            when (val events = event.consume()) {
                is GallerySupportEvents.OnPhotoPick -> {
                    // Passes the activity to the view model together with the picked uri.
                    viewModel.onPhotoPick(events.uri, this)
                }
                GallerySupportEvents.OnPhotoPickCancelled -> {
                    // No-OP
                }
                else -> {}
            }
        }
    }

    companion object {
        /**
         * These request codes must stay distinct, because onActivityResult picks the handler by
         * matching them.
         */
        const val SPLASH_CODE = 999
        const val FRONT_PHOTO_RESULT_CODE = 1000
        const val ASK_VACCINE_DATE_CODE = 1001
        const val COMPLETION_SCREEN_CODE = 1002
    }
}
