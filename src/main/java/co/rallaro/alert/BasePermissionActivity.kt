package co.rallaro.alert

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import co.rallaro.BaseActivity

/**
 * Base of the alert screens that ask for permissions and colour their status bar.
 */
abstract class BasePermissionActivity : BaseActivity() {

    fun windowAddFlags(flags: Int) {
        window.addFlags(flags)
    }

    fun windowSetStatusBarColor(@ColorRes colorRes: Int) {
        window.statusBarColor = ContextCompat.getColor(this, colorRes)
    }
}
