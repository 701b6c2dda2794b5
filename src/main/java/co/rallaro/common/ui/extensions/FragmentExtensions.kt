/*
 * Fragment helpers: a view binding cached per view lifecycle, lazy readers for argument values,
 * keyboard calls passed on to the activity, and dialog builders handed to ProxyAlertDialogBuilder.
 */
package co.rallaro.common.ui.extensions

import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import co.rallaro.uicomponents.dialog.ProxyAlertDialogBuilder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

fun <T> Fragment.viewBinding(initialise: () -> T): ReadOnlyProperty<Fragment, T> = ViewBindingProperty(this, initialise)

/**
 * The binding is built by initialise on the first read and kept until the current view's lifecycle
 * reaches onDestroy. The next read after that builds a new one for the new view.
 */
private class ViewBindingProperty<T>(
    thisFragment: Fragment,
    private val initialise: () -> T
) : ReadOnlyProperty<Fragment, T>, DefaultLifecycleObserver {
    private val fragment = thisFragment
    private var binding: T? = null
    private var viewLifecycleOwner: LifecycleOwner? = null

    init {
        // Follow the fragment's view lifecycle so the binding is released with the view
        fragment.viewLifecycleOwnerLiveData.observe(fragment) { owner ->
            viewLifecycleOwner?.lifecycle?.removeObserver(this)
            owner.lifecycle.addObserver(this)
            viewLifecycleOwner = owner
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Dropping the reference lets the destroyed view hierarchy be collected. Reading the
        // property after this point inflates again.
        binding = null
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // The cached field has no synchronization, so reads are only allowed on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw IllegalThreadStateException("This cannot be called from other threads. It should be on the main thread only.")
        }

        // The local copy lets the null check smart-cast the mutable field.
        val binding = binding

        if (binding != null) {
            return binding
        }

        val newValue = initialise()
        this.binding = newValue

        return newValue
    }
}

/**
 * Resolved on first access, which has to come after arguments are set. A missing key, a null value
 * or a value of another type all throw IllegalArgumentException.
 */
inline fun <reified T> Fragment.args(key: String): Lazy<T> = lazy {
    arguments?.get(key) as? T
        ?: throw IllegalArgumentException("Couldn't find extra with key \"$key\" from type ${T::class.java.canonicalName}")
}

/**
 * A missing key, a null value or a value whose type is not T all give default instead of throwing.
 */
inline fun <reified T> Fragment.safeArgs(key: String, default: T): Lazy<T> = lazy {
    val any: Any? = arguments?.get(key)

    if (any is T) {
        any
    } else {
        default
    }
}

fun Fragment.hideKeyboard() {
    // Does nothing when the fragment has no view or is not attached to an activity.
    val view = view ?: return
    val activity = activity ?: return
    activity.hideKeyboard(view)
}

fun Fragment.showKeyboard() {
    if (view == null) return
    // requireActivity throws if the view still exists but the fragment is detached. SHOW_FORCED
    // toggles the keyboard, so it hides the keyboard if it is already showing.
    this.requireActivity().showKeyboard()
}

fun Fragment.buildDialog(
    imageRes: Int?,
    title: String,
    message: CharSequence,
    actionText: String,
    onNextAction: (() -> Unit)?,
    altActionText: String,
    onDismissAction: (() -> Unit)?
): AlertDialog =
    ProxyAlertDialogBuilder.build(
        requireActivity(),
        imageRes,
        title,
        message,
        actionText,
        onNextAction,
        altActionText,
        onDismissAction
    )

/**
 * A single-button form with no image, an empty alternate action label and no dismiss callback.
 */
fun Fragment.buildDialog(
    title: String,
    message: String,
    actionText: String,
    onNextAction: (() -> Unit)?
): AlertDialog =
    buildDialog(
        imageRes = null,
        title = title,
        message = message,
        actionText = actionText,
        onNextAction = onNextAction,
        altActionText = "",
        onDismissAction = null
    )
