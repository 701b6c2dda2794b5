/*
 * Screen that shows whether a mobile ID is verified and returns the verification outcome to
 * whoever launched it. Status events from the view model switch the title and image between a
 * verified and a not-verified state. That choice is saved in instance state and restored before
 * the observers attach. Navigation events either show an error toast and end the button's
 * operation, or put result extras into the launching intent, set RESULT_OK and finish.
 */
package co.rallaro.health

import android.os.Bundle
import android.view.MenuItem

import androidx.activity.viewModels

import co.rallaro.R
import co.rallaro.common.ui.extensions.makeShortToast
import co.rallaro.databinding.ActivityHealthIdCertificationBinding
import co.rallaro.health.HealthCertificationViewModel.MobileIdState
import co.rallaro.health.HealthCertificationViewModel.Navigation

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HealthCertificationActivity : Hilt_HealthCertificationActivity() {

    companion object {
        const val CERTIFICATION_URL_KEY = "certification_url_key"
        const val CERTIFICATION_CREDENTIAL_ID_KEY = "certification_credential_id_key"
        /**
         * Set to true only when the view model reports the ID as already verified; the URL and
         * credential ID keys are filled only on VerifySuccess.
         */
        const val VERIFIED_KEY = "verified_key"
        private const val SHOWN_DOC_TYPE_STATE_KEY = "shown_doc_type_state_key"
        private const val SHOWN_NOT_VERIFIED_STATE_KEY = "shown_not_verified_state_key"
    }

    /**
     * Records the document type shown in the verified state; null while the not-verified state or
     * no state is shown.
     */
    private var shownDocType: String? = null
    /**
     * Each state setter clears the other field, so at most one of the two states is recorded. Both
     * stay unset until a status arrives.
     */
    private var shownNotVerified = false

    /**
     * The unsynchronized lazy is enough because the binding is only read from activity callbacks
     * and observers on the main thread.
     */
    private val binding: ActivityHealthIdCertificationBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityHealthIdCertificationBinding.inflate(layoutInflater)
    }

    private val viewModel: HealthCertificationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initUI()
        // Restored before registerObservers so the previous state appears at once; any later
        // status event overwrites it.
        savedInstanceState?.getString(SHOWN_DOC_TYPE_STATE_KEY)?.let { setVerifiedState(it) }
        if (savedInstanceState?.getBoolean(SHOWN_NOT_VERIFIED_STATE_KEY) == true) setNotVerifiedState()
        registerObservers()
        registerListeners()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(SHOWN_DOC_TYPE_STATE_KEY, shownDocType)
        outState.putBoolean(SHOWN_NOT_VERIFIED_STATE_KEY, shownNotVerified)
    }

    private fun initUI() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""
    }

    private fun registerObservers() {
        viewModel.status.observe(this) { state ->
            when (val content = state.consume()) {
                MobileIdState.NotVerified -> setNotVerifiedState()
                is MobileIdState.Verified -> setVerifiedState(content.docType)
                else -> {}
            }
        }

        viewModel.navigation.observe(this) { navigation ->
            when (val destination = navigation.consume()) {
                Navigation.VerifyError -> this.makeShortToast(getString(R.string.health_certification_mobile_id_failure_fetch_veriff_error_msg))
                    .also {
                        // Runs after the toast so the verify button is told its operation ended
                        // and can be pressed again.
                        binding.verifyButton.onOperationFinished()
                    }

                Navigation.AlreadyVerified -> alreadyVerified()

                is Navigation.VerifySuccess -> verify(destination)
                else -> {}
            }
        }
    }

    private fun setVerifiedState(docType: String) {
        shownDocType = docType
        shownNotVerified = false
        with(binding) {
            title.text = getString(R.string.health_certification_government_id_present_title, docType)
            healthPassImage.setImageResource(R.drawable.health_pass_id_verified_bg)
        }
    }

    private fun setNotVerifiedState() {
        shownDocType = null
        shownNotVerified = true
        with(binding) {
            title.text = getString(R.string.health_certification_government_id_missing_title)
            healthPassImage.setImageResource(R.drawable.health_pass_id_verification_bg)
        }
    }

    private fun registerListeners() {
        with(binding) {
            verifyButton.setOnClickListener {
                viewModel.onVerify()
            }
        }
    }

    private fun alreadyVerified() {
        // The extra is written into the activity's own launching intent, which is then passed back
        // as the result data.
        intent.putExtra(VERIFIED_KEY, true)
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun verify(result: Navigation.VerifySuccess) {
        intent.putExtra(CERTIFICATION_URL_KEY, result.url)
        intent.putExtra(CERTIFICATION_CREDENTIAL_ID_KEY, result.credentialId)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up navigation finishes without calling setResult, so the caller receives the default
            // cancelled result.
            android.R.id.home -> finish()
        }
        // Returns true for every item, including ids that are not handled above.
        return true
    }
}
