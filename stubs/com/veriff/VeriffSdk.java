// Stand-in for the Veriff identity-verification SDK (com.veriff): the launch intent of the verification screen.
package com.veriff;

import android.app.Activity;
import android.content.Intent;

public final class VeriffSdk {
    private VeriffSdk() { }

    public static Intent createLaunchIntent(Activity activity, String sessionUrl, VeriffConfiguration configuration) {
        VeriffBranding b = configuration.branding;
        // Bullet point, notification and toolbar icons never reach this intent, though the Veriff
        // SDK shows them on its screens.
        return new Intent(activity, VeriffActivity.class)
                .putExtra(VeriffActivity.EXTRA_SESSION_URL, sessionUrl)
                .putExtra(VeriffActivity.EXTRA_THEME_COLOR, b.themeColor)
                .putExtra(VeriffActivity.EXTRA_BACKGROUND_COLOR, b.backgroundColor)
                .putExtra(VeriffActivity.EXTRA_TEXT_COLOR, b.primaryTextColor)
                .putExtra(VeriffActivity.EXTRA_SECONDARY_TEXT_COLOR, b.secondaryTextColor)
                .putExtra(VeriffActivity.EXTRA_CORNER_RADIUS, b.buttonCornerRadius)
                .putExtra(VeriffActivity.EXTRA_STATUS_BAR_COLOR, b.statusBarColor);
    }
}
