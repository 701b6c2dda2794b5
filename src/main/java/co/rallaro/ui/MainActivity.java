package co.rallaro.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import co.rallaro.App;
import co.rallaro.R;
import co.rallaro.accounts.UserAccount;
import co.rallaro.sdk.ProxySDK;
import co.rallaro.sdk.api.Card;
import co.rallaro.sdk.api.Presence;
import co.rallaro.sdk.api.http.ApiCallback;
import co.rallaro.sdk.api.http.PhotoCallback;
import co.rallaro.sdk.services.BleScannerServiceListener;
import co.rallaro.sdk.services.ProxyOperation;
import co.rallaro.sdk.util.NetworkUtil;
import co.rallaro.settings.SettingsFragment;
import co.rallaro.util.AccountUtil;
import co.rallaro.util.ActivityUtil;
import co.rallaro.util.IntentUtil;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * The older main screen: the user's photo as the header and the card list below, kept current by
 * the BLE scanner while resumed. The toolbar logo opens the settings, the camera replaces the
 * photo. Intents from the other screens and notifications arrive with an action (refresh the
 * cards, report a problem, an elevator prompt for a card).
 */
public class MainActivity extends AppCompatActivity
        implements App.NetworkStateListener, FragmentManager.OnBackStackChangedListener {

    static final int REQUEST_CARD_DETAILS = 903;
    static final int REQUEST_CARD_ACCEPTANCE = 904;
    private static final String SETTINGS_TAG = "settings";
    private static final String CARDS_TAG = "cards";

    Toolbar toolbar;
    View toolbarLogo;
    ImageView toolbarLogoImage;
    AppBarLayout toolbarLayout;
    CollapsingToolbarLayout toolbarWrapper;
    ImageView hero;
    View heroFilter;
    CoordinatorLayout coordinatorLayout;

    CardsFragment cardsFragment;
    CardsAdapter cardsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Timber.i("MainActivity onCreate");
        super.onCreate(savedInstanceState);
        ActivityUtil.setSecureWindow(getWindow());
        setContentView(R.layout.main_activity);
        ActivityUtil.setTaskIcon(this, R.mipmap.ic_launcher);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        cardsFragment = (CardsFragment) getSupportFragmentManager().findFragmentByTag(CARDS_TAG);
        if (cardsFragment == null) {
            cardsFragment = new CardsFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.main_content, cardsFragment, CARDS_TAG).commitNow();
        }
        cardsAdapter = new CardsAdapter(this, cardsFragment);
        cardsFragment.setAdapter(cardsAdapter);
        cardsFragment.setErrorOnClickListener(v -> cardsFragment.refreshCards(false));
        // Rows are not rebound while the list scrolls; they catch up when it stops.
        cardsFragment.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                boolean scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
                if (cardsAdapter.isScrolling && !scrolling) {
                    cardsAdapter.isScrolling = false;
                    cardsAdapter.notifyDataSetChanged();
                }
                cardsAdapter.isScrolling = scrolling;
            }
        });

        getSupportFragmentManager().addOnBackStackChangedListener(this);
        showUser();
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        onNetworkStateChange(NetworkUtil.isNetworkUp(getSystemService(ConnectivityManager.class)));
        if (ProxySDK.getSignalEnabledSetting().get()) {
            ProxySDK.startBleScannerService(this, true, new MainScannerServiceListener(new WeakReference<>(this)));
        }
    }

    @Override
    protected void onPause() {
        ProxySDK.unbindBleScannerService(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        getSupportFragmentManager().removeOnBackStackChangedListener(this);
        super.onDestroy();
    }

    /** The actions other screens and notifications start this screen with. */
    private void handleIntent(Intent intent) {
        String action = intent != null ? intent.getAction() : null;
        if (action == null) {
            return;
        }
        Timber.i("MainActivity action %s", action);
        switch (action) {
            case "co.rallaro.refreshData":
                cardsFragment.refreshCards(false);
                break;
            case "co.rallaro.sendFeedback":
                startActivity(new Intent(this, TroubleshootActivity.class).putExtra("help_source", "fixture"));
                break;
            case "co.rallaro.elevatorReminder":
            case "co.rallaro.elevatorUndefined":
                showCard(intent.getStringExtra("cardId"), "co.rallaro.elevatorSelector");
                break;
            case "co.rallaro.elevatorAccessGranted":
                showCard(intent.getStringExtra("cardId"), "co.rallaro.elevatorHelp");
                break;
            default:
                break;
        }
    }

    private void showCard(String cardId, String action) {
        Card card = cardId != null ? ProxySDK.getCard(cardId) : null;
        if (card == null) {
            Timber.w("No card %s for %s", cardId, action);
            return;
        }
        Intent details = IntentUtil.getBaseCardDetailsIntent(this, card);
        details.setAction(action);
        startActivityForResult(details, REQUEST_CARD_DETAILS);
    }

    /** The header shows the signed-in user's photo, dimmed when the photo asks for the filter. */
    private void showUser() {
        UserAccount account = AccountUtil.getUserAccount(this);
        boolean filter = account.photoFlags != null && account.photoFlags.applyFilter;
        heroFilter.setVisibility(filter ? View.VISIBLE : View.GONE);
        ProxySDK.loadUserPhoto(hero, new ApiCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                Timber.d("MainActivity successfully fetched user photo");
            }

            @Override
            public void onFailure(Throwable throwable) {
                Timber.w("MainActivity failure to fetch user photo: %s", throwable.getMessage());
            }
        }, ContextCompat.getDrawable(this, R.drawable.placeholder_image));
    }

    @Override
    public void onBackStackChanged() {
        showUser();
    }

    @Override
    public void onNetworkStateChange(boolean connected) {
        cardsFragment.onNetworkChange(connected);
    }

    public void sendPresenceCommand(String presenceId, String command) {
        ProxySDK.sendPresenceCommand(presenceId, command);
    }

    void onToolbarLogoClicked() {
        if (getSupportFragmentManager().findFragmentByTag(SETTINGS_TAG) != null) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_content, new SettingsFragment(), SETTINGS_TAG)
                .addToBackStack(SETTINGS_TAG)
                .commit();
    }

    void onToolbarCameraClicked() {
        startActivityForResult(CropImage.getPickImageChooserIntent(this), CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CARD_DETAILS:
            case REQUEST_CARD_ACCEPTANCE:
                cardsFragment.refreshCardFromCache();
                break;
            case CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    CropImage.activity(CropImage.getPickImageResultUri(this, data))
                            .setAspectRatio(100, 65)
                            .setFixAspectRatio(true)
                            .setGuidelines(CropImageView.Guidelines.ON)
                            .start(this);
                }
                break;
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    uploadPhoto(CropImage.getActivityResult(data).getUri());
                }
                break;
            default:
                break;
        }
    }

    private void uploadPhoto(Uri imageUri) {
        ProxySDK.getPhoto(imageUri, new PhotoCallback() {
            @Override
            public void onResponse(String photo) {
                UserAccount account = AccountUtil.getUserAccount(MainActivity.this);
                account.photo = photo;
                account.save(App.getContext());
                App.getAnalytics().accountUpdated("photo");
                if (!isFinishing()) {
                    showUser();
                }
            }

            @Override
            public void onFailure(IOException e) {
                Timber.w(e, "Failed: %s", e.getMessage());
            }
        });
    }

    /** Feeds the card list with the readers the scanner sees; holds the screen weakly. */
    private static class MainScannerServiceListener implements BleScannerServiceListener {
        private final WeakReference<MainActivity> activityRef;

        MainScannerServiceListener(WeakReference<MainActivity> activityRef) {
            this.activityRef = activityRef;
        }

        private MainActivity activity() {
            MainActivity activity = activityRef.get();
            return activity != null && !activity.isFinishing() ? activity : null;
        }

        @Override
        public void onStart(boolean success) {
            Timber.d("Scanner started: %s", success);
        }

        @Override
        public void onScannerStatus(int status, int errorCode) {
            Timber.d("Scanner status %d (%d)", status, errorCode);
        }

        @Override
        public void onPresence(Presence presence) {
            MainActivity activity = activity();
            if (activity != null) {
                activity.runOnUiThread(() -> activity.cardsAdapter.updatePresenceItem(presence));
            }
        }

        @Override
        public void onPresenceList(List<Presence> presenceList) {
            MainActivity activity = activity();
            if (activity != null) {
                List<Presence> presences = new ArrayList<>(presenceList);
                activity.runOnUiThread(() -> activity.cardsAdapter.updateAllPresence(presences));
            }
        }

        @Override
        public void onScannerEvent(Presence presence, ProxyOperation.OperationEvent event, String data) {
            Timber.d("onScannerEvent: %s %s %s", presence != null ? presence.stickyId : null, event, data);
        }

        @Override
        public void onScannerError(String id, String name, ProxyOperation.OperationErrorType errorType,
                                   ProxyOperation.OperationErrorCode errorCode, int code) {
            Timber.i("onScannerError: [%s] %s %s %s %d", id, name, errorType, errorCode, code);
        }
    }
}
