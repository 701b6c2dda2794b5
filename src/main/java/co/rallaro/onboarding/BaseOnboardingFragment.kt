/*
 * Gives onboarding screens one base that sends dialogs, status popups, permission requests and
 * issue reports to the hosting BaseActivity, and holds an OnBoardingViewModel scoped to that
 * activity. The activity reference is set in onActivityCreated and cleared in onDestroyView, so
 * calls made outside that window do nothing. Only the accept-card dialog is built and owned here,
 * in cardAlertDialog, apart from the activity's own dialog.
 */
package co.rallaro.onboarding

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import co.rallaro.BaseActivity
import co.rallaro.R
import co.rallaro.common.ui.permissions.PermissionType
import co.rallaro.core.card.UserCard

import timber.log.Timber

abstract class BaseOnboardingFragment : Fragment() {
    /**
     * Scoped to the activity, so every onboarding fragment in the same activity gets the same
     * instance and can share state through it.
     */
    val viewModel: OnBoardingViewModel by activityViewModels()

    private var baseActivity: BaseActivity? = null

    private var cardAlertDialog: AlertDialog? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Set before super so the reference exists during the rest of creation; a host that is not
        // a BaseActivity fails right away with an exception.
        baseActivity = activity as? BaseActivity
            ?: throw Exception("Activity does not inherit BaseActivity")

        super.onActivityCreated(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissed here so the card dialog does not stay open after its fragment's view is gone.
        cardAlertDialog?.dismiss()
        cardAlertDialog = null
        // From now on every delegating method below is a null-safe no-op until the fragment is
        // attached again.
        baseActivity = null
    }

    fun showCustomDialog(dialog: AlertDialog) {
        baseActivity?.showCustomDialog(dialog)
    }

    protected fun clearAlertDialog() {
        Timber.d("clearAlertDialog")
        baseActivity?.clearAlertDialog()
    }

    protected fun showDialogPopup(
        imageRes: Int?,
        title: String,
        message: String,
        actionText: String,
        onNextAction: (() -> Unit)?,
        altAction: String,
        onAltAction: (() -> Unit)?
    ) {
        // Clears the activity's current dialog first, so the new popup replaces it instead of
        // stacking on top.
        baseActivity?.clearAlertDialog()
        baseActivity?.showDialogPopup(
            imageRes,
            title,
            message,
            actionText,
            onNextAction,
            altAction,
            onAltAction
        )
    }

    protected fun showDialogPopup(
        imageRes: Int?,
        title: String,
        message: String,
        actionText: String,
        onNextAction: (() -> Unit)?,
    ) {

        // Unlike the overload above, this does not clear the current dialog, and it passes an
        // empty alternative label with no alternative action.
        baseActivity?.showDialogPopup(
            imageRes,
            title,
            message,
            actionText,
            onNextAction,
            "",
            null
        )
    }


    // dialog popup asking the user to accept the card
    protected fun showAcceptCardDialog(
        card: UserCard,
        onFirstAction: (() -> Unit)?,
        onSecondAction: (() -> Unit)?
    ) {
        Timber.d("showAcceptCardDialog start")

        baseActivity
            ?.let {
                Timber.d("showAcceptCardDialog let")

                // Clears the activity's dialog; cardAlertDialog is managed separately and is
                // dismissed here, then replaced below.
                clearAlertDialog()
                // Dismissing the previous card dialog before building a new one keeps at most one
                // open from this fragment.
                cardAlertDialog?.dismiss()
                val builder = AlertDialog.Builder(it, R.style.ThemeOverlay_AppCompat_Dialog_Alert)
                val dialogLayout = layoutInflater.inflate(R.layout.dialog_accept_card, null)

                dialogLayout.findViewById<AppCompatTextView>(R.id.dialog_title)
                    ?.text = getString(R.string.accept_card_title, card.cardName)

                dialogLayout.findViewById<AppCompatTextView>(R.id.card_name)
                    ?.text = card.cardName

                dialogLayout.findViewById<AppCompatImageView>(R.id.card_photo)?.apply {
                    val matrix = ColorMatrix().apply {
                        // A saturation of 1 keeps the photo's colours unchanged.
                        setSaturation(1f)
                    }
                    colorFilter = ColorMatrixColorFilter(matrix)
                }

                dialogLayout.findViewById<AppCompatButton>(R.id.dialog_accept_card_button)
                    ?.setOnClickListener {
                        // Each button closes the dialog before running its callback, so the
                        // callback runs with the dialog already gone.
                        cardAlertDialog?.dismiss()
                        onFirstAction?.invoke()
                    }

                dialogLayout.findViewById<AppCompatButton>(R.id.dialog_reject_card_button)
                    ?.setOnClickListener {
                        cardAlertDialog?.dismiss()
                        onSecondAction?.invoke()
                    }

                builder.setView(dialogLayout)
                cardAlertDialog = builder.create()

                // If the activity is finishing, the dialog is still created and stored but never
                // shown; onDestroyView or the next call dismisses it.
                if (baseActivity?.isFinishing == false) {
                    Timber.d("showAcceptCardDialog show")
                    cardAlertDialog!!.show()
                    // Set after show so back presses and outside touches cannot close it; only the
                    // two buttons can.
                    cardAlertDialog?.setCancelable(false)
                    cardAlertDialog?.setCanceledOnTouchOutside(false)
                }
            }
    }

    protected fun showStatusPopup(titleResourceId: Int, messageResourceId: Int) {
        baseActivity?.showStatusPopup(titleResourceId, messageResourceId)
    }

    protected fun showStatusPopup(title: String, message: String) {
        baseActivity?.showStatusPopup(title, message)
    }

    protected fun showStatusPopup(title: String, message: String, buttonText: String) {
        baseActivity?.showStatusPopup(title, message, buttonText)
    }

    // Permission flows start
    /**
     * Delegates the permission request to the hosting activity.
     *
     * @param permissions the permissions to request
     * @return the activity's result, or false when no activity is attached
     */
    protected fun requestPermissionsFromUser(permissions: List<PermissionType>): Boolean =
        baseActivity?.requestPermissionsFromUser(permissions) ?: false

    // handles output of request permissions dialog
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // super is not called; the activity alone handles the result.
        baseActivity?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Empty hooks for subclasses to override; nothing in this class calls them.
     */
    open fun onPermissionGranted(permission: PermissionType) {}

    open fun onPermissionDenied(permission: PermissionType) {}
    // end Permission flows

    fun startEmailReportIssue() {
        baseActivity?.startEmailReportIssue()
    }

}
