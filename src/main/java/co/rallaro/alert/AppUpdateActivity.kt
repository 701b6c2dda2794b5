/*
 * Shows a screen offering an app update, routing the button tap through the view model and back as
 * a navigation event that starts Google Play's in-app update check. When an update is available,
 * an immediate flow is started if allowed, else a flexible one; otherwise the activity finishes.
 * It also finishes if the update info query fails. Any activity result, whatever its request or
 * result code, makes the view model emit a completion event, which finishes the activity.
 */
package co.rallaro.alert

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import co.rallaro.databinding.ActivityAppUpdateBinding
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class AppUpdateActivity : Hilt_AppUpdateActivity() {

    companion object {
        /**
         * Request code given to both update flows; onActivityResult does not compare against it.
         */
        const val ON_UPDATE_CODE = 1001
    }

    private val viewModel: AppUpdateViewModel by viewModels()

    /**
     * Inflated on first access; NONE skips locking, so the binding must only be touched from the
     * main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityAppUpdateBinding.inflate(layoutInflater) }

    override fun setLayoutView(): ConstraintLayout = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initUI()
        registerObservers()
        registerListeners()
    }

    private fun initUI() {
        setActionBarParams(binding.toolbar, true)
        supportActionBar?.title = ""
    }

    private fun registerListeners() {
        binding.primaryButton.setOnClickListener {
            viewModel.onUpdateSelected()
        }
    }

    private fun registerObservers() {
        viewModel.navigation.observe(this) {
            // The else branch covers any value from consume() that is neither of the two events.
            when (it.consume()) {
                AppUpdateNavigationEvents.OnAppUpdateRequested -> onAppUpdateRequested()
                AppUpdateNavigationEvents.OnUpdateCompleted -> finish()
                else -> Unit
            }
        }
    }

    private fun onAppUpdateRequested() {
        val appUpdateManager = AppUpdateManagerFactory.create(this)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // The first allowed type wins, so IMMEDIATE is tried before FLEXIBLE, and an
                // update allowing neither just closes the screen.
                when {
                    appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) -> {
                        appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.IMMEDIATE,
                            this,
                            ON_UPDATE_CODE
                        )
                    }
                    appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) -> {
                        appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.FLEXIBLE,
                            this,
                            ON_UPDATE_CODE
                        )
                    }
                    else -> finish()
                }
            } else finish()
        }
        // Both failure listeners run on the same failure: this one logs the exception, the next
        // one finishes the activity.
        appUpdateInfoTask.addOnFailureListener { Timber.d("appUpdateInfoTask addOnFailureListener it=$it") }
        appUpdateInfoTask.addOnFailureListener { finish() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onUpdateCompleted()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        // Returns true for every menu item, not only for home.
        return true
    }
}
