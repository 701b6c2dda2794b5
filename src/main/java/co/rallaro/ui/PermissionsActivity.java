/*
 * Shows up to three cards, for Bluetooth, location permissions and Location Services, keeping each
 * one only if the starting intent reports that problem, and lets the user resolve them one by one.
 * Each button leads to a system prompt, a permission request or a settings check, and the results
 * come back through onActivityResult, onRequestPermissionsResult or a listener. Those results
 * update the shared fields missingPermissions, disabledBluetooth and disabledLocation. When a card
 * is resolved, completeAction fades it out, and if those fields show nothing left it also opens
 * MainActivity and finishes this screen.
 */
package co.rallaro.ui;

import static android.Manifest.permission.ACCESS_BACKGROUND_LOCATION;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.rallaro.App;
import co.rallaro.R;
import co.rallaro.sdk.ProxySDK;
import co.rallaro.sdk.util.LocationSettingsResponseListener;
import co.rallaro.util.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class PermissionsActivity extends Activity {

    /**
     * Intent extra keys read in onCreate: a string array of permissions still needed and boolean
     * flags for each Bluetooth or Location Services problem.
     */
    static final String MISSING_BLUETOOTH = "co.rallaro.missingBluetooth";
    static final String DISABLED_BLUETOOTH = "co.rallaro.disabledBluetooth";
    static final String DISABLED_LOCATION = "co.rallaro.disabledLocation";
    static final String MISSING_PERMISSIONS = "co.rallaro.missingPermissions";

    /**
     * Request codes that tell apart the Bluetooth prompt, the permission request and the Location
     * Services check when their results arrive.
     */
    static final int REQUEST_BLUETOOTH = 1;
    static final int REQUEST_PERMISSIONS = 2;
    static final int REQUEST_LOCATION = 3;

    @BindView(R.id.bluetooth_view)
    View bluetoothView;

    @BindView(R.id.bluetooth_action)
    Button bluetoothAction;

    @BindView(R.id.bluetooth_rationale)
    TextView bluetoothRationale;

    @BindView(R.id.location_view)
    View locationView;

    @BindView(R.id.location_action)
    Button locationAction;

    @BindView(R.id.location_services_view)
    View locationServicesView;

    @BindView(R.id.location_services_action)
    Button locationServicesAction;

    @BindView(R.id.location_services_rationale)
    TextView locationServicesRationale;

    /**
     * State shared by the handlers; a null or empty missingPermissions means no permission is
     * outstanding, and locationNoResolution becomes true once Location Services are known to be
     * unchangeable.
     */
    boolean missingBluetooth;
    boolean disabledBluetooth;
    String[] missingPermissions;
    boolean disabledLocation;
    boolean locationNoResolution;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityUtil.setSecureWindow(getWindow());

        setContentView(R.layout.permissions_activity);

        ActivityUtil.setTaskIcon(this, R.mipmap.ic_launcher);

        ButterKnife.bind(this);

        Intent intent = getIntent();

        // Missing permissions activity
        missingPermissions = getIntent().getStringArrayExtra(MISSING_PERMISSIONS);
        // An absent extra gives null, which is treated the same as an empty array.
        if (missingPermissions == null || missingPermissions.length == 0) {
            locationView.setVisibility(View.GONE);
        }

        // Missing Location Services activity
        disabledLocation = intent.getBooleanExtra(DISABLED_LOCATION, false);
        if (!disabledLocation) {
            locationServicesView.setVisibility(View.GONE);
        }

        // Missing Bluetooth activity
        disabledBluetooth = intent.getBooleanExtra(DISABLED_BLUETOOTH, false);
        missingBluetooth = intent.getBooleanExtra(MISSING_BLUETOOTH, false);
        // If both Bluetooth flags are set, the missing case wins and the card is shown as
        // unsupported.
        if (!missingBluetooth && !disabledBluetooth) {
            bluetoothView.setVisibility(View.GONE);
        } else  if (missingBluetooth) {
            bluetoothRationale.setText(getResources().getString(R.string.bluetooth_unsupported));

            // if we don't have any other permissions to handle or Location Services to enable,
            // we can change the button to be a 'Continue' action
            if (locationView.getVisibility() != View.VISIBLE &&
                    locationServicesView.getVisibility() != View.VISIBLE) {
                bluetoothAction.setText(getResources().getString(R.string.perm_continue_action));
            } else {
                bluetoothAction.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK from the enable prompt completes the card, and MainActivity opens only if no
        // permission is missing and Location Services are not disabled; any other result leaves
        // the card for another try.
        if (requestCode == REQUEST_BLUETOOTH) {
            if (resultCode == Activity.RESULT_OK) {
                App.getAnalytics().accountSetupContinued(true, true, false, true);
                disabledBluetooth = false;
                completeAction(bluetoothAction,
                        (missingPermissions == null || missingPermissions.length == 0) && !disabledLocation);
            } else {
                App.getAnalytics().accountSetupContinued(true, true, false, true);
            }
        } else if (requestCode == REQUEST_LOCATION) {
            if (resultCode == Activity.RESULT_OK) {
                disabledLocation = false;
                completeAction(locationServicesAction,
                        (missingPermissions == null || missingPermissions.length == 0) && !disabledBluetooth);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS) {
            // Empty arrays mean the request was interrupted, so the card stays as it is.
            if (permissions.length == 0) {
                return;
            }
            List<String> missing = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {

                // The background location permission is not required, so its result is ignored
                if (permissions[i].equalsIgnoreCase(ACCESS_BACKGROUND_LOCATION)) {
                    Timber.d("User denied ACCESS_BACKGROUND_LOCATION");
                    continue;
                }

                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permissions[i]);
                }
            }
            // Only the still-denied permissions are kept, so another tap asks for just those.
            // Example: a request for fine and background location answered denied, denied leaves
            // only fine location and the card stays; answered granted, denied leaves an empty
            // array and the card completes.
            missingPermissions = missing.toArray(new String[missing.size()]);
            if (missingPermissions.length == 0) {
                completeAction(locationAction, !disabledBluetooth && !disabledLocation);
            }
        }

    }

    @OnClick(R.id.bluetooth_action)
    public void onBluetoothAction() {
        // With unsupported Bluetooth the button was turned into Continue in onCreate, so a tap
        // goes straight to MainActivity; otherwise the system enable prompt opens and its answer
        // reaches onActivityResult.
        if (missingBluetooth) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            Intent enableBluetoothIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBluetoothIntent, REQUEST_BLUETOOTH);
        }
    }

    @OnClick(R.id.location_action)
    public void onLocationAction() {
        // Asks for the permissions still listed in missingPermissions, which
        // onRequestPermissionsResult narrows after each answer.
        ActivityCompat.requestPermissions(this, missingPermissions, REQUEST_PERMISSIONS);
    }

    @OnClick(R.id.location_services_action)
    public void onLocationServicesAction() {
        // Once the check has reported that the settings cannot be changed, a tap proceeds without
        // checking again.
        if (locationNoResolution) {
            Timber.d("Location settings can't be changed to meet the requirements, proceeding");
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            ProxySDK.checkLocationSettings(this, new LocationSettingsResponseListener() {
                @Override
                public void onSuccess() {
                    // we have our required Location Settings, we can proceed
                    Timber.d("Location Services have been enabled without prompting user");
                    disabledLocation = false;
                    completeAction(locationServicesAction,
                            (missingPermissions == null || missingPermissions.length == 0) && !disabledBluetooth);
                }

                @Override
                public void onFailureChangeUnavailable() {
                    Timber.e(new Exception("Location settings can't be changed to meet the requirements"));

                    // Location Services can't be switched on: change the label and adjust the button
                    locationNoResolution = true;
                    locationServicesRationale.setText(getResources().getString(R.string.location_services_settings_error));

                    // Location Services no longer hold back the main screen. If we don't have any other
                    // permissions to handle or Bluetooth to enable, we can change the button to be a
                    // 'Continue' action
                    disabledLocation = false;
                    // With disabledLocation cleared, completing the Bluetooth or permission card
                    // can now open MainActivity even though Location Services stay off.
                    if ((missingPermissions == null || missingPermissions.length == 0) && !disabledBluetooth) {
                        locationServicesAction.setText(getResources().getString(R.string.perm_continue_action));
                    } else {
                        // Proceeding is then left to the other cards completing.
                        locationServicesAction.setVisibility(View.INVISIBLE);
                    }
                }
            }, REQUEST_LOCATION);
        }
    }

    /**
     * Disables the button first so it cannot be tapped again during the fade, and starts the
     * drawable at its end position, index 2 of the relative drawables, if it is animatable. mutate
     * gives this button its own drawable state, so starting it does not change other views sharing
     * that drawable.
     */
    protected void completeAction(TextView action, boolean startMain) {
        action.setEnabled(false);

        Animator fadeOut = AnimatorInflater.loadAnimator(this, R.animator.fade);
        Drawable drawable = action.getCompoundDrawablesRelative()[2];
        if (drawable instanceof Animatable) {
            drawable.mutate();
            Animatable spinner = (Animatable) drawable;
            spinner.start();
        }

        // MainActivity is started at once, while this screen finishes only when the fade ends; the
        // listener is added before the animator starts so the end is not missed.
        if (startMain) {
            fadeOut.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    finish();
                }
            });
            startActivity(new Intent(PermissionsActivity.this, MainActivity.class));
        }

        // The fade targets the button's parent, so its whole container fades rather than only the
        // button.
        fadeOut.setTarget(action.getParent());
        fadeOut.start();
    }
}
