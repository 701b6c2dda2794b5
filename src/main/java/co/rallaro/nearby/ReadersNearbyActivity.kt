/*
 * Shows the events list for one pass and lets the user refresh it. onCreate sets the content view
 * before it wires the toolbar, adapter, refresh listener and LiveData observers. Only then does it
 * call initWith, so the view model's event collection starts after the observers exist. List
 * updates go to the adapter, and the refreshing flag starts or stops the refresh button animation.
 */
package co.rallaro.nearby

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import co.rallaro.R
import co.rallaro.common.ui.extensions.safeScreenshot
import co.rallaro.contextual.ContextualEventsAdapter
import co.rallaro.databinding.ActivityReadersNearbyBinding
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable

@AndroidEntryPoint
class ReadersNearbyActivity : Hilt_ReadersNearbyActivity() {

    companion object {
        private const val PASS_ID = "PASS_ID"

        /**
         * Callers put this map into the start intent; its single key is the one passId reads back.
         */
        fun getStartParams(passId: String): Map<String, Serializable> {
            return mapOf(PASS_ID to passId)
        }
    }

    /**
     * A non-synchronized lazy is enough because the binding is only touched from main-thread
     * lifecycle callbacks and click listeners.
     */
    private val binding: ActivityReadersNearbyBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityReadersNearbyBinding.inflate(layoutInflater)
    }
    private val viewModel: ReadersNearbyViewModel by viewModels()

    // Pass id handed over in the start intent; it must be present as a String
    private val passId: String by lazy {
        // This is resolved on the first refresh click, not in onCreate, so a missing or non-String
        // extra throws only when the button is tapped.
        val value = intent.extras?.get(PASS_ID)
        if (value !is String) {
            throw IllegalArgumentException(
                "Couldn't find extra with key \"$PASS_ID\" from type ${String::class.java.canonicalName}"
            )
        }
        value
    }

    private val contextualAdapter: ContextualEventsAdapter by lazy {
        // The view model implements ContextualActionListener and is handed to the adapter here.
        ContextualEventsAdapter(viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        safeScreenshot()
        setContentView(binding.root)
        initUI()
        registerListeners()
        registerObservers()
        // The event LiveData is backed by a StateFlow that starts as an empty list, so the adapter
        // first gets an empty list and then the mapped events.
        viewModel.initWith()
    }

    private fun registerObservers() {
        viewModel.eventItems.observe(this) { events ->
            contextualAdapter.submitList(events)
        }

        // refreshing has no initial value, so the button stays still until the first refresh sets
        // it.
        viewModel.refreshing.observe(this) {
            if (it) binding.doorRefresh.buttonAnimate() else binding.doorRefresh.endButtonAnimate()
        }
    }

    private fun registerListeners() {
        binding.doorRefresh.setOnClickListener {
            viewModel.onRefresh(passId)
        }
    }

    private fun initUI() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.readers_nearby)
        binding.contextualEventsRecyclerview.adapter = contextualAdapter
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }

        // This returns true for every item, so every menu selection counts as handled, but only
        // the home item closes the screen.
        return true
    }
}
