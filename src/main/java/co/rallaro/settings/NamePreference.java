/*
 * A preference that holds a Name and shows it as its summary. The name is edited in
 * NamePreferenceFragment, which reads it with getName and stores an accepted new one with setName.
 */
package co.rallaro.settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

import co.rallaro.sdk.api.Name;

public class NamePreference extends DialogPreference {
    private Name name;

    public NamePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public NamePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NamePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NamePreference(Context context) {
        super(context);
    }

    public Name getName() {
        return name;
    }

    public void setName(Name name) {
        this.name = name;
        // notifyChanged makes the preference list redraw, so the summary shows the new name.
        notifyChanged();
    }

    @Override
    public CharSequence getSummary() {
        if (name != null) {
            return name.toString();
        }
        // With no name set, the summary is null.
        return null;
    }

    @Override
    protected void onClick() {
        super.onClick();
    }
}
