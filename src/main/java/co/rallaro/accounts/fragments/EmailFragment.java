/*
 * Collects an email address, checks it against EMAIL_PATTERN, and asks ProxySDK to send a
 * verification for it. The done button or the keyboard's done action runs onDone, which marks the
 * button busy, starts the request and records when setup started. The request callback clears the
 * busy state. On success it also stores the email and passes it to the host listener.
 */
package co.rallaro.accounts.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import co.rallaro.App;
import co.rallaro.R;
import co.rallaro.sdk.ProxySDK;
import co.rallaro.sdk.api.http.RequestVerificationCallback;

import com.google.android.material.textfield.TextInputEditText;

import java.util.regex.Pattern;

import net.grandcentrix.tray.AppPreferences;

import timber.log.Timber;

public class EmailFragment extends AccountFragment {

    @BindView(R.id.input_email)
    TextInputEditText emailInput;
    @BindView(R.id.done)
    Button done;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emailInput.setOnEditorActionListener(this);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only the done action submits; returning false for other actions keeps the default
        // keyboard behavior.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onDone();
            handled = true;
        }

        return handled;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The view may not exist yet, or may already be unbound, when the visibility hint changes,
        // so both branches check emailInput.
        if (isVisibleToUser && emailInput != null) {
            emailInput.requestFocus();

            // Focusing alone does not raise the keyboard, so it is requested explicitly when the
            // page becomes visible.
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(emailInput, InputMethodManager.SHOW_IMPLICIT);
            }
        } else if (emailInput != null) {
            emailInput.clearFocus();
        }
    }

    @OnClick(R.id.done)
    public void onDone() {
        if (!validate()) { return; }

        setBusy(done);
        onSignIn();

        AppPreferences preferences = new AppPreferences(getContext());
        // The timestamp is written as soon as the request is sent, before its outcome is known.
        preferences.put("account_setup_started", System.currentTimeMillis());
    }

    @Override
    protected void onSuccess() {
        super.onSuccess();
        setBusy(done, false);
    }

    @Override
    protected void onFailure() {
        super.onFailure();
        setBusy(done, false);
    }

    private void onSignIn() {
        final String email = emailInput.getText().toString();

        ProxySDK.requestVerification(email, new RequestVerificationCallback() {
            @Override
            public void onFailure(Throwable t) {
                Timber.e(new Exception(t), "Failed: %s", t.getMessage());
                // Routes through the fragment's onFailure, which shows the toast if the activity
                // is still usable and re-enables the done button.
                EmailFragment.this.onFailure();
            }

            @Override
            public void onResponse() {
                EmailFragment.this.onSuccess();

                // A null context means the fragment detached during the request; the email is then
                // neither stored nor reported to the listener, though the button state was already
                // reset.
                if (getContext() != null) {
                    AppPreferences preferences = new AppPreferences(getContext());
                    preferences.put("email", email);

                    listener.onVerificationRequested(email);

                    App.getAnalytics().accountSetupStarted();
                }
            }
        });
    }

    @Override
    protected boolean validate() {
        boolean valid = true;
        String email = emailInput.getText().toString();

        Pattern pattern = Pattern.compile(EMAIL_PATTERN);

        if (email.isEmpty() || !pattern.matcher(email).matches()) {
            setError(emailInput, getResources().getString(R.string.account_email_invalid), true);
            valid = false;
        }

        return valid;
    }

    @Override
    public int getLayoutId() {
        return R.layout.account_email_fragment;
    }
}
