package co.rallaro.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * The SDK's shared preferences: its settings and what it knows of the signed-in user
 * (the PREFERENCE_USER_* keys).
 */
public final class SharedPreferencesUtil {
    public static final String PREFERENCES_NAME = "co.rallaro.sdk.PREFERENCES";
    public static final String PREFERENCE_USER_INFO_ID = "co.rallaro.sdk.PREFERENCE_USER_INFO_ID";
    public static final String PREFERENCE_USER_INFO_EMAIL = "co.rallaro.sdk.PREFERENCE_USER_INFO_EMAIL";
    public static final String PREFERENCE_USER_EMAIL_DOMAIN = "co.rallaro.sdk.PREFERENCE_USER_EMAIL_DOMAIN";

    private SharedPreferencesUtil() {
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /** All values of the SDK's preferences. */
    public static Map<String, ?> getAppSharedPreferences(Context context) {
        return getSharedPreferences(context).getAll();
    }

    /** Records the signed-in user's id, e-mail and e-mail domain; nulls clear them. */
    public static void saveUserInfo(Context context, String id, String email) {
        String domain = email != null && email.contains("@") ? email.substring(email.indexOf('@') + 1) : null;
        getSharedPreferences(context).edit()
                .putString(PREFERENCE_USER_INFO_ID, id)
                .putString(PREFERENCE_USER_INFO_EMAIL, email)
                .putString(PREFERENCE_USER_EMAIL_DOMAIN, domain)
                .apply();
    }
}
