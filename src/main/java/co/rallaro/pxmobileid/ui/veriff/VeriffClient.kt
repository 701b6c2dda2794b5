/*
 * Builds the intent that starts the Veriff identity-verification flow for a given session URL,
 * styled with the app's black and white colours and logo, and reads the flow's outcome back from
 * the intent it returns. Call createLaunchIntent to launch the flow, then pass the returned intent
 * to getResult.
 */
package co.rallaro.pxmobileid.ui.veriff

import android.app.Activity
import android.content.Intent
import co.rallaro.pxmobileid.R
import com.veriff.VeriffBranding
import com.veriff.VeriffConfiguration
import com.veriff.VeriffResult
import com.veriff.VeriffSdk
import javax.inject.Inject

class VeriffClient @Inject constructor() {
    fun createLaunchIntent(activity: Activity, sessionUrl: String): Intent {
        val branding =
            VeriffBranding.Builder()
                .themeColor(activity.getColor(R.color.black))
                .backgroundColor(activity.getColor(R.color.white))
                .bulletPoint(R.drawable.bullet_point_black)
                .buttonCornerRadius(32f)
                .notificationIcon(R.drawable.proxy_logo)
                .primaryTextColor(activity.getColor(R.color.black))
                .secondaryTextColor(activity.getColor(R.color.black))
                .statusBarColor(activity.getColor(R.color.white))
                .toolbarIcon(R.drawable.proxy_logo)
                .build()

        return VeriffSdk.createLaunchIntent(
            activity,
            sessionUrl,
            VeriffConfiguration.Builder().branding(branding).build()
        )
    }

    fun getResult(data: Intent): Boolean {
        val result = VeriffResult.fromResultIntent(data)
        // When fromResultIntent gives null, the safe call yields null, which never equals DONE, so
        // a missing result and any other status both give false.
        return result?.status == VeriffResult.Status.DONE
    }
}
