/*
 * Base fragment for the sign-in screens. It inflates the subclass's layout and checks when
 * attached that the host activity implements the listener interface. It gives subclasses helpers
 * that show an error on a field and mark a button busy. Editor actions are not consumed by
 * default, and onFailure shows a long toast only while the activity is present and not finishing.
 */
package co.rallaro.sdk.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import co.rallaro.sdk.api.Token;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base of the SDK's sign-in steps. Subclasses supply the layout and may override validate,
 * onSuccess and onFailure. The host activity must implement {@link AuthFragmentListener}.
 */
public abstract class AuthFragment extends Fragment implements TextView.OnEditorActionListener {

    /** Told when a step of the sign-in is done. */
    public interface AuthFragmentListener {
        void onToken(String email, Token token);

        void onUserVerified();
    }

    /**
     * Set in onAttach to the host activity; null until the fragment is attached.
     */
    protected AuthFragmentListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when attached, so a host that lacks the interface crashes here and not at its
        // first callback.
        if (!(context instanceof AuthFragmentListener)) {
            throw new ClassCastException(context + " must implement AuthFragmentListener");
        }
        listener = (AuthFragmentListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false leaves the action to the text view's default handling.
        return false;
    }

    /** The activity the fragment is attached to, or null. */
    @Nullable
    protected Activity getLifecycleActivity() {
        return getActivity();
    }

    protected void onSuccess() {
    }

    protected void onFailure() {
        Activity activity = getLifecycleActivity();
        // Skipped when the fragment has no activity (null) or the activity is finishing.
        if (activity != null && !activity.isFinishing()) {
            Toast.makeText(activity, "Failed", Toast.LENGTH_LONG).show();
        }
    }

    protected boolean validate() {
        // Every input passes by default; subclasses override this to check their fields.
        return true;
    }

    @LayoutRes
    public abstract int getLayoutId();

    /** Shows the error on the field's layout until the field is edited again; null clears it. */
    protected void setError(TextInputEditText target, @Nullable String text, boolean focus) {
        ViewParent parent = target.getParent();
        // Checks the parent and at most two more ancestors, since the edit text may sit in a frame
        // inside its TextInputLayout.
        for (int i = 0; i < 2 && parent != null && !(parent instanceof TextInputLayout); i++) {
            parent = parent.getParent();
        }
        // When no TextInputLayout is found the error is not shown, but focus is still requested
        // below.
        if (parent instanceof TextInputLayout) {
            TextInputLayout layout = (TextInputLayout) parent;
            layout.setError(text);
            // Each call adds a one-shot watcher that clears the error on the next edit of the
            // field.
            target.addTextChangedListener(new android.text.TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(android.text.Editable s) {
                    layout.setError(null);
                    // Posted so that the watcher is removed after this change has gone to all
                    // watchers, not while it is being dispatched.
                    target.post(() -> target.removeTextChangedListener(this));
                }
            });
        }
        if (focus) {
            target.requestFocus();
        }
    }

    protected void setBusy(TextView view) {
        setBusy(view, true);
    }

    /** The button's end drawable spins while busy; the button is disabled meanwhile. */
    protected void setBusy(TextView view, boolean busy) {
        // Index 2 of the relative compound drawables is the end drawable, in the order start, top,
        // end, bottom.
        Drawable drawable = view.getCompoundDrawablesRelative()[2];
        if (drawable instanceof Animatable) {
            // mutate gives this view its own drawable state, so views sharing the drawable are not
            // animated too.
            if (busy) {
                ((Animatable) drawable.mutate()).start();
            } else {
                ((Animatable) drawable).stop();
            }
        }
        // Disabled while busy, so the action can't be triggered a second time.
        view.setEnabled(!busy);
    }
}
