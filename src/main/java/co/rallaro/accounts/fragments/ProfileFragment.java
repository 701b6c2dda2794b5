/*
 * Edits the account holder's given and family name. The form is prefilled from the stored
 * UserAccount, and the skip button shows only when a non-empty name is already stored. onDone
 * requires at least one name, disables the done button, and sends the name through
 * ProxySDK.updateUser. On response, the server's name is saved on the account and handed to the
 * host listener. onSkip hands over the stored account unchanged.
 */
package co.rallaro.accounts.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import co.rallaro.App;
import co.rallaro.R;
import co.rallaro.accounts.UserAccount;
import co.rallaro.sdk.ProxySDK;
import co.rallaro.sdk.api.Name;
import co.rallaro.sdk.api.User;
import co.rallaro.sdk.api.http.UserCallback;
import co.rallaro.util.AccountUtil;

import com.google.android.material.textfield.TextInputEditText;

import timber.log.Timber;

public class ProfileFragment extends AccountFragment {

    @BindView(R.id.input_name_given)
    TextInputEditText givenNameInput;
    @BindView(R.id.input_name_family)
    TextInputEditText familyNameInput;

    @BindView(R.id.skip)
    Button skip;
    @BindView(R.id.done)
    Button done;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        UserAccount userAccount = AccountUtil.getUserAccount(getActivity());

        if (userAccount.name != null) {
            String givenName = userAccount.name.givenName;
            String familyName = userAccount.name.familyName;

            givenNameInput.setText(givenName);
            familyNameInput.setText(familyName);

            // Skip shows if either part is non-empty; e.g. a given name "Ann" with a null family
            // name shows it, while both parts empty or null hide it.
            skip.setVisibility(!TextUtils.isEmpty(givenName) || !TextUtils.isEmpty(familyName) ? View.VISIBLE : View.GONE);
        } else {
            skip.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only the keyboard's done action submits; other actions keep default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onDone();
            handled = true;
        }

        return handled;
    }

    @OnClick(R.id.skip)
    void onSkip() {
        UserAccount userAccount = AccountUtil.getUserAccount(getActivity());
        listener.onUserUpdated(userAccount);
    }

    @OnClick(R.id.done)
    void onDone() {
        if (!validate()) { return; }

        setBusy(done);

        // The analytics event is sent before the update request, whatever its outcome.
        App.getAnalytics().accountSetupContinued(true, true, false, false);

        final String givenName = givenNameInput.getText().toString();
        final String familyName = familyNameInput.getText().toString();

        UserCallback userCallback = new UserCallback() {
            @Override
            public void onFailure(Throwable t) {
                Timber.e(new Exception(t), "Failed: %s", t.getMessage());
                // Shows the failure toast when possible and re-enables done; the stored account is
                // left untouched.
                ProfileFragment.this.onFailure();
            }

            @Override
            public void onResponse(User user) {
                ProfileFragment.this.onSuccess();

                UserAccount userAccount = AccountUtil.getUserAccount(getActivity());
                // Stores the name returned by the server rather than the typed strings, so the
                // saved account reflects the server's copy.
                userAccount.name = user.name;
                userAccount.save(App.getContext());

                listener.onUserUpdated(userAccount);
            }
        };

        ProxySDK.updateUser(new Name(givenName, familyName), userCallback);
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

    @Override
    protected boolean validate() {
        boolean valid = true;
        String givenName = givenNameInput.getText().toString();
        String familyName = familyNameInput.getText().toString();

        // At least one part must be non-empty; "Ann" with an empty family name passes, and when
        // both are empty the error goes on the given-name field, which also takes focus.
        if (givenName.isEmpty() && familyName.isEmpty()) {
            setError(givenNameInput, getResources().getString(R.string.account_name_invalid), true);
            valid = false;
        }

        return valid;
    }

    @Override
    public int getLayoutId() {
        return R.layout.account_profile_fragment;
    }
}
