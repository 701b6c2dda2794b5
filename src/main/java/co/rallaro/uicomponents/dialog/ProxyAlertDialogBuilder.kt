/*
 * Builds an AppCompat alert dialog from an inflated action layout, filling an optional image, a
 * title, a message that can hold links, and one or two buttons. The dialog is returned without
 * being shown, so the caller must call show; each button runs its callback, if one was given, and
 * then dismisses the dialog.
 */
package co.rallaro.uicomponents.dialog

import android.app.Activity
import android.text.method.LinkMovementMethod
import android.view.View

import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog

import co.rallaro.uicomponents.R
import co.rallaro.uicomponents.databinding.DialogActionBinding

class ProxyAlertDialogBuilder private constructor() {
    companion object {
        fun build(
            activity: Activity,
            @DrawableRes imageRes: Int?,
            title: String,
            message: CharSequence,
            actionText: String,
            onNextAction: (() -> Unit)?,
            altActionText: String,
            onDismissAction: (() -> Unit)?
        ): AlertDialog {
            val builder =
                AlertDialog.Builder(activity, R.style.ThemeOverlay_AppCompat_Dialog_Alert)
            val dialogActionBinding = DialogActionBinding.inflate(activity.layoutInflater)
            builder.setView(dialogActionBinding.root)
            // The dialog is created before the click listeners are set so that each listener can
            // capture it and dismiss it.
            val dialog = builder.create()

            imageRes?.let {
                dialogActionBinding.ivDialog.setImageResource(imageRes)
            }
            dialogActionBinding.ivDialog.visibility =
                if (imageRes != null) View.VISIBLE else View.GONE

            dialogActionBinding.dialogTitle.text = title
            dialogActionBinding.dialogMessage.apply {
                // LinkMovementMethod makes link spans in a CharSequence message respond to taps.
                movementMethod = LinkMovementMethod.getInstance()
                text = message
            }
            dialogActionBinding.dialogPrimaryCtaButton.text = actionText
            dialogActionBinding.dialogPrimaryCtaButton.setOnClickListener {
                onNextAction?.invoke()
                dialog.dismiss()
            }

            dialogActionBinding.dialogAltButton.apply {
                // An empty altActionText hides the second button, but its text and listener are
                // still set.
                visibility = if (altActionText.isNotEmpty()) View.VISIBLE else View.GONE
                text = altActionText
                setOnClickListener {
                    onDismissAction?.invoke()
                    dialog.dismiss()
                }
            }

            return dialog
        }
    }
}
