/*
 * Shows a stored vaccine certificate and lets the user delete it. The activity only renders and
 * forwards input. It observes three LiveData streams from the view model: status redraws the dates
 * and photos, and navigation and error are one-shot events. Delete goes from a confirm dialog to
 * viewModel.onDelete, which shows progress. Then either EXIT finishes the screen, or an error
 * hides progress and shows a toast.
 */
package co.rallaro.health.vaccination

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import co.rallaro.R
import co.rallaro.common.ui.extensions.gone
import co.rallaro.common.ui.extensions.safeScreenshot
import co.rallaro.common.ui.extensions.visible
import co.rallaro.databinding.ActivityVaccineCertificateViewBinding
import co.rallaro.health.DocumentViewPageAdapter
import co.rallaro.pass.health.data.models.HealthPassStatus
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class VaccineCertificateViewActivity : Hilt_VaccineCertificateViewActivity() {
  /**
   * Inflated once on first access. LazyThreadSafetyMode.NONE skips locking, so this must only be
   * touched on the main thread.
   */
  private val binding: ActivityVaccineCertificateViewBinding by lazy(LazyThreadSafetyMode.NONE) {
    ActivityVaccineCertificateViewBinding.inflate(layoutInflater)
  }

  private val viewModel: VaccineCertificateViewViewModel by viewModels()


  override fun setLayoutView(): View? {
    return ActivityVaccineCertificateViewBinding.inflate(layoutInflater).root
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    safeScreenshot()
    setContentView(binding.root)

    registerObservers()
    initUI()
    registerListeners()
  }

  private fun registerListeners() {
    binding.deleteButton.setOnClickListener {
      onDeleteVaccine()
    }
  }

  private fun onDeleteVaccine() {
    // The delete request is sent only from the confirm button's lambda.
    showDialogPopup(
      null,
      getString(R.string.health_pass_activity_documents_delete_label),
      getString(R.string.health_pass_activity_documents_delete_vaccine_message),
      getString(R.string.health_pass_activity_documents_delete_confirm),
      { viewModel.onDelete() },
      getString(R.string.health_pass_activity_documents_delete_cancel),
      null,
      true
    )
  }

  private fun registerObservers() {
    // A null from consume() falls to the else branch and is ignored, so only unconsumed events
    // act.
    viewModel.navigation.observe(this) { event ->
      when (event.consume()) {
        VaccineCertificateViewNavigation.EXIT -> {
          finish()
        }
        VaccineCertificateViewNavigation.DELETE_VACCINE -> {
          // Progress stays visible until the delete fails, when the error observer hides it, or
          // succeeds, when EXIT finishes the activity.
          binding.progress.visible()
        }
        else -> {}
      }
    }

    viewModel.healthStatus.observe(this) { status ->
      renderMetadata(status)
      binding.uploadedInfoText.text = String.format(
        getString(R.string.health_pass_activity_upload_info_label),
        status.vaccineUploadTimestampToHuman()
      )

      // A new adapter is set for every status, so the photo pages are rebuilt from the latest list
      // each time.
      binding.viewPagerMain.adapter = DocumentViewPageAdapter(status.vaccinePhotoAsList())
    }

    viewModel.error.observe(this) { event ->
      event.consume()?.let {
        binding.progress.gone()
        Toast.makeText(
          this,
          getString(R.string.error_network_required_message),
          Toast.LENGTH_LONG
        ).show()
      }
    }
  }

  private fun renderMetadata(status: HealthPassStatus) {
    val doseTimestamp = status.vaccineDoseTimestampToHuman()
    // A missing dose date hides the whole metadata block rather than leaving an empty field.
    if (doseTimestamp != null) {
      binding.metaDataContainer.visible()
      binding.lastDose.text = doseTimestamp
    } else {
      binding.metaDataContainer.gone()
    }
  }

  private fun initUI() {
    setActionBarParams(binding.toolbar, true)
    supportActionBar?.title = ""
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Home goes through the view model, so the exit comes back as an EXIT event and is handled by
    // the navigation observer.
    if (item.itemId == android.R.id.home) {
      viewModel.onExit()
    }
    // Returning true marks every menu click as handled, including ones that do nothing.
    return true
  }
}
