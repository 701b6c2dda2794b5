/*
 * Lets the user choose between a color test result and a manual test result. Taps go to the view
 * model, which answers with navigation events. The observer launches the chosen activity through a
 * single result launcher, and that launcher's callback reports success or failure back to the view
 * model. The view model then emits FlowSuccess or FlowFailure, and the activity finishes with
 * RESULT_OK or RESULT_CANCELED.
 */
package co.rallaro.health.testResult

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.MenuItem

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Observer

import co.rallaro.R
import co.rallaro.databinding.ActivityTestResultUploadSelectionBinding
import co.rallaro.health.testResult.external.ColorTestResultActivity
import co.rallaro.uicomponents.tappableActions.LogoNavigationWidgetState

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TestResultUploadSelectionActivity : Hilt_TestResultUploadSelectionActivity() {

    /**
     * NONE skips synchronization because the binding is first read on the main thread in onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityTestResultUploadSelectionBinding.inflate(layoutInflater)}
    private val viewModel: TestResultUploadSelectionViewModel by viewModels()

    /**
     * Registering in a property initializer happens before the activity starts, which the Activity
     * Result API requires. Any code other than RESULT_OK, including a cancel from pressing back,
     * counts as failure.
     */
    private val testResultContract = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.onTestResultSuccess()
        } else {
            viewModel.onTestResultFailure()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before initUI, which reads toolbar and widget views from
        // the binding.
        setContentView(binding.root)
        initUI()
        registerObservers()
        registerListeners()
    }

    private fun initUI() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""
        // Makes links inside the manual test text respond to taps.
        binding.manualTestText.movementMethod = LinkMovementMethod.getInstance()
        binding.color.render(LogoNavigationWidgetState(getString(R.string.health_pass_add_color_result), R.drawable.ic_company_color))
        binding.manualTest.render(LogoNavigationWidgetState(getString(R.string.health_pass_add_manual_result), R.drawable.ic_doc_icon))
    }

    private fun registerObservers() {
        // Each event is read through consume(). Any value other than these four is ignored.
        viewModel.navigation.observe(this, Observer { evt ->
            when (evt.consume()) {
                TestResultUploadSelectionViewModel.Navigation.Manual -> startManualFlow()
                TestResultUploadSelectionViewModel.Navigation.Color -> startColorFlow()
                TestResultUploadSelectionViewModel.Navigation.FlowFailure -> failureComplete()
                TestResultUploadSelectionViewModel.Navigation.FlowSuccess -> successComplete()
                else -> {}
            }
        })
    }

    private fun startManualFlow() {
        testResultContract.launch(Intent(this, ManualTestResultUploadFlowActivity::class.java))
    }

    private fun startColorFlow() {
        testResultContract.launch(Intent(this, ColorTestResultActivity::class.java))
    }

    private fun successComplete() {
        // The incoming intent is returned as the result data.
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun failureComplete() {
        setResult(RESULT_CANCELED, intent)
        finish()
    }

    private fun registerListeners() {
        binding.color.setOnClickListener { viewModel.onColorTestClick() }
        binding.manualTest.setOnClickListener { viewModel.onManualTestClick() }
    }

    /**
     * Up counts as failure. Returning true for every item means no item reaches the superclass
     * handler.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) failureComplete()
        return true
    }

}
