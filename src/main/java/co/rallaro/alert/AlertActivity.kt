/*
 * Shows one alert screen, chosen by a string extra, and lets the user act on it. startActivity
 * puts the string on the intent, and initUI hands it to AlertViewModel. Through LiveData, the view
 * model supplies the texts for the screen and events that launch intents, request permissions,
 * open settings or finish. Results of the launched intent (request code 999) and of permission
 * requests flow back to it as OK or canceled. AlertableViewModel's currentAlert is forwarded to
 * updateState, so the screen can change while it is open.
 */
package co.rallaro.alert

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import co.rallaro.R
import co.rallaro.common.ui.permissions.PermissionType
import co.rallaro.databinding.ActivityAlertableActionBinding
import co.rallaro.uicomponents.buttons.ButtonState
import co.rallaro.uicomponents.util.gone
import dagger.hilt.android.AndroidEntryPoint
import kotlin.LazyThreadSafetyMode
import timber.log.Timber

@AndroidEntryPoint
class AlertActivity : BasePermissionActivity() {

    /**
     * NONE mode skips locking, which holds only while the binding is used on the main thread.
     */
    private val binding: ActivityAlertableActionBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityAlertableActionBinding.inflate(layoutInflater)
    }

    // Required extra; fails fast when the starting intent doesn't carry it
    private val alertType: String by lazy {
        // Missing extras give null and a non-String value fails the safe cast. Either way an
        // IllegalArgumentException is thrown on first read, which happens in initUI during
        // onCreate.
        val value = intent.extras?.get(PARAM_ALERT_TYPE)
        value as? String ?: throw IllegalArgumentException(
            "Couldn't find extra with key \"$PARAM_ALERT_TYPE\" from type ${String::class.java.canonicalName}"
        )
    }

    private val alertViewModel: AlertableViewModel by viewModels()

    val viewModel: AlertViewModel by viewModels()
    override fun setLayoutView(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState ?: Bundle())

        windowAddFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        windowSetStatusBarColor(R.color.dialog_top_background_dark)

        // LiveData delivers its latest value once an observer is active, so values set in initUI
        // still reach the observers registered next.
        initUI()
        registerObservers()
        registerListeners()
    }

    /**
     * Back is routed to the view model rather than finishing directly. The activity closes only
     * when actionFinish or bluetoothSettings fires.
     */
    override fun onBackPressed() {
        viewModel.onBackPressed()
    }

    /**
     * Returning true marks up-navigation as handled, so the close icon does only what the view
     * model decides.
     */
    override fun onSupportNavigateUp(): Boolean {
        viewModel.onCloseClicked()
        return true
    }

    private fun initUI() {
        viewModel.onAlertType(alertType)

        binding.apply {
            ivTop.gone()
            this@AlertActivity.setSupportActionBar(toolbar)

            this@AlertActivity.supportActionBar?.apply {
                title = ""
                setDisplayHomeAsUpEnabled(true)
                setHomeAsUpIndicator(R.drawable.ic_close_regular)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only ACTION_INTENT_CODE with RESULT_OK or RESULT_CANCELED is forwarded. Any other pair
        // is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == ACTION_INTENT_CODE) {
            viewModel.onOkIntentResult()
        }

        if (resultCode == Activity.RESULT_CANCELED && requestCode == ACTION_INTENT_CODE) {
            viewModel.onCanceledIntentResult()
        }
    }

    private fun registerListeners() {
        binding.btAction.setOnClickListener {
            viewModel.onAlertButtonClick()
        }
    }

    private fun registerObservers() {

        viewModel.actionFinish.observe(this) {
            finish()
        }

        viewModel.bluetoothSettings.observe(this) {
            goToBluetoothSettings()
            // Finishing here keeps this alert from being shown again after the settings screen.
            finish()
        }

        viewModel.actionDeny.observe(this) {
            Timber.w("User denied or denied ACTION_INTENT_CODE")
            // The alert stays on screen and the button is told its operation ended.
            binding.btAction.onOperationFinished()
        }

        viewModel.alertRes.observe(this) {
            when (it) {
                is AlertViewModel.AlertActionRes.Handled -> {
                    binding.apply {
                        ivBottom.setImageResource(it.image)
                        tvTitle.setText(it.title)
                        tvMessage.setText(it.msg)
                        btAction.render(
                            ButtonState.Black(getString(it.actionText))
                        )
                        // When the alert is not cancellable, tvAction keeps whatever text it
                        // already has.
                        if (it.isCancellable) tvAction.setText(it.cancelText)
                    }
                }
                AlertViewModel.AlertActionRes.Unhandled -> Unit
            }
        }

        viewModel.actionIntent.observe(this) {
            // The outcome returns through onActivityResult under ACTION_INTENT_CODE.
            startActivityForResult(
                Intent(it),
                ACTION_INTENT_CODE
            )
        }

        viewModel.requestedAlertablePermissions.observe(this) {
            requestPermissions(it)
        }
        alertViewModel.currentAlert.observe(this){
            viewModel.updateState(it)
        }
    }

    private fun requestPermissions(permissions: List<PermissionType>) {
        requestPermissionsFromUser(permissions)
    }

    override fun onPermissionGranted(permission: PermissionType) {
        // Permission outcomes reuse the intent-result callbacks, so both flows end in the same
        // view model states.
        viewModel.onOkIntentResult()
    }

    override fun onPermissionDenied(permission: PermissionType) {
        viewModel.onCanceledIntentResult()
        // Opens this app's details page in system settings, where the permission can be changed by
        // hand. FLAG_ACTIVITY_NEW_TASK starts it in its own task.
        goToAppSetting()
    }

    private fun goToAppSetting() {
        Intent().apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", packageName, null)
        }.run(::startActivity)
    }

    fun goToBluetoothSettings() {
        Intent().apply {
            action = Settings.ACTION_BLUETOOTH_SETTINGS
        }.run(::startActivity)
    }

    companion object {
        private const val PARAM_ALERT_TYPE = "alert_type"

        private const val ACTION_INTENT_CODE = 999

        fun startActivity(fromContext: Context, type: String) {
            val intent = Intent(fromContext, AlertActivity::class.java)
            // The extra stored here is what alertType reads; starting the activity any other way
            // without it makes onCreate throw.
            intent.putExtra(PARAM_ALERT_TYPE, type)
            fromContext.startActivity(intent)
        }
    }
}
