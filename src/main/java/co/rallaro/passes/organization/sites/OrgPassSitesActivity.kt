/*
 * Shows the list of sites for a single organization pass, given by a pass id in the launch intent.
 * Callers build that extra with getStartParams. onCreate sets up the toolbar and list adapter,
 * then subscribes to the view model before starting it, so the view model's first result is
 * rendered. The view model alone decides when the screen closes, and the activity simply calls
 * finish() when it signals.
 */
package co.rallaro.passes.organization.sites

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import co.rallaro.R
import co.rallaro.databinding.ActivityOrgPassSitesBinding
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable

@AndroidEntryPoint
class OrgPassSitesActivity : Hilt_OrgPassSitesActivity() {

    companion object {
        private const val PASS_ID = "PASS_ID"

        /**
         * The key must equal PASS_ID, because the lazy passId lookup below reads it back under
         * that key.
         */
        fun getStartParams(passId: String): Map<String, Serializable> = mapOf<String, Serializable>(
            PASS_ID to passId
        )
    }

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityOrgPassSitesBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModels<OrgPassSitesViewModel>()

    // Required intent extra; fails fast when the pass id was not passed in
    private val passId: String by lazy {
        val extra = intent.extras?.get(PASS_ID)
        // The safe cast turns a non-String value into null, so a wrongly typed extra fails the
        // same way as a missing one.
        extra as? String ?: throw IllegalArgumentException(
            "Couldn't find extra with key \"$PASS_ID\" from type " + String::class.java.canonicalName
        )
    }

    private val passSitesAdapter = PassSitesAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = ""
        }
        setupView()
        observeViewModel()
    }

    override fun setLayoutView(): View = binding.root

    private fun setupView() {
        binding.sitesInfoList.adapter = passSitesAdapter
    }

    private fun observeViewModel() {
        viewModel.finish.observe(this) { finish() }
        viewModel.sites.observe(this) { sitesInfo ->
            renderSitesInfo(sitesInfo)
        }
        // Called after both observers are registered, so the first sites result or finish signal
        // has a subscriber.
        viewModel.initWith(passId)
    }

    private fun renderSitesInfo(sitesInfo: OrgPassSitesViewModel.SitesInfo) {
        // The size picks the plural form and also fills the format argument, so three sites select
        // the "other" form with 3 shown.
        binding.sitesTitle.text = resources.getQuantityString(
            R.plurals.sites_access,
            sitesInfo.sites.size,
            sitesInfo.sites.size
        )
        passSitesAdapter.submitList(sitesInfo.sites)
    }

    /**
     * Closing goes through the view model's finish event. Returning true marks the up navigation
     * as handled.
     */
    override fun onSupportNavigateUp(): Boolean = viewModel.onCloseClicked().let { true }
}
