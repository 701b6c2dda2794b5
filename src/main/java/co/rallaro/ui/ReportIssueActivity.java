/*
 * Lets the user write an issue report and sends it as a Zendesk support request, with a gzip log
 * file attached when one can be built. A click on the submit button runs onReportIssue. It checks
 * the input and the network, may ask for storage permission, and then startReportIssue builds the
 * log files. If a log file exists, it is uploaded through the UploadProvider and its token goes to
 * createRequest; otherwise createRequest runs at once. ScannerServiceListener fills the shared
 * presence list while the scanner service is bound between onResume and onPause. Each outcome
 * hides the progress bar and shows one dialog, tracked in alertDialog.
 */
package co.rallaro.ui;

import android.Manifest.permission;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.rallaro.R;
import co.rallaro.sdk.ProxySDK;
import co.rallaro.sdk.api.Presence;
import co.rallaro.sdk.services.BleScannerServiceListener;
import co.rallaro.sdk.services.ProxyOperation;
import co.rallaro.sdk.util.FileUploadUtil;
import co.rallaro.sdk.util.FileUtil;
import co.rallaro.sdk.util.LogReader;
import co.rallaro.sdk.util.NetworkUtil;
import co.rallaro.util.ActivityUtil;
import co.rallaro.util.LogUtil;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

import zendesk.support.CreateRequest;
import zendesk.support.Request;
import zendesk.support.RequestProvider;
import zendesk.support.Support;
import zendesk.support.UploadProvider;
import zendesk.support.UploadResponse;

/**
 * This activity presents the report issue activity
 *
 */
public class ReportIssueActivity extends AppCompatActivity {
    /**
     * Request code matched in onRequestPermissionsResult to resume a submission that onReportIssue
     * started.
     */
    private static final int WRITE_EXTERNAL_STORAGE_PERMISSIONS_REQUEST_CODE = 901;

    @BindView(R.id.report_issue_submit_button) Button reportIssueButton;
    @BindView(R.id.report_issue_input) EditText reportIssueInput;
    @BindView(R.id.report_issue_progress) ProgressBar progressBar;
    @BindView(R.id.toolbar) Toolbar toolbar;

    /**
     * Both providers stay null if the Support SDK has no provider; startReportIssue and
     * createRequest then show the failure dialog instead of calling them.
     */
    UploadProvider uploadProvider = null;
    RequestProvider requestProvider = null;
    /**
     * Holds the one dialog on screen, so each show method can dismiss the previous dialog and
     * onDestroy can dismiss the last one.
     */
    AlertDialog alertDialog;
    /**
     * Starts empty and is replaced as a whole by ScannerServiceListener. It feeds the presence
     * info in the log files and the email body in the description, which carry no scanner data if
     * the service never reports.
     */
    List<Presence> presenceList = new ArrayList<>();

    /**
     * Used only for the second, system log file; the first log file goes to Zendesk through
     * uploadProvider.
     */
    FileUploadUtil fileUploadUtil = new FileUploadUtil();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Timber.i("ReportIssueActivity onCreate");
        super.onCreate(savedInstanceState);
        ActivityUtil.setSecureWindow(getWindow());

        setContentView(R.layout.report_issue_activity);
        ActivityUtil.setTaskIcon(this, R.mipmap.ic_launcher);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.report_issue_title_text));
        }

        if  (Support.INSTANCE.provider() != null) {
            // A failure while reaching the providers is caught and logged, so onCreate carries on
            // and the providers stay null.
            try {
                uploadProvider = Support.INSTANCE.provider().uploadProvider();
                requestProvider = Support.INSTANCE.provider().requestProvider();
            } catch (NullPointerException ex) {
                Timber.e(new NullPointerException("Support.INSTANCE " + ex));
            }
        }

        // The progress bar starts hidden and is shown only while a submission runs.
        setProgressVisibility(false);
    }

    @Override
    protected void onResume() {
        Timber.i("ReportIssueActivity onResume");
        // The scanner service is bound only when the signal setting is on; otherwise presenceList
        // keeps its current contents.
        boolean signalEnabled = ProxySDK.getSignalEnabledSetting().get();
        if (signalEnabled) {
            bindServices(false);
        }

        super.onResume();
    }

    @Override
    protected void onPause() {
        Timber.i("ReportIssueActivity onPause");
        // Runs on every pause whatever the signal setting is, pairing with the bind in onResume.
        unbindServices();

        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Dismisses any open dialog so none outlives the activity.
        clearAlertDialog();

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is reported as handled, but only the home arrow does anything, and it
        // acts like Back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        Timber.i("ReportIssueActivity onRequestPermissionsResult");
        // The submission resumes whether or not the permission was granted. startReportIssue
        // checks again and, when it is denied, sends the request without a log attachment.
        if (requestCode == WRITE_EXTERNAL_STORAGE_PERMISSIONS_REQUEST_CODE) {
            startReportIssue();
        }
    }

    @OnClick(R.id.report_issue_submit_button)
    public void onReportIssue() {
        Timber.i("ReportIssueActivity onReportIssue clicked");
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Disabled at once to block repeat submissions. Each early exit and each failure path
        // enables it again, while success leaves it off until the activity finishes.
        reportIssueButton.setEnabled(false);
        if (reportIssueInput.getText().toString().length() == 0) {
            showInputRequired();
            reportIssueButton.setEnabled(true);
        } else if (!NetworkUtil.isNetworkUp(connectivityManager)) {
            showNetworkRequired();
            reportIssueButton.setEnabled(true);
        } else if (ContextCompat.checkSelfPermission(this, permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{permission.WRITE_EXTERNAL_STORAGE},
                    WRITE_EXTERNAL_STORAGE_PERMISSIONS_REQUEST_CODE);
        } else {
            startReportIssue();
        }
    }

    private void startReportIssue() {
        setProgressVisibility(true);
        LogUtil.logDeviceInfo(this);
        File logFile = null;
        File systemLogFile = null;
        if (ContextCompat.checkSelfPermission(this, permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            // Two log files are built from the same directories and presence info, and the boolean
            // picks which one. The first is uploaded to Zendesk and the second goes through
            // fileUploadUtil, and the code treats either as possibly null.
            logFile =
                    LogReader.getLogsFile(
                            FileUtil.getExternalFilesDirPath(this),
                            FileUtil.getCacheDirPath(this),
                            LogUtil.getPresenceInfo(presenceList),
                            true);
            systemLogFile =
                    LogReader.getLogsFile(
                            FileUtil.getExternalFilesDirPath(this),
                            FileUtil.getCacheDirPath(this),
                            LogUtil.getPresenceInfo(presenceList),
                            false);
            Timber.i("Log file found");
        } else {
            Timber.i("Log file not attached - no permissions");
        }

        // Only the first file picks the path. If it exists, it is uploaded and onSuccess creates
        // the request from its token; otherwise the request is created at once with no attachment.
        if (logFile != null) {
            if (uploadProvider != null) {
                uploadProvider.uploadAttachment(
                        "UserLogs.txt.gz",
                        logFile,
                        "application/gzip",
                        new ZendeskCallback<UploadResponse>() {
                            @Override
                            public void onSuccess(UploadResponse uploadResponse) {
                                Timber.d("Log file uploaded: %s", uploadResponse.getToken());
                                createRequest(uploadResponse.getToken());
                            }

                            @Override
                            public void onError(ErrorResponse errorResponse) {
                                Timber.i("Log file not uploaded: %s", errorResponse.getReason());
                                setProgressVisibility(false);
                                showIssueReportFailed();
                                reportIssueButton.setEnabled(true);
                            }
                        });
            } else {
                Timber.w("uploadProvider is null");
                setProgressVisibility(false);
                showIssueReportFailed();
                reportIssueButton.setEnabled(true);
            }
            // Nothing here waits for or checks this upload, so it has no effect on which dialog
            // appears.
            if (systemLogFile != null) {
                fileUploadUtil.uploadLogs(systemLogFile , "logs", this);
            }
        } else {
            createRequest(null);
        }
    }

    private void createRequest(String token) {
        CreateRequest request = new CreateRequest();
        // A null token, from the path with no log file, leaves the request without attachments.
        if (token != null) {
            request.setAttachments(Arrays.asList(token));
        }
        request.setSubject("Proxy Android Feedback "
                + ("productionChina".toLowerCase().contains("staging") ? "Staging" : ""));
        request.setDescription(getIssueDescription());
        if (requestProvider != null) {
            requestProvider.createRequest(
                    request,
                    new ZendeskCallback<Request>() {
                        @Override
                        public void onSuccess(Request request) {
                            Timber.d("Request created: %s", request.getId());
                            // Success shows a dialog whose OK button finishes the activity, so the
                            // button is not enabled again here.
                            setProgressVisibility(false);
                            showIssueReportSuccessful();
                        }

                        @Override
                        public void onError(ErrorResponse errorResponse) {
                            Timber.i("Request not created : %s", errorResponse.getReason());
                            setProgressVisibility(false);
                            showIssueReportFailed();
                            reportIssueButton.setEnabled(true);
                        }
                    });
        } else {
            Timber.w("requestProvider is null");
            setProgressVisibility(false);
            showIssueReportFailed();
            reportIssueButton.setEnabled(true);
        }
    }


    private String getIssueDescription() {
        // The description is the trimmed user text, two line separators, then the email body built
        // from presenceList; for example, input "  App froze " becomes "App froze", then a blank
        // line, then the body.
        StringBuilder builder = new StringBuilder(reportIssueInput.getText().toString().trim());
        builder
                .append(System.lineSeparator())
                .append(System.lineSeparator())
                .append(LogUtil.getEmailBody(presenceList));
        return builder.toString();
    }

    private void bindServices(boolean autoStart) {
        // The listener holds the activity only weakly, so the service's reference to the listener
        // does not keep a finished activity reachable.
        WeakReference<ReportIssueActivity> activityRef = new WeakReference<>(this);
        ProxySDK.startBleScannerService(this, autoStart, new ScannerServiceListener(activityRef));
    }

    private void unbindServices() {
        ProxySDK.unbindBleScannerService(this);
    }

    private void showIssueReportSuccessful() {
        clearAlertDialog();
        String title = getString(R.string.report_issue_successful_title);
        String message = getString(R.string.report_issue_successful_message);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(
                R.string.report_issue_successful_ok,
                (DialogInterface dialog, int which) -> finish());
        alertDialog = builder.create();
        // Upload callbacks can arrive after finishing has begun, or after a rotation destroyed this
        // screen. The dialog is then built but not shown.
        if (!isFinishing() && !isDestroyed()) alertDialog.show();
    }

    private void showIssueReportFailed() {
        clearAlertDialog();
        String title = getString(R.string.report_issue_failed_title);
        String message = getString(R.string.report_issue_failed_message);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNegativeButton(R.string.report_issue_failed_ok, null);
        alertDialog = builder.create();
        if (!isFinishing() && !isDestroyed()) alertDialog.show();
    }

    private void showInputRequired() {
        clearAlertDialog();
        String title = getString(R.string.report_issue_failed_title);
        String message = getString(R.string.report_issue_input_required_message);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNegativeButton(R.string.report_issue_failed_ok, null);
        alertDialog = builder.create();
        // Reached only from the submit click while the activity is running, so only the finishing
        // check is made.
        if (!isFinishing()) alertDialog.show();
    }

    private void showNetworkRequired() {
        clearAlertDialog();
        String title = getString(R.string.network_required_dialog_title);
        String message = getString(R.string.network_required_dialog_message);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNegativeButton(R.string.network_required_dialog_ok, null);
        alertDialog = builder.create();
        if (!isFinishing()) alertDialog.show();
    }

    /**
     * Dismisses the tracked dialog, if there is one, and forgets it, so a later call or onDestroy
     * does nothing.
     */
    private void clearAlertDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        alertDialog = null;
    }

    private void setProgressVisibility(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** A simple BleScannerServiceListener to retrieve the presence list */
    private static class ScannerServiceListener implements BleScannerServiceListener {

        private WeakReference<ReportIssueActivity> activityRef;

        ScannerServiceListener(WeakReference<ReportIssueActivity> activityRef) {
            this.activityRef = activityRef;
        }

        /**
         * Of the scanner callbacks only onPresenceList acts; the others ignore their arguments.
         */
        @Override
        public void onStart(boolean didStart) {}

        @Override
        public void onScannerError(
                String address,
                String event,
                ProxyOperation.OperationErrorType errorType,
                ProxyOperation.OperationErrorCode errorCode,
                int countOfConsecutiveFailures) {
        }

        @Override
        public void onScannerEvent(Presence presence, ProxyOperation.OperationEvent operationEvent, String failure) {

        }

        @Override
        public void onScannerStatus(int scannerStatus, int mode) {

        }

        @Override
        public void onPresence(Presence presence) {
        }

        @Override
        public void onPresenceList(List<Presence> presenceList) {
            // The update is dropped once the activity has been collected or is finishing;
            // otherwise the activity's list reference is replaced by the one passed in.
            if (activityRef.get() != null && !activityRef.get().isFinishing()) {
                activityRef.get().presenceList = presenceList;
            }
        }
    }
}
