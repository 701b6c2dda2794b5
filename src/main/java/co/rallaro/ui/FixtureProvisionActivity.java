/*
 * Lets the user name a fixture, choose an existing org or name a new one, and provision the
 * fixture into that org through ProxySDK, then shows progress from BLE scanner callbacks. onCreate
 * sets up the name dialog, the account toggle and the floating button, and requests the org list,
 * whose callback wires the org row. The floating button checks connectivity and input, creates the
 * org first on the new-account path, and then calls provisionDevice. provisionDevice reuses the
 * name dialog as a locked progress view. The nested listener, registered in onResume and unbound
 * in onPause, rewrites that dialog's message as results arrive. The single dialog field is shared
 * by the name dialog, the progress view and the identify alert, so callbacks act on whichever was
 * set last.
 */
package co.rallaro.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.rallaro.App;
import co.rallaro.R;
import co.rallaro.sdk.ProxySDK;
import co.rallaro.sdk.api.HealthStatus;
import co.rallaro.sdk.api.Name;
import co.rallaro.sdk.api.Org;
import co.rallaro.sdk.api.Presence;
import co.rallaro.sdk.api.http.CreateOrgCallback;
import co.rallaro.sdk.api.http.OrgsCallback;
import co.rallaro.sdk.services.BleAdminScannerServiceListener;
import co.rallaro.sdk.services.ProxyOperation;
import co.rallaro.util.ActivityUtil;
import co.rallaro.util.ViewUtil;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import java.lang.ref.WeakReference;
import java.util.List;

import timber.log.Timber;

public class FixtureProvisionActivity extends AppCompatActivity
{
	@BindView(R.id.toolbar) Toolbar toolbar;
	@BindView(R.id.toolbar_wrapper) CollapsingToolbarLayout toolbarWrapper;
	@BindView(R.id.toolbar_layout) AppBarLayout toolbarLayout;
	@BindView(R.id.fixture_provision_scroll_view) ScrollView scrollView;

	@BindView(R.id.fixture_provision_name) TextView fixtureNameView;
	@BindView(R.id.fixture_provision_name_button) LinearLayout fixtureNameButton;

	@BindView(R.id.fixture_provision_org) TextView fixtureOrgView;
	@BindView(R.id.fixture_provision_org_layout) LinearLayout fixtureOrgLayout;
	@BindView(R.id.fixture_provision_fab) FloatingActionButton fab;

	@BindView(R.id.fixture_provision_create_new_account_button) Button newAccountButton;
	@BindView(R.id.fixture_provision_add_to_account_button) Button addToAccountButton;

	@BindView(R.id.fixture_provision_existing_account_layout) LinearLayout existingAccountLayout;
	@BindView(R.id.fixture_provision_new_account_layout) LinearLayout newAccountLayout;

	@BindView(R.id.fixture_provision_account_name_layout) LinearLayout newAccountNameLayout;
	@BindView(R.id.fixture_provision_new_account_name) TextView newAccountNameView;

	@BindView(R.id.fixture_settings_identify_reader_item) LinearLayout identifyReaderItem;

	/**
	 * Holds the name input. provisionDevice hides it when the same dialog becomes the progress
	 * view, and the name row shows it again.
	 */
	View dialogCustomView;
	/**
	 * Name for the org to be created; it stays null until the new-account dialog accepts non-empty
	 * text, and the floating button refuses the new-account path while it is empty.
	 */
	String newAccountName;
	/**
	 * The current dialog. It starts as nameDialog, the name row and provisionDevice point it back
	 * there, and showAlertDialog replaces it. Scanner callbacks and clearAlertDialog act on
	 * whatever it holds at that moment.
	 */
	AlertDialog dialog;
	/**
	 * The name picker, which also serves as the provisioning progress view.
	 */
	AlertDialog nameDialog;

	/**
	 * Presence id from the intent; it is passed to provisionFixture and the identify command, and
	 * compared with stickyId in onPresence.
	 */
	String fixtureId;

	/**
	 * Last list returned by getOrgs, in the same order as the picker's adapter, so picker row n
	 * maps to orgs.get(n); null after a failed request.
	 */
	List<Org> orgs;
	/**
	 * Target org, set by the picker or by a successful createOrg; it must be non-null whenever
	 * provisionDevice runs.
	 */
	Org selectedOrg;
	/**
	 * Defaults to false, so the screen opens on the existing-account view.
	 */
	boolean isNewAccount;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		Timber.i("FixtureProvisionActivity onCreate");
		super.onCreate(savedInstanceState);

		ActivityUtil.setSecureWindow(getWindow());

		// Read the fixture info from the intent
		Intent intent = getIntent();
		// getStringExtra returns null for an absent extra; the name only seeds the text view and
		// the dialog input.
		String fixtureName = intent.getStringExtra("fixture_name");
		fixtureId = intent.getStringExtra("fixture_id");

		setContentView(R.layout.fixture_provision_activity);

		ActivityUtil.setTaskIcon(this, R.mipmap.ic_launcher);

		// Must come after setContentView so the ids can be found; every @BindView field is null
		// before this call.
		ButterKnife.bind(this);

		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();

		if (null != actionBar)
		{
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		// Set the toolbar title
		toolbarWrapper.setTitle(getString(R.string.fixture_provision_title));

		// Collapse the app bar layout and disable dragging it open
		toolbarLayout.setExpanded(false);
		// The cast assumes the app bar's parent is a CoordinatorLayout; any other parent throws
		// ClassCastException here.
		CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) toolbarLayout.getLayoutParams();
		CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();

		// When the layout sets no behavior, a new one is created so the drag callback has a
		// holder; it is attached to the layout params below.
		if (null == behavior)
		{
			behavior = new AppBarLayout.Behavior();
		}

		((AppBarLayout.Behavior) behavior).setDragCallback(new AppBarLayout.Behavior.DragCallback()
		{
			@Override
			public boolean canDrag(@NonNull AppBarLayout appBarLayout)
			{
				// Returning false stops touch drags from pulling the collapsed bar open again.
				return false;
			}
		});

		layoutParams.setBehavior(behavior);

		// Offset the scroll view below the action bar
		int actionBarHeightPixels = ViewUtil.getActionBarHeight(this);
		CoordinatorLayout.LayoutParams scrollViewLayoutParams = (CoordinatorLayout.LayoutParams) scrollView.getLayoutParams();
		scrollViewLayoutParams.setMargins(0, actionBarHeightPixels, 0, 0);
		scrollView.setLayoutParams(scrollViewLayoutParams);

		// Initialize the fixture name selector
		fixtureNameView.setText(fixtureName);

		// These variables are shared by click listeners
		String originalName = fixtureNameView.getText().toString();
		String titleText = getString(R.string.fixture_provision_name_dialog_title);
		String messageText = getString(R.string.fixture_provision_name_dialog_message);

		// Inflated once and reused each time the name dialog opens, so the input keeps the last
		// text typed.
		dialogCustomView = View.inflate( this, R.layout.claim_device_dialog, null);

		String error = getString(R.string.fixture_provision_toast_no_name);

		TextInputEditText textInputEditText = dialogCustomView.findViewById(R.id.claim_device_dialog_input);
		textInputEditText.setText(originalName);

		// The 'CANCEL' button dismisses the dialog; the 'OK' button's listener is set after show()
		DialogInterface.OnClickListener onClickListener = (dialog, which) -> dialog.dismiss();

		// Name selector
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(messageText).setTitle(titleText);
		// Left null here because a listener set on the button after show replaces the default
		// click handling, which would dismiss the dialog even on empty input.
		builder.setPositiveButton(android.R.string.yes, null);
		builder.setNegativeButton(android.R.string.no, onClickListener);
		builder.setView(dialogCustomView);

		// Both fields start on the same dialog object.
		dialog = nameDialog = builder.create();

		fixtureNameButton.setOnClickListener(v ->
		{
			// Point dialog back at the name dialog, since showAlertDialog may have swapped in the
			// identify alert.
			dialog = nameDialog;
			// Restore the title, message, cancelability and input visibility that provisionDevice
			// changes when it turns this dialog into a progress view.
			dialog.setTitle(titleText);
			dialog.setMessage(messageText);
			dialog.setCancelable(true);
			dialogCustomView.setVisibility(View.VISIBLE);

			if (dialog.getWindow() != null)
			{
				// Clearing these flags lets the dialog window take focus so the soft keyboard can
				// open over it.
				dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
				dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			}

			// Request focus on the input field
			textInputEditText.requestFocus();
			dialog.show();

			// getButton returns the button only after show, so this listener is reattached on each
			// opening; an empty name keeps the dialog open with an error.
			Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
			positiveButton.setOnClickListener(view ->
			{
				String enteredName = textInputEditText.getText().toString();
				if (TextUtils.isEmpty(enteredName))
				{
					textInputEditText.setError(error);
				}
				else
				{
					fixtureNameView.setText(enteredName);
					dialog.dismiss();
				}
			});

			// Done on the keyboard runs the same check as OK; returning true only for
			// IME_ACTION_DONE leaves every other action to the default handling.
			textInputEditText.setOnEditorActionListener((v1, actionId, event) -> {
				boolean handled = false;

				if (actionId == EditorInfo.IME_ACTION_DONE)
				{
					handled = true;

					String namedInput = textInputEditText.getText().toString();
					if (TextUtils.isEmpty(namedInput))
					{
						textInputEditText.setError(error);
					}
					else
					{
						fixtureNameView.setText(namedInput);
						dialog.dismiss();
					}
				}

				return handled;
			});
		});

		// Provision the fixture, creating a new org first if requested
		fab.setOnClickListener(v ->
		{
			ConnectivityManager connectivityManager = getSystemService(ConnectivityManager.class);
			NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
			// A null active network counts as offline; the handler stops here before any SDK call.
			boolean isConnected = (activeNetwork != null && activeNetwork.isConnected());

			if (!isConnected)
			{
				Toast.makeText(this, R.string.fixture_provision_toast_no_network, Toast.LENGTH_LONG).show();
				return;
			}

			// The new-account path needs a name and creates the org first; the existing-account
			// path needs selectedOrg to have been picked.
			if (isNewAccount)
			{
				if (TextUtils.isEmpty(newAccountName))
				{
					Toast.makeText(this, R.string.fixture_provision_toast_no_new_account_name, Toast.LENGTH_LONG).show();
					return;
				}

				// provisionDevice is called only from onSuccess, after selectedOrg is set from the
				// new org; on failure a toast is shown and nothing is provisioned.
				ProxySDK.createOrg(new Name(newAccountName), new CreateOrgCallback()
				{
					@Override
					public void onSuccess(Org org)
					{
						Timber.i("createOrg onSuccess: %s", org.name);

						// Set the selected org using the org parsed from successful org creation request
						selectedOrg = org;

						// Claim the fixture if we've successfully created the org
						provisionDevice();
					}

					@Override
					public void onFailure(Throwable t)
					{
						Timber.i("createOrg onFailure: %s", t.getMessage());
						Toast.makeText(FixtureProvisionActivity.this, R.string.fixture_provision_toast_create_org_failed, Toast.LENGTH_LONG).show();
					}
				});
			}
			else
			{
				if (null == selectedOrg)
				{
					Toast.makeText(this, R.string.fixture_provision_toast_no_org, Toast.LENGTH_LONG).show();
					return;
				}

				provisionDevice();
			}
		});

		// Initialize the org selector
		ProxySDK.getOrgs(new OrgsCallback()
		{
			@Override
			public void onResponse(List<Org> orgs)
			{
				// Kept so the picker can map a chosen row back to an Org; the adapter holds only
				// the names, added in the same order.
				FixtureProvisionActivity.this.orgs = orgs;

				if (null != orgs && orgs.size() > 0)
				{
					// Prompt the user to select an org
					fixtureOrgView.setText(R.string.fixture_provision_org_select);

					// Create list/choice selection dialog then launch dialog to choose an organization
					AlertDialog.Builder builder = new AlertDialog.Builder(FixtureProvisionActivity.this);

					// Dynamically build the dialog
					builder.setTitle(R.string.fixture_provision_org_dialog_title);

					final ArrayAdapter<String> adapter = new ArrayAdapter(FixtureProvisionActivity.this, R.layout.selectable_org_item);

					// Add all orgs to the adapter
					for (Org org : orgs)
					{
						adapter.add(org.name.toString());
					}

					// Register selection callback
					builder.setAdapter(adapter, (dialog, which) ->
					{
						// Select the org at the chosen position
						selectedOrg = FixtureProvisionActivity.this.orgs.get(which);
						fixtureOrgView.setText(selectedOrg.name.toString());

						// Close the org picker dialog once an item has been selected
						dialog.dismiss();
					});

					// Built once per response and shown again on each tap of the org row.
					final AlertDialog dialog = builder.create();

					fixtureOrgLayout.setOnClickListener(v -> dialog.show());
				}
				else
				{
					// No orgs were found in the list so clear the selected org
					selectedOrg = null;

					fixtureOrgView.setText(R.string.fixture_provision_org_none);

					// Don't allow the user to open the non-existent list of orgs
					fixtureOrgLayout.setOnClickListener(v ->
					{
						Toast.makeText(FixtureProvisionActivity.this, R.string.fixture_provision_org_none_toast, Toast.LENGTH_LONG).show();
					});
				}
			}

			@Override
			public void onFailure(Throwable throwable)
			{
				// Clear the list and selected org
				FixtureProvisionActivity.this.orgs = null;
				selectedOrg = null;

				fixtureOrgView.setText(R.string.fixture_provision_org_none);

				// Don't allow the user to open the (empty) list of orgs
				fixtureOrgLayout.setOnClickListener(v ->
				{
					Toast.makeText(FixtureProvisionActivity.this, R.string.fixture_provision_org_none_toast, Toast.LENGTH_LONG).show();
				});
			}
		});

		// Show the identify screen and issue a device identify command
		identifyReaderItem.setOnClickListener(this::sendIdentifyCommand);

		newAccountNameLayout.setOnClickListener(this::showNewAccountNameDialog);

		newAccountButton.setOnClickListener(this::changeAccountType);
		addToAccountButton.setOnClickListener(this::changeAccountType);

		// Applies the starting isNewAccount value to the toggle buttons and layouts.
		updateAccountUi();
	}

	// Show the loading dialog and provision the fixture into the selected org
	final void provisionDevice()
	{
		// Requires selectedOrg to be non-null; both callers check or set it first. The name sent
		// is whatever the name view shows now, including edits made in the name dialog.
		Timber.i("Claiming device with name=%s for orgId=%s and presenceId=%s", fixtureNameView.getText(), selectedOrg.id, fixtureId);

		// When the activity is finishing, no dialog is shown, but the SDK call below still runs.
		if (!isFinishing())
		{
			// The name dialog becomes the progress view so the scanner listener, which writes to
			// dialog, updates this same window.
			dialog = nameDialog;
			dialog.show();

			// Show the fixture name in the dialog title
			String title = String.format(getString(R.string.card_details_claim_device_dialog_title), fixtureNameView.getText());
			dialog.setTitle(title);

			// Disable the dialog buttons during the claim process
			Button allowButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
			// The buttons stay disabled until onPresenceConfigure reports status 1; an error in
			// onPresence only makes the dialog cancelable.
			allowButton.setEnabled(false);

			Button cancelButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
			cancelButton.setEnabled(false);

			// Set the loading message and hide the edit text
			dialog.setMessage(getString(R.string.fixture_provision_loading_dialog_message));
			dialog.setCancelable(false);

			// Hiding the input leaves only the title and message; the name row makes it visible
			// again.
			dialogCustomView.setVisibility(View.GONE);
		}

		// Pass in the name of the fixture from the text field, then the chosen org id and presence id
		ProxySDK.provisionFixture(fixtureNameView.getText().toString(), selectedOrg.id, fixtureId);

		// Track fixture provisioning telemetry
		App.getAnalytics().fixtureProvisioningStarted("new_device_card");
	}

	@Override
	protected void onResume()
	{
		Timber.i("FixtureProvisionActivity onResume");
		super.onResume();

		// Listen for provisioning results while the activity is visible
		if (ProxySDK.getSignalEnabledSetting().get())
		{
			WeakReference<FixtureProvisionActivity> weakRef = new WeakReference<>(this);
			ProxySDK.startBleScannerService(this, false, new FixtureProvisionScannerServiceListener(weakRef));
		}
	}

	@Override
	public void onDestroy()
	{
		Timber.i("FixtureProvisionActivity onDestroy");
		// Dismisses whichever dialog is current so its window does not outlive the activity.
		clearAlertDialog();
		super.onDestroy();
	}

	@Override
	protected void onPause()
	{
		Timber.i("FixtureProvisionActivity onPause");
		ProxySDK.unbindBleScannerService(this);
		super.onPause();
	}

	@Override
	public void onBackPressed()
	{
		Timber.i("FixtureProvisionActivity onBackPressed");
		super.onBackPressed();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		Timber.i("FixtureProvisionActivity onOptionsItemSelected id=%d", item.getItemId());

		// The up arrow acts like back; every item is reported as handled by returning true.
		if (item.getItemId() == android.R.id.home)
		{
			onBackPressed();
		}

		return true;
	}

	/**
	 * Builds a fresh dialog and input on each tap, prefilled with the last accepted name. OK
	 * rejects empty text; otherwise it stores the name and redraws the account views.
	 */
	private void showNewAccountNameDialog(View view)
	{
		View dialogView = View.inflate(this, R.layout.org_name_dialog, null);
		String error = getString(R.string.fixture_provision_new_account_name_dialog_error);

		TextInputEditText input = dialogView.findViewById(R.id.dialog_org_name_input);
		TextView messageView = dialogView.findViewById(R.id.dialog_org_name_message);
		messageView.setText(R.string.fixture_provision_new_account_message);
		messageView.setVisibility(View.VISIBLE);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.fixture_provision_new_account_title);
		builder.setPositiveButton(R.string.fixture_provision_new_account_done_button, null);
		builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss());
		builder.setView(dialogView);

		AlertDialog dialog = builder.create();

		if (dialog.getWindow() != null)
		{
			dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
			dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		}

		// Prefill with the current new account name
		input.setText(newAccountName);

		// Request focus on the input field
		input.requestFocus();
		dialog.show();

		Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		// Set after show because getButton has no button before then; it replaces the default
		// dismiss so empty input keeps the dialog open with an error.
		positiveButton.setOnClickListener(view1 ->
		{
			String namedInput = input.getText().toString();

			if (TextUtils.isEmpty(namedInput))
			{
				input.setError(error);
			}
			else
			{
				dialog.dismiss();
				newAccountName = namedInput;
				updateAccountUi();
			}
		});
	}

	// Fired by both account type buttons
	private void changeAccountType(View view)
	{
		// Use a new account if the 'new account' button was pressed
		isNewAccount = view.getId() == newAccountButton.getId();
		// Any view other than the new-account button, that is the add-to-account button, selects
		// the existing-account path; the views are then redrawn from the flag.
		updateAccountUi();
	}

	/**
	 * Rebuilds both toggle buttons and both layouts from isNewAccount alone, so it can run after
	 * any change. With no new name yet, a placeholder string is shown instead of an empty row.
	 */
	private void updateAccountUi()
	{
		addToAccountButton.setSelected(!isNewAccount);
		newAccountButton.setSelected(isNewAccount);

		if (isNewAccount)
		{
			existingAccountLayout.setVisibility(View.GONE);
			newAccountLayout.setVisibility(View.VISIBLE);

			newAccountNameView.setText(!TextUtils.isEmpty(newAccountName) ? newAccountName : getString(R.string.fixture_provision_create_new_account_item));
		}
		else
		{
			existingAccountLayout.setVisibility(View.VISIBLE);
			newAccountLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Opens an informational alert and sends the identify command to this fixture's presence id;
	 * nothing here waits for the command's result.
	 */
	private void sendIdentifyCommand(View view)
	{
		showAlertDialog(getString(R.string.identify_reader_title), getString(R.string.identify_reader_message));
		ProxySDK.sendPresenceCommand(fixtureId, "identify");
	}

	/**
	 * Dismisses the current dialog first. If that is the name or progress dialog, it closes, and
	 * dialog points at this alert until the name row or provisionDevice points it back.
	 */
	private void showAlertDialog(String title, String message)
	{
		clearAlertDialog();

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss());
		dialog = builder.create();
		dialog.show();
	}

	/**
	 * With no dialog held, this only nulls the field.
	 */
	private void clearAlertDialog()
	{
		if (dialog != null)
		{
			dialog.dismiss();
		}

		dialog = null;
	}

	/**
	 * Receives scanner service callbacks, and only onPresence and onPresenceConfigure act on them.
	 * Both first check the weak reference and isFinishing, so a collected or closing activity is
	 * left alone.
	 */
	private static class FixtureProvisionScannerServiceListener implements BleAdminScannerServiceListener
	{
		private WeakReference<FixtureProvisionActivity> activityRef;

		FixtureProvisionScannerServiceListener(WeakReference<FixtureProvisionActivity> activityRef)
		{
			this.activityRef = activityRef;
		}

		@Override
		public void onStart(boolean success)
		{

		}

		@Override
		public void onScannerStatus(int status, int error)
		{

		}

		@Override
		public void onUpdateNameStatus(String id, int status, int error)
		{

		}

		@Override
		public void onFixtureDeleteStatus(String id, int status, int error)
		{

		}

		@Override
		public void onFixtureClearCacheStatus(String id, int status, int error)
		{

		}

		@Override
		public void onConnectNetwork(String id, int status, int error, String errorMessage)
		{

		}

		@Override
		public void onHealthRead(String fixtureSerialNumber, HealthStatus healthStatus)
		{

		}

		@Override
		public void onPresenceSoftwareUpdate(int status, int error, String errorMessage)
		{

		}

		@Override
		public void onPresenceCommand(String presenceId, String command, int status, int error)
		{

		}

		@Override
		public void onPresence(Presence presence)
		{
			FixtureProvisionActivity activity = activityRef.get();

			if (null != activity && !activity.isFinishing())
			{
				// Only updates whose stickyId matches this fixture are used. An error result makes
				// the dialog cancelable and shows the result status, while the buttons are left as
				// they are.
				if (null != presence.stickyId && presence.stickyId.equals(activity.fixtureId))
				{
					// If the last command result was an error, show it and let the dialog be cancelled
					if (null != presence.result && presence.result.isError())
					{
						activity.dialog.setCancelable(true);
						activity.dialog.setMessage(activity.getString(R.string.fixture_provision_loading_command_failure, String.valueOf(presence.result.getStatus())));
					}
				}
			}
		}

		@Override
		public void onPresenceList(List<Presence> presenceList)
		{

		}

		@Override
		public void onPresenceConfigure(int status, int resultsCode, String resultsJSON)
		{
			Timber.i("CardDetailsActivity onPresenceConfigure: status=%d, code=%d", status, resultsCode);
			FixtureProvisionActivity activity = activityRef.get();

			if (null != activity && !activity.isFinishing())
			{
				// Status 0 reports progress and status 1 reports failure; any other status changes
				// nothing.
				if (status == 0)
				{
					if (resultsCode == 1)
					{
						// The fixture was created via the http api request
						activity.dialog.setMessage(activity.getString(R.string.fixture_provision_loading_http_success));
					} else if (resultsCode == 2)
					{
						// Show the success message then pop back to the main activity after a few seconds
						activity.dialog.setMessage(activity.getString(R.string.fixture_provision_loading_command_success));

						// After 2000 ms, MainActivity is started with CLEAR_TOP, which closes the
						// activities above an existing MainActivity in the task, and the dialog is
						// dismissed.
						new Handler().postDelayed(() ->
						{
							// Return to the main view
							Intent mainActivityIntent = new Intent(activity.getApplicationContext(), MainActivity.class);
							mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							activity.startActivity(mainActivityIntent);

							activity.dialog.dismiss();
						}, 2000);
					}
				} else if (status == 1)
				{
					//
					// Enable the dialog buttons and show an error for any errors
					//
					activity.dialog.setCancelable(true);

					// Re-enabling both buttons lets the user retry with OK or close the dialog
					// with CANCEL.
					Button allowButton = activity.dialog.getButton(AlertDialog.BUTTON_POSITIVE);
					allowButton.setEnabled(true);

					Button cancelButton = activity.dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
					cancelButton.setEnabled(true);

					// Codes 1 through 8 share one message with the code formatted in, so code 5
					// shows the missing-data text with 5. Code 10 includes resultsJSON, 9 and 11
					// have their own text, and any other code gets the generic error.
					switch (resultsCode)
					{
						case 1:
						case 2:
						case 3:
						case 4:
						case 5:
						case 6:
						case 7:
						case 8:
							activity.dialog.setMessage(activity.getString(R.string.fixture_provision_loading_dialog_error_missing_data, resultsCode));
							break;
						case 9:
							activity.dialog.setMessage(activity.getString(R.string.fixture_provision_loading_dialog_error_command));
							break;
						case 10:
							activity.dialog.setMessage(activity.getString(R.string.fixture_provision_loading_dialog_error_http, resultsJSON));
							break;
						case 11:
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
		public void onScannerError(String presenceId, String error, ProxyOperation.OperationErrorType type, ProxyOperation.OperationErrorCode code, int retryCount)
		{

		}

		@Override
		public void onScannerEvent(Presence presence, ProxyOperation.OperationEvent operation, String uuid)
		{

		}
	}
}
