/*
 * The ButterKnife binding for NamePreferenceFragment. The constructor finds both name inputs in
 * the dialog view and assigns them to the fragment's fields, and unbind clears them.
 */
package co.rallaro.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.rallaro.R;

import com.google.android.material.textfield.TextInputEditText;

public class NamePreferenceFragment_ViewBinding implements Unbinder {
    private NamePreferenceFragment target;

    public NamePreferenceFragment_ViewBinding(NamePreferenceFragment target, View view) {
        this.target = target;

        target.givenNameInput = Utils.findRequiredViewAsType(view, R.id.input_name_given, "field 'givenNameInput'", TextInputEditText.class);
        target.familyNameInput = Utils.findRequiredViewAsType(view, R.id.input_name_family, "field 'familyNameInput'", TextInputEditText.class);
    }

    @Override
    public void unbind() {
        NamePreferenceFragment target = this.target;
        // unbind works only once. A second call throws because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.givenNameInput = null;
        target.familyNameInput = null;
    }
}
