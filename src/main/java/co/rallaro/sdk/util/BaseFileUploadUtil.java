package co.rallaro.sdk.util;

import android.content.Context;

import co.rallaro.sdk.ProxySDK;

import java.io.File;
import java.util.Map;

import timber.log.Timber;

/**
 * Uploads only when the upload setting is on, stored user identity is present and the user is
 * whitelisted, then hands the built path to the subclass.
 */
public abstract class BaseFileUploadUtil implements MarketAwareFileUploadUtil {

    @Override
    public void uploadLogs(File reportFile, String logFolderName, Context context) {
        /****
         * Access Note:
         * This method does nothing unless log uploading is enabled and the user is whitelisted.
         */
        Timber.i("FileUploadUtil uploadLogs with file " + reportFile.getPath());

        // Assumes the SDK component is initialised, and the setting is checked before any
        // preferences are read.
        if (!ProxySDK.getComponent().fileLogUploadingEnabledSetting().get()) {
            Timber.i("Log uploading not enabled, skipping");
            return;
        }

        // Stored values are cast to String. Email may be missing, since only domain and id are
        // required below.
        Map<String, ?> userInfo = SharedPreferencesUtil.getAppSharedPreferences(context);
        String userEmail = (String) userInfo.get("co.rallaro.sdk.PREFERENCE_USER_INFO_EMAIL");
        String userId = (String) userInfo.get("co.rallaro.sdk.PREFERENCE_USER_INFO_ID");
        String userDomain = (String) userInfo.get("co.rallaro.sdk.PREFERENCE_USER_EMAIL_DOMAIN");

        //Do not upload anything if we do not have valid Proxy user information
        if (userDomain == null || userDomain.length() < 1 || userId == null || userId.length() < 1) {
            Timber.e("User variables not yet initiated, skipping log upload");
            return;
        }

        //Verify user by domain and email
        if (!MarketAwareFileUploadUtil.processConfig(userEmail, userDomain)) {
            Timber.w("User is not whitelisted");
            return;
        }

        //Build log path reference string
        String firebaseStorageFilePath = generateStoragePath(logFolderName, userId, userDomain);

        //If there is no reference string, we have an issue and can't log
        if (firebaseStorageFilePath.length() < 1) {
            Timber.e("Could not derive firebaseStoragePath, exiting");
            return;
        }

        //Upload file
        upload(firebaseStorageFilePath, reportFile, context);
    }

    /**
     * Example: folder "logs", id "42", domain "example.com" gives
     * "/user-logs/example.com/42/logs/Proxy Android - <timestamp>.log". Returns an empty string if
     * building throws.
     */
    private String generateStoragePath(String logFolderName, String userId, String userDomain) {
        Timber.i("FileUploadUtil generateStoragePath");

        String firebaseStorageFilePath = "";
        try {
            firebaseStorageFilePath = firebaseStorageFilePath
                    .concat("/" + MarketAwareFileUploadUtil.BASE_DIRECTORY)
                    .concat("/" + userDomain)
                    .concat("/" + userId)
                    .concat("/" + logFolderName)
                    .concat("/" + MarketAwareFileUploadUtil.generateFileName());
        } catch (NullPointerException e) {
            Timber.e("Could not form Firebase reference string " + e);
        }

        return firebaseStorageFilePath;
    }

    /**
     * Called only after every check passes, and the path always begins with a slash.
     */
    public abstract void upload(String firebaseStorageFilePath, File reportFile, Context context);
}
