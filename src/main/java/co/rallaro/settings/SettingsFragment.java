/*
 * Builds the settings screen from the preferences XML and wires each control. The signal and auto
 * log reporting switches mirror ProxySDK settings. Email and name come from the stored user
 * account. A test notification item appears only for some accounts, and the name preference opens
 * NamePreferenceFragment. onPreferenceChange writes switch changes to ProxySDK and sends name
 * edits to the server, which saves the account once the server answers.
 */
package co.rallaro.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.TwoStatePreference;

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

public class SettingsFragment extends PreferenceFragmentCompat
        implements Preference.OnPreferenceChangeListener {
    private static final String PREFERENCE_PRIVACY_POLICY = "privacyPolicyLink";
    private static final String PREFERENCE_REFRESH_DATA = "refreshData";

    /**
     * Lets onDisplayPreferenceDialog find a dialog that is already showing, so a second copy is
     * not opened.
     */
    private static final String DIALOG_FRAGMENT_TAG =
            "android.support.v7.preference.PreferenceFragment.DIALOG";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.preferences);

        TwoStatePreference signalPreference = (TwoStatePreference) findPreference("signalEnabled");
        // Each switch starts from its stored SDK value, and this fragment listens for changes so
        // that toggles are written back.
        signalPreference.setChecked(ProxySDK.getSignalEnabledSetting().get());
        signalPreference.setOnPreferenceChangeListener(this);

        TwoStatePreference autoLogReportingPreference = (TwoStatePreference) findPreference("autoLogReportingEnabled");
        autoLogReportingPreference.setChecked(ProxySDK.getAutoLogReportingSetting().get());
        autoLogReportingPreference.setOnPreferenceChangeListener(this);

        UserAccount userAccount = AccountUtil.getUserAccount(getActivity());

        Preference emailPreference = findPreference("accountEmail");
        emailPreference.setSummary(userAccount.email);

        NamePreference namePreference = (NamePreference) findPreference("accountName");
        namePreference.setName(userAccount.name);
        namePreference.setOnPreferenceChangeListener(this);

        Preference testNotificationPreference = findPreference("notificationTest");

        // The match is case-sensitive: only an email containing lowercase "proxy" gets the test
        // notification item.
        if (!userAccount.email.contains("proxy")) {
            testNotificationPreference.setVisible(false);
        } else {
            testNotificationPreference.setOnPreferenceClickListener(preference -> showTestNotificationDialog());
        }

        findPreference(PREFERENCE_PRIVACY_POLICY).setOnPreferenceClickListener(preference -> {
            return recordPrivacyClick();
        });

        findPreference(PREFERENCE_REFRESH_DATA).setOnPreferenceClickListener(preference -> {
            Toast.makeText(getActivity(), getActivity().getString(R.string.data_refreshed_text), Toast.LENGTH_LONG).show();
            // Returning false leaves the click unhandled, so the preference goes on with its
            // default behavior, such as launching an intent set in XML.
            return false;
        });
    }

    private boolean recordPrivacyClick() {
        // Returns false for the same reason as the refresh item, so the privacy preference still
        // runs its default click action.
        App.getAnalytics().exploration("privacy_clicked", null, null);

        return false;
    }

    private boolean showTestNotificationDialog() {
        View view = View.inflate(this.getContext(), R.layout.test_notification_dialog, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        builder.setView(view);

        final TextInputEditText title = (TextInputEditText) view.findViewById(R.id.input_notification_title);
        final TextInputEditText message = (TextInputEditText) view.findViewById(R.id.input_notification_message);

        builder.setCancelable(true);
        builder.setTitle(R.string.pref_notification_title);

        builder.setPositiveButton(R.string.test_notification_dialog_send, (dialog, which) -> {
            // Title and message are read when Send is pressed, so empty inputs are sent as empty
            // strings.
            ProxySDK.sendTestNotification(title.getText().toString(), message.getText().toString());
        });

        builder.setNegativeButton(R.string.test_notification_dialog_cancel, (dialog, which) -> {
            dialog.cancel();
        });

        builder.create().show();

        return false;
    }

    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        boolean handled = false;
        // The callback fragment, and then the activity, get the first chance to show the dialog.
        // This fragment shows it only if neither handles it.
        if (getCallbackFragment() instanceof OnPreferenceDisplayDialogCallback) {
            handled = ((OnPreferenceDisplayDialogCallback) getCallbackFragment())
                    .onPreferenceDisplayDialog(this, preference);
        }
        if (!handled && getActivity() instanceof OnPreferenceDisplayDialogCallback) {
            handled = ((OnPreferenceDisplayDialogCallback) getActivity())
                    .onPreferenceDisplayDialog(this, preference);
        }

        if (!handled) {
            // check if dialog is already showing
            if (getFragmentManager() != null && getFragmentManager().findFragmentByTag(DIALOG_FRAGMENT_TAG) != null) {
                return;
            }

            final DialogFragment f;
            // Only NamePreference gets the custom fragment. Every other dialog preference goes to
            // the base implementation.
            if (preference instanceof NamePreference) {
                f = NamePreferenceFragment.newInstance(preference.getKey());
            } else {
                super.onDisplayPreferenceDialog(preference);
                return;
            }

            // Setting this fragment as the target lets the dialog find its preference through it.
            f.setTargetFragment(this, 0);
            f.show(getFragmentManager(), DIALOG_FRAGMENT_TAG);
        }
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        switch (preference.getKey()) {
            case "autoLogReportingEnabled":
                // newValue is a Boolean for the two switches and a Name for accountName.
                ProxySDK.getAutoLogReportingSetting().set((boolean) newValue);
                Timber.i("Auto Log Reporting %s",  ((boolean) newValue) ? "ENABLED" : "DISABLED");
                break;

            case "signalEnabled":
                ProxySDK.getSignalEnabledSetting().set((boolean) newValue);
                Timber.i("Proxy Signal %s",  ((boolean) newValue) ? "ENABLED" : "DISABLED");
                App.getAnalytics().settingsUpdatedLocal("signal", (boolean) newValue);
                break;

            case "accountName":
                final UserAccount user = AccountUtil.getUserAccount(getActivity());
                final Name n = (Name) newValue;

                // Rejecting an unchanged name skips the server call and stops
                // NamePreferenceFragment from calling setName.
                if (user.name != null && user.name.equals(n)) {
                    return false;
                }

                // The stored account keeps its old name until the server replies. onResponse then
                // saves the name the server returned, not the typed one.
                UserCallback callback = new UserCallback() {
                    @Override
                    public void onResponse(User u) {
                        user.name = u.name;
                        user.save(App.getContext());

                        // An activity that listens for back stack changes is notified, so it can
                        // react to the saved name.
                        if (getActivity() instanceof FragmentManager.OnBackStackChangedListener) {
                            ((FragmentManager.OnBackStackChangedListener) getActivity()).onBackStackChanged();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        Timber.e(new Exception(t), "Failed: %s", t.getMessage());

                        // The toast is skipped when there is no activity or it is finishing, since
                        // the reply can arrive after the screen has closed.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            Toast.makeText(getActivity(), R.string.pref_account_name_failed, Toast.LENGTH_LONG).show();
                        }
                    }
                };

                ProxySDK.updateUser(n, callback);
                break;
        }

        // Keys not listed above, and name changes sent to the server, are accepted here. The
        // preference therefore shows the typed name before the server confirms it.
        return true;
    }
}
