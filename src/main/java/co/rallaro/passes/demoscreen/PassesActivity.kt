/*
 * Demo screen that lists passes from PassesViewModel in a RecyclerView and routes taps by pass
 * type. onCreate applies safeScreenshot, sets the lazily inflated binding as the content view,
 * attaches the adapter and starts observing. Each emission shows a toast with a running count and
 * submits the list to the adapter. Only organization passes open OrgPassActivity; every other type
 * shows a no-details toast.
 */
package co.rallaro.passes.demoscreen

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import co.rallaro.common.ui.extensions.navigateTo
import co.rallaro.common.ui.extensions.safeScreenshot
import co.rallaro.databinding.ActivityDemoPassesBinding
import co.rallaro.passes.core.Pass
import co.rallaro.passes.organization.OrgPassActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PassesActivity : Hilt_PassesActivity() {

    private val viewModel: PassesViewModel by viewModels()

    /**
     * Unsynchronized lazy; the first read in onCreate inflates the layout.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityDemoPassesBinding.inflate(layoutInflater)
    }

    private val adapter = PassesAdapter {
        when (it) {
            is Pass.Health -> showNoDetailsMessage()
            is Pass.Id -> showNoDetailsMessage()
            is Pass.Organization -> navigateToPass(it)
            is Pass.Unknown -> showNoDetailsMessage()
            else -> showNoDetailsMessage()
        }
    }

    /**
     * The counter lives on the activity instance, so it restarts at zero whenever the activity is
     * recreated.
     */
    private var passesEmissionsCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        safeScreenshot()

        setContentView(binding.root)

        setupView(binding)

        observeViewModel()
    }

    private fun setupView(binding: ActivityDemoPassesBinding) {
        with(binding) {
            passesList.setAdapter(adapter)
        }
    }

    private fun observeViewModel() {
        // With the activity as lifecycle owner, updates arrive only while it is started, and the
        // observer is removed on destroy.
        viewModel.passes.observe(this) { passesList ->
            passesEmissionsCount++
            Toast.makeText(
                this,
                "Received passes iteration: ${passesEmissionsCount}. Passes: ${passesList.size}",
                Toast.LENGTH_SHORT
            ).show()

            adapter.submitList(passesList)
        }
    }

    private fun showNoDetailsMessage() {
        Toast.makeText(
            this,
            "No details yet.",
            Toast.LENGTH_SHORT
        ).show()
    }

    private fun navigateToPass(pass: Pass.Organization) {
        navigateTo(
            OrgPassActivity::class.java,
            params = OrgPassActivity.getStartParams(pass)
        )
    }

}
