package co.rallaro.settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.DialogPreference;

/**
 * A version of DialogPreference that instead of opening a dialog, it gives the user a confirmation
 * prompt, and upon a positive response it launches the Intent used when constructing this Preference.
 */
public class ConfirmationPreference extends DialogPreference {
    public ConfirmationPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ConfirmationPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ConfirmationPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConfirmationPreference(Context context) {
        super(context);
    }

    /**
     * Replaces the dialog with a confirmation prompt. The positive button starts this preference's
     * Intent, so an Intent must be set.
     */
    @Override
    protected void onClick() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        builder.setCancelable(true);
        builder.setTitle(this.getDialogTitle());
        builder.setMessage(this.getDialogMessage());

        builder.setPositiveButton(this.getPositiveButtonText(), (dialog, which) ->
            getContext().startActivity(getIntent())
        );

        builder.setNegativeButton(this.getNegativeButtonText(), (dialog, which) ->
            dialog.cancel()
        );

        builder.create().show();
    }

    /**
     * The enabled check is repeated here because onClick is called directly instead of through the
     * base click handling.
     */
    @Override
    public void performClick() {
        if (!isEnabled()) {
            return;
        }

        onClick();
    }
}
