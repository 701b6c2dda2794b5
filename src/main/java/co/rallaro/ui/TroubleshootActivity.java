/*
 * Runs a troubleshooting screen offering wireless settings, a data refresh through MainActivity,
 * issue reporting and optional live chat. Each click sets an action flag and sends an analytics
 * event listing every flag set so far; the flags are never cleared, so events accumulate within
 * one activity instance. While resumed, and only if the signal setting is on, the activity binds
 * the BLE scanner service, whose listener copies the latest presence list into presenceList for
 * the feedback email body. Depending on config, issue reporting either opens ReportIssueActivity
 * or asks for storage permission, launches an email chooser and uploads the log file.
 */
package co.rallaro.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.rallaro.App;
import co.rallaro.R;
import co.rallaro.sdk.ProxySDK;
import co.rallaro.sdk.api.Presence;
import co.rallaro.sdk.services.BleScannerServiceListener;
import co.rallaro.sdk.services.ProxyOperation;
import co.rallaro.sdk.util.EmailUtil;
import co.rallaro.sdk.util.FileUploadUtil;
import co.rallaro.sdk.util.FileUtil;
import co.rallaro.sdk.util.LogReader;
import co.rallaro.ui.livechat.LiveChatActivity;
import co.rallaro.util.ActivityUtil;
import co.rallaro.util.LogUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class TroubleshootActivity extends AppCompatActivity  {

    /**
     * Sent as the first analytics argument; stays empty unless the launching intent carries a
     * help_source extra.
     */
    String helpSource = "";

    /**
     * Action flags read by getActions; each is only ever set to true.
     */
    boolean actionRefreshData;
    boolean actionAirplaneMode;
    boolean actionReportIssue;
    boolean actionClose;

    private static final int SETTINGS_WIRELESS = 0;

    /**
     * Latest list from the scanner listener, empty until the first onPresenceList callback, and
     * used for the email body.
     */
    List<Presence> presenceList = new ArrayList<>();

    /**
     * Request code matched in onRequestPermissionsResult to resume the email report.
     */
    private static final int WRITE_EXTERNAL_STORAGE_PERMISSIONS_REQUEST_CODE = 901;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.settings_button)
    Button toggleButton;

    @BindView(R.id.refresh_data_button)
    TextView toggleStatus;

    @BindView(R.id.troubleshoot_zendesk_chat_button)
    Button zendeskChatButton;

    @BindView(R.id.troubleshoot_zendesk_report_issue_button)
    Button zendeskReportIssueButton;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        Timber.i("TroubleshootActivity onCreate");
        ActivityUtil.setSecureWindow(getWindow());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.troubleshoot_activity);
        ActivityUtil.setTaskIcon(this, R.mipmap.ic_launcher);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.troubleshoot_activity_title));
        }

        Window window = this.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        // The light status bar flag turns the system icons dark so they stay visible on the white
        // bar set above.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        setZendeskUi();

        if (getIntent().getExtras() != null && getIntent().hasExtra("help_source")) {
            helpSource = getIntent().getStringExtra("help_source");
        }
    }

    private void setZendeskUi() {
        boolean showChat = App.getConfig().showZendeskChat();
        Timber.d("setZendeskUi reportIssue: %s chat: %s", App.getConfig().showZendeskReportIssue(), showChat);
        zendeskChatButton.setVisibility((showChat)? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation records the close action and reports it before leaving. The method returns
        // true for every item, so other menu items are consumed without action.
        if (item.getItemId() == android.R.id.home) {
            actionClose = true;
            sendTroubleshootFeedback();
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onDestroy() {
        Timber.i("TroubleshootActivity onDestroy");
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        Timber.i("TroubleshootActivity onResume");
        // Binding happens only when the signal setting is on, and it passes startScan as false.
        if (ProxySDK.getSignalEnabledSetting().get()) {
            bindServices(false);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        Timber.i("TroubleshootActivity onPause");
        // Unbinding on every pause pairs with the bind in onResume; it runs even when onResume
        // skipped binding.
        unbindServices();
        super.onPause();
    }

    private void unbindServices() {
        ProxySDK.unbindBleScannerService(this);
    }

    @OnClick(R.id.settings_button)
    public void onGoToSettingsClicked() {
        Timber.i("TroubleshootActivity onGoToSettingsClicked clicked");
        // Records the airplane action after launching the system wireless settings, with
        // SETTINGS_WIRELESS as the request code.
        startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), SETTINGS_WIRELESS);
        actionAirplaneMode = true;
        sendTroubleshootFeedback();
    }

    @OnClick(R.id.refresh_data_button)
    public void onRefreshDataClicked() {
        Timber.i("TroubleshootActivity onRefreshDataClicked clicked");
        Intent intent = new Intent("co.rallaro.refreshData", null, this, MainActivity.class);
        // NEW_TASK with CLEAR_TOP removes activities above an existing MainActivity in its task,
        // and finish() closes this screen either way.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        // finish() does not stop this method, so the flag and the analytics event still go out
        // after it.
        actionRefreshData = true;
        sendTroubleshootFeedback();
    }

    @OnClick(R.id.troubleshoot_zendesk_report_issue_button)
    public void onZendeskReportIssueButton() {
        Timber.i("TroubleshootActivity onZendeskReportIssueButton");
        actionReportIssue = true;
        sendTroubleshootFeedback();
        // The config decides between the in-app report screen and the email path; the analytics
        // event is sent first in both cases.
        if (App.getConfig().showZendeskReportIssue()) {
            startActivity(new Intent(this, ReportIssueActivity.class));
        } else {
            sendFeedbackAction();
        }
    }

    private void sendFeedbackAction() {
        // Asks for storage permission only when it is denied. The answer arrives in
        // onRequestPermissionsResult, which continues the email report.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    WRITE_EXTERNAL_STORAGE_PERMISSIONS_REQUEST_CODE);
        } else {
            startEmailReportIssue();
        }
    }

    private void startEmailReportIssue() {
        LogUtil.logDeviceInfo(this);

        Intent intent;
        final List<LabeledIntent> intentEmailList;
        intentEmailList = EmailUtil.getEmailAppsIntent(this,
                getString(R.string.feedback_to),
                getString(R.string.feedback_subject),
                getString(R.string.feedback_body_attachment, LogUtil.getEmailBody(presenceList)),
                "co.rallaro");
        // The last app intent becomes the chooser's main target and the rest go in
        // EXTRA_INITIAL_INTENTS. With three email apps, the third is the target and the first two
        // are extras.
        if (intentEmailList.size() > 0) {
            intent = Intent.createChooser(intentEmailList.remove(intentEmailList.size() - 1),
                    getString(R.string.send_feedback_chooser_title));
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentEmailList.toArray(new LabeledIntent[]{}));
            this.startActivityForResult(intent, 900);
        } else {
            Toast.makeText(this, R.string.send_feedback_no_email_clients, Toast.LENGTH_LONG).show();
            Timber.d("No email client found - skipping send email");
        }

        // The log upload runs even when no email client was found.
        reportIssueUploadLogs();
    }

    private void reportIssueUploadLogs() {
        Timber.i("TroubleshootActivity reportIssueUploadLogs");
        FileUploadUtil fileUploadUtil = new FileUploadUtil();
        StringBuilder presenceInfo = new StringBuilder();
        LogUtil.logDeviceInfo(this);
        File rawLogsFile = null;
        // Without the storage permission no log file is read, so nothing is uploaded.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            rawLogsFile = LogReader.getLogsFile(FileUtil.getExternalFilesDirPath(this), FileUtil.getCacheDirPath(this), presenceInfo.toString(), false);
            Timber.i("Log file found");
        } else {
            Timber.i("Log file not attached - no permissions");
        }

        if(rawLogsFile != null){
            String logFolderName = "logs";
            fileUploadUtil.uploadLogs(rawLogsFile, logFolderName, this);
        } else {
            Timber.e("Unable to get rawLogsFile");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Timber.i("MainActivity onRequestPermissionsResult");
        switch (requestCode) {
            // Continues with the email report whatever grantResults holds; reportIssueUploadLogs
            // checks the permission again and skips the logs if it was refused.
            case WRITE_EXTERNAL_STORAGE_PERMISSIONS_REQUEST_CODE: {
                startEmailReportIssue();
                break;
            }
        }
    }

    @OnClick(R.id.troubleshoot_zendesk_chat_button)
    public void onZendeskChatButton() {
        Timber.i("TroubleshootActivity onZendeskChatButton");
        startActivity(new Intent(this, LiveChatActivity.class));
    }

    private void bindServices(boolean startScan) {
        // A weak reference lets the activity be collected even while the SDK still holds the
        // listener.
        WeakReference<TroubleshootActivity> activityReference = new WeakReference<>(this);
        ProxySDK.startBleScannerService(this, startScan, new TroubleshootActivity.TroubleshootScannerServiceListener(activityReference));
    }

    /**
     * Static so it holds no hidden reference to the activity, only the weak one.
     */
    private static class TroubleshootScannerServiceListener implements BleScannerServiceListener {
        private WeakReference<TroubleshootActivity> activityRef;

        TroubleshootScannerServiceListener(final WeakReference<TroubleshootActivity> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public void onStart(final boolean started) {
        }

        @Override
        public void onScannerStatus(final int status, final int reason) {
        }

        @Override
        public void onPresence(final Presence presence) {
        }

        @Override
        public void onPresenceList(List<Presence> presenceList) {
            // Stores the list only while the activity is still reachable and not finishing.
            if (activityRef.get() != null && !activityRef.get().isFinishing()) {
                activityRef.get().presenceList = presenceList;
            }
        }

        @Override
        public void onScannerError(String scannerId, final String name, final ProxyOperation.OperationErrorType errorType, final ProxyOperation.OperationErrorCode errorCode, final int errorStatus) {
            // Errors are only logged; nothing is shown to the user.
            Timber.i("onScannerError: [%s] Name:%s Type:%s Code:%s -- %d", scannerId, name, errorType.toString(), errorCode.toString(), errorStatus);
        }

        @Override
        public void onScannerEvent(Presence presence, ProxyOperation.OperationEvent eventType, String signalId) {
            // A null presence logs as a null id and the name "NONE".
            Timber.d("onScannerEvent: [%s] Name:%s Event:%s Data:%s", (presence != null) ? presence.stickyId : null, (presence != null) ? presence.name() : "NONE", eventType.toString(), signalId);
        }
    }

    /**
     * **************************************
     * ANALYTICS
     * ****************************************
     */

    private void sendTroubleshootFeedback() {
        // Sends the help source, an empty second field and the comma-joined actions taken so far.
        App.getAnalytics().troubleshootFeedback(helpSource, "", getActions());
    }

    /**
     * Joins the set flags in the fixed order refresh_data, airplane, report_issue, x, whatever the
     * click order. With airplane and close set, the result is "airplane,x", and with none set it
     * is empty.
     */
    private String getActions() {
        StringBuilder actions = new StringBuilder();
        if (actionRefreshData) {
            actions.append("refresh_data");
        }
        if (actionAirplaneMode) {
            if (actions.length() > 0) {
                actions.append(",");
            }
            actions.append("airplane");
        }
        if (actionReportIssue) {
            if (actions.length() > 0) {
                actions.append(",");
            }
            actions.append("report_issue");
        }
        if (actionClose) {
            if (actions.length() > 0) {
                actions.append(",");
            }
            actions.append("x");
        }
        return actions.toString();
    }
}
