/*
 * Shows the express mode setting screen, whose enabled or disabled look depends only on the
 * location permission level that the view model reports. Control runs in one direction. Button
 * taps and back presses go to ExpressModeSettingViewModel, which publishes a Navigation event that
 * the activity then carries out. Every onResume and every permission grant or denial makes the
 * view model re-read the permission and publish a LocationAllowedType, which one of the three
 * render methods draws. PermissionRequestViewModel carries out the system background location
 * request and reports back through its two LiveData streams.
 */
package co.rallaro.settings.expressmode

import android.Manifest
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.view.isVisible
import co.rallaro.R
import co.rallaro.common.ui.extensions.openSettings
import co.rallaro.common.ui.extensions.safeScreenshot
import co.rallaro.common.ui.permissions.PermissionRequestViewModel
import co.rallaro.common.ui.permissions.PermissionSupport
import co.rallaro.common.ui.permissions.PermissionType
import co.rallaro.databinding.ActivityExpressModeSettingBinding
import co.rallaro.uicomponents.buttons.ButtonState
import dagger.hilt.android.AndroidEntryPoint

/**
 * Express Mode setting page.
 *
 *  1. Show current enabled/Disabled status
 *  2. Allow user to change status
 */
@AndroidEntryPoint
class ExpressModeSettingActivity : Hilt_ExpressModeSettingActivity() {

    /**
     * With LazyThreadSafetyMode.NONE there is no locking. The binding is first touched on the main
     * thread by setContentView in onCreate, so the layout is inflated there once.
     */
    private val binding: ActivityExpressModeSettingBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityExpressModeSettingBinding.inflate(layoutInflater)
    }
    /**
     * Both view models come from viewModels(), so they are scoped to this activity and survive
     * configuration changes.
     */
    private val viewModel: ExpressModeSettingViewModel by viewModels()
    private val permissionViewModel: PermissionRequestViewModel by viewModels()

    /**
     * setContentView must come before initUI, because initUI hands binding.toolbar to
     * setSupportActionBar.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        safeScreenshot()
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = getColor(R.color.light_grey)
        setContentView(binding.root)
        PermissionSupport.build(this)

        initUI()
        initListener()
        initObservers()
    }

    /**
     * The toolbar up arrow goes through the same path as the system back button, so both end in
     * the view model's Finish event.
     */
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
     * super is not called, so back does not close the screen directly. The activity closes only
     * when the view model answers with Navigation.Finish, which goToFinish turns into finish().
     */
    override fun onBackPressed() {
        viewModel.onBackClick()
    }

    /**
     * Re-reading the permission on every resume picks up changes the user made elsewhere, for
     * example after goToDisable or the openSettings branch of goToPermissionRequest.
     */
    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    private fun initObservers() {
        // Each render method rewrites every icon, text, colour and button visibility, so switching
        // states leaves nothing behind from the previous one.
        viewModel.locationAllowedType.observe(this) {
            when (it) {
                is ExpressModeSettingViewModel.LocationAllowedType.LocationDenied ->
                    renderLocationDenied()
                is ExpressModeSettingViewModel.LocationAllowedType.LocationAccessAllowed ->
                    renderLocationAllowed()
                is ExpressModeSettingViewModel.LocationAllowedType.LocationAccessAlwaysAllowed ->
                    renderLocationAlwaysAllowed()
                else -> {
                }
            }
        }
        viewModel.navigation.observe(this) {
            // The branch is chosen from what consume() returns. Anything else it returns reaches
            // the empty else branch, and nothing happens.
            when (it.consume()) {
                is ExpressModeSettingViewModel.Navigation.Finish -> {
                    goToFinish()
                }
                is ExpressModeSettingViewModel.Navigation.AllowLocation -> {
                    goToPermissionRequest()
                }
                is ExpressModeSettingViewModel.Navigation.DisableLocation -> {
                    goToDisable()
                }
                else -> {
                }
            }
        }

        // Both outcomes trigger the same re-read, because the view model takes the current level
        // from AppConfigRepository rather than from the result.
        permissionViewModel.permissionsGranted.observe(this) {
            viewModel.refreshPermission()
        }
        permissionViewModel.permissionsDenied.observe(this) {
            viewModel.refreshPermission()
        }
    }

    /**
     * There is no in-app switch. Disabling is handed to openSettings, and the new state appears on
     * the next onResume.
     */
    private fun goToDisable() {
        openSettings()
    }

    /**
     * Foreground-only access: the first check passes but the always-allow row shows an error, and
     * the status stays disabled. btAction is relabelled to ask for always-allow.
     */
    private fun renderLocationAllowed() {
        binding.ivAllowLocation.setImageResource(R.drawable.ic_express_mode_check)
        binding.ivAlwaysAllowLocation.setImageResource(R.drawable.ic_express_mode_error)
        binding.ivStatus.setImageResource(R.drawable.ic_express_mode_disabled)
        binding.tvStatusHint.text = getString(R.string.setting_express_mode_disabled_hint)
        binding.tvStatus.text = getString(R.string.setting_express_mode_status_disabled)
        binding.tvStatus.setTextColor(getColor(R.color.red))
        binding.btAction.isVisible = true
        binding.btDisable.isVisible = false
        binding.btAction.render(
            ButtonState.Black(getString(R.string.setting_express_mode_always_allow_location_action))
        )
    }

    /**
     * This is the only enabled state. btAction is hidden and btDisable is shown in its place.
     */
    private fun renderLocationAlwaysAllowed() {
        binding.ivAllowLocation.setImageResource(R.drawable.ic_express_mode_check)
        binding.ivAlwaysAllowLocation.setImageResource(R.drawable.ic_express_mode_check)
        binding.ivStatus.setImageResource(R.drawable.ic_express_mode_enabled)
        binding.tvStatusHint.text = getString(R.string.setting_express_mode_enabled_hint)
        binding.tvStatus.text = getString(R.string.setting_express_mode_status_enabled)
        binding.tvStatus.setTextColor(getColor(R.color.green))
        binding.btAction.isVisible = false
        binding.btDisable.isVisible = true
        binding.btDisable.render(
            ButtonState.Grey(getString(R.string.setting_express_mode_disable_action))
        )
    }

    /**
     * Both checks fail. The same btAction as in renderLocationAllowed is shown, this time asking
     * for basic location access.
     */
    private fun renderLocationDenied() {
        binding.ivAllowLocation.setImageResource(R.drawable.ic_express_mode_error)
        binding.ivAlwaysAllowLocation.setImageResource(R.drawable.ic_express_mode_error)
        binding.ivStatus.setImageResource(R.drawable.ic_express_mode_disabled)
        binding.tvStatusHint.text = getString(R.string.setting_express_mode_disabled_hint)
        binding.tvStatus.text = getString(R.string.setting_express_mode_status_disabled)
        binding.tvStatus.setTextColor(getColor(R.color.red))
        binding.btAction.isVisible = true
        binding.btDisable.isVisible = false
        binding.btAction.render(
            ButtonState.Black(getString(R.string.setting_express_mode_allow_location_action))
        )
    }

    private fun goToFinish() {
        finish()
    }

    private fun goToPermissionRequest() {
        // When the rationale flag is true, the user is sent to openSettings instead of a new
        // dialog. Otherwise the background location request goes through the permission view
        // model, and its results come back through the observers in initObservers.
        if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            openSettings()
        } else {
            permissionViewModel.onRequestPermissions(listOf(PermissionType.BACKGROUND_LOCATION))
        }
    }

    private fun initListener() {
        // btAction always raises AllowLocation, whether it reads as allow or always-allow.
        // goToPermissionRequest then asks for background location in both cases.
        binding.btAction.setOnClickListener {
            viewModel.onAllowLocationClick()
        }
        binding.btDisable.setOnClickListener {
            viewModel.onDisableClick()
        }
    }

    private fun initUI() {
        setSupportActionBar(binding.toolbar)
        // The title is blanked, so the toolbar shows only the up arrow.
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = ""
        }
        binding.btAction.setAnimationEnabled(false)
        binding.btDisable.setAnimationEnabled(false)
    }
}
