/*
 * Shows one stored test result and lets the user delete it. The view model's health status fills
 * the toolbar title, the upload and expiry line, and a pager of result photos. One-shot navigation
 * and error events become UI actions. Delete opens a confirmation dialog, and confirming it calls
 * onDelete. That emits DELETE_TEST_RESULT, which shows the progress view, then either EXIT, which
 * finishes the activity, or an error event, which hides the progress view and shows a toast.
 * onCreate sets the content view before observers and listeners reach into the binding's views.
 */
package co.rallaro.health.testResult

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import co.rallaro.R
import co.rallaro.common.ui.extensions.gone
import co.rallaro.common.ui.extensions.safeScreenshot
import co.rallaro.common.ui.extensions.visible
import co.rallaro.databinding.ActivityTestResultViewBinding
import co.rallaro.health.DocumentViewPageAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TestResultViewActivity : Fragment2xBaseActivity() {

    /**
     * This binding is built on first access in onCreate; the observers and listeners all use its
     * views, so it must be the binding whose root is set as the content view.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityTestResultViewBinding.inflate(layoutInflater) }

    private val viewModel: TestResultViewViewModel by viewModels()

    override fun setLayoutView(): View = ActivityTestResultViewBinding.inflate(layoutInflater).root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.safeScreenshot()
        // Attaching this root is what makes the views updated below the visible ones.
        setContentView(binding.root)
        registerObservers()
        initUI()
        registerListeners()
    }

    private fun registerListeners() {
        binding.deleteButton.setOnClickListener { onDeleteTestResult() }
    }

    private fun onDeleteTestResult() {
        // Only the confirm button reaches the view model; cancel has no handler and just closes
        // the dialog.
        showDialogPopup(
            title = null,
            primaryText = getString(R.string.health_pass_activity_documents_delete_label),
            secondaryText = getString(R.string.health_pass_activity_documents_delete_test_result_message),
            buttonText1 = getString(R.string.health_pass_activity_documents_delete_confirm),
            onButton1Click = { viewModel.onDelete() },
            buttonText2 = getString(R.string.health_pass_activity_documents_delete_cancel),
            onButton2Click = null,
            isCancelable = true
        )
    }

    private fun registerObservers() {
        // The activity is the lifecycle owner, so these callbacks stop when it is destroyed; if
        // consume() returns null the event is ignored.
        viewModel.navigation.observe(this) { it ->
            it.consume()?.let {
                when (it) {
                    TestResultViewNavigation.EXIT -> {
                        finish()
                    }
                    TestResultViewNavigation.DELETE_TEST_RESULT -> {
                        // The progress view stays visible until either finish() or the error
                        // branch hides it.
                        binding.progress.visible()
                    }
                }
            }
        }
        // The title template takes one argument, the result text, and the upload label takes two:
        // the readable upload time, then the days left.
        viewModel.healthStatus.observe(this) { secStatus ->
            binding.toolbarTitle.text = java.lang.String.format(getString(R.string.health_pass_activity_test_result_document_label_primary),
                secStatus.testResultResultToString())
            binding.uploadedInfoText.text = java.lang.String.format(getString(R.string.health_pass_activity_upload_expires_label),
                secStatus.testResultUploadTimestampToHuman(),
                secStatus.testResultDaysLeft())
            // Each new status builds a fresh adapter, replacing the pager's photos.
            binding.viewPagerMain.adapter = DocumentViewPageAdapter(
                secStatus.testResultPhotoAsList()
            )
        }
        viewModel.error.observe(this) {
            it.consume()?.let {
                // Hides the progress view shown for the delete so the screen can be used again
                // after a failed deletion.
                binding.progress.gone()
                Toast.makeText(
                    this,
                    getString(R.string.error_network_required_message),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    private fun initUI() {
        binding.toolbar.let {
            setActionBarParams(it, true)
        }
        // The action bar title is cleared so that only the toolbarTitle text view shows a title.
        supportActionBar?.title = ""
    }

    /**
     * Home goes through the view model, so leaving the screen uses the same EXIT event as a
     * successful delete. True is returned for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> viewModel.onExit()
        }
        return true
    }
}
