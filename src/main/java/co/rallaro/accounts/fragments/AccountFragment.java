/*
 * Provides the shared base for the account setup screens. It inflates the layout a subclass names
 * through getLayoutId, binds that layout's views with ButterKnife once the view is created, and
 * unbinds them when the view is destroyed. The hosting context must implement
 * AccountFragmentListener, which subclasses use to report progress. Subclasses override validate,
 * onSuccess and onFailure. They use setError to flag a field until its next edit, and setBusy to
 * spin and disable a button while a request runs.
 */
package co.rallaro.accounts.fragments;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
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

import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.rallaro.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import timber.log.Timber;

public abstract class AccountFragment extends Fragment implements TextView.OnEditorActionListener {
    static final String EMAIL_PATTERN = "[a-zA-Z0-9\\+\\.\\_\\'\\%\\-\\+]{2,256}\\@[a-zA-Z0-9\\-]{1,64}(\\.[a-zA-Z0-9\\-]{2,25})+";
    protected AccountFragmentListener listener;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails at attach time, logged and rethrown
        // with a readable message, instead of failing on the first callback.
        try {
            this.listener = (AccountFragmentListener) context;
        } catch (ClassCastException e) {
            Timber.e(new Exception(e));
            throw new ClassCastException(context.toString()
                    + " must implement AccountFragmentListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the field makes a second onDestroyView a no-op, since calling unbind twice on
        // the same binding throws IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // By default editor actions are left to the system; subclasses return true to consume the
        // ones they handle.
        return false;
    }

    protected void onSuccess() {

    }

    protected void onFailure() {
        // Skips the toast when the fragment is detached or its activity is closing, because
        // request callbacks can arrive after either.
        if (getActivity() != null && !getActivity().isFinishing()) {
            Toast.makeText(getActivity(), "Failed", Toast.LENGTH_LONG).show();
        }
    }

    protected boolean validate() {
        return true;
    }

    @LayoutRes
    public abstract int getLayoutId();

    protected void setError(TextInputEditText target, @Nullable String text, boolean focus) {
        final TextInputLayout parent = getTextInputLayout(target);
        if (parent != null) {
            parent.setError(text);
        }

        // Clear the error as soon as the user edits the field again
        target.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                final TextWatcher o = this;
                // Removal is posted to the main looper so the watcher is not taken out of the
                // field's listener list while that list is still dispatching this callback; the
                // error clears on the first edit and the watcher then goes away.
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (parent != null) {
                        parent.setError(null);
                    }
                    target.removeTextChangedListener(o);
                });
            }
        });

        if (focus) {
            target.requestFocus();
        }
    }

    protected void setBusy(TextView view) {
        setBusy(view, true);
    }

    protected void setBusy(TextView view, boolean busy) {
        // Bound views are null after onDestroyView (unbind); a late callback has nothing to reset.
        if (view == null) {
            return;
        }
        // End drawable of the button doubles as the progress spinner
        Drawable drawable = view.getCompoundDrawablesRelative()[2];
        if (drawable instanceof Animatable) {
            // mutate gives this view its own drawable instance, so the started animation is not
            // shared with other views using the same drawable resource.
            if (busy) {
                ((Animatable) drawable.mutate()).start();
            } else {
                // Putting a fresh copy of the end drawable back resets the spinner to its starting
                // state for the next busy call.
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_to_spinner_white_24sp, 0);
            }
        }

        // Disabling the button while busy blocks repeated submits until setBusy(view, false) runs.
        view.setEnabled(!busy);
    }

    // Looks up to two levels of parents for the enclosing TextInputLayout
    private TextInputLayout getTextInputLayout(TextInputEditText view) {
        View current = view;

        // Checks the direct parent, then the grandparent, which covers an edit text wrapped in an
        // inner container inside the layout; returns null if neither is a TextInputLayout, in
        // which case setError only attaches the watcher.
        for (int i = 0; i < 2; i++) {
            ViewParent parent = current.getParent();
            if (parent instanceof TextInputLayout) {
                return (TextInputLayout) parent;
            }
            current = (View) parent;
        }

        return null;
    }
}
