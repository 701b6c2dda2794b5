package co.rallaro.sdk.util;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import co.rallaro.sdk.logging.reports.LogReader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Builds the e-mails that send feedback with the logs attached, one for each e-mail app.
 */
public final class EmailUtil {
    private EmailUtil() {
    }

    /**
     * One send intent per app that handles mailto:, addressed and filled in, with the gzipped
     * logs attached through the FileProvider "applicationId.fileprovider" when storage may be read.
     */
    public static List<LabeledIntent> getEmailAppsIntent(Context context, String to, String subject,
                                                        String text, String applicationId) {
        Uri attachment = null;
        if (isLogFilePermissionGranted(context)) {
            File logs = LogReader.buildReportsLogsFile(context);
            if (logs != null) {
                try {
                    attachment = FileProvider.getUriForFile(context, applicationId + ".fileprovider", logs);
                } catch (IllegalArgumentException e) {
                    Timber.w(e, "Logs not attached");
                }
            }
        }
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> apps = pm.queryIntentActivities(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), 0);
        List<LabeledIntent> intents = new ArrayList<>();
        for (ResolveInfo app : apps) {
            String packageName = app.activityInfo.packageName;
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setComponent(new ComponentName(packageName, app.activityInfo.name));
            send.setType("message/rfc822");
            send.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
            send.putExtra(Intent.EXTRA_SUBJECT, subject);
            send.putExtra(Intent.EXTRA_TEXT, text);
            if (attachment != null) {
                send.putExtra(Intent.EXTRA_STREAM, attachment);
                send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intents.add(new LabeledIntent(send, packageName, app.loadLabel(pm), app.icon));
        }
        return intents;
    }

    /** Whether the logs file on shared storage may be written and read. */
    public static boolean isLogFilePermissionGranted(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
