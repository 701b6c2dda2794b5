/*
 * Shows and edits one org card, chosen by the card_id intent extra, through its name and photo. On
 * create the views are bound, the app bar is collapsed and locked, and the card is read from the
 * SDK to fill the name item and the toolbar title. The name dialog changes the screen at once,
 * sends the new name to the server, and reloads the card on success. Photos go through pick, an
 * optional storage permission, crop and upload across onActivityResult and
 * onRequestPermissionsResult. pendingImageUri carries the picked image across the permission
 * request.
 */
package co.rallaro.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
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
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.rallaro.App;
import co.rallaro.R;
import co.rallaro.sdk.ProxySDK;
import co.rallaro.sdk.api.Card;
import co.rallaro.sdk.api.Name;
import co.rallaro.sdk.api.http.OrgCallback;
import co.rallaro.sdk.api.http.PhotoCallback;
import co.rallaro.sdk.api.http.PicassoCallback;
import co.rallaro.util.ActivityUtil;
import co.rallaro.util.ViewUtil;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.IOException;

import timber.log.Timber;

public class OrgSettingsActivity extends AppCompatActivity {

  @BindView(R.id.org_settings_scroll_view) ScrollView scrollView;

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.toolbar_layout) AppBarLayout toolbarLayout;
  @BindView(R.id.toolbar_wrapper) CollapsingToolbarLayout toolbarWrapper;
  @BindView(R.id.org_settings_photo_item) LinearLayout orgPhotoItem;
  @BindView(R.id.org_settings_photo_view) ImageView orgPhotoView;
  @BindView(R.id.org_settings_name_item) LinearLayout orgNameItem;
  @BindView(R.id.org_settings_name_view) TextView orgNameView;
  @BindView(R.id.org_settings_update_address_item) LinearLayout updateAddressItem;

  private String placeholder;
  /**
   * The latest name dialog, kept so onDestroy can dismiss it; null before the first one and after
   * onDestroy.
   */
  private AlertDialog alertDialog;
  /**
   * Shown name. It is set locally when the dialog is confirmed and set again from the SDK card
   * after a successful update.
   */
  private String cardName;
  /**
   * Kept from the intent so the card can be fetched again after a name update.
   */
  private String cardId;
  /**
   * Null when the SDK has no card for cardId. loadOrgPhoto then returns at once.
   */
  private Card card;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    Timber.i("OrgSettingsActivity onCreate");
    super.onCreate(savedInstanceState);
    ActivityUtil.setSecureWindow(getWindow());
    setContentView(R.layout.org_settings_activity);
    ActivityUtil.setTaskIcon(this, R.mipmap.ic_launcher);
    ButterKnife.bind(this);

    setSupportActionBar(toolbar);
    final ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }

    // Starts collapsed. The drag callback below refuses every drag, so the user cannot pull it
    // open.
    toolbarLayout.setExpanded(false);
    placeholder = getString(R.string.fixture_status_placeholder);

    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) toolbarLayout
        .getLayoutParams();
    CoordinatorLayout.Behavior behavior = params.getBehavior();
    // A layout with no behavior gets a new AppBarLayout.Behavior, so the drag callback has
    // something to attach to. It is set back on the params afterwards.
    if (behavior == null) {
      behavior = new AppBarLayout.Behavior();
    }
    ((AppBarLayout.Behavior) behavior).setDragCallback(new AppBarLayout.Behavior.DragCallback() {
      @Override
      public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
        return false;
      }
    });
    params.setBehavior(behavior);

    int actionBarHeight = ViewUtil.getActionBarHeight(this);
    CoordinatorLayout.LayoutParams scrollParams = (CoordinatorLayout.LayoutParams) scrollView.getLayoutParams();
    // Offsets the scroll view by the action bar height, so its top sits below the collapsed
    // toolbar.
    scrollParams.setMargins(0, actionBarHeight, 0, 0);
    scrollView.setLayoutParams(scrollParams);
    // getOrgDetails runs first because loadOrgPhoto reads the card it sets.
    getOrgDetails();
    loadOrgPhoto();
    setupListeners();
  }

  private void setupListeners() {
    orgNameItem.setOnClickListener(view -> {
      View dialogLayout = View.inflate(OrgSettingsActivity.this, R.layout.org_name_dialog, null);
      final String error = getString(R.string.org_settings_dialog_error);
      final TextInputEditText nameInput = dialogLayout.findViewById(R.id.dialog_org_name_input);
      AlertDialog.Builder builder = new AlertDialog.Builder(OrgSettingsActivity.this);
      builder.setTitle(R.string.org_settings_dialog_title);
      // No listener is given here. The real one is attached after show, so that an empty name can
      // keep the dialog open.
      builder.setPositiveButton(R.string.org_settings_dialog_update_button, null);
      builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss());
      builder.setView(dialogLayout);
      final AlertDialog dialog = builder.create();
      alertDialog = dialog;
      if (dialog.getWindow() != null) {
        // Let the dialog window take focus and input method
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // Show the keyboard automatically
        dialog.getWindow()
            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
      }
      nameInput.setText(cardName);
      nameInput.requestFocus();
      dialog.show();
      // The button exists only after show. This listener does not dismiss by itself, so an empty
      // name leaves the dialog open with the error on the field.
      dialog.getButton(AlertDialog.BUTTON_POSITIVE)
          .setOnClickListener(view1 -> {
            final String updatedName = nameInput.getText().toString();
            if (TextUtils.isEmpty(updatedName)) {
              nameInput.setError(error);
            }
            else {
              dialog.dismiss();
              // The screen shows the new name at once. A successful server call later replaces it
              // with the card's stored name.
              cardName = updatedName;
              updateOrgUI();
              updateOrgNameAtServer(cardName);
            }
          });
    });

    orgPhotoItem.setOnClickListener(view -> {
      startPhotoSourcePicker();
    });

    updateAddressItem.setOnClickListener(view -> {
      updateOrgAddress();
    });
  }

  private void updateOrgAddress() {
    Toast.makeText(this, "To be implemented", Toast.LENGTH_LONG).show();
  }

  /**
   * One name feeds both the list item and the collapsing toolbar title.
   */
  private void updateOrgUI() {
    orgNameView.setText(cardName);
    toolbarWrapper.setTitle(cardName);
  }

  private void getOrgDetails() {
    // A missing card is only logged, which leaves card and cardName null.
    cardId = getIntent().getStringExtra("card_id");
    this.card = ProxySDK.getCard(cardId);
    if (card != null) {
      this.cardName = card.name.toString();
      updateOrgUI();
    }
    else {
      Timber.e("Unable to find card: %s", cardId);
    }
  }

  @Override
  public void onDestroy() {
    Timber.i("OrgSettingsActivity onDestroy");
    clearAlertDialog();
    super.onDestroy();
  }

  @Override
  protected void onResume() {
    Timber.i("OrgSettingsActivity onResume");
    super.onResume();
  }

  @Override
  protected void onPause() {
    Timber.i("OrgSettingsActivity onPause");
    super.onPause();
  }

  @Override
  public void onBackPressed() {
    Timber.i("OrgSettingsActivity onBackPressed");
    finish();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    return true;
  }

  /**
   * Dismisses any dialog still showing before the activity goes away.
   */
  private void clearAlertDialog() {
    if (alertDialog != null) {
      alertDialog.dismiss();
    }
    alertDialog = null;
  }

  /**
   * With no active connected network it shows a toast and sends nothing. Otherwise, unless
   * finishing, it sends the name for the card's org id. On success the card is fetched again by
   * cardId and its name replaces cardName; on failure only a log line is written.
   */
  private void updateOrgNameAtServer(@NonNull String updatedName) {
    ConnectivityManager connectivityManager =
        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
    boolean connected = (networkInfo != null && networkInfo.isConnected());

    if (!connected) {
      Toast.makeText(this, R.string.fixture_settings_wifi_no_network, Toast.LENGTH_LONG).show();
      return;
    }

    Timber.i("updateOrgNameAtServer updatedName=%s", updatedName);
    if (!isFinishing()) {
      ProxySDK.updateOrgName(
          card.orgId,
          new Name(updatedName),
          new OrgCallback() {
            @Override
            public void onSuccess() {
              card = ProxySDK.getCard(cardId);
              if (card != null) {
                Timber.i("updateOrgNameAtServer onSuccess name=%s", card.name);
                cardName = card.name.toString();
                updateOrgUI();
              }
            }
            @Override
            public void onFailure(Throwable t) {
              Timber.i("updateOrgNameAtServer onFailure=%s", t.getMessage());
            }
          });
    }
  }

  /**
   * Start a photo picker to get the source of the photo.
   */
  void startPhotoSourcePicker() {
    CropImage.startPickImageActivity(this);
  }

  /**
   * Start a cropping activity for the image pointed to by the specified URI.
   */
  private void startCropImageActivity(Uri imageUri) {
    // Rotation is allowed and the crop box is fixed at 100:65, for example 1000 by 650 pixels,
    // with guidelines shown.
    CropImage.activity(imageUri).setAllowRotation(true).setAspectRatio(100, 65).setFixAspectRatio(
        true).setGuidelines(CropImageView.Guidelines.ON).start(this);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    Timber.i("onActivityResult");
    super.onActivityResult(requestCode, resultCode, data);
    // Handles the two results of the photo chain. Other request codes are ignored.
    switch (requestCode) {
      // Image picked
      case CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE: {
        // A cancelled pick ends the chain without a message.
        if (resultCode == RESULT_OK) {
          Uri imageUri = CropImage.getPickImageResultUri(this, data);
          // When reading the URI needs storage permission, the crop waits for the grant; otherwise
          // it starts at once.
          if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
            // request permissions and handle the result in onRequestPermissionsResult()
            pendingImageUri = imageUri;
            // The request code must match the case handled in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(
                this,
                new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE },
                CropImage.PICK_IMAGE_PERMISSIONS_REQUEST_CODE);
          } else {
            // no permissions required or already granted, take them to the crop screen
            startCropImageActivity(imageUri);
          }
        }
        break;
      }
      // Image cropped
      case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE: {
        // Read before the result code is checked because both the success and the error branches
        // use it.
        CropImage.ActivityResult result = CropImage.getActivityResult(data);
        if (resultCode == RESULT_OK) {
          // Created up front so the failure callback can cancel it.
          final Toast progressToast =
              Toast.makeText(this, R.string.pref_account_photo_progress, Toast.LENGTH_LONG);
          if (!this.isFinishing()) {
            progressToast.show();
          }
          final Uri contentUri = result.getUri();
          PhotoCallback callback = new PhotoCallback() {
            @Override
            public void onResponse(String url) {
              // Records the admin action for the org and shows the local cropped file, not the
              // returned URL, posted through runOnUiThread.
              App.getAnalytics().adminActivities(true, card.orgId);
              runOnUiThread(() -> orgPhotoView.setImageURI(contentUri));
            }

            @Override
            public void onFailure(IOException e) {
              Timber.e(e, "Failed: %s", e.getMessage());
              runOnUiThread(() -> {
                if (!isFinishing()) {
                  progressToast.cancel();
                  Toast.makeText(OrgSettingsActivity.this, R.string.pref_account_photo_failed,
                      Toast.LENGTH_LONG).show();
                }
              });
            }
          };
          // Uses card.orgId, so the card must have been found in getOrgDetails.
          ProxySDK.setOrgPhoto(card.orgId, contentUri, callback);
        }
        else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
          Exception error = result.getError();
          Timber.w("Image Crop Failed: %s", error.toString());
        }
        else {
          Timber.w("Image Crop Failed: code %d", resultCode);
        }
        // Any crop result other than OK, whether an error or a cancel, shows the failure toast
        // after its log line.
        if (resultCode != RESULT_OK && !this.isFinishing()) {
          Toast.makeText(OrgSettingsActivity.this, R.string.pref_account_photo_failed,
              Toast.LENGTH_LONG).show();
        }
      }
    }
  }

  // Image waiting for the storage permission to be granted.
  Uri pendingImageUri = null;

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    Timber.i("onRequestPermissionsResult");
    switch (requestCode) {
      case CropImage.PICK_IMAGE_PERMISSIONS_REQUEST_CODE: {
        if (pendingImageUri != null) {
          boolean permitted =
              (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
          // Image loading depends on permission so we use the pending image URI we have stashed.
          if (permitted) {
            // required permissions granted, start crop image activity
            startCropImageActivity(pendingImageUri);
          }
          else {
            if (!this.isFinishing()) {
              Toast.makeText(
                  OrgSettingsActivity.this, R.string.pref_account_photo_permission_denied,
                  Toast.LENGTH_LONG).show();
            }
          }
          pendingImageUri = null;
        }
        break;
      }
    }
  }

  /**
   * The SDK loads the image straight into orgPhotoView, and the callback only logs the outcome.
   */
  void loadOrgPhoto() {
    if (card == null) {
      return;
    }
    ProxySDK.loadOrgPhoto(card.orgId, orgPhotoView, new PicassoCallback() {
      @Override
      public void onSuccess() {
        Timber.d("successfully fetched org photo");
      }

      @Override
      public void onError() {
        Timber.w("failure to fetch org photo");
      }
    });
  }
}
