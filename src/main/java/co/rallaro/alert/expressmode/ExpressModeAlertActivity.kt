/*
 * Shows an alert that asks the user to allow background location, with the view model deciding
 * each navigation step. Button taps and back presses go to ExpressModeAlertViewModel, which emits
 * one-shot Navigation events; the observer either starts the permission flow or finishes the
 * activity. Each resume asks the view model to recheck, so the screen closes by itself once that
 * check passes, for example after returning from settings.
 */
package co.rallaro.alert.expressmode

import android.Manifest
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import co.rallaro.R
import co.rallaro.alert.expressmode.ExpressModeAlertViewModel.Navigation
import co.rallaro.common.ui.extensions.openSettings
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.common.ui.permissions.PermissionRequestViewModel
import co.rallaro.common.ui.permissions.PermissionSupport
import co.rallaro.common.ui.permissions.PermissionType
import co.rallaro.databinding.ActivityExpressModeAlertBinding
import co.rallaro.uicomponents.buttons.ButtonState
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ExpressModeAlertActivity : Hilt_ExpressModeAlertActivity() {
    /**
     * Inflated on first access, which happens in activity callbacks on the main thread, so no
     * locking is used.
     */
    private val binding: ActivityExpressModeAlertBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityExpressModeAlertBinding.inflate(layoutInflater)
    }

    private val viewModel: ExpressModeAlertViewModel by viewModels()
    private val permissionViewModel: PermissionRequestViewModel by viewModels()

    override fun setLayoutView(): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A fresh launch passes an empty Bundle rather than null to the superclass.
        super.onCreate(savedInstanceState ?: Bundle())
        windowAddFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        PermissionSupport.build(this)
        initUI()
        registerObservers()
        registerListeners()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * System back and the toolbar home button both route through the view model, which logs cancel
     * telemetry before emitting Finish.
     */
    override fun onBackPressed() {
        viewModel.onBackClick()
    }

    private fun registerListeners() {
        binding.btCancel.setOnClickListener {
            viewModel.onCancelClick()
        }
        binding.btAction.setOnClickListener {
            viewModel.onRequestPermissionClick()
        }
    }

    private fun registerObservers() {
        // Each Event is consumed once; the null branch ignores an event already handled, such as
        // the last value replayed to a new observer after recreation.
        viewModel.navigation.observe(this) { event: Event<Navigation> ->
            when (event.consume()) {
                Navigation.RequestPermission -> goToRequestPermission()
                Navigation.Finish -> goToFinish()
                null -> Unit
            }
        }
    }

    private fun goToRequestPermission() {
        // When the system says a rationale should be shown for background location, the app
        // settings screen opens instead of requesting the permission again.
        if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            openSettings()
        } else {
            permissionViewModel.onRequestPermissions(listOf(PermissionType.BACKGROUND_LOCATION))
        }
    }

    private fun goToFinish() {
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including return from settings, so the view model can finish the
        // screen once its check passes.
        viewModel.onResume()
    }

    private fun initUI() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = ""
        }
        binding.btAction.setAnimationEnabled(false)
        binding.btAction.render(ButtonState.Black(getString(R.string.alert_express_mode_action)))
    }
}
