/*
 * Shows one access card: its photo, organization details, the fixtures seen nearby by BLE
 * scanning, unregistered devices an owner can claim, and an elevator floor picker. onCreate reads
 * the card ID, flags, photo size and any initial presences from the launching intent. It loads the
 * card through getCard, then routes those presences through updatePresenceIfNecessary, which
 * decides for each presence whether it goes to the main fixture list, the new-devices list, or
 * nowhere. While the screen is resumed, a scanner listener that holds the activity only weakly
 * feeds single presences into that same method and whole lists into updateAllPresence, which also
 * marks vanished entries as exited. Claiming a device shares the dialog and dialogCustomView
 * fields between the click listener, startClaimingDevice and the scanner's configure callback, so
 * those fields must be set before claiming starts.
 */
package co.rallaro.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.rallaro.App;
import co.rallaro.R;
import co.rallaro.sdk.ProxySDK;
import co.rallaro.sdk.api.Card;
import co.rallaro.sdk.api.CardCallback;
import co.rallaro.sdk.api.Fixture;
import co.rallaro.sdk.api.HealthStatus;
import co.rallaro.sdk.api.Presence;
import co.rallaro.sdk.services.BleAdminScannerServiceListener;
import co.rallaro.sdk.services.ProxyOperation;
import co.rallaro.sdk.util.PresenceUtil;
import co.rallaro.sdk.util.SharedPreferencesUtil;
import co.rallaro.ui.controls.NetworkBanner;
import co.rallaro.util.ActivityUtil;
import co.rallaro.util.CardUtil;
import co.rallaro.util.ViewUtil;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputEditText;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Receives connectivity changes through onNetworkStateChange, whose only effect is to toggle the
 * network banner.
 */
public class CardDetailsActivity extends AppCompatActivity implements App.NetworkStateListener {

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.toolbar_layout)
    AppBarLayout toolbarLayout;
    @BindView(R.id.photo_details)
    ImageView photo;
    @BindView(R.id.photo_filter)
    View filter;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.back_action)
    ImageView backAction;
    @BindView(R.id.card_details_help_button)
    Button helpButton;
    @BindView(R.id.fixture_count)
    TextView fixtureCountView;

    @BindView(R.id.card_details_subtitle)
    TextView subtitle;

    @BindView(R.id.new_devices_list)
    ListView newDevicesList;
    @BindView(R.id.card_details_new_devices_subtitle)
    TextView newDevicesSubtitle;

    @BindView(R.id.card_details_organization_item)
    LinearLayout orgDetailsItem;
    @BindView(R.id.card_details_organization_admin_layout)
    LinearLayout orgDetailsAdminLayout;
    @BindView(R.id.card_details_address)
    TextView orgAddressView;
    @BindView(R.id.card_details_organization)
    TextView orgNameView;
    @BindView(R.id.card_details_settings_enabled_switch)
    SwitchCompat enabledSwitch;
    @BindView(R.id.card_details_settings_enabled_switch_parent)
    LinearLayout enabledSwitchParent;

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;

    @BindView(R.id.network_banner)
    NetworkBanner networkBanner;

    @BindView(R.id.card_details_subtitle_elevator)
    TextView elevatorSubtitle;

    @BindView(R.id.card_details_elevator_help)
    ImageButton elevatorHelp;

    @BindView(R.id.card_details_elevator_item)
    LinearLayout elevatorItem;

    @BindView(R.id.default_elevator_label)
    TextView defaultElevatorLabel;

    @BindView(R.id.card_details_elevator_messaging)
    TextView elevatorMessaging;

    /**
     * Floor labels shown in the select dialog; setHomeFloor keeps the " (Home Floor)" suffix on at
     * most one entry.
     */
    private List<String> floorsList = new ArrayList<>();

    /**
     * The chosen floor; it stays empty until populateElevatorFloors picks the first list entry.
     */
    private String selectedFloor = "";

    /**
     * Starts as the intent's card_name and is replaced by the loaded card's name whenever getCard
     * finds the card through the SDK.
     */
    String cardName;
    String cardId;
    int photoWidth;
    int photoHeight;
    /**
     * Drives the photo's dimming and the switch state; it changes only in the success callbacks of
     * showEnabledDialog.
     */
    boolean cardEnabled;
    /**
     * Chooses between updateCardEnabled (true) and updateCardAccepted (false) in
     * showEnabledDialog; it is set to true after any successful toggle.
     */
    boolean alreadyResponded;
    /**
     * The main list of this card's fixtures; newFixturesAdapter holds the unclaimed devices that
     * an owner can claim.
     */
    FixturesAdapter adapter;
    FixturesAdapter newFixturesAdapter;
    /**
     * Null until getCard finds a card; updatePresenceIfNecessary ignores every presence while it
     * is null.
     */
    Card card;
    /**
     * The claim-device dialog, created by OnNewDeviceClickListener and later changed by
     * startClaimingDevice and onPresenceConfigure, which does nothing while this field is null.
     */
    AlertDialog dialog;
    /**
     * The input view inside the claim dialog; startClaimingDevice hides it once claiming begins.
     */
    View dialogCustomView;
    /**
     * These labels are resolved once, in setupLabels.
     */
    String fixtureAnonymousLabel;
    String outOfRangeLabel;
    String nearLabel;
    String immediateLabel;
    String farLabel;
    String restrictedLabel;
    String enabledLabel;
    String disabledLabel;
    /**
     * setupLabels underlines this label across its whole length.
     */
    SpannableString helpRestrictedLabel;


    /**
     * Order matters here: the layout must be set and bound before any view field is used, and
     * getCard must run before the intent's presences are replayed, because
     * updatePresenceIfNecessary drops every presence while card is null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Timber.i("CardDetailsActivity onCreate");

        super.onCreate(savedInstanceState);
        ActivityUtil.setSecureWindow(getWindow());

        Window window = this.getWindow();
        View decorView = window.getDecorView();
        // Lets content draw behind the status bar, which is why the photo height and the name and
        // back-button margins below add the status bar height.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(uiOptions);
        // Shared-element transitions last 200 ms on enter and 150 ms on return, both decelerating.
        window.getSharedElementEnterTransition().setDuration(200).setInterpolator(new DecelerateInterpolator());
        window.getSharedElementReturnTransition().setDuration(150).setInterpolator(new DecelerateInterpolator());

        Intent launchIntent = getIntent();
        cardId = launchIntent.getStringExtra("card_id");
        // Missing boolean and int extras default to false and 0, and missing string extras are
        // null.
        cardEnabled = launchIntent.getBooleanExtra("card_enabled", false);
        alreadyResponded = launchIntent.getBooleanExtra("card_already_responded", false);
        cardName = launchIntent.getStringExtra("card_name");
        String countText = launchIntent.getStringExtra("fixture_count_text");
        // These dimensions are passed to ProxySDK.loadCardPicture in updateOrgDetailsUI.
        photoWidth = launchIntent.getIntExtra("card_width", 0);
        photoHeight = launchIntent.getIntExtra("card_height", 0);
        boolean applyFilter = launchIntent.getBooleanExtra("card_apply_filter", false);
        // The initial presences, replayed after the card is loaded.
        Parcelable[] presences = launchIntent.getParcelableArrayExtra("presences");

        // This only reads string resources, so it can run before setContentView.
        setupLabels();

        setContentView(R.layout.card_details_activity);
        ActivityUtil.setTaskIcon(this, R.mipmap.ic_launcher);
        ButterKnife.bind(this);

        //set the size of the toolbar so that it is the height that we want it to be
        toolbarLayout.setExpanded(true);
        // The photo height is the hero dimension plus the status bar height. For example, 200 px
        // plus 24 px gives 224 px, so the part below the transparent status bar keeps the full
        // hero height.
        int toolbarHeight = getResources().getDimensionPixelSize(R.dimen.toolbar_hero);
        int statusBarHeight = ViewUtil.getStatusBarHeight(this);
        CollapsingToolbarLayout.LayoutParams cl = new CollapsingToolbarLayout.LayoutParams(CollapsingToolbarLayout.LayoutParams.MATCH_PARENT,
            toolbarHeight + statusBarHeight);
        photo.setLayoutParams(cl);

        // A disabled card shows its photo at half opacity; updateOrgDetailsUI restores full
        // opacity once the card is enabled.
        if (!cardEnabled) {
            photo.setAlpha(0.5f);
        }

        LinearLayout.LayoutParams nameLayoutParams = (LinearLayout.LayoutParams) name.getLayoutParams();
        nameLayoutParams.setMargins(0, statusBarHeight, 0, 0);

        name.setLayoutParams(nameLayoutParams);
        fixtureCountView.setText(countText);

        LinearLayout.LayoutParams backActionLayoutParams = (LinearLayout.LayoutParams) backAction.getLayoutParams();
        backActionLayoutParams.setMargins(0, statusBarHeight, 0, 0);
        backAction.setLayoutParams(backActionLayoutParams);
        backAction.setOnClickListener(v -> {
            onBackPressed();
        });

        orgDetailsItem.setOnClickListener(v -> {
            showOrgDetails();
        });

        helpButton.setOnClickListener(v -> {
            getHelp();
        });

        // card_apply_filter decides whether the tint layer over the photo is shown.
        if (applyFilter) {
            filter.setVisibility(View.VISIBLE);
        } else {
            filter.setVisibility(View.GONE);
        }

        // Both lists start empty, so the subtitles first show the zero-quantity plural; presence
        // updates fill them later.
        ArrayList<Fixture> fixtures = new ArrayList<>();
        subtitle.setText(getResources().getQuantityString(R.plurals.doors_nearby, fixtures.size(), fixtures.size()));
        adapter = new FixturesAdapter(this, fixtures);
        list.setAdapter(adapter);
        // The click listeners hold the activity only through weak references.
        list.setOnItemClickListener(new OnFixtureClickListener(new WeakReference<>(this)));

        ArrayList<Fixture> newDevicesFixtures = new ArrayList<>();
        newDevicesSubtitle.setText(getResources().getQuantityString(R.plurals.unregistered_devices, newDevicesFixtures.size(), newDevicesFixtures.size()));
        newFixturesAdapter = new FixturesAdapter(this, newDevicesFixtures);
        newDevicesList.setAdapter(newFixturesAdapter);
        newDevicesList.setOnItemClickListener(new OnNewDeviceClickListener(new WeakReference<>(this)));

        // The new-devices section stays hidden until updatePresenceIfNecessary finds at least one
        // unclaimed device for an owner.
        newDevicesSubtitle.setVisibility(View.GONE);
        newDevicesList.setVisibility(View.GONE);

        getCard();

        // Each non-null entry is cast to Presence; null entries are skipped.
        if (presences != null) {
            for (Parcelable presence : presences) {
                if (presence != null) {
                    updatePresenceIfNecessary((Presence) presence);
                }
            }
        }

        // An intent action can open the elevator help or the floor picker directly; any other
        // action is only logged.
        if (getIntent() != null && getIntent().getAction() != null) {
            String action = getIntent().getAction();
            switch (action) {
                case "co.rallaro.elevatorHelp":
                    elevatorHelp.callOnClick();
                    break;
                case "co.rallaro.elevatorSelector":
                    showElevatorSelectDialog();
                    break;
                default:
                    Timber.d("No action from intent to execute");
            }
        }
    }

    /**
     * Refreshes the header and the organization section from card and cardEnabled. It is called
     * from onResume and after a successful enable, so it must handle a null card.
     */
    private void updateOrgDetailsUI() {
        name.setText(cardName);

        orgNameView.setText(cardName);

        // The address text is left unchanged when the card or its building address is missing.
        if (card != null && card.buildingAddress != null) {
            orgAddressView.setText(card.buildingAddress.address);
        }

        if (!cardEnabled) {
            photo.setAlpha(0.5f);
        } else {
            photo.setAlpha(1.0f);
        }

        if (card != null) {
            ProxySDK.loadCardPicture(card.photo, photo, photoWidth, photoHeight);

            // Owners and admins get the admin layout; other users get the enable switch row
            // instead.
            if (card.owner || card.admin) {
                orgDetailsAdminLayout.setVisibility(View.VISIBLE);
            } else {
                orgDetailsAdminLayout.setVisibility(View.GONE);
            }
        } else {
            orgDetailsAdminLayout.setVisibility(View.GONE);
        }

        // The switch row shows only for a loaded card whose user is neither owner nor admin. For
        // example, owner=false and admin=false shows it, while admin=true hides it and logs both
        // roles. A null card also hides it.
        if (card == null || !card.owner && !card.admin) {
            if (card != null) {
                enabledSwitch.setText(cardEnabled ? enabledLabel : disabledLabel);
                enabledSwitch.setChecked(cardEnabled);
                enabledSwitchParent.setVisibility(View.VISIBLE);
                // Tapping the row opens the confirmation flow; the switch state changes only
                // through showEnabledDialog.
                enabledSwitchParent.setOnClickListener(v -> {
                    showEnabledDialog();
                });
            } else {
                enabledSwitchParent.setVisibility(View.GONE);
            }
        } else {
            enabledSwitchParent.setVisibility(View.GONE);

            Timber.d("isOwner:%s isAdmin:%s", card.owner, card.admin);
        }
    }

    private void setupLabels() {
        fixtureAnonymousLabel = getString(R.string.fixture_anonymous);

        outOfRangeLabel = getString(R.string.fixture_out_of_range);

        nearLabel = getString(R.string.presence_range_near);

        immediateLabel = getString(R.string.presence_range_immediate);

        farLabel = getString(R.string.presence_range_far);

        restrictedLabel = getString(R.string.presence_range_restricted);

        helpRestrictedLabel = new SpannableString(getString(R.string.fixture_help_restricted));
        helpRestrictedLabel.setSpan(new UnderlineSpan(), 0, helpRestrictedLabel.length(), 0);

        enabledLabel = getString(R.string.card_details_card_enabled);

        disabledLabel = getString(R.string.card_details_card_disabled);
    }

    @Override
    public void onDestroy() {
        Timber.i("CardDetailsActivity onDestroy");

        super.onDestroy();
    }

    /**
     * Scanning runs only while the signal setting is on, and the listener holds the activity
     * weakly so the service cannot keep a finished activity alive. The card is then re-read and
     * the header redrawn, which picks up changes made on screens launched from here.
     */
    @Override
    protected void onResume() {
        Timber.i("CardDetailsActivity onResume");

        super.onResume();
        if (ProxySDK.getSignalEnabledSetting().get()) {
            WeakReference<CardDetailsActivity> weakReference = new WeakReference<>(this);
            ProxySDK.startBleScannerService(this, false,
                new CardDetailsScannerServiceListener(weakReference));
        }

        getCard();

        updateOrgDetailsUI();
    }

    @Override
    protected void onPause() {
        Timber.i("CardDetailsActivity onPause");

        // This mirrors the start in onResume, but it is called even when scanning was never
        // started.
        ProxySDK.unbindBleScannerService(this);

        super.onPause();
    }

    @Override
    public void onBackPressed() {

        Timber.i("CardDetailsActivity onBackPressed");

        // Finishes the activity directly instead of using the default back handling.
        finish();
    }

    /**
     * The pseudo-card ID "unclaimed-devices" maps to CardUtil's unclaimed card; any other ID is
     * looked up in ProxySDK. If the lookup returns null, the previous card and cardName stay in
     * place and a warning is logged.
     */
    private void getCard() {

        if (cardId != null && cardId.equals("unclaimed-devices")) {
            card = CardUtil.getUnclaimedCard(this);
        } else {

            Card c = ProxySDK.getCard(cardId);
            if (c != null) {
                card = c;
                // Only this branch updates cardName; the unclaimed card keeps the name taken from
                // the intent.
                cardName = card.name.toString();
            } else {
                Timber.w("getCard card is missing:%s", cardId);
            }
        }
    }

    /**
     * Routes one presence through three cases. First, if the unclaimed card is shown and the
     * presence is unclaimed, it goes to the main list. Second, if the shown claimed card is owned
     * by the user and the presence is unclaimed, it goes to the new-devices list and the method
     * returns. Third, if the presence's cardId equals this card's ID, it goes to the main list. In
     * every other case the presence is ignored. An admin who is not the owner reaches only the
     * cardId check.
     */
    private void updatePresenceIfNecessary(Presence presence) {
        boolean belongsToCard = false;
        boolean unclaimedCard = false;

        String name = presence.name();

        if (card != null && card.id.equals("unclaimed-devices") && PresenceUtil.isUnclaimedPresence(presence)) {
            // current card is unclaimed, presence is unclaimed, process here
            Timber.i("Presence item %s is unclaimed, processing in this 'New Devices' card", name);
            belongsToCard = true;
            unclaimedCard = true;

        } else if (card != null && card.owner && card.id != null && !card.id.equals("unclaimed-devices") && PresenceUtil.isUnclaimedPresence(presence)) {
            // card is claimed and user is admin and presence is unclaimed, process as unclaimed in this card
            Timber.i("Presence item %s is unclaimed, user is admin of this card, displaying as new device", name);
            // New-device rows are keyed by presence.id, while main-list rows use stickyId; the
            // claim flow later passes this ID to provisioning.
            Fixture fixture = new Fixture(presence.id, presence.name, presence.admin);
            // The returned count drives the plural subtitle and whether the section is visible.
            int devices = newFixturesAdapter.updateItem(presence, fixture);
            newDevicesSubtitle.setText(getResources().getQuantityString(R.plurals.unregistered_devices, devices, devices));

            if (devices > 0) {
                newDevicesSubtitle.setVisibility(View.VISIBLE);
                newDevicesList.setVisibility(View.VISIBLE);
            } else {
                newDevicesSubtitle.setVisibility(View.GONE);
                newDevicesList.setVisibility(View.GONE);
            }

            // The list height is recomputed only when it has rows.
            if (!newFixturesAdapter.isEmpty()) {
                ViewUtil.setDynamicHeightListView(newDevicesList);
            }
            // Returning early keeps unclaimed presences out of the main list of a claimed card.
            return;

        } else if (card != null && card.id.equals(presence.cardId)) {
            // presence belongs to card that is in details view
            belongsToCard = true;
        }

        if (!belongsToCard) {
            Timber.i("Presence item %s does not belong to fixtures list, ignore", name);
            return;
        }

        // Both branches build the same fixture keyed by stickyId and update the same subtitle and
        // count text; only the log message differs.
        if (unclaimedCard) {
            // presence belongs to unclaimed 'card' list
            Timber.i("Presence item %s belongs to unclaimed card, update item in adapter", presence.name());
            Fixture fixture = new Fixture(presence.stickyId, presence.name, presence.admin);
            int devices = adapter.updateItem(presence, fixture);
            subtitle.setText(getResources().getQuantityString(R.plurals.doors_nearby, devices, devices));
            fixtureCountView.setText(getResources().getQuantityString(R.plurals.doors_access, devices, devices));
        } else if (card.id != null && card.id.equals(presence.cardId)) {
            // visible card matches this presence
            Timber.i("Presence item %s belongs to fixtures list, update item in adapter", presence.name());
            Fixture fixture = new Fixture(presence.stickyId, presence.name, presence.admin);
            int devices = adapter.updateItem(presence, fixture);
            subtitle.setText(getResources().getQuantityString(R.plurals.doors_nearby, devices, devices));
            fixtureCountView.setText(getResources().getQuantityString(R.plurals.doors_access, devices, devices));
        }

        if (!adapter.isEmpty()) {
            ViewUtil.setDynamicHeightListView(list);
        }
    }

    /**
     * Appends a label for each multiple of 4 from 1 to 299, that is "Floor 4", "Floor 8" up to
     * "Floor 296", which is 74 labels. It then defaults selectedFloor to the first entry when none
     * is chosen and marks the home floor.
     */
    private void populateElevatorFloors() {
        for (int i = 1; i < 300; i ++) {
            if (i % 4 == 0) {
                floorsList.add("Floor " + i);
            }
        }

        // get(0) cannot fail here, because the loop above always adds labels.
        if (selectedFloor.length() < 1) {
            selectedFloor = floorsList.get(0);
        }

        setHomeFloor();
    }

    /**
     * Formats the usage message around selectedFloor as it stands at the moment of the call.
     */
    private String generateElevatorMessaging() {
        return getString(R.string.card_details_elevator_usage_messaging, selectedFloor);
    }

    /**
     * Fills the floor list, wires the elevator row to the picker and the help icon to its dialog,
     * and makes the elevator section visible only when floors exist.
     */
    private void showElevator() {
        populateElevatorFloors();
        elevatorSubtitle.setText("Elevator Access");
        elevatorItem.setOnClickListener(v -> {
            showElevatorSelectDialog();
        });

        elevatorHelp.setOnClickListener(v -> {
            showElevatorHelpDialog();
        });

        defaultElevatorLabel.setText(selectedFloor);
        elevatorMessaging.setText(generateElevatorMessaging());

        if (floorsList.size() > 0) {
            LinearLayout layout = findViewById(R.id.card_details_elevator_layout);
            layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reloads the card first, so the message uses the latest cardName.
     */
    private void showElevatorHelpDialog() {
        Dialog dialog = new Dialog(this);
        View dialogLayout = this.getLayoutInflater().inflate(R.layout.elevator_info_dialog, null);
        getCard();

        Button gotItBtn = (Button) dialogLayout.findViewById(R.id.elevator_dialog_got_it);
        TextView titleText = (TextView) dialogLayout.findViewById(R.id.elevator_info_dialog_title);
        TextView descriptionText = (TextView) dialogLayout.findViewById(R.id.elevator_info_dialog_message);
        ImageView imageView = (ImageView) dialogLayout.findViewById(R.id.elevator_info_dialog_image);

        titleText.setText(this.getString(R.string.card_details_elevator_help_dialog_title));
        descriptionText.setText(this.getString(R.string.card_details_elevator_help_dialog_message, cardName));
        imageView.setBackgroundResource(R.drawable.elevator_call);
        gotItBtn.setText(this.getString(R.string.card_details_elevator_dialog_got_it));
        gotItBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(dialogLayout);
        dialog.show();
    }

    private void showElevatorSelectDialog() {
        Dialog dialog = new Dialog(this);
        View dialogLayout = this.getLayoutInflater().inflate(R.layout.elevator_select_floor_dialog, null);

        Button cancelBtn = (Button) dialogLayout.findViewById(R.id.elevator_dialog_cancel);
        ListView elevatorList = (ListView) dialogLayout.findViewById(R.id.elevator_list);

        // The adapter wraps floorsList itself, so its rows include the home-floor suffix.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, floorsList);
        elevatorList.setAdapter(adapter);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        elevatorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped text may carry " (Home Floor)". The label and message are set from
                // that exact text, and only afterwards does setHomeFloor strip the suffix from
                // selectedFloor and move it to the new pick.
                TextView name = (TextView) view;
                String floor = (String) name.getText();
                selectedFloor = floor;
                defaultElevatorLabel.setText(selectedFloor);
                elevatorMessaging.setText(generateElevatorMessaging());
                setHomeFloor();
                dialog.dismiss();
                // A one-time confirmation dialog may follow.
                showElevatorDialogInfo();
            }
        });

        dialog.setContentView(dialogLayout);
        dialog.show();
    }

    /**
     * Keeps the suffix on at most one entry. For example, selectedFloor "Floor 8 (Home Floor)"
     * becomes "Floor 8", and any suffixed entry such as "Floor 4 (Home Floor)" goes back to "Floor
     * 4". Then index 1, "Floor 8", becomes "Floor 8 (Home Floor)". A floor that is not in the list
     * leaves no entry suffixed.
     */
    private void setHomeFloor() {
        selectedFloor = selectedFloor.replace(" (Home Floor)", "");

        for (int i = 0; i < floorsList.size(); i++) {
            String item = floorsList.get(i);
            if (item.contains(" (Home Floor)")) {
                item = item.replace(" (Home Floor)", "");
                floorsList.set(i, item);
            }
        }

        int index = floorsList.indexOf(selectedFloor);
        if (index != -1) {
            floorsList.set(index, selectedFloor + " (Home Floor)");
        }
    }

    /**
     * Shown once per preferences store: the flag is read first and written right after the dialog
     * is shown.
     */
    private void showElevatorDialogInfo() {
        final SharedPreferences prefs = SharedPreferencesUtil.getSharedPreferences(this);

        boolean alreadyShown = prefs.getBoolean(this.getString(R.string.card_details_elevator_saved_dialog_preference), false);

        if (alreadyShown) {
            return;
        }

        Dialog dialog = new Dialog(this);
        View dialogLayout = this.getLayoutInflater().inflate(R.layout.elevator_info_dialog, null);

        Button gotItBtn = (Button) dialogLayout.findViewById(R.id.elevator_dialog_got_it);
        TextView titleText = (TextView) dialogLayout.findViewById(R.id.elevator_info_dialog_title);
        TextView descriptionText = (TextView) dialogLayout.findViewById(R.id.elevator_info_dialog_message);
        ImageView imageView = (ImageView) dialogLayout.findViewById(R.id.elevator_info_dialog_image);

        titleText.setText(this.getString(R.string.card_details_elevator_info_dialog_title));
        descriptionText.setText(this.getString(R.string.card_details_elevator_info_dialog_message));
        imageView.setBackgroundResource(R.drawable.elevator_success);
        gotItBtn.setText(this.getString(R.string.card_details_elevator_dialog_got_it));
        gotItBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(dialogLayout);
        dialog.show();

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(this.getString(R.string.card_details_elevator_saved_dialog_preference), true);
        // commit writes synchronously, so the flag is saved before the method returns.
        editor.commit();
    }

    /**
     * First applies every reported presence, then treats presences held by the main adapter but
     * missing from this list as gone, using Presence equality in removeAll. For example, if the
     * adapter holds A, B and C and the scan reports A and C, then B switches from ENTERED to
     * EXITED and goes back through updatePresenceIfNecessary so its row refreshes. The new-devices
     * adapter is not checked this way.
     */
    private void updateAllPresence(List<Presence> presenceList) {
        // update all presence in current list
        for (Presence presence : presenceList) {
            updatePresenceIfNecessary(presence);
        }
        // after updating through presence list, mark any item in the adapter that isn't in the final update list as EXITED
        List<Presence> missingPresences = new ArrayList<>(this.adapter.getPresenceInMap());
        missingPresences.removeAll(presenceList);

        for (Presence presence : missingPresences) {
            // This changes the presence objects that the adapter itself holds.
            presence.state.remove(Presence.State.ENTERED);
            presence.state.add(Presence.State.EXITED);
            updatePresenceIfNecessary(presence);
        }
    }

    /**
     * Puts the open claim dialog into a waiting state: the input is hidden, both buttons are
     * disabled and the dialog cannot be cancelled. Progress then arrives in onPresenceConfigure,
     * which either dismisses the dialog after success or makes it cancelable again on failure.
     * dialog, dialogCustomView and card must all be set first.
     */
    private void startClaimingDevice(String name, String id) {
        Timber.i("Claiming device with name=%s for orgId=%s and presenceId=%s", name, card.orgId, id);

        dialogCustomView.setVisibility(View.GONE);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setEnabled(false);
        dialog.setMessage(getString(R.string.fixture_provision_loading_dialog_message));
        dialog.setCancelable(false);

        String orgId = card.orgId;
        ProxySDK.provisionFixture(name, orgId, id);

        App.getAnalytics().fixtureProvisioningStarted("org_card");
    }

    @Override
    public void onNetworkStateChange(boolean connected) {
        Timber.d("%s onNetworkStateChange: %s", getClass().getSimpleName(), connected);
        // The banner's visibility follows the connected flag.
        networkBanner.setVisibility(connected);
    }

    /**
     * card must be non-null here, because its ID is read without a check.
     */
    private void showOrgDetails() {
        Timber.w("showOrgDetails");

        Intent intent = new Intent(this, OrgSettingsActivity.class);
        intent.putExtra("card_id", card.id);
        this.startActivity(intent);
    }

    /**
     * Checks connectivity first, then toggles the card. Disabling asks for confirmation and
     * finishes the screen on success; enabling updates the switch at once and rolls it back on
     * failure. alreadyResponded chooses updateCardEnabled over updateCardAccepted, and only the
     * updateCardEnabled path logs an admin analytics event.
     */
    private void showEnabledDialog() {
        final ConnectivityManager connectivityManager = getSystemService(ConnectivityManager.class);
        final NetworkInfo connected = connectivityManager.getActiveNetworkInfo();

        // Having no active network counts as offline, and so does an active network that is not
        // connected.
        if (!(connected != null && connected.isConnected())) {
            Toast.makeText(this, R.string.card_details_enable_toast_no_network, Toast.LENGTH_LONG).show();
        } else {
            if (cardEnabled) {
                final CardCallback callback = new CardCallback() {
                    @Override
                    public void onResponse() {
                        // On success the screen closes, since the card is now disabled.
                        cardEnabled = false;
                        alreadyResponded = true;
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // The toast is skipped when the activity is already finishing.
                        if (!isFinishing()) {
                            Toast.makeText(CardDetailsActivity.this,
                                R.string.card_acceptance_activity_http_failure,
                                Toast.LENGTH_LONG).show();
                        }
                        Timber.e(throwable, "Failed: %s", throwable.getMessage());
                    }
                };

                String title = String.format(getString(R.string.card_details_card_disable_title), cardName);
                DialogInterface.OnClickListener cancelListener = (dialogInterface, i) -> dialogInterface.dismiss();
                DialogInterface.OnClickListener acceptListener = alreadyResponded ?
                    (dialogInterface, i) -> {
                        App.getAnalytics().adminActivities(true, false, card.orgId);
                        ProxySDK.updateCardEnabled(cardId, card.orgId, false, callback);
                        dialogInterface.dismiss();
                    } :
                    (dialogInterface, i) -> {
                        ProxySDK.updateCardAccepted(cardId, card.orgId, false, callback);
                        dialogInterface.dismiss();
                    };

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(CardDetailsActivity.this);
                alertDialog.setMessage(R.string.card_details_card_disable_message)
                    .setTitle(title);
                alertDialog.setPositiveButton(R.string.card_details_card_disable, acceptListener);
                alertDialog.setNegativeButton(android.R.string.cancel, cancelListener);
                AlertDialog dialog = alertDialog.create();
                dialog.show();
            } else {
                // The switch flips to enabled before the request returns.
                enabledSwitch.setChecked(true);
                enabledSwitch.setText(R.string.card_details_card_enabled);

                CardCallback callback = new CardCallback() {
                    @Override
                    public void onResponse() {
                        cardEnabled = true;
                        alreadyResponded = true;
                        updateOrgDetailsUI();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // Restores the switch from cardEnabled, which still holds the old value
                        // because only onResponse changes it.
                        enabledSwitch.setChecked(cardEnabled);
                        enabledSwitch.setText(cardEnabled ? enabledLabel : disabledLabel);
                        if (!isFinishing()) {
                            Toast.makeText(CardDetailsActivity.this,
                                R.string.card_acceptance_activity_http_failure,
                                Toast.LENGTH_LONG).show();
                        }
                        Timber.e(throwable, "Failed: %s", throwable.getMessage());
                    }
                };
                if (alreadyResponded) {
                    App.getAnalytics().adminActivities(true, true, card.orgId);
                    ProxySDK.updateCardEnabled(cardId, card.orgId, true, callback);
                } else {
                    ProxySDK.updateCardAccepted(cardId, card.orgId, true, callback);
                }
            }
        }
    }

    private void getHelp() {
        // A null card is handled by sending a null org ID to analytics.
        App.getAnalytics().exploration("help_clicked", card != null ? card.orgId : null, null);

        Intent intent = new Intent(this, TroubleshootActivity.class);
        intent.putExtra("help_source", "card");
        this.startActivity(intent);
    }

    /**
     * A static class holding the activity weakly, so a pending click cannot keep a destroyed
     * activity alive; if the reference has been cleared, the click does nothing.
     */
    private static class OnFixtureClickListener implements AdapterView.OnItemClickListener {

        private WeakReference<CardDetailsActivity> activityRef;

        OnFixtureClickListener(WeakReference<CardDetailsActivity> weakRef) {
            activityRef = weakRef;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            if (activityRef.get() != null) {

                Fixture fixture = activityRef.get().adapter.getItem(position);
                if (fixture != null) {
                    String fixtureName = fixture.name.toString();

                    Timber.w("User clicked fixture %s", fixtureName);

                    Intent intent = new Intent(activityRef.get(), FixtureDetailsActivity.class);
                    intent.putExtra("fixture_name", fixtureName);
                    intent.putExtra("fixture_id", fixture.id);
                    // card must be loaded by the time a fixture row exists, because presences are
                    // dropped while card is null.
                    intent.putExtra("card_id", activityRef.get().card.id);
                    intent.putExtra("card_name", activityRef.get().cardName);
                    // The range text comes from the tapped row's ViewHolder, so it matches what
                    // the row shows.
                    intent.putExtra("fixture_range", ((FixturesAdapter.ViewHolder) view.getTag()).range.getText().toString());
                    intent.putExtra("fixture_admin", fixture.admin);

                    App.getAnalytics().exploration("device_clicked", activityRef.get().card.orgId, fixture.id);
                    activityRef.get().startActivity(intent);
                }
            }
        }
    }

    /**
     * Opens the claim dialog for an unclaimed device only when the network is connected and the
     * device is neither FAR nor EXITED. A device with no entry in the presence map passes the
     * range check.
     */
    private static class OnNewDeviceClickListener implements AdapterView.OnItemClickListener {

        private WeakReference<CardDetailsActivity> activityRef;

        OnNewDeviceClickListener(WeakReference<CardDetailsActivity> weakRef) {
            activityRef = weakRef;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (activityRef.get() != null) {
                Fixture fixture = activityRef.get().newFixturesAdapter.getItem(position);
                final ConnectivityManager connectivityManager = activityRef.get().getSystemService(ConnectivityManager.class);
                final NetworkInfo connected = connectivityManager.getActiveNetworkInfo();

                if (!(connected != null && connected.isConnected())) {
                    Toast.makeText(activityRef.get(), R.string.fixture_provision_toast_no_network, Toast.LENGTH_LONG).show();
                } else if (fixture != null) {
                    // The lookup uses fixture.id, which for new devices is the presence.id set in
                    // updatePresenceIfNecessary.
                    Presence p = activityRef.get().newFixturesAdapter.getPresenceMap().get(fixture.id);
                    boolean isFar = p != null && p.range.contains(Presence.Range.FAR);
                    boolean hasExited = p != null && p.state.contains(Presence.State.EXITED);
                    if (isFar || hasExited) {
                        Toast.makeText(activityRef.get(), R.string.fixture_provision_toast_not_in_range, Toast.LENGTH_LONG).show();
                    } else {

                        App.getAnalytics().exploration("new_device_card_clicked", null, fixture.id);

                        String name = fixture.name.toString();
                        String title = String.format(activityRef.get().getString(R.string.card_details_claim_device_dialog_title), name);
                        String body = String.format(activityRef.get().getString(R.string.card_details_claim_device_dialog_message), activityRef.get().cardName);
                        // Stored on the activity so startClaimingDevice can hide it later.
                        activityRef.get().dialogCustomView = View.inflate(activityRef.get(), R.layout.claim_device_dialog, null);
                        String toastMessage = activityRef.get().getString(R.string.fixture_provision_toast_no_name);

                        TextInputEditText input = activityRef.get().dialogCustomView.findViewById(R.id.claim_device_dialog_input);
                        input.setText(name);
                        DialogInterface.OnClickListener cancelClickListener = (dialogInterface, i) -> dialogInterface.dismiss();

                        AlertDialog.Builder builder = new AlertDialog.Builder(activityRef.get());
                        builder.setMessage(body)
                            .setTitle(title);

                        // No listener is given here, because AlertDialog's own button handling
                        // dismisses the dialog on every press. The real listener is attached after
                        // show, so it can keep the dialog open when the name is empty.
                        builder.setPositiveButton(R.string.fixture_provision_positive_label, null);
                        builder.setNegativeButton(android.R.string.no, cancelClickListener);
                        builder.setView(activityRef.get().dialogCustomView);

                        activityRef.get().dialog = builder.create();

                        if (activityRef.get().dialog.getWindow() != null) {
                            // Clearing these flags lets the dialog's text field take focus and
                            // show the soft keyboard, which is then forced visible.
                            activityRef.get().dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                            activityRef.get().dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                        }

                        input.requestFocus();
                        activityRef.get().dialog.show();

                        // getButton returns the button only once the dialog has been shown, which
                        // is why this runs after show.
                        activityRef.get().dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view2 -> {
                            String text = input.getText().toString();
                            String fixtureId = fixture.id;
                            if (TextUtils.isEmpty(text)) {
                                input.setError(toastMessage);
                            } else {
                                activityRef.get().startClaimingDevice(text, fixtureId);
                            }
                        });
                        // The keyboard's Done action behaves like the positive button; for any
                        // other action the listener returns false, leaving it to default handling.
                        input.setOnEditorActionListener((view2, actionId, event) -> {
                            boolean handled = false;
                            if (actionId == EditorInfo.IME_ACTION_DONE) {
                                String text = input.getText().toString();
                                String presenceId = fixture.id;
                                if (TextUtils.isEmpty(text)) {
                                    input.setError(toastMessage);
                                } else {
                                    activityRef.get().startClaimingDevice(text, presenceId);
                                }
                                handled = true;
                            }
                            return handled;
                        });
                    }
                }
            }
        }
    }

    /**
     * Forwards scanner callbacks to the activity through a weak reference; the callbacks this
     * screen does not use are left empty.
     */
    private static class CardDetailsScannerServiceListener implements BleAdminScannerServiceListener {

        private WeakReference<CardDetailsActivity> activityRef;

        CardDetailsScannerServiceListener(WeakReference<CardDetailsActivity> weakRef) {
            activityRef = weakRef;
        }

        @Override
        public void onStart(boolean scanning) {

        }

        @Override
        public void onPresence(final Presence presence) {
            CardDetailsActivity activity = activityRef.get();
            if (activity != null) {
                activity.updatePresenceIfNecessary(presence);
            }
        }

        @Override
        public void onPresenceList(List<Presence> presenceList) {
            CardDetailsActivity activity = activityRef.get();
            if (activity != null) {

                // A null adapter means onCreate has not yet set up the list.
                if (activity.adapter != null) {
                    activity.updateAllPresence(presenceList);
                }
            }
        }

        @Override
        public void onScannerError(String id, String name, ProxyOperation.OperationErrorType errorType, ProxyOperation.OperationErrorCode errorCode, int failureReason) {

        }

        @Override
        public void onScannerEvent(Presence presence, ProxyOperation.OperationEvent operationEvent, String uuid) {

        }

        @Override
        public void onScannerStatus(int status, int code) {

        }

        /**
         * Updates the claim dialog's message. Status 0 means progress: code 1 is connection
         * success, and code 2 is command success followed by dismissal 2 s later. Status 1 means
         * failure: the dialog becomes cancelable again and the message depends on the code. For
         * example, code 4 shows the missing-data text formatted with 4, and code 10 includes the
         * given message. Any other status changes nothing.
         */
        @Override
        public void onPresenceConfigure(int status, int code, String message) {
            Timber.i("CardDetailsActivity onPresenceConfigure: status=%d, code=%d, message=%s", status, code, message);

            CardDetailsActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing() && activity.dialog != null) {
                if (status == 0) {
                    if (code == 1) {
                        // connection success
                        activity.dialog.setMessage(activity.getString(R.string.fixture_provision_loading_http_success));
                    } else if (code == 2) {
                        // command success
                        activity.dialog.setMessage(activity.getString(R.string.fixture_provision_loading_command_success));
                        // new Handler() binds to the calling thread's looper, and the delayed
                        // check skips the dismissal if the activity has ended in the meantime.
                        android.os.Handler handler = new Handler();
                        handler.postDelayed(() -> {
                            if (!activity.isFinishing() && !activity.isDestroyed()) {
                                activity.dialog.dismiss();
                            }
                        }, 2000);
                    }

                } else if (status == 1) {

                    // After a failure the dialog can be cancelled again, undoing the lock set by
                    // startClaimingDevice.
                    activity.dialog.setCancelable(true);

                    switch (code) {
                        // missing configuration data
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                            activity.dialog.setMessage(activity.getString(R.string.fixture_provision_loading_dialog_error_missing_data, code));
                            break;
                        case 9: // command failure
                            activity.dialog.setMessage(activity.getString(R.string.fixture_provision_loading_dialog_error_command));
                            break;
                        case 10: // connection failure
                            activity.dialog.setMessage(activity.getString(R.string.fixture_provision_loading_dialog_error_http, message));
                            break;
                        case 11: // command write failure
                            activity.dialog.setMessage(activity.getString(R.string.fixture_provision_loading_dialog_error_command_written));
                            break;
                        default:
                            activity.dialog.setMessage(activity.getString(R.string.fixture_provision_loading_dialog_error));
                            break;
                    }
                }
            }
        }

        @Override
        public void onPresenceSoftwareUpdate(int status, int code, String message) {

        }

        @Override
        public void onPresenceCommand(String presenceId, String command, int status, int code) {

        }

        @Override
        public void onHealthRead(String presenceId, HealthStatus healthStatus) {

        }

        @Override
        public void onFixtureDeleteStatus(String presenceId, int status, int refCode) {

        }

        @Override
        public void onFixtureClearCacheStatus(String presenceId, int status, int refCode) {

        }

        @Override
        public void onUpdateNameStatus(String presenceId, int status, int refCode) {

        }

        @Override
        public void onConnectNetwork(String presenceId, int status, int networkType, String ssid) {

        }

    }
}
