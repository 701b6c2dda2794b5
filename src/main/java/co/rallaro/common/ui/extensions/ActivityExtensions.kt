/*
 * Extension functions on Activity that build and start navigation intents, read intent extras
 * lazily, and handle common UI chores: keyboard, toasts, snackbars, dialogs, app settings and
 * email sharing. Every class-based navigate function ends in generateNavigationIntent, either
 * directly or through navigateTo or navigateForResultTo. The closing and animated variants then
 * call finish or overridePendingTransition right after the start call. The extra readers return
 * Lazy delegates, so the intent is only read on first access, once the activity has its intent.
 */
package co.rallaro.common.ui.extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.LabeledIntent
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.viewbinding.ViewBinding
import co.rallaro.common.BuildConfig
import co.rallaro.uicomponents.dialog.ProxyAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import java.io.Serializable

fun <T : AppCompatActivity> Activity.navigateAndClose(
    clazz: Class<T>,
    flags: Array<Int> = emptyArray(),
    action: String? = null,
    params: Map<String, Serializable> = emptyMap()
) {
    // The new activity is started before finish, so the current one leaves the back stack. Shared
    // elements are not passed on from here.
    this.navigateTo(clazz, flags, action, params)
    finish()
}

inline fun <reified T : Any> Activity.extra(key: String) = lazy {
    // as? turns a missing key and a value of another type alike into null. Either case throws on
    // first access of the delegate, for example an Int stored under the key when T is String.
    intent.extras?.get(key) as? T
        ?: throw IllegalArgumentException("Couldn't find extra with key \"$key\" from type ${T::class.java.canonicalName}")
}

/**
 * A plain cast is used instead of as?, so a missing value comes through as null only when T is a
 * nullable type.
 */
inline fun <reified T> Activity.nullableExtra(key: String) = lazy { intent.extras?.get(key) as T }

inline fun <reified T : Any> Activity.safeExtra(key: String, default: T) = lazy {
    // Falls back to default both when the key is missing and when the stored value is not a T.
    intent.extras?.get(key) as? T ?: default
}

fun <T : ViewBinding> AppCompatActivity.viewBinding(bindingInflater: (LayoutInflater) -> T) =
    lazy(LazyThreadSafetyMode.NONE) {
        bindingInflater.invoke(layoutInflater)
    }

fun <T : AppCompatActivity> Activity.generateNavigationIntent(
    clazz: Class<T>,
    flags: Array<Int> = emptyArray(),
    action: String? = null,
    params: Map<String, Serializable> = emptyMap()
) = Intent(this, clazz).apply {
    // Each param is stored as a Serializable extra, and each flag is ORed in by addFlags. The
    // action is set only when one is given.
    params.forEach { putExtra(it.key, it.value) }
    flags.forEach(::addFlags)
    action?.let { this.action = it }
}

fun <T : AppCompatActivity> Activity.navigateTo(
    clazz: Class<T>,
    flags: Array<Int> = emptyArray(),
    action: String? = null,
    params: Map<String, Serializable> = emptyMap(),
    vararg sharedElements: Pair<View, String>
) {
    val intent = generateNavigationIntent(clazz, flags, action, params)
    // A scene-transition options bundle is built only when shared elements are supplied; otherwise
    // a plain start is used.
    if (sharedElements.isNotEmpty()) {
        ActivityOptionsCompat.makeSceneTransitionAnimation(this, *sharedElements).let {
            this.startActivity(intent, it.toBundle())
        }
    } else {
        this.startActivity(intent)
    }
}

fun <T : AppCompatActivity> Activity.navigateForResultTo(
    clazz: Class<T>,
    requestCode: Int,
    flags: Array<Int> = emptyArray(),
    action: String? = null,
    params: Map<String, Serializable> = emptyMap(),
    vararg sharedElements: Pair<View, String>
) {
    val intent = generateNavigationIntent(clazz, flags, action, params)
    if (sharedElements.isNotEmpty()) {
        ActivityOptionsCompat.makeSceneTransitionAnimation(this, *sharedElements).let {
            // requestCode comes back with the result in onActivityResult, so callers can tell
            // their requests apart.
            this.startActivityForResult(intent, requestCode, it.toBundle())
        }
    } else {
        this.startActivityForResult(intent, requestCode)
    }
}

fun <T : AppCompatActivity> Activity.navigateAndCloseClearingTop(
    clazz: Class<T>,
    flags: Array<Int> = emptyArray(),
    action: String? = null,
    params: Map<String, Serializable> = emptyMap()
) = navigateAndClose(clazz, arrayOf(Intent.FLAG_ACTIVITY_CLEAR_TOP) + flags, action, params)

fun <T : AppCompatActivity> Activity.navigateWithAnim(
    activity: Class<T>,
    animationIn: Int,
    animationOut: Int,
    flags: Array<Int> = emptyArray(),
    action: String? = null,
    params: Map<String, Serializable> = emptyMap()
) {
    navigateTo(activity, flags, action, params)
    // overridePendingTransition has to follow the start call directly to apply to that transition.
    overridePendingTransition(animationIn, animationOut)
}

// Blocks screenshots and screen recording outside debug builds
fun Activity.safeScreenshot() {
    if (BuildConfig.BUILD_TYPE != "debug") {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }
}

fun <T : AppCompatActivity> Activity.navigateForResultWithAnim(
    activity: Class<T>,
    requestCode: Int,
    animationIn: Int,
    animationOut: Int,
    flags: Array<Int> = emptyArray(),
    action: String? = null,
    params: Map<String, Serializable> = emptyMap(),
    vararg sharedElements: Pair<View, String>
) {
    navigateForResultTo(activity, requestCode, flags, action, params, *sharedElements)
    // The animation is applied after the result-based start, just as navigateWithAnim does for a
    // plain start.
    overridePendingTransition(animationIn, animationOut)
}

fun Activity.hideKeyboard() {
    // A fresh View is created when nothing has focus, so hideKeyboard always receives a non-null
    // view.
    hideKeyboard(this.currentFocus ?: View(this))
}

fun Activity.openEmailAppOrPicker(
    emailTo: String,
    emailSubject: String,
    body: String,
    attatchments: ArrayList<Uri>,
    pickerTitle: String,
    activityResultLauncher: ActivityResultLauncher<Intent>? = null
): Boolean {
    val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", emailTo, null))
    // The mailto query only finds apps that handle email. Each one then gets an explicit
    // SEND_MULTIPLE intent carrying the recipient, subject, body and attachments.
    val activities = packageManager.queryIntentActivities(emailIntent, 0)
    val emailAppChooserIntents = ArrayList<LabeledIntent>()
    for (i in activities.indices) {
        val ri = activities[i]
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
            component = ComponentName(ri.activityInfo.packageName, ri.activityInfo.name)
            putExtra(Intent.EXTRA_EMAIL, arrayOf(emailTo))
            putExtra(Intent.EXTRA_SUBJECT, emailSubject)
            // EXTRA_STREAM is added only when there are attachments.
            if (attatchments.isNotEmpty()) {
                putParcelableArrayListExtra(Intent.EXTRA_STREAM, attatchments)
            }
            putExtra(Intent.EXTRA_TEXT, body)
        }
        emailAppChooserIntents.add(
            LabeledIntent(
                intent,
                ri.activityInfo.packageName,
                ri.loadLabel(packageManager),
                ri.icon
            )
        )
    }

    // The last labeled intent becomes the chooser's main target and the rest go in as initial
    // intents. For example, with three apps the third is the target and the first two are listed
    // beside it. If no app handles mailto, nothing launches and the function returns false.
    return if (emailAppChooserIntents.size > 0) {
        val emailAppChooser =
            Intent.createChooser(emailAppChooserIntents.removeAt(emailAppChooserIntents.size - 1), pickerTitle)
        emailAppChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, emailAppChooserIntents.toTypedArray())

        // When a launcher is given, the chooser is started through it so the caller gets a result
        // callback.
        if (activityResultLauncher != null) {
            activityResultLauncher.launch(emailAppChooser)
        } else {
            startActivity(emailAppChooser)
        }

        true
    } else {
        false
    }
}

fun Activity.makeShortToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun Activity.navigateToProxyIdInPlayStore() {
    // Tries the store app's market scheme first and falls back to the web page when no activity
    // handles it.
    try {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=co.rallaro")
            )
        )
    } catch (e: ActivityNotFoundException) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=co.rallaro")
            )
        )
    }
}

fun Activity.showSoftKeyboard() {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
}

fun Activity.buildDialog(
    imageRes: Int?,
    title: String,
    message: CharSequence,
    actionText: String,
    onNextAction: (() -> Unit)?,
    altActionText: String,
    onDismissAction: (() -> Unit)?
): AlertDialog = ProxyAlertDialogBuilder.build(
    activity = this,
    imageRes = imageRes,
    title = title,
    message = message,
    actionText = actionText,
    onNextAction = onNextAction,
    altActionText = altActionText,
    onDismissAction = onDismissAction
)

/**
 * Fills the full overload with no image, an empty alternative action text and no dismiss action.
 */
fun Activity.buildDialog(
    title: String,
    message: String,
    actionText: String,
    onNextAction: (() -> Unit)?
): AlertDialog = buildDialog(
    imageRes = null,
    title = title,
    message = message,
    actionText = actionText,
    onNextAction = onNextAction,
    altActionText = "",
    onDismissAction = null
)

fun Activity.openSettings() {
    Intent().apply {
        // NEW_TASK is added before the app details screen for this package is opened.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        data = Uri.fromParts("package", packageName, null)
        startActivity(this)
    }
}

fun Activity.setLightFullScreen() {
    // Plain assignment replaces any earlier visibility flags. The layout extends under the status
    // bar, which is set to draw dark icons.
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
}

fun Activity.showSnackbar(parentLayout: View, textRes: Int, duration: Int = Snackbar.LENGTH_LONG) {
    // The string resource is resolved before the snackbar is built, and the duration defaults to
    // LENGTH_LONG.
    Snackbar.make(parentLayout, getString(textRes), duration).show()
}
