/*
 * A dialog for editing a NamePreference. It binds two text fields with ButterKnife, fills them
 * from the preference's current name, and on a positive close builds a new Name. That Name goes to
 * the preference's change listener and is stored only if the listener accepts it. newInstance
 * passes the preference key so the base dialog fragment can look the preference up.
 */
package co.rallaro.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceDialogFragmentCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.rallaro.App;
import co.rallaro.R;
import co.rallaro.sdk.api.Name;

import com.google.android.material.textfield.TextInputEditText;

public class NamePreferenceFragment extends PreferenceDialogFragmentCompat {
    @BindView(R.id.input_name_given)
    TextInputEditText givenNameInput;
    @BindView(R.id.input_name_family)
    TextInputEditText familyNameInput;

    public static NamePreferenceFragment newInstance(String key) {
        final NamePreferenceFragment fragment = new NamePreferenceFragment();
        final Bundle b = new Bundle(1);
        b.putString(ARG_KEY, key);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected View onCreateDialogView(Context context) {
        // The view is inflated with the alert dialog's themed context, so the inputs follow the
        // dialog theme.
        final Context themedContext = new AlertDialog.Builder(context).getContext();

        final View view = super.onCreateDialogView(themedContext);

        // Binding must happen here, because onBindDialogView reads these fields afterwards.
        ButterKnife.bind(this, view);

        familyNameInput.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Done on the family name field is handled like the positive button. It records a
                // positive click, and dismiss then saves through onDialogClosed.
                onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
                dismiss();
                return true;
            }
            return false;
        });

        return view;
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);

        Name name = getNamePreference().getName();

        if (name != null) {
            givenNameInput.setText(name.givenName);
            familyNameInput.setText(name.familyName);
        }
    }

    private NamePreference getNamePreference() {
        return (NamePreference) getPreference();
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        if (positiveResult) {
            String givenName = givenNameInput.getText().toString();
            String familyName = familyNameInput.getText().toString();

            // When both fields are empty nothing is saved and no analytics event is sent. A single
            // empty field is still allowed.
            if (givenName.isEmpty() && familyName.isEmpty()) {
                return;
            }

            Name name = new Name(givenName, familyName);

            NamePreference namePreference = getNamePreference();

            // The listener can veto the change. SettingsFragment rejects a name equal to the
            // stored one.
            if (namePreference.callChangeListener(name)) {
                namePreference.setName(name);
            }

            // The analytics event is sent even when the listener rejected the name.
            App.getAnalytics().accountUpdated("name");
        }
    }

    @Override
    protected boolean needInputMethod() {
        // Makes the base class show the soft keyboard when the dialog opens.
        return true;
    }
}
