/*
 * Feeds crash-report context into StatService: the signed-in user's id and properties, ten
 * labelled app and device strings as global extra info, and log calls that may attach extra text
 * or record exceptions. init stores the context and runs MtjAnalytics.initMtj. setUserInfo and log
 * pass that stored context, so init should come first, while setAppInfo uses the context it is
 * given.
 */
package co.rallaro.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import co.rallaro.App;
import co.rallaro.accounts.UserAccount;

import com.baidu.mobstat.ExtraInfo;
import com.baidu.mobstat.StatService;

import java.util.HashMap;
import java.util.Map;

public class CrashReportsManager extends MtjAnalytics implements MarketAwareCrashReportsManager {

    private Context mContext;

    @Override
    public void init(Context context) {
       mContext = context;
        MtjAnalytics.initMtj(context);
    }

    @Override
    public void setUserInfo(UserAccount userAccount) {
        // A null account is reported under the user id "not identified". Otherwise the id is set
        // only when non-empty, and the properties include email, id and formatted name only where
        // present.
        if (userAccount != null) {
            Map<String, String> userMap = new HashMap<>();
            if (!TextUtils.isEmpty(userAccount.email)) {
                userMap.put("User Email", userAccount.email);
            }

            if (!TextUtils.isEmpty(userAccount.id)) {
                userMap.put("User Id", userAccount.id);
                StatService.setUserId(mContext, userAccount.id);
            }

            if (userAccount.name != null) {
                userMap.put("User Name", userAccount.name.formatted);
            }

            StatService.setUserProperty(mContext, userMap);
        } else {
            StatService.setUserId(mContext, "not identified");
        }
    }

    @Override
    public void setAppInfo(final Context context) {
        ExtraInfo extraInfo = new ExtraInfo();
        // Each slot receives a full label-plus-value string from getAppInfoString; BUILD_TYPE and
        // SYS_SDK are not among the ten keys sent.
        extraInfo.setV1(getAppInfoString(context, BaseCrashReportsManager.VERSION_NAME));
        extraInfo.setV2(getAppInfoString(context, BaseCrashReportsManager.SDK_VERSION));
        extraInfo.setV3(getAppInfoString(context, BaseCrashReportsManager.SYS_NFC));
        extraInfo.setV4(getAppInfoString(context, BaseCrashReportsManager.FLAVOR));
        extraInfo.setV5(getAppInfoString(context, BaseCrashReportsManager.SYS_BOARD));
        extraInfo.setV6(getAppInfoString(context, BaseCrashReportsManager.SYS_BRAND));
        extraInfo.setV7(getAppInfoString(context, BaseCrashReportsManager.SYS_DEVICE));
        extraInfo.setV8(getAppInfoString(context, BaseCrashReportsManager.SYS_MODEL));
        extraInfo.setV9(getAppInfoString(context, BaseCrashReportsManager.SYS_PRODUCT));
        extraInfo.setV10(getAppInfoString(context, BaseCrashReportsManager.SYS_DISPLAY));
        StatService.setGlobalExtraInfo(context, extraInfo);
    }

    @Override
    public void log(int priority, String tag, String message, Throwable t) {
        // Extra crash text is set only when App.STAGING_BUILD_TYPE is a substring of
        // "productionChina".
        if ("productionChina".contains(App.STAGING_BUILD_TYPE)) {
            StatService.setCrashExtraInfo("tag: "  + tag + " message: " + message);
        }

        // Only ERROR-level calls that carry a Throwable record an exception; warnings with a
        // throwable, or errors without one, record nothing.
        if (priority == Log.ERROR && t != null) {
            StatService.recordException(mContext, t);
        }
    }
}
