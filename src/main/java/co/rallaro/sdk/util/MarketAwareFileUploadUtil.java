/*
 * Holds the shared constants for log uploads and two static helpers used before an upload.
 * processConfig decides whether a user may upload logs, and generateFileName names the uploaded
 * file. Implementers supply uploadLogs.
 */
package co.rallaro.sdk.util;

import android.content.Context;

import co.rallaro.sdk.ProxySDK;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public interface MarketAwareFileUploadUtil {
    String BASE_DIRECTORY = "user-logs";
    String BASE_FILE_NAME = "Proxy Android - ";
    String LOGS_DIRECTORY = "logs";
    String REPORTS_DIRECTORY = "reports";

    public static boolean processConfig(String userEmail, String userDomain) {
        Timber.i("FileUploadUtil processConfig");
        boolean whitelisted = false;

        //Check config for whitelisted domains and users for log uploading
        if (ProxySDK.getAutoLogReportingSetting().get()) {
            Timber.d("User whitelisted from autoLogReportingSetting");
            whitelisted = true;
        } else {
            List<String> whitelistedDomains = ProxySDK.getComponent().fileLogUploadingDomainsSetting();
            List<String> whitelistedUsers = ProxySDK.getComponent().fileLogUploadingUsersSetting();
            // Both lists must be present. If either is null the user is refused, even when the
            // other list would match.
            if (whitelistedDomains == null || whitelistedUsers == null) {
                Timber.i("Domains or Users not passed in to processConfig");
                return false;
            }

            try {
                // A match on the domain or on the email alone is enough. An exception while
                // checking is logged and leaves the result false.
                if (whitelistedDomains.contains(userDomain) || whitelistedUsers.contains(userEmail)) {
                    Timber.d("User whitelisted from userDomain or userEmail");
                    whitelisted = true;
                }
            } catch (Exception e) {
                Timber.e("Unable to check user whitelisting " + e);
            }
        }

        return whitelisted;
    }

    public static String generateFileName() {
        // Produces "Proxy Android - <timestamp>.log", with milliseconds and zone offset in the
        // timestamp, formatted with the US locale.
        return BASE_FILE_NAME.concat(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(new Date()) + ".log");
    }

    void uploadLogs(File reportFile, String directory, Context context);
}
