/*
 * Marks an activity's window FLAG_SECURE only in production builds, which blocks screenshots;
 * other builds and a null window are left unchanged.
 */
package co.rallaro.util

import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import co.rallaro.ProxyV3App

fun AppCompatActivity.preventScreenshots(window: Window?) {
    if (isProductionRelease() && window != null) {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }
}

private fun isProductionRelease(): Boolean =
    ProxyV3App.isProduction()
