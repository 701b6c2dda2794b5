/*
 * Shows door readers from DebugReaderListViewModel in a list and opens ReaderDiagnosticLogActivity
 * for the reader a user taps. A row tap goes from the adapter to onReaderClick here, then to the
 * view model, which emits a navigation event that the observer turns into a screen change. The
 * showList flag switches the screen between a progress bar and the list.
 */
package co.rallaro.devtools.diagnostic

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import co.rallaro.common.ui.extensions.gone
import co.rallaro.common.ui.extensions.navigateTo
import co.rallaro.common.ui.extensions.visible
import co.rallaro.core.contextual.ContextualEvent
import co.rallaro.databinding.ActivityDebugReaderListBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DebugReaderListActivity : co.rallaro.di.HiltActivity(), DiagnosticReaderListener {

    /**
     * Inflated on first use, which is the setContentView call in onCreate; the no-lock lazy mode
     * relies on every access coming from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityDebugReaderListBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModels<DebugReaderListViewModel>()

    /**
     * The activity is passed in as the DiagnosticReaderListener, so row taps come back through
     * onReaderClick.
     */
    private val readerListAdapter by lazy { DebugReaderListAdapter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initUI()
        registerObservers()
    }

    private fun initUI() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            title = "Reader Diagnostic"
        }

        binding.readerRecycler.adapter = readerListAdapter
    }

    private fun registerObservers() {
        viewModel.events.observe(this) { readers ->
            readerListAdapter.submitList(readers)
        }

        // True hides the progress bar and shows the list, and false does the reverse, so only one
        // of the two is visible at a time.
        viewModel.showList.observe(this) {
            if (it) {
                binding.progress.gone()
                binding.readerRecycler.visible()
            } else {
                binding.progress.visible()
                binding.readerRecycler.gone()
            }
        }

        // Any result of consume other than a ReaderClick goes to the else branch and is ignored.
        viewModel.navigation.observe(this) { navEvent ->
            when (val destination = navEvent.consume()) {
                is DebugReaderListViewModel.ReaderDiagnosticNavigation.ReaderClick -> {
                    // The keys are the log screen's own constants, so it reads the extras under the
                    // same names.
                    navigateTo(ReaderDiagnosticLogActivity::class.java, params = mapOf(
                        ReaderDiagnosticLogActivity.PARAM_FIXTURE_ID to destination.doorEvent.targetId,
                        ReaderDiagnosticLogActivity.PARAM_FIXTURE_NAME to destination.doorEvent.name
                    ))
                }
                else -> {
                    // do nothing
                }
            }
        }
    }

    /**
     * This returns true for every item, so all menu selections count as handled, though only the
     * up arrow acts by finishing the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }

        return true
    }

    /**
     * The view model answers this by emitting a ReaderClick navigation event, which the navigation
     * observer above acts on.
     */
    override fun onReaderClick(doorEvent: ContextualEvent.DoorEvent) {
        viewModel.onReaderClick(doorEvent)
    }
}
