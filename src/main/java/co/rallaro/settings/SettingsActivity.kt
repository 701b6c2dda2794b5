/*
 * Shows the settings screen: profile name and photo, the identifier list, the signal and
 * auto-reporting switches, the location-based notifications row, and links for help, feedback,
 * device deactivation and sign-out. Each tap or switch change goes to SettingsViewModel. The view
 * model answers through LiveData streams, which registerObservers turns into view updates and,
 * through one-shot events, into activity starts, dialogs and toasts. Switch states coming from the
 * view model are applied without notifying, so the listeners wired in initUI react only to the
 * user's own changes. Deactivation opens a generic two-button screen for a result, and the chosen
 * button comes back through onActivityResult to the view model.
 */
package co.rallaro.settings

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.net.toUri
import androidx.recyclerview.widget.LinearLayoutManager
import co.rallaro.R
import co.rallaro.alert.Alertable
import co.rallaro.common.ui.extensions.gone
import co.rallaro.common.ui.extensions.isAndroidR
import co.rallaro.common.ui.extensions.makeShortToast
import co.rallaro.common.ui.extensions.navigateAndCloseClearingTop
import co.rallaro.common.ui.extensions.navigateForResultTo
import co.rallaro.common.ui.extensions.navigateTo
import co.rallaro.common.ui.extensions.openSettings
import co.rallaro.common.ui.extensions.visible
import co.rallaro.common.ui.generic.GenericConstants
import co.rallaro.common.ui.generic.GenericDualActionSplashActivity
import co.rallaro.common.ui.permissions.PermissionRequestViewModel
import co.rallaro.common.ui.permissions.PermissionSupport
import co.rallaro.common.ui.permissions.PermissionType
import co.rallaro.common.ui.permissions.PermissionUtil
import co.rallaro.core.user.EnableSignalUseCase
import co.rallaro.core.user.UserAccount
import co.rallaro.databinding.ActivitySettingsBinding
import co.rallaro.devtools.DevToolsActivity
import co.rallaro.home.HomeActivity
import co.rallaro.settings.expressmode.ExpressModeSettingActivity
import co.rallaro.settings.identifier.AddIdentifierActivity
import co.rallaro.settings.identifier.IdentifierInfoActivity
import co.rallaro.settings.profile.ProxyProfileActivity
import co.rallaro.settings.profile.UpdatePhotoActivity
import co.rallaro.settings.profile.name.ProfileEditNameActivity
import co.rallaro.troubleshoot.gethelp.GetHelpActivity
import co.rallaro.uicomponents.preferences.TwoLinesSelectionPreferenceWidgetState
import co.rallaro.uicomponents.util.loadAvatarWithGlide
import co.rallaro.uicomponents.util.loadUriWithGlide
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable

@AndroidEntryPoint
class SettingsActivity : GenericSettingsActivity() {

    /**
     * Inflated on first use with no synchronization. Both setLayoutView and the binding calls in
     * onCreate read this same instance, so every view reference points into one layout tree.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySettingsBinding.inflate(layoutInflater)
    }
    /**
     * Both view models come from viewModels(), so they are scoped to this activity and outlive
     * configuration changes, keeping their LiveData values across recreation.
     */
    private val viewModel: SettingsViewModel by viewModels()
    private val permissionViewModel: PermissionRequestViewModel by viewModels()

    /**
     * The two bound references send a row tap and the add-row tap straight into the view model, so
     * the adapter holds no navigation logic of its own.
     */
    private val identifiersAdapter by lazy {
        IdentifierListAdapter(viewModel::onIdentifierClick, viewModel::onAddIdentifierClick)
    }

    /**
     * The title is blanked so the toolbar shows only the up arrow. initUI wires every listener and
     * attaches the adapter before registerObservers starts delivering data into those views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = ""
        }
        initUI()
        registerObservers()
        PermissionSupport.build(this)
    }

    override fun setLayoutView() = binding.root

    /**
     * Asks the view model to refresh each time the screen returns to the foreground, for example
     * after coming back from the profile, photo, name or identifier screens started from here.
     */
    override fun onResume() {
        super.onResume()
        viewModel.onSettingsResume()
    }

    /**
     * The toolbar up arrow reports android.R.id.home and is treated exactly like back; every other
     * item goes to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Finishes directly without calling super, so back always just closes this screen.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        finish()
    }

    /**
     * Each control only forwards its event to the view model; the visible outcome returns through
     * the navigation stream observed in registerObservers.
     */
    private fun initUI() {
        binding.cvEditProxyProfile.onClick { viewModel.onEditProfileClick() }
        binding.ciProfileImage.setOnClickListener { viewModel.onPhotoClick() }
        binding.cvSwitchSignalPreference.onCheckedChanged { viewModel.onSignalSwitchChanged(it) }
        binding.rvIdentifiersList.apply {
            layoutManager = LinearLayoutManager(this@SettingsActivity)
            adapter = identifiersAdapter
        }
        binding.cvAutoReportingPreference.onCheckedChanged {
            viewModel.onAutoReportingSwitchChanged(it)
        }
        binding.cvSendFeedback.onClick { viewModel.onSendFeedbackClick() }
        binding.cvHelpPrivacy.onClick { viewModel.onHelpPrivacyClick() }
        binding.cvHelpCenter.onClick { viewModel.onHelpCenterClick() }
        binding.cvDeviceDeactivate.onClick { viewModel.onDeactivateDeviceClick() }
        binding.cvDeviceSettings.onClick { viewModel.onDeviceSettingsClick() }
        binding.cvExpressModePreference.onClick { viewModel.onExpressModeClick() }
        // Tapping the name in the header leads to the same name-editing path as an explicit edit
        // action would, through onNameEditClick.
        binding.tvSettingsUserTitle.setOnClickListener { viewModel.onNameEditClick() }
        binding.cvDeveloper.apply {
            // Developer tools are only shown for the debug build type or the staging flavor
            visibility = if ("release" == "debug" || "production" == "staging") {
                View.VISIBLE
            } else {
                View.GONE
            }
            onClick { viewModel.onDevToolClick() }
        }
        setBuildInfo()
        Alertable.build(this, binding.settingsLayout)
    }

    private fun setBuildInfo() {
        binding.buildInfo.text = "3.6.0 (3735) production"
    }

    /**
     * Every observer is bound to this activity's lifecycle, so updates stop when it is destroyed
     * and the current values are delivered again after recreation.
     */
    private fun registerObservers() {
        viewModel.user.observe(this) {
            // Any account type other than anonymous or proxy leaves the header and preference rows
            // as they are.
            when (it) {
                is UserAccount.AnonymousUser -> setupAnonymousUser(it)
                is UserAccount.ProxyUser -> setupProxyUser(it)
                else -> {
                }
            }
        }
        // Replaces the adapter's list with each new identifier list emitted by the view model.
        viewModel.userIdentifiers.observe(this) {
            identifiersAdapter.submitList(it)
            identifiersAdapter.notifyDataSetChanged()
        }
        // setCheckedWithoutNotify keeps a value pushed by the view model from echoing back into
        // onSignalSwitchChanged.
        viewModel.signal.observe(this) { binding.cvSwitchSignalPreference.setCheckedWithoutNotify(it) }
        // Each navigation value is taken with consume(). Anything not matched below, including
        // whatever consume() returns for an event that was already handled, falls to the empty
        // else branch.
        viewModel.navigation.observe(this) { event ->
            when (val navigation = event.consume()) {
                is SettingsNavigation.GoToEditProfile -> goToEditProfile()
                is SettingsNavigation.GoToHelpPrivacy -> openHelpAndPrivacy()
                is SettingsNavigation.GoToHelpCenter -> openHelpCenter()
                is SettingsNavigation.ShowDeviceDeactivate -> showDeviceDeactivate()
                is SettingsNavigation.ShowDeactivateDeviceConfirmDialog -> showConfirmDeactivateDialog()
                is SettingsNavigation.GoToAppStart -> goToAppStartAfterLogout()
                is SettingsNavigation.GoToDeviceSetting -> goToAppSetting()
                is SettingsNavigation.GoToSendFeedbackSummary -> goToFeedback()
                is SettingsNavigation.ShowAddYourEmailFromSignalDialog -> {
                    // Cancelling this dialog calls onSignalRollback, so the view model can undo a
                    // signal change that first needs an email address.
                    showAddYourEmailDialog(viewModel::onSignalRollback)
                }
                is SettingsNavigation.GoToEnterEmail -> goToEnterEmail()
                is SettingsNavigation.GoToEditName -> goToEditName()
                is SettingsNavigation.IdentifierInfo -> goToIdentifierInfo(navigation)
                is SettingsNavigation.GoToPhoto -> goToPhoto()
                is SettingsNavigation.RequestWriteExternalPermission -> {
                    // Only the write-storage permission is requested here; the grant comes back
                    // through permissionsGranted, observed further down.
                    permissionViewModel.onRequestPermissions(listOf(PermissionType.WRITE_EXTERNAL_STORAGE))
                }
                is SettingsNavigation.DeveloperTools -> goToDevTools()
                is SettingsNavigation.GoToExpressModeSetting -> goToExpressModeSetting()
                is SettingsNavigation.SignOutError -> makeShortToast(getString(R.string.setting_sign_out_error))
                else -> {
                }
            }
        }
        viewModel.isAutoReportingEnabled.observe(this) {
            binding.cvAutoReportingPreference.setCheckedWithoutNotify(it)
        }
        // The label and description stay fixed, and only selectedValue changes: true renders the
        // enabled string and false renders the disabled one.
        viewModel.isExpressModeEnabled.observe(this) {
            binding.cvExpressModePreference.render(TwoLinesSelectionPreferenceWidgetState(
                rowLabel = getString(R.string.settings_location_based_notifications),
                rowText = getString(R.string.settings_location_based_notifications_description),
                selectedValue = getString(if (it) {
                    R.string.settings_location_based_notifications_enabled
                } else {
                    R.string.settings_location_based_notifications_disabled
                })
            ))
        }
        // Every error value currently maps to Unit, so the event is consumed and no message is
        // shown.
        viewModel.errorEvents.observe(this) { event ->
            when (event.consume()) {
                SettingsError.ERROR_FETCHING_USER -> Unit
                else -> Unit
            }
        }
        // Every rollback outcome, including one without a reason (null), puts the signal switch
        // back without notifying; an event already consumed before a recreation is not replayed.
        // The listener set up in initUI therefore does not fire again, and the view model is not
        // asked to re-apply the change it just rejected.
        viewModel.signalRollback.observe(this) { event ->
            if (event.consumed) return@observe
            // Each known reason first shows a short toast, then puts the switch back.
            when (event.consume()) {
                null -> binding.cvSwitchSignalPreference.toggleWithoutNotify()
                EnableSignalUseCase.SignalEnabledStatus.NoLocationPermissions -> {
                    makeShortToast(getString(R.string.contextual_event_location_permissions_incorrect))
                    binding.cvSwitchSignalPreference.toggleWithoutNotify()
                }
                EnableSignalUseCase.SignalEnabledStatus.LocationDisabled -> {
                    makeShortToast(getString(R.string.contextual_event_enable_location_services_see_devices))
                    binding.cvSwitchSignalPreference.toggleWithoutNotify()
                }
                EnableSignalUseCase.SignalEnabledStatus.BluetoothOff -> {
                    makeShortToast(getString(R.string.alert_bt_off_title))
                    binding.cvSwitchSignalPreference.toggleWithoutNotify()
                }
                else -> binding.cvSwitchSignalPreference.toggleWithoutNotify()
            }
        }
        // Any List result counts as a grant, whatever its contents, and triggers the storage
        // follow-up in the view model. A null result does nothing.
        permissionViewModel.permissionsGranted.observe(this) { event ->
            when (event.consume()) {
                is List<*> -> viewModel.onWriteExternalStoragePermissionGranted()
                null -> Unit
            }
        }
    }

    /**
     * Opens the help screen preset to the general issue type, with the profile given as launch
     * source.
     */
    private fun goToFeedback() {
        navigateTo(GetHelpActivity::class.java, params = mapOf(
            "PARAM_ISSUE_TYPE" to "ISSUE_TYPE_GENERAL", "PARAM_LAUNCH_SOURCE" to "LAUNCH_SOURCE_PROFILE"))
    }

    private fun goToDevTools() = navigateTo(DevToolsActivity::class.java)

    private fun goToExpressModeSetting() = navigateTo(ExpressModeSettingActivity::class.java)

    private fun goToEnterEmail() = navigateTo(AddIdentifierActivity::class.java)

    private fun goToEditName() = navigateTo(ProfileEditNameActivity::class.java)

    /**
     * The primary button goes to onAddEmailContinueClick. The secondary button runs the supplied
     * dismiss callback, which the signal flow sets to onSignalRollback.
     */
    private fun showAddYourEmailDialog(dismiss: () -> Unit) {
        showDialogPopup(icon = null,
            honorContentDescription = false,
            title = getString(R.string.settings_add_your_email_dialog_title),
            description = getString(R.string.settings_add_your_email_dialog_message),
            primaryButtonString = getString(R.string.continue_button_text),
            primaryButtonClick = viewModel::onAddEmailContinueClick,
            secondaryButtonString = getString(R.string.dialog_cancel_text),
            secondaryButtonClick = { dismiss() })
    }

    private fun goToPhoto() = navigateTo(UpdatePhotoActivity::class.java)

    /**
     * The name is shown on two lines: a given name of "A" and a family name of "B" render as
     * "A\nB". The express-mode row appears only when isAndroidR() is true, while the
     * auto-reporting row, the preferences title and its divider are always shown for proxy users.
     */
    private fun setupProxyUser(user: UserAccount.ProxyUser) {
        binding.tvSettingsUserTitle.text = "${user.givenName}\n${user.familyName}"
        binding.ciProfileImage.loadAvatarWithGlide(user.photoUrl)
        if (isAndroidR()) {
            binding.cvExpressModePreference.visible()
        }
        binding.cvAutoReportingPreference.visible()
        binding.tvPreferencesTitle.visible()
        binding.vPreferencesBottomDivider.visible()
    }

    /**
     * Nothing here makes the auto-reporting row, the preferences title or the divider visible, so
     * they keep whatever state the layout or an earlier render gave them. The express-mode row is
     * always hidden for anonymous users.
     */
    private fun setupAnonymousUser(user: UserAccount.AnonymousUser) {
        binding.tvSettingsUserTitle.text = "${user.givenName}\n${user.familyName}"
        binding.cvExpressModePreference.gone()
        val photoUriPath = user.photoUriPath
        when {
            // With no stored photo the default person icon is set directly. Otherwise the same
            // icon shows when Glide cannot load the URI.
            photoUriPath == null -> binding.ciProfileImage.setImageResource(R.drawable.ic_person_black_24dp)
            else -> binding.ciProfileImage.loadUriWithGlide(photoUriPath.toUri(),
                errorDrawableResId = R.drawable.ic_person_black_24dp)
        }
    }

    /**
     * NEW_TASK together with CLEAR_TASK empties the task, so after sign-out HomeActivity is the
     * only screen left and back cannot return to settings.
     */
    private fun goToAppStartAfterLogout() {
        navigateAndCloseClearingTop(HomeActivity::class.java,
            arrayOf(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    private fun goToEditProfile() {
        navigateTo(ProxyProfileActivity::class.java)
    }

    /**
     * Only a RESULT_OK for DEVICE_DEACTIVATE_RESULT is acted on. Cancelled results and other
     * request codes go no further than super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == DEVICE_DEACTIVATE_RESULT) {
            handleDeactivateResult(data)
        }
    }

    /**
     * Reads which splash button was picked. If the extra is missing it defaults to
     * RESULT_CANCELED, and if data itself is null the view model receives null.
     */
    private fun handleDeactivateResult(data: Intent?) {
        val splashSelection =
            data?.getIntExtra("generic_dual_action_splash_selection",
                Activity.RESULT_CANCELED)
        viewModel.onDeactivateResult(splashSelection)
    }

    /**
     * Sets up the two-button splash with a hidden toolbar, the deactivate title and subtitle, and
     * a deactivate/cancel button pair. Every value must be Serializable to be passed as an extra.
     */
    private fun showDeviceDeactivate() {
        val extra = mutableMapOf<String, Serializable>().apply {
            put("generic_dual_action_splash_toolbar_type", GenericConstants.GENERIC_TOOLBAR_TYPE_HIDDEN)
            put("generic_dual_action_splash_title",
                getString(R.string.settings_deactivate_device))
            put("generic_dual_action_splash_sub_title",
                getString(R.string.settings_deactivate_device_screen_subtitle))
            put("generic_dual_action_splash_primary_button_title",
                getString(R.string.settings_deactivate_device))
            put("generic_dual_action_splash_secondary_button_title",
                resources.getString(R.string.settings_deactivate_device_cancel))
        }
        // Started for a result under DEVICE_DEACTIVATE_RESULT, so the selection comes back to
        // onActivityResult above.
        navigateForResultTo(GenericDualActionSplashActivity::class.java,
            DEVICE_DEACTIVATE_RESULT, params = extra)
    }

    /**
     * Only the primary button starts sign-out through onSignOutRequested; the secondary passes an
     * empty action. The navigation observer handles GoToAppStart and SignOutError.
     */
    private fun showConfirmDeactivateDialog() {
        showDialogPopup(icon = null,
            honorContentDescription = false,
            title = getString(R.string.main_profile_sign_out_dialog_title),
            description = getString(R.string.main_profile_sign_out_dialog_message),
            primaryButtonString = getString(R.string.main_profile_sign_out_action_button_text),
            primaryButtonClick = { viewModel.onSignOutRequested() },
            secondaryButtonString = getString(R.string.dialog_cancel_text),
            secondaryButtonClick = {})
    }

    /**
     * Hands the link string resource to whichever app handles ACTION_VIEW for that URI.
     * startActivity throws ActivityNotFoundException if no app can handle it.
     */
    private fun openHelpAndPrivacy() {
        val browserIntent = Intent(Intent.ACTION_VIEW).apply {
            data = getString(R.string.privacy_policy_link).toUri()
        }
        startActivity(browserIntent)
    }

    /**
     * Same pattern as openHelpAndPrivacy, using the help center link resource instead.
     */
    private fun openHelpCenter() {
        val browserIntent = Intent(Intent.ACTION_VIEW).apply {
            data = getString(R.string.privacy_help_center_link).toUri()
        }
        startActivity(browserIntent)
    }

    private fun showConfirmLocationBasedNotificationsDialog(isSwitchChecked: Boolean) {
        val title = getString(if (!isSwitchChecked) {
            R.string.main_profile_location_dialog_title_disable
        } else {
            R.string.main_profile_location_dialog_title_enable
        })
        val text = if (!isSwitchChecked) {
            getString(R.string.main_profile_location_dialog_text_disable)
        } else {
            getMainProfileEnableText()
        }
        val primaryButtonClick: () -> Unit = {
            if (!isSwitchChecked) {
                goToAppSetting()
            } else {
                val shouldShowBackgroundRationale = shouldShowRequestPermissionRationale(
                    PermissionUtil.getPermissions(listOf(PermissionType.BACKGROUND_LOCATION))[0])
                when {
                    shouldShowBackgroundRationale -> goToAppSetting()
                    else -> requestPermissionsFromUser(listOf(PermissionType.BACKGROUND_LOCATION))
                }
            }
        }
        showDialogPopup(icon = R.drawable.ic_allow_location,
            honorContentDescription = false,
            title = title,
            description = text,
            primaryButtonString = getString(R.string.main_profile_location_dialog_button_ok),
            primaryButtonClick = primaryButtonClick,
            secondaryButtonString = getString(R.string.main_profile_location_dialog_button_cancel),
            secondaryButtonClick = {
                viewModel.onLocationBasedNotificationsSwitchChangeDismissed()
                viewModel.onSettingsResume()
            })
    }

    /**
     * Passes only the identifier's value, under identity_email_param, to the info screen.
     */
    private fun goToIdentifierInfo(identifier: SettingsNavigation.IdentifierInfo) {
        navigateTo(IdentifierInfoActivity::class.java,
            params = mapOf("identity_email_param" to identifier.identityModel.identifierValue))
    }

    /**
     * Public wrapper around openSettings, reached through the GoToDeviceSetting navigation event.
     */
    fun goToAppSetting() = openSettings()

    private fun getMainProfileEnableText(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            packageManager?.backgroundPermissionOptionLabel?.let {
                getString(R.string.main_profile_location_dialog_text_enable, it)
            } ?: run {
                val permissionTitle =
                    getString(R.string.main_profile_location_dialog_text_enable_default)
                getString(R.string.main_profile_location_dialog_text_enable, permissionTitle)
            }
        } else {
            val permissionTitle =
                getString(R.string.main_profile_location_dialog_text_enable_default)
            getString(R.string.main_profile_location_dialog_text_enable, permissionTitle)
        }
    }

    companion object {

        /**
         * Request code shared by showDeviceDeactivate and onActivityResult; a result is matched
         * only when both use this same value, 999.
         */
        const val DEVICE_DEACTIVATE_RESULT = 999
    }
}
