/*
 * Shows a document photo whose URI string arrives in the launching intent, and lets the user
 * confirm it or retake it. Both buttons finish with RESULT_OK and return the launch intent with a
 * boolean result extra: true to confirm, false to retake. The caller must read that extra, because
 * the result code is the same for both choices.
 */
package co.rallaro.generic

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import co.rallaro.common.databinding.ActivityGenericDocumentPhotoConfirmBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlin.LazyThreadSafetyMode

@AndroidEntryPoint
class GenericDocumentPhotoConfirmActivity: Hilt_GenericDocumentPhotoConfirmActivity() {
  private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityGenericDocumentPhotoConfirmBinding.inflate(layoutInflater) }

  // Required String extra; fails fast when it is missing or of another type
  private val photoUriAsString: String by lazy {
    val key = "generic_document_confirm_photo_uri_key"
    val value = intent.extras?.get(key)
    if (value !is String) {
      throw IllegalArgumentException("Couldn't find extra with key \"" + key + "\" from type " + String::class.java.canonicalName)
    }
    value
  }

  override fun setLayoutView(): View = ActivityGenericDocumentPhotoConfirmBinding.inflate(layoutInflater).root

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    registerListeners()
    initUI()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Returns true for every item, so no menu item reaches default handling; only home goes back.
    if (item.itemId == android.R.id.home) onBackPressed()
    return true
  }

  private fun initUI() {
    if (photoUriAsString != null) {
      // Reading photoUriAsString triggers its lazy check, so a missing extra throws here, during
      // onCreate.
      val photoUri = Uri.parse(photoUriAsString)
      binding.imageContainer.setImageURI(photoUri)
    }

    setActionBarParams(binding.toolbar, true)
    supportActionBar?.title = ""
  }

  private fun handleSuccess() {
    // The result is written into the activity's own launch intent, which is then handed back as
    // the result data.
    intent.putExtra("generic_document_confirm_photo_result_key", true)
    setResult(Activity.RESULT_OK, intent)
    finish()
  }

  private fun handleRetake() {
    intent.putExtra("generic_document_confirm_photo_result_key", false)
    setResult(Activity.RESULT_OK, intent)
    finish()
  }

  private fun registerListeners() {
    binding.confirmButton.setOnClickListener { handleSuccess() }
    binding.retakeButton.setOnClickListener { handleRetake() }
  }
}
