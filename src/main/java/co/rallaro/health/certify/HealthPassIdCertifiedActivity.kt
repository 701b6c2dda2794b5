/*
 * Shows the view model's attested identity as five label/value rows under a toolbar that has an up
 * button and an empty title. onCreate sets the content view before initUI and the observers run,
 * because both read views through binding. Data arrives only by LiveData observation, and each
 * emission re-renders all five rows.
 */
package co.rallaro.health.certify

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.lifecycle.Observer
import co.rallaro.R
import co.rallaro.databinding.ActivityHealthPassIdCertifiedBinding
import co.rallaro.pass.health.data.models.HealthPassAttestedId
import co.rallaro.uicomponents.texts.SimpleTextPairWidget
import dagger.hilt.android.AndroidEntryPoint
import kotlin.LazyThreadSafetyMode

@AndroidEntryPoint
class HealthPassIdCertifiedActivity : Hilt_HealthPassIdCertifiedActivity() {

    /**
     * Binding is touched only from lifecycle and LiveData observer callbacks, which run on the
     * main thread, so the lazy needs no locking.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityHealthPassIdCertifiedBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModels<HealthPassIdCertifiedViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before initUI so that binding.toolbar is attached to the window when it
        // becomes the support action bar.
        setContentView(binding.root)

        initUI()
        registerObservers()
    }

    private fun initUI() {
        setSupportActionBar(binding.toolbar)
        val actionBar: ActionBar? = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        // The title is cleared so the toolbar shows only the up arrow.
        actionBar?.title = ""
    }

    private fun registerObservers() {
        viewModel.attestedId.observe(this, Observer {
            // peek, so a screen recreated after a configuration change renders the same fields
            // again.
            it.peek().apply {
                applyIdState(this)
            }
        })
    }

    /**
     * Each row pairs a localized label with the model's string as is. No formatting is applied, so
     * a date of birth or attest date shows exactly as stored.
     */
    private fun applyIdState(data: HealthPassAttestedId) {
        binding.certIdType.render(
            SimpleTextPairWidget.Texts(
                getString(R.string.health_pass_verified_cert_field_id_type), data.type
            )
        )
        binding.certIdFname.render(
            SimpleTextPairWidget.Texts(
                getString(R.string.health_pass_verified_cert_field_first_name_type),
                data.firstName
            )
        )
        binding.certIdLname.render(
            SimpleTextPairWidget.Texts(
                getString(R.string.health_pass_verified_cert_field_last_name_type),
                data.lastName
            )
        )
        binding.certIdDob.render(
            SimpleTextPairWidget.Texts(
                getString(R.string.health_pass_verified_cert_field_dob_type),
                data.dateOfBirth
            )
        )
        binding.certIdAttested.render(
            SimpleTextPairWidget.Texts(
                getString(R.string.health_pass_verified_cert_field_attested_type),
                data.attestDate
            )
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        // Returns true for every item, so a menu item that is not handled here is still reported
        // as consumed. Home finishes this activity rather than navigating to a parent.
        return true
    }
}
