package co.rallaro.health.testResult

import co.rallaro.BaseActivity

/**
 * Base of the health document screens: a [BaseActivity] with their two-button dialog.
 */
abstract class Fragment2xBaseActivity : BaseActivity() {

    /**
     * [primaryText] heads the dialog and [secondaryText] is its message; a [title], when given,
     * heads the dialog instead, above both texts.
     */
    fun showDialogPopup(
        title: String?,
        primaryText: String,
        secondaryText: String,
        buttonText1: String,
        onButton1Click: (() -> Unit)?,
        buttonText2: String,
        onButton2Click: (() -> Unit)?,
        isCancelable: Boolean
    ) {
        showDialogPopup(
            imageRes = null,
            title = title ?: primaryText,
            message = if (title == null) secondaryText else "$primaryText\n\n$secondaryText",
            positiveAction = buttonText1,
            positiveActionListener = onButton1Click,
            negativeAction = buttonText2,
            negativeActionListener = onButton2Click,
            cancelable = isCancelable
        )
    }
}
