/*
 * Runs the vaccine certificate upload as a chain of generic screens launched for result, with
 * VaccineUploadFlowViewModel choosing each step. The view model emits navigation events, and the
 * activity turns them into launches of splash, photo, date-picker and completion screens, or
 * finishes itself. Each returned result is routed by request code to a matching view-model
 * callback, so control loops through screen, onActivityResult, view model and the next navigation
 * event. Gallery picks arrive separately through GallerySupportViewModel and are also forwarded to
 * the view model. Loading and error events only toggle the progress view or show a toast.
 */
package co.rallaro.health.vaccination

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.activity.viewModels
import androidx.lifecycle.Observer

import co.rallaro.common.ui.extensions.navigateForResultTo
import co.rallaro.common.ui.gallery.GallerySupport
import co.rallaro.common.ui.gallery.GallerySupportEvents
import co.rallaro.common.ui.gallery.GallerySupportViewModel
import co.rallaro.databinding.ActivityBaseBinding
import co.rallaro.generic.GenericCompletionActivity
import co.rallaro.generic.GenericConstants.Companion.GENERIC_TOOLBAR_TYPE_BACK
import co.rallaro.generic.GenericConstants.Companion.GENERIC_TOOLBAR_TYPE_CLOSE
import co.rallaro.generic.GenericDatePickerActivity
import co.rallaro.generic.GenericDocumentPhotoActivity
import co.rallaro.generic.GenericDualActionSplashActivity

import dagger.hilt.android.AndroidEntryPoint

/**
 * The Hilt-generated base class supplies injection, which the viewModels delegates rely on.
 */
@AndroidEntryPoint
class VaccineUploadFlowActivity : Hilt_VaccineUploadFlowActivity() {

    /**
     * Inflated once, on first access, without synchronization, so it is read on the main thread
     * only.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityBaseBinding.inflate(layoutInflater) }

    private val viewModel by viewModels<VaccineUploadFlowViewModel>()

    private val gallerySupportViewModel by viewModels<GallerySupportViewModel>()

    private lateinit var gallerySupport: GallerySupport

    /**
     * Inflates a new layout on each call, which is a different view from the one binding holds.
     */
    override fun setLayoutView(): View = ActivityBaseBinding.inflate(layoutInflater).root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Observers are registered before GallerySupport is built, so any navigation event already
        // pending is handled as soon as the activity starts.
        registerObservers()
        gallerySupport = GallerySupport.build(this)
    }

    /**
     * System back does not finish the activity directly; the view model decides whether to step
     * back or emit Canceled.
     */
    override fun onBackPressed() = viewModel.onBack()

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true for every item, so any menu selection counts as handled, but only the home
        // button acts.
        if (item.itemId == android.R.id.home) onBackPressed()
        return true
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A request code that none of these branches match is ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                SPLASH_CODE -> handleSplashResult(data)
                FRONT_PHOTO_RESULT_CODE -> handleFrontPhotoResult(data)
                BACK_PHOTO_RESULT_CODE -> handleBackPhotoResult(data)
                ASK_BACK_PHOTO_CODE -> handleAskBackPhotoResult(data)
                ASK_VACCINE_DATE_CODE -> handleVaccinationDateResult(data)
                COMPLETION_SCREEN_CODE -> handleCompletionResult()
            }
        }

        // A cancel from any launched screen, whichever its request code, counts as a back step.
        // For example, backing out of the date picker returns RESULT_CANCELED and calls onBack.
        if (resultCode == Activity.RESULT_CANCELED) {
            viewModel.onBack()
        }
    }

    private fun handleCompletionResult() {
        viewModel.onFlowCompleted()
    }

    @Suppress("DEPRECATION")
    private fun handleSplashResult(data: Intent?) {
        // The selection is null when no intent came back and 0 when the extra is missing; the view
        // model receives either case as is.
        val selection = data?.getIntExtra("generic_dual_action_splash_selection", 0)
        viewModel.onSplashResult(selection)
    }

    @Suppress("DEPRECATION")
    private fun handleAskBackPhotoResult(data: Intent?) {
        val selection = data?.getIntExtra("generic_dual_action_splash_selection", 0)
        viewModel.onBackPhotoAskResult(selection)
    }

    private fun handleVaccinationDateResult(data: Intent?) {
        val date = data?.getStringExtra("generic_date_submit_picker_key")
        viewModel.onVaccineDate(date)
    }

    private fun handleFrontPhotoResult(data: Intent?) {
        // Front and back photos share one result key, so only the request code tells the two
        // apart.
        val uri = data?.getStringExtra("generic_document_photo_uri_key")
        viewModel.onFrontPhotoResult(uri)
    }

    private fun handleBackPhotoResult(data: Intent?) {
        val uri = data?.getStringExtra("generic_document_photo_uri_key")
        viewModel.onBackPhotoResult(uri)
    }

    private fun takePhoto(requestCode: Int, name: String) {
        // The name is passed to the photo screen; the captured file's URI comes back in the result
        // handled above.
        navigateForResultTo(
            GenericDocumentPhotoActivity::class.java,
            requestCode,
            params = mapOf("generic_document_photo_name_key" to name),
        )
    }

    private fun startCompletion() {
        // The completion screen reuses the dual-action splash keys, plus a drawable resource id
        // for its icon.
        navigateForResultTo(
            GenericCompletionActivity::class.java,
            COMPLETION_SCREEN_CODE,
            params = mapOf(
                "generic_dual_action_splash_title" to resources.getString(co.rallaro.R.string.vaccine_completion_title),
                "generic_dual_action_splash_sub_title" to resources.getString(co.rallaro.R.string.vaccine_completion_sub_title),
                "generic_dual_action_splash_primary_button_title" to resources.getString(co.rallaro.R.string.vaccine_completion_primary_button_title),
                "generic_completion_drawable_icon" to co.rallaro.R.drawable.ic_completion_vaccinated
            )
        )
    }

    private fun askForVaccineDate() {
        navigateForResultTo(
            GenericDatePickerActivity::class.java,
            ASK_VACCINE_DATE_CODE,
            params = mapOf(
                "generic_dual_action_splash_toolbar_type" to GENERIC_TOOLBAR_TYPE_BACK,
                "generic_dual_action_splash_title" to resources.getString(co.rallaro.R.string.vaccine_ask_date_title),
                "generic_dual_action_splash_sub_title" to resources.getString(co.rallaro.R.string.vaccine_ask_date_sub_title),
                "generic_dual_action_splash_primary_button_title" to resources.getString(co.rallaro.R.string.vaccine_ask_date_primary_button_title),
            )
        )
    }

    private fun askForBackPhoto() {
        // This prompt is marked skippable. Its selection comes back under ASK_BACK_PHOTO_CODE and
        // goes to onBackPhotoAskResult.
        navigateForResultTo(
            GenericDualActionSplashActivity::class.java,
            ASK_BACK_PHOTO_CODE,
            params = mapOf(
                "generic_dual_action_splash_toolbar_type" to GENERIC_TOOLBAR_TYPE_BACK,
                "generic_dual_action_splash_title" to resources.getString(co.rallaro.R.string.vaccine_ask_back_title),
                "generic_dual_action_skippable" to true,
                "generic_dual_action_splash_primary_button_title" to resources.getString(co.rallaro.R.string.vaccine_ask_back_primary_button_title),
                "generic_dual_action_splash_secondary_button_title" to resources.getString(
                    co.rallaro.R.string.onboarding_photo_pick
                )
            )
        )
    }

    private fun showSplash() {
        // The entry screen uses a close toolbar rather than the back toolbar used by later steps.
        navigateForResultTo(
            GenericDualActionSplashActivity::class.java,
            SPLASH_CODE,
            params = mapOf(
                "generic_dual_action_splash_toolbar_type" to GENERIC_TOOLBAR_TYPE_CLOSE,
                "generic_dual_action_splash_title" to resources.getString(co.rallaro.R.string.vaccine_splash_title),
                "generic_dual_action_splash_sub_title" to resources.getString(co.rallaro.R.string.vaccine_splash_sub_title),
                "generic_dual_action_splash_primary_button_title" to resources.getString(co.rallaro.R.string.vaccine_splash_primary_button_title),
                "generic_dual_action_splash_secondary_button_title" to resources.getString(co.rallaro.R.string.onboarding_photo_pick)
            )
        )
    }

    private fun completeFlow() {
        // The intent this activity was started with is handed back as the result data.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun cancelFlow() {
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
    }

    private fun registerObservers() {
        // A consumed value that matches none of these branches, including null, does nothing.
        viewModel.navigation.observe(this, Observer { event ->
            when (event.consume()) {
                VaccineUploadFlowNavigation.Splash -> showSplash()
                VaccineUploadFlowNavigation.FrontPhoto -> takePhoto(FRONT_PHOTO_RESULT_CODE, "vaccine_front_photo")
                // Front and back gallery requests open the same picker; the pick comes back
                // through galleryEvents without any side attached.
                VaccineUploadFlowNavigation.FrontPhotoSelect -> gallerySupportViewModel.onOpenGalleryRequest()
                VaccineUploadFlowNavigation.BackPhotoSelect -> gallerySupportViewModel.onOpenGalleryRequest()
                VaccineUploadFlowNavigation.BackPhoto -> takePhoto(BACK_PHOTO_RESULT_CODE, "vaccine_back_photo")
                VaccineUploadFlowNavigation.AskBackPhoto -> askForBackPhoto()
                VaccineUploadFlowNavigation.VaccineDate -> askForVaccineDate()
                VaccineUploadFlowNavigation.Completion -> startCompletion()
                VaccineUploadFlowNavigation.Complete -> completeFlow()
                VaccineUploadFlowNavigation.Canceled -> cancelFlow()
                else -> null
            }
        })

        viewModel.error.observe(this, Observer { event ->
            val error = event.consume()
            // The error's content is not used; any non-null error shows the same network-required
            // message.
            if (error != null) {
                Toast.makeText(this, getString(co.rallaro.R.string.error_network_required_message), Toast.LENGTH_LONG)
                    .show()
            }
        })

        viewModel.loading.observe(this, Observer { event ->
            val loading = event.consume()
            // A null value leaves the progress view's visibility unchanged.
            if (loading != null) binding.progress.visibility = if (loading) View.VISIBLE else View.GONE
        })

        gallerySupportViewModel.galleryEvents.observe(this, Observer { event ->
            when (val galleryEvents = event.consume()) {
                is GallerySupportEvents.OnPhotoPick -> {
                    // No side is passed here, so the view model alone decides whether this pick is
                    // the front or the back image.
                    viewModel.onPhotoPick(galleryEvents.uri)
                }
                GallerySupportEvents.OnPhotoPickCancelled -> null
                else -> null
            }
        })
    }

    /**
     * onActivityResult tells the launched screens apart by these request codes, so each one must
     * stay distinct.
     */
    companion object {
        const val SPLASH_CODE = 999
        const val FRONT_PHOTO_RESULT_CODE = 1000
        const val BACK_PHOTO_RESULT_CODE = 1001
        const val ASK_BACK_PHOTO_CODE = 1002
        const val ASK_VACCINE_DATE_CODE = 1003
        const val COMPLETION_SCREEN_CODE = 1004
    }
}
