/*
 * Shows a scrolling list of diagnostic log lines for one fixture, titled with the fixture name
 * passed in the intent. The list is filled from the view model's events and from local lines added
 * on resume and on stop. Resume asks the view model to subscribe with the fixture id, and stop
 * asks it to stop. Both extras are read lazily: a missing name throws during onCreate in initUI,
 * and a missing id throws in onResume.
 */
package co.rallaro.devtools.diagnostic

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import co.rallaro.R
import co.rallaro.databinding.ActivityReaderDiagnosticLogBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * Lazily reads a required intent extra of type [T], failing if it is missing or of another type.
 */
private inline fun <reified T> Activity.extra(key: String) = lazy {
    // When the intent has no extras bundle, value is null and fails the type check, so this throws
    // just as a missing key does.
    val value = intent.extras?.get(key)
    if (value is T) {
        value
    } else {
        throw IllegalArgumentException(
            "Couldn't find extra with key \"$key\" from type " + T::class.java.canonicalName
        )
    }
}

@AndroidEntryPoint
class ReaderDiagnosticLogActivity : co.rallaro.di.HiltActivity() {

    companion object {
        const val PARAM_FIXTURE_ID = "PARAM_FIXTURE_ID"
        const val PARAM_FIXTURE_NAME = "PARAM_FIXTURE_NAME"
    }

    /**
     * Unsynchronized lazy, since it is only touched from lifecycle callbacks on the main thread;
     * it is first inflated in onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityReaderDiagnosticLogBinding.inflate(layoutInflater)
    }

    private val fixtureId: String by extra(
        PARAM_FIXTURE_ID
    )

    private val fixtureName: String by extra(
        PARAM_FIXTURE_NAME
    )

    private val viewModel: ReaderDiagnosticLogViewModel by viewModels()

    /**
     * Stays null until initUI runs, so every later use goes through a safe call.
     */
    private var listAdapter: ArrayAdapter<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initUI()
        registerObservers()
    }

    private fun initUI() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = fixtureName
        }

        listAdapter = ArrayAdapter(
            this,
            R.layout.item_debug_log,
            arrayListOf()
        )

        binding.logList.run {
            adapter = listAdapter
        }
    }

    private fun registerObservers() {
        // Each log string is appended once; an event whose consume() returns null adds nothing.
        viewModel.events.observe(this, Observer { event ->
            event.consume()?.let {
                listAdapter?.run {
                    add(it)
                }
                listAdapter?.notifyDataSetChanged()
            }
        })
    }

    /**
     * Reports the event as handled only for ACTION_UP, and returns false for any other action or a
     * null event.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return event?.action?.let { action ->
            when (action) {
                MotionEvent.ACTION_UP -> true
                else -> false
            }
        } ?: run {
            false
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onActivityResumed(fixtureId)
        // This status line goes straight into the adapter, not through the view model, so it
        // appears among the streamed log lines.
        listAdapter?.add("Subscribing to reader")
    }

    override fun onStop() {
        super.onStop()
        viewModel.onActivityStopped()
        listAdapter?.add("Unsubscribing to reader")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow closes the screen; true is returned for every item, handled or not.
            android.R.id.home -> finish()
        }
        return true
    }
}
