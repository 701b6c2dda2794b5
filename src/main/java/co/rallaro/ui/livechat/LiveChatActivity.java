/*
 * Runs a customer live-chat screen on the Zopim chat SDK. onCreate builds the message list and
 * registers four data-source observers, and onStart opens a session. The observers turn
 * connection, account, agent and chat-log updates into ChatEvent rows that are added to a
 * RecyclerView. Most of these rows are also appended to a JSON list in AppPreferences, so a
 * reopened screen can replay the earlier conversation once, either on the first chat-log update or
 * after a short delay. The attach menu sends diagnostic logs, a camera photo or a gallery image.
 * The flags inChat, hasLoadedEvents and hasConnected, plus handledEvents, decide what is shown and
 * when.
 */
package co.rallaro.ui.livechat;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.rallaro.R;
import co.rallaro.model.ChatEvent;
import co.rallaro.model.ChatSource;
import co.rallaro.sdk.ProxySDK;
import co.rallaro.sdk.api.Presence;
import co.rallaro.sdk.services.BleScannerServiceListener;
import co.rallaro.sdk.services.ProxyOperation;
import co.rallaro.sdk.util.FileUtil;
import co.rallaro.sdk.util.LogReader;
import co.rallaro.ui.ReportIssueActivity;
import co.rallaro.ui.controls.PresenceSpacingDecoration;
import co.rallaro.ui.controls.RecyclerView;
import co.rallaro.util.ActivityUtil;
import co.rallaro.util.LogUtil;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zopim.android.sdk.api.ChatApi;
import com.zopim.android.sdk.api.ZopimChatApi;
import com.zopim.android.sdk.data.LivechatChatLogPath;
import com.zopim.android.sdk.data.observers.AccountObserver;
import com.zopim.android.sdk.data.observers.AgentsObserver;
import com.zopim.android.sdk.data.observers.ChatItemsObserver;
import com.zopim.android.sdk.data.observers.ConnectionObserver;
import com.zopim.android.sdk.model.Account;
import com.zopim.android.sdk.model.Agent;
import com.zopim.android.sdk.model.ChatLog;
import com.zopim.android.sdk.model.Connection;
import com.zopim.android.sdk.model.items.RowItem;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.grandcentrix.tray.AppPreferences;

import timber.log.Timber;

/**
 * Live chat activity
 * - start chat with ZD chat SDK
 * - implementation of all the callbacks/actions inside the chat
 * - store chat events for persistance and re-load
 * - attach files and images
 */
public class LiveChatActivity extends AppCompatActivity {

    /**
     * Preferences key holding the serialized list of saved ChatEvents; endChat removes it, so the
     * next session starts with no history.
     */
    private static final String CHAT_DB = "chat_db";
    /**
     * Delay in milliseconds before loadOldChatIfNoConnectionEvents replays saved events if no
     * chat-log update has done so first.
     */
    private static final long LOAD_OLD_CHAT_DELAY = 2000;
    /**
     * Prefix of the camera photo file name; getImageName appends a yyyyMMdd_HHmmss timestamp and
     * ".jpg".
     */
    private static final String PROXY_IMAGE_NAME = "Proxy_Image";
    /**
     * Three request codes that route callbacks back to this activity: the storage-permission
     * result, then the camera and gallery activity results.
     */
    private static final int WRITE_EXTERNAL_STORAGE_PERMISSIONS_REQUEST_CODE = 901;
    private static final int CAMERA_REQUEST_CODE = 902;
    private static final int IMAGE_PICKER_REQUEST_CODE = 903;

    /**
     * Cached camera file name, empty when none is pending; launchCamera and the camera result both
     * read it through getImageName, so they resolve to the same file.
     */
    private String imageName = "";
    /**
     * True from startChat until endChat; it gates starting a new session in onStart, sending
     * messages, recording MEMBER_LEAVE and whether ending asks for confirmation.
     */
    private boolean inChat;
    /**
     * Ensures saved history is replayed at most once per activity instance, by whichever of the
     * delayed task or the first chat-log update runs first.
     */
    private boolean hasLoadedEvents;
    /**
     * Set on CONNECTED and cleared on DISCONNECTED or NO_CONNECTION; an ONLINE account update only
     * adds the "connected" message while this is true.
     */
    private boolean hasConnected;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.chat_list)
    RecyclerView chatList;
    @BindView(R.id.live_chat_progress)
    ProgressBar progressBar;
    @BindView(R.id.live_chat_input)
    EditText liveChatInput;
    @BindView(R.id.live_chat_attach_imagebutton)
    ImageButton attachFileButton;
    @BindView(R.id.live_chat_send_button)
    Button liveChatSendButton;

    /**
     * Adapter built in initUI over the messages list itself, so entries added to messages become
     * visible once the adapter is notified.
     */
    ChatAdapter chatAdapter;
    /**
     * Backing list of displayed rows; entries are only added here, inside addChatMessageToList on
     * the UI thread.
     */
    List<ChatEvent> messages = new ArrayList<>();
    /**
     * Latest presence list from the BLE scanner listener; sendLogs and sendUserDetails read it to
     * describe the device.
     */
    List<Presence> presenceList = new ArrayList<>();
    /**
     * The one dialog currently shown; every dialog method calls clearAlertDialog first, so a new
     * dialog replaces the previous one.
     */
    AlertDialog alertDialog;
    /**
     * Registered in onStart and unregistered in onStop, so the timeout dialog can only appear
     * while the screen is started.
     */
    private ChatTimeoutReceiver chatTimeoutReceiver = new ChatTimeoutReceiver();
    /**
     * Created in startChat; onResume, onDestroy, sending and the dialog buttons all call it,
     * relying on onStart having built it first.
     */
    ChatApi chatApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Builds the UI and registers the SDK observers before onStart creates the chat session.
        Timber.i("LiveChatActivity onCreate");
        super.onCreate(savedInstanceState);

        // prevent screen shots
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The layout must be set before ButterKnife.bind, because binding looks up the annotated
        // view ids in it.
        setContentView(R.layout.live_chat_activity);
        ActivityUtil.setTaskIcon(this, R.mipmap.ic_launcher);

        // Butterknife bind
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        if (null != ab) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle(getString(R.string.live_chat_title_text));
        }

        // initUI uses the bound views, so it has to run after ButterKnife.bind.
        initUI();

        // start observing the chat delegate
        startZendeskObservers();
    }

    @Override
    protected void onStart() {
        // Listens for the local timeout broadcast with the same action string that
        // ChatTimeoutReceiver checks, and starts a session only when none is active.
        Timber.i("LiveChatActivity onStart");
        super.onStart();
        LocalBroadcastManager.getInstance(this).registerReceiver(chatTimeoutReceiver,
                new IntentFilter("chat.action.TIMEOUT"));

        if (!inChat) {
            startChat();
        } else {
            Timber.d("Already in a chat - not going to start chat");
        }
    }

    @Override
    protected void onStop() {
        Timber.i("LiveChatActivity onStop");
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(chatTimeoutReceiver);
    }

    @Override
    protected void onResume() {
        // Binds the scanner service only when the SDK's signal setting is on, so presence data for
        // logs exists only then; it also resets the chat timeout and refreshes the cached
        // statuses.
        Timber.i("LiveChatActivity onResume");
        super.onResume();
        Boolean signalEnabled = ProxySDK.getSignalEnabledSetting().get();
        if (signalEnabled) {
            bindServices(false);
        }

        // reset timeout
        chatApi.resetTimeout();

        getChatStatus();
    }

    @Override
    protected void onPause() {
        // Unbinds the scanner service bound in onResume, keeping bind and unbind paired across
        // pause and resume.
        Timber.i("LiveChatActivity onPause");
        unbindServices();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Removes the observers before ending the session, so later SDK callbacks no longer reach
        // this instance; it also dismisses any open dialog.
        Timber.i("LiveChatActivity onDestroy");
        stopZendeskObservers();
        clearAlertDialog();
        chatApi.endChat();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.live_chat, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Treats the Up arrow as Back and asks for confirmation on the end-chat item; it returns
        // true for every item, consuming them all.
        int id = item.getItemId();

        if (android.R.id.home == id) {
            onBackPressed();
        } else if (id == R.id.action_end_chat) {
            showConfirmEndChat();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Calls sendLogs whatever the user chose; sendLogs checks the permission again and only
        // logs a message when it was denied.
        Timber.i("LiveChatActivity onRequestPermissionsResult");
        if (requestCode == WRITE_EXTERNAL_STORAGE_PERMISSIONS_REQUEST_CODE) {
            sendLogs();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Timber.i("onActivityResult");
        // The camera wrote its photo to the file whose Uri launchCamera passed in; getImageName
        // still returns that cached name, so the same path is rebuilt. Clearing imageName
        // afterwards gives the next capture a new timestamp.
        if (requestCode == CAMERA_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                Timber.d("onActivityResult CAMERA_REQUEST_CODE");
                File file = new File(Environment.getExternalStorageDirectory(), getImageName());
                chatApi.send(file);
                imageName = "";
            }
        } else if (requestCode == IMAGE_PICKER_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                Timber.d("onActivityResult IMAGE_PICKER_REQUEST_CODE");
                // The picker returns a content Uri, which is turned into a file path before the
                // file is sent.
                Uri imagePathUri = intent.getData();

                Timber.i("onActivityResult sending image: %s", imagePathUri.getPath());

                // send image to be modified internally by the sdk
                File imageFile = new File(getRealPathFromURI(imagePathUri));
                chatApi.send(imageFile);
            }
        }
    }

    /**
     * Queries the content resolver for the Uri. With no cursor it falls back to the Uri's own
     * path; otherwise it reads the DATA column of the first row. The cursor is closed in finally,
     * even if reading fails.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String path = null;
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null );
        if (cursor == null)
        {
            path = contentUri.getPath();
        }
        else
        {
            try {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                path = cursor.getString(idx);
            } finally {
                cursor.close();
            }
        }

        return path;
    }

    /**
     * Build an image path from the image name generator
     * @return image path string
     */
    private String getImageName() {
        // Generates the name only when none is cached, so repeated calls return the same name
        // until it is reset to empty.
        if (TextUtils.isEmpty(imageName)) {
            imageName = PROXY_IMAGE_NAME
                    + new java.text.SimpleDateFormat("yyyyMMdd_HHmmss", java.util.Locale.US).format(new Date())
                    + ".jpg";
        }
        return imageName;
    }

    @OnClick(R.id.live_chat_send_button)
    public void onSendChat() {
        // Refreshes the cached statuses first, so the check uses the current connection state.
        // Text is trimmed, whitespace-only input is ignored and left in the field, and the field
        // is cleared only after a send.
        Timber.i("onSendChat");

        getChatStatus();
        if (inChat && connectionStatus == Connection.Status.CONNECTED) {
            String message = liveChatInput.getText().toString().trim();
            if (message.length() > 0) {
                Timber.i("onSendChat -- %s", message);
                chatApi.send(message);

                clearInput();
            }
        } else {
            Timber.i("onSendChat -- not currently in a chat");
            showNotCurrentlyInChat();
        }
    }

    @OnClick(R.id.live_chat_attach_imagebutton)
    public void onAttachFile() {
        // Opens the chooser for sending logs, a camera photo or a gallery image.
        Timber.i("onAttachFile");
        showAttachFileDialog();
    }

    private void startChat() {
        // Sets inChat before building the session, so a second onStart does not start another one.
        // It then refreshes statuses and schedules the fallback history replay.
        Timber.d("Starting chat");
        inChat = true;

        chatApi = new ZopimChatApi.SessionConfig()
                .tags("Android", "productionChina", "2.17.0-cn")
                .build(this);
        // make sure we are online to start the chat
        getChatStatus();
        loadOldChatIfNoConnectionEvents();
    }

    private void endChat() {
        // Ends the SDK session and deletes the saved history, so a later visit starts empty.
        inChat = false;
        chatApi.endChat();
        clearEventsFromPrefs();
    }

    /**
     * Shows the timeout dialog only for intents carrying the exact timeout action, ignoring null
     * intents.
     */
    public class ChatTimeoutReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "chat.action.TIMEOUT".equals(intent.getAction())) {
                Timber.d("Chat timeout");
                showChatTimedOut();
            }
        }
    }

    /**
     * Load old chat events if we have not connected to the chat within a few seconds
     */
    private void loadOldChatIfNoConnectionEvents() {
        // The Handler is created on the thread calling onStart, so the check runs there after the
        // delay. It replays saved events only if a chat is still active, nothing has been replayed
        // yet and support is ONLINE; otherwise the first chat-log update replays them.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            Timber.d("loadOldChatIfNoConnectionEvents inChat: %s status: %s loaded: %s",
                    inChat, connectionStatus.getValue(), hasLoadedEvents);
            if (inChat && !hasLoadedEvents && supportStatus == Account.Status.ONLINE) {
                hasLoadedEvents = true;
                // load old events
                List<ChatEvent> events = loadEventsFromPrefs();
                processEvents(events);
            }
        }, LOAD_OLD_CHAT_DELAY);
    }

    private void addChatMessageToList(ChatEvent message) {
        // Observers may call this from other threads, so the add and the adapter notification are
        // posted to the UI thread. Example: with 3 rows, the add makes 4 and position 3 is
        // notified. The list scrolls only when the last index is above 0, that is with at least
        // two rows.
        runOnUiThread(() -> {
            messages.add(message);
            int lastPosition = chatAdapter.getItemCount() - 1;
            chatAdapter.notifyItemInserted(lastPosition);

            // scroll if possible to the bottom
            int end = chatList.getAdapter().getItemCount() - 1;
            if (end > 0) {
                chatList.scrollToPosition(end);
            }
        });

    }

    /**
     * Remove the chat events from prefs
     */
    private void clearEventsFromPrefs() {
        // Removes only the history key; other preferences are left alone.
        AppPreferences prefs = new AppPreferences(this);
        prefs.remove(CHAT_DB);
    }

    /**
     * Save a new event to the prefs
     * @param event
     */
    private void saveEventToPrefs(ChatEvent event) {
        // Read-modify-write of the whole list: load every saved event, append one, re-serialize
        // and store. Each save therefore rewrites the full history.
        List<ChatEvent> events = loadEventsFromPrefs();
        events.add(event);

        Gson gson = new Gson();
        String eventsJson = gson.toJson(events);
        AppPreferences prefs = new AppPreferences(this);
        prefs.put(CHAT_DB, eventsJson);
    }

    /**
     * Load saved events from the prefs
     * @return list of chat events
     */
    private List<ChatEvent> loadEventsFromPrefs() {
        // Returns an empty mutable list when nothing is stored, so callers can append to it
        // without a null check.
        Gson gson = new Gson();
        List<ChatEvent> events = new ArrayList<>();

        AppPreferences prefs = new AppPreferences(this);
        String eventsSaved = prefs.getString(CHAT_DB, "");
        if (!TextUtils.isEmpty(eventsSaved)) {
            events = gson.fromJson(eventsSaved, new TypeToken<ArrayList<ChatEvent>>() {
            }.getType());
        }
        return events;
    }

    // bind the ble scanner service to get the latest presence list (used when sending logs)
    private void bindServices(boolean background) {
        // Passes a weak reference so the long-lived scanner listener does not keep a destroyed
        // activity in memory.
        WeakReference<LiveChatActivity> weakRef = new WeakReference<>(this);
        ProxySDK.startBleScannerService(this, background, new ScannerServiceListener(weakRef));
    }

    // special class to allow the weak reference
    private static class ScannerServiceListener implements BleScannerServiceListener {
        private WeakReference<LiveChatActivity> activityRef;

        ScannerServiceListener(WeakReference<LiveChatActivity> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public void onPresence(Presence presence) {

        }

        @Override
        public void onPresenceList(List<Presence> presenceList) {
            // Drops updates once the activity has been collected or is finishing, so a closing
            // screen is not written to.
            if (activityRef.get() == null || activityRef.get().isFinishing()) {
                return;
            }
            activityRef.get().presenceList = presenceList;
        }

        @Override
        public void onStart(boolean error) {

        }

        @Override
        public void onScannerStatus(int status, int rssi) {

        }

        @Override
        public void onScannerError(String majorMinor, String proxyId, ProxyOperation.OperationErrorType errorType, ProxyOperation.OperationErrorCode errorCode, int errorSource) {

        }

        @Override
        public void onScannerEvent(Presence presence, ProxyOperation.OperationEvent event, String message) {

        }
    }

    private void unbindServices() {
        ProxySDK.unbindBleScannerService(this);
    }

    private void initUI() {
        // Hides the progress bar and wires the adapter to the shared messages list; tapping an
        // image in a row opens showLargeImage.
        setProgressVisibility(false);

        chatAdapter = new ChatAdapter(messages);
        chatAdapter.setImageClickListener(imageUrl -> showLargeImage(imageUrl));
        LinearLayoutManager llm = new LinearLayoutManager(this);
        chatList.setLayoutManager(llm);
        chatList.setAdapter(chatAdapter);
        chatList.setHasFixedSize(true);
        // Adds spacing between rows using PresenceSpacingDecoration with the value 16.
        PresenceSpacingDecoration presenceSpacingDecorator = new PresenceSpacingDecoration(16);
        chatList.addItemDecoration(presenceSpacingDecorator);
    }

    private void setProgressVisibility(boolean isVisible) {
        progressBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void clearInput() {
        liveChatInput.setText("");
    }

    /**
     * Launch the camera
     */
    private void launchCamera() {
        // Points the camera at a file in external storage, shared through the FileProvider
        // authority packageName + ".provider". The name is cached, so onActivityResult can find
        // the same file.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(Environment.getExternalStorageDirectory(), getImageName());
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file ));
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    /**
     * Launch the picker to select an image
     */
    private void launchImagePicker() {
        // Opens the gallery over external image media; the chosen Uri comes back under
        // IMAGE_PICKER_REQUEST_CODE.
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, IMAGE_PICKER_REQUEST_CODE);
    }

    /**
     * Display the image larger
     * @param imageUrl
     */
    private void showLargeImage(String imageUrl) {
        // Tapping anywhere on the dialog view cancels it. Glide loads the image in the show
        // listener, once the dialog's image view can be found.
        runOnUiThread(() -> {
            clearAlertDialog();

            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme_DimDialog);
            LayoutInflater inflater = this.getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.dialog_large_image, null);
            alertDialog = builder.create();
            alertDialog.setCancelable(true);
            alertDialog.setView(dialogView);

            dialogView.setOnClickListener(v -> {
                // cancel the picture dialog
                alertDialog.cancel();
            });

            alertDialog.setOnShowListener(dialog -> {
                ImageView imageView = (ImageView) alertDialog.findViewById(R.id.chat_image_large);
                Glide.with(this)
                        .load(imageUrl)
                        .fitCenter()
                        .into(imageView);
            });
            alertDialog.show();
        });
    }

    /**
     * Send user details
     */
    private void sendUserDetails() {
        // Builds a block of device and presence details from LogUtil between two dashed rules and
        // sends it as a chat comment, not as a visible message.
        String bar = System.lineSeparator();
        String spacer = System.lineSeparator();
        String emailBody = LogUtil.getEmailBody(presenceList);
        String infoBar = System.lineSeparator();
        String infoString = "User/Device Details" + bar
                + "-------------------------------------------" + spacer
                + emailBody
                + "-------------------------------------------" + infoBar;

        chatApi.sendChatComment(infoString);
    }

    /**
     * Send logs through the chat
     */
    private void sendLogs() {
        // send logs if available
        LogUtil.logDeviceInfo(this);
        // Checks the storage permission again here, because this method is also reached from the
        // permission callback after a denial.
        boolean writeFilePermitted = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
        if (writeFilePermitted) {
            // get the logs file
            File logFile = LogReader.getLogsFile(FileUtil.getExternalFilesDirPath(this), FileUtil.getCacheDirPath(this),
                    LogUtil.getPresenceInfo(presenceList), false);

            // rename the file with a .txt extension
            File updatedFile = new File(logFile.getAbsolutePath() + ".txt");
            if (logFile.renameTo(updatedFile)) {
                Timber.d("Log file to send: %s - %d", updatedFile.getName(), updatedFile.length());
                // send the file to the chat session
                chatApi.send(updatedFile);

                // Adds a local "sending log file" row with an empty id, so it is never skipped as
                // a duplicate when history is replayed.
                ChatEvent event = new ChatEvent("", ChatSource.USER,
                        getString(R.string.live_chat_sending_log_file), "", System.currentTimeMillis());
                addChatMessageToList(event);
                saveEventToPrefs(event);
            } else {
                // If the rename fails, nothing is sent and no row is added.
                Timber.w("Log file not found -- unable to send");
            }
        } else {
            Timber.i("Log file not attached - no permissions");
        }
    }

    /**
     * Cached SDK state, UNKNOWN until the first observer update or getChatStatus call.
     */
    Connection.Status connectionStatus = Connection.Status.UNKNOWN;
    Account.Status supportStatus = Account.Status.UNKNOWN;
    /**
     * Latest agent map copied from the data source by getChatStatus.
     */
    LinkedHashMap<String, Agent> agents = new LinkedHashMap<>();
    /**
     * Display names already announced, so each agent's join message is added only once however
     * often the agents update.
     */
    List<String> joinedAgents = new ArrayList<>();
    /**
     * Chat-log keys and saved event ids already shown; replayed history and later live updates
     * with the same key are skipped.
     */
    List<String> handledEvents = new ArrayList<>();

    /**
     * Observers for chat events
     */
    // listen for connection changes
    ConnectionObserver connectionObserver = new ConnectionObserver() {
        @Override
        public void update(Connection connection) {
            // Reads the status from the data source instead of the update's argument. On
            // DISCONNECTED it adds and saves a system row stamped with local time; on
            // NO_CONNECTION it shows the network dialog.
            Timber.d("Connection Update: %s", connection.getStatus().getValue());

            connectionStatus = ZopimChatApi.getDataSource().getConnection().getStatus();

            if (connectionStatus == Connection.Status.CONNECTED) {
                hasConnected = true; // on connect, even if we don't display a message to the user
                Timber.d("Connected to Zendesk chat");
                // send ready message to server and get online
                chatApi.send("");
            } else if (connectionStatus == Connection.Status.DISCONNECTED) {
                hasConnected = false;
                // add a message to the list use the local system time as we don't have the server time at this point
                ChatEvent event = new ChatEvent("", ChatSource.SYSTEM,
                        getString(R.string.live_chat_disconnected_from_chat_message), "", System.currentTimeMillis());
                addChatMessageToList(event);
                saveEventToPrefs(event);
            } else if (connectionStatus == Connection.Status.NO_CONNECTION) {
                // also set to false, not really connected!
                hasConnected = false;
                Timber.d("Disconnected from chat");
                showNetworkRequired();
            }
        }
    };

    // listen for chat events
    ChatItemsObserver chatItemsObserver = new ChatItemsObserver(this) {

        @Override
        protected void update(LinkedHashMap<String, ChatLog> logs) {
            // Replays saved history before handling new keys, so older messages are listed first.
            // Each update passes the whole log map, and keys already in handledEvents are skipped.
            super.update(logs);

            if (!hasLoadedEvents) {
                hasLoadedEvents = true;

                // load old events
                List<ChatEvent> events = loadEventsFromPrefs();
                processEvents(events);
            }

            for (String key: logs.keySet()) {
                ChatLog log = logs.get(key);

                // skip events that have already been handled
                if (handledEvents.contains(key)) {
                    continue;
                }
                handledEvents.add(key);

                // Each log type maps to a ChatEvent with a source of USER, AGENT or SYSTEM. Member
                // joins, account-offline and unknown types are only logged.
                switch (log.getType()) {
                    case SYSTEM_OFFLINE:
                        String message = log.getMessage();
                        ChatEvent event = new ChatEvent(key, ChatSource.SYSTEM, message,
                                "", log.getTimestamp());
                        Timber.d("EVENT SYSTEM_OFFLINE Event received");
                        addChatMessageToList(event);
                        saveEventToPrefs(event);
                        break;

                    case MEMBER_JOIN:
                        Timber.d("EVENT MEMBER_JOIN Event received: %s", log.getNick());
                        break;

                    case MEMBER_LEAVE:
                        // agent or visitor left
                        if (inChat) { // only add the event if we are in a chat
                            ChatEvent evt = new ChatEvent(key, ChatSource.SYSTEM,
                                    getString(R.string.live_chat_chat_ended_message), "", log.getTimestamp());
                            Timber.d("EVENT MEMBER_LEAVE Event received");
                            addChatMessageToList(evt);
                            saveEventToPrefs(evt);
                            endChat();
                        }
                        break;

                    case CHAT_MSG_VISITOR:
                        ChatEvent evt = new ChatEvent(key, ChatSource.USER, log.getMessage(),
                                "", log.getTimestamp());
                        Timber.d("EVENT CHAT_MSG_VISITOR Event received: %s", log.getMessage());
                        // Empty visitor messages are neither shown nor saved.
                        if (!TextUtils.isEmpty(log.getMessage())) {
                            addChatMessageToList(new ChatEvent(key, ChatSource.USER, log.getMessage(), "", log.getTimestamp()));
                            saveEventToPrefs(evt);
                        }
                        break;

                    case CHAT_MSG_AGENT:
                        ChatEvent newEvent;
                        // Agent attachments are shown by their URL with empty text; plain messages
                        // carry the text and no URL.
                        if (log.getAttachment() == null) {
                            newEvent = new ChatEvent(key, ChatSource.AGENT, log.getMessage(), "", log.getTimestamp());
                            Timber.d("EVENT CHAT_MSG_AGENT Event received: %s", log.getMessage());
                        } else {
                            newEvent = new ChatEvent(key, ChatSource.AGENT, "", log.getAttachment().getUrl().toString(), log.getTimestamp());
                            Timber.d("EVENT CHAT_MSG_AGENT Event File received: %s", log.getAttachment().getUrl().toString());
                        }

                        addChatMessageToList(newEvent);
                        saveEventToPrefs(newEvent);
                        break;

                    case CHAT_MSG_TRIGGER:
                        Timber.d("EVENT CHAT_MSG_TRIGGER Event received: %s", log.getMessage());
                        // Trigger messages are shown but not saved, so they are not replayed on a
                        // later visit.
                        addChatMessageToList(new ChatEvent(key, ChatSource.SYSTEM, log.getMessage(), "", log.getTimestamp()));
                        break;

                    case CHAT_MSG_SYSTEM:
                        ChatEvent systemEvent = new ChatEvent(key, ChatSource.SYSTEM, log.getMessage(),
                                "", log.getTimestamp());
                        Timber.d("EVENT CHAT_MSG_SYSTEM Event received: %s", log.getMessage());
                        addChatMessageToList(systemEvent);
                        saveEventToPrefs(systemEvent);
                        break;

                    case ACCOUNT_OFFLINE:
                        Timber.d("EVENT ACCOUNT_OFFLINE Event received");
                        break;

                    case VISITOR_ATTACHMENT:
                        // Image / file sent
                        Timber.d("EVENT VISITOR_ATTACHMENT Event received Progress: %d -- %s", log.getProgress(), log.getMessage());
                        // Entries without an attachment are ignored. A name without ".txt" is
                        // shown as a user image by URL; a ".txt" name is shown as a "log file
                        // received" text row on the agent side.
                        if (log.getAttachment() != null) {
                            Timber.d("VISITOR_ATTACHMENT Event received has attachment type: %s", log.getAttachment().getType());
                            if (!log.getAttachment().getName().contains(".txt")) {
                                ChatEvent fileEvent = new ChatEvent(key, ChatSource.USER, "",
                                        log.getAttachment().getUrl().toString(), log.getTimestamp());
                                Timber.d("VISITOR_ATTACHMENT Event received has attachment: %s", log.getAttachment().getUrl().toString());
                                addChatMessageToList(fileEvent);
                                saveEventToPrefs(fileEvent);
                            } else {
                                // display text file sent
                                ChatEvent fileReceivedEvent = new ChatEvent(key, ChatSource.AGENT,
                                        getString(R.string.live_chat_log_file_received), "", log.getTimestamp());
                                Timber.d("VISITOR_ATTACHMENT Event received has TXT attachment: %s", log.getAttachment().getUrl());
                                addChatMessageToList(fileReceivedEvent);
                                saveEventToPrefs(fileReceivedEvent);
                            }
                        }
                        break;

                    default:
                        Timber.d("EVENT other received : %s -> %s", log.getType().name(), log.getMessage());
                }
            }
        }

        // Row-item updates are not used.
        @Override
        protected void updateChatItems(TreeMap<String, RowItem> rowItems) {
        }
    };

    AccountObserver accountObserver = new AccountObserver() {
        @Override
        public void update(Account account) {
            // The status can be null, so each branch checks it. OFFLINE shows the support-offline
            // dialog. ONLINE adds an unsaved "connected" row, but only after the connection
            // observer has set hasConnected.
            supportStatus = account.getStatus();
            Timber.d("account status updated: %s", supportStatus != null ? supportStatus.getValue() : null);

            // if the support is offline, notify user
            if (supportStatus != null && supportStatus == Account.Status.OFFLINE) {
                runOnUiThread(() -> showSupportOffline());
            } else if (supportStatus != null && supportStatus == Account.Status.ONLINE && hasConnected) {
                // add a message to the list use the local system time as we don't have the server time at this point
                ChatEvent event = new ChatEvent("", ChatSource.SYSTEM,
                        getString(R.string.live_chat_connected_chat_message), "", System.currentTimeMillis());
                addChatMessageToList(event);
            }
        }
    };

    AgentsObserver agentsObserver = new AgentsObserver() {
        @Override
        public void update(Map<String, Agent> agents) {

            // Announces each new non-null display name once; agents with a null name are only
            // logged.
            for (String id : agents.keySet()) {
                Agent agent = agents.get(id);
                Timber.d("agent update: %s --- %s", id, agent.getDisplayName());

                // add the agent to the text
                if (agent.getDisplayName() != null && !joinedAgents.contains(agent.getDisplayName())) {
                    joinedAgents.add(agent.getDisplayName());
                    ChatEvent event = new ChatEvent("", ChatSource.SYSTEM,
                            getString(R.string.live_chat_agents_joined_message, agent.getDisplayName()), "", System.currentTimeMillis());
                    addChatMessageToList(event);
                    saveEventToPrefs(event);
                }
            }
        }
    };

    private void startZendeskObservers() {
        // get the chat log items
        ZopimChatApi.getDataSource().addChatLogObserver(chatItemsObserver);

        // get the connection state
        ZopimChatApi.getDataSource().addConnectionObserver(connectionObserver);

        // get the agents available
        ZopimChatApi.getDataSource().addAgentsObserver(agentsObserver);

        // get the account status
        ZopimChatApi.getDataSource().addAccountObserver(accountObserver);
    }

    private void stopZendeskObservers() {
        ZopimChatApi.getDataSource().deleteChatLogObserver(chatItemsObserver);

        ZopimChatApi.getDataSource().deleteConnectionObserver(connectionObserver);

        ZopimChatApi.getDataSource().deleteAgentsObserver(agentsObserver);

        ZopimChatApi.getDataSource().deleteAccountObserver(accountObserver);
    }

    /**
     * Fetch latest chat status items from ZD
     */
    private void getChatStatus() {
        // Copies only non-null values, so a status that was known before is kept when the data
        // source has none yet.
        if (ZopimChatApi.getDataSource().getConnection() != null) {
            if (ZopimChatApi.getDataSource().getConnection().getStatus() != null) {
                connectionStatus = ZopimChatApi.getDataSource().getConnection().getStatus();
            }
        }

        if (ZopimChatApi.getDataSource().getAccount() != null) {
            if (ZopimChatApi.getDataSource().getAccount().getStatus() != null) {
                supportStatus = ZopimChatApi.getDataSource().getAccount().getStatus();
            }
        }

        if (ZopimChatApi.getDataSource().getAgents() != null) {
            agents = ZopimChatApi.getDataSource().getAgents();
        }
    }

    /**
     * Process chat events from the SDK
     * @param events
     */
    private void processEvents(List<ChatEvent> events) {
        // Events with an empty id, such as connection, agent-join and log-sent rows, are never
        // skipped. Ids are recorded so later live updates with the same key are not shown twice.
        for (ChatEvent event : events) {
            // make sure we have not already processed the events
            if (!TextUtils.isEmpty(event.getEventId()) && handledEvents.contains(event.getEventId())) {
                continue;
            }
            handledEvents.add(event.getEventId());
            addChatMessageToList(event);
        }
    }

    ////////////////////////////////
    // dialogs
    ///////////////////////////////

    /**
     * Network required dialog
     */
    private void showNetworkRequired() {
        // A non-cancelable notice; the OK button only closes it.
        runOnUiThread(() -> {
            clearAlertDialog();
            String title = getString(R.string.network_required_dialog_title);
            String message = getString(R.string.network_required_dialog_message);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.network_required_dialog_ok, null);

            alertDialog = builder.create();
            alertDialog.show();
        });
    }

    /**
     * If not connected to a chat
     */
    private void showNotCurrentlyInChat() {
        runOnUiThread(() -> {
            clearAlertDialog();
            String title = getString(R.string.not_in_chat_dialog_title);
            String message = getString(R.string.not_in_chat_dialog_message);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.not_in_chat_dialog_ok, null);

            alertDialog = builder.create();
            alertDialog.show();
        });
    }

    /**
     * display the chat timed out dialog
     */
    private void showChatTimedOut() {
        // Confirming ends the SDK session and closes the screen; the dialog cannot be dismissed
        // any other way.
        runOnUiThread(() -> {
            clearAlertDialog();
            String title = getString(R.string.live_chat_timeout_title);
            String message = getString(R.string.live_chat_timeout_message);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.live_chat_timeout_confirm, (dialog, which) -> {
                chatApi.endChat();
                finish();
            });

            alertDialog = builder.create();
            alertDialog.show();
        });
    }

    /**
     * Safe to call with no dialog showing; the field is always left null.
     */
    private void clearAlertDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        alertDialog = null;
    }

    /**
     * Display the support offline message
     */
    private void showSupportOffline() {
        // Both buttons end the session and close the screen; the positive one first opens
        // ReportIssueActivity so the user can file the issue there.
        runOnUiThread(() -> {
            clearAlertDialog();
            String title = getString(R.string.live_chat_agents_offline_title);
            String message = getString(R.string.live_chat_agents_offline_message);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.live_chat_agents_offline_ok_button, (dialog, which) -> {
                // leave the chat and send to the form
                startActivity(new Intent(LiveChatActivity.this, ReportIssueActivity.class));
                chatApi.endChat();
                finish();
            });
            builder.setNegativeButton(R.string.live_chat_agents_offline_cancel_button, (dialog, which) -> {
                // leave from the chat
                chatApi.endChat();
                finish();
            });

            alertDialog = builder.create();
            alertDialog.show();
        });
    }

    /**
     * Confirm end chat alert dialog
     */
    private void showConfirmEndChat() {
        runOnUiThread(() -> {
            // With no active chat, no dialog is shown and the screen ends and goes back at once;
            // otherwise ending waits for the user's confirmation.
            clearAlertDialog();

            if (inChat) {
                String title = getString(R.string.live_chat_end_chat_title);
                String message = getString(R.string.live_chat_end_chat_message);

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(title);
                builder.setMessage(message);
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.live_chat_end_chat_confirm, (dialog, which) -> {
                    endChat();
                    onBackPressed();
                });
                builder.setNegativeButton(R.string.live_chat_end_chat_cancel, null);

                alertDialog = builder.create();
                alertDialog.show();
            } else {
                endChat();
                onBackPressed();
            }
        });
    }

    /**
     * Attach a file dialog
     */
    public void showAttachFileDialog() {
        clearAlertDialog();
        String title = getString(R.string.live_chat_attach_file_title);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setItems(R.array.live_chat_attachment_choices, (dialog, which) -> {
            // The indices match the order of the live_chat_attachment_choices array: 0 sends logs,
            // 1 opens the camera, 2 opens the gallery.
            if (which == 0) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    sendLogs();
                } else {
                    // The user's answer arrives in onRequestPermissionsResult, which then calls
                    // sendLogs.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            WRITE_EXTERNAL_STORAGE_PERMISSIONS_REQUEST_CODE);
                }
            } else if (which == 1) {
                launchCamera();
            } else if (which == 2) {
                launchImagePicker();
            }
        });
        builder.setNegativeButton(R.string.live_chat_attach_file_cancel, null);
        alertDialog = builder.create();
        alertDialog.show();
    }
}
