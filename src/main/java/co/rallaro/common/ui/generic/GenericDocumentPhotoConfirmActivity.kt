/*
 * Shows a photo, passed in as a URI string extra, and lets the user confirm it or ask to retake
 * it. Both buttons end the screen with RESULT_OK and the intent that started it, adding a boolean
 * under RESULT_EXTRAS_KEY: true for confirm, false for retake. Leaving by back or the up arrow
 * sets no result here, so the caller gets the default cancelled outcome.
 */
package co.rallaro.common.ui.generic

import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import co.rallaro.common.databinding.ActivityGenericDocumentPhotoConfirmBinding
import co.rallaro.common.ui.extensions.safeScreenshot
import dagger.hilt.android.AndroidEntryPoint
import androidx.appcompat.app.AppCompatActivity
import kotlin.LazyThreadSafetyMode

@AndroidEntryPoint
class GenericDocumentPhotoConfirmActivity : co.rallaro.di.HiltActivity() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityGenericDocumentPhotoConfirmBinding.inflate(layoutInflater)
    }

    /**
     * Read once, on first use in initUI. A missing extra, or one that is not a String, throws, so
     * the screen cannot open without a photo URI.
     */
    private val photoUriAsString: String by lazy {
        val extrasKey = PHOTO_URI_EXTRAS_KEY
        val extras = intent.extras?.get(extrasKey)
        when (extras) {
            is String -> extras
            else -> throw IllegalArgumentException("Couldn't find extra with key \"$extrasKey\" from type ${String::class.java.canonicalName}")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        safeScreenshot()
        setContentView(binding.root)

        registerListeners()
        initUI()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        // Every menu item is reported as handled, not just home.
        return true
    }

    private fun initUI() {
        val uri = Uri.parse(photoUriAsString)
        binding.imageContainer.setImageURI(uri)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = ""
        }
    }

    private fun handleSuccess() {
        // The launch intent is reused, so the returned result still carries the photo URI extra
        // next to this flag.
        intent.putExtra(RESULT_EXTRAS_KEY, true)
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun handleRetake() {
        intent.putExtra(RESULT_EXTRAS_KEY, false)
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun registerListeners() {
        with(binding) {
            confirmButton.setOnClickListener {
                handleSuccess()
            }

            retakeButton.setOnClickListener {
                handleRetake()
            }
        }
    }

    companion object {
        const val PHOTO_URI_EXTRAS_KEY = "generic_document_confirm_photo_uri_key"
        const val RESULT_EXTRAS_KEY = "generic_document_confirm_photo_result_key"
    }
}
