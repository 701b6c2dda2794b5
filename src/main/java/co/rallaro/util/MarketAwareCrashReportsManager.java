/*
 * Contract for a crash reporter: initialize, attach app and user info, receive prioritized log
 * messages.
 */
package co.rallaro.util;

import android.content.Context;

import co.rallaro.accounts.UserAccount;

public interface MarketAwareCrashReportsManager {
    void init(Context context);
    void setAppInfo(Context context);
    void setUserInfo(UserAccount userAccount);
    void log(int priority, String tag, String message, Throwable t);
}
