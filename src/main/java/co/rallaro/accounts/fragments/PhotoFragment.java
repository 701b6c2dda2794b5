/*
 * Lets the user pick an image, crop it with the CropImage library and upload it as the account
 * photo. onPick launches the chooser and marks the pick button busy. onActivityResult then either
 * starts the crop or, when storage access is required, keeps the URI in pendingImageUri and
 * requests permission first. The crop result goes to ProxySDK.getPhoto, whose response is stored
 * on the saved UserAccount and passed to the host listener. The cancel and failure paths reset the
 * pick button.
 */
package co.rallaro.accounts.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import co.rallaro.App;
import co.rallaro.R;
import co.rallaro.accounts.UserAccount;
import co.rallaro.sdk.ProxySDK;
import co.rallaro.sdk.api.http.PhotoCallback;
import co.rallaro.util.AccountUtil;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.IOException;

import timber.log.Timber;

public class PhotoFragment extends AccountFragment {

    @BindView(R.id.pick)
    Button pick;

    /**
     * Holds the picked URI only while the storage permission request is outstanding;
     * onRequestPermissionsResult consumes it and clears it.
     */
    Uri pendingImageUri = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @OnClick(R.id.pick)
    public void onPick() {
        if (getActivity() != null) {
            // Hides the keyboard so it does not stay open behind the chooser.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(pick.getWindowToken(), 0);
            }
        }

        if (getContext() != null) {
            // The button stays disabled until a result path calls setBusy(pick, false), onSuccess
            // or onFailure.
            setBusy(pick);
            startActivityForResult(CropImage.getPickImageChooserIntent(getContext()), CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE);
        }
    }

    @OnClick(R.id.skip)
    public void onSkip() {
        listener.onSkip();
        App.getAnalytics().accountSetupContinued(true, true, false, false);
    }

    @Override
    protected void onSuccess() {
        super.onSuccess();
        setBusy(pick, false);
        Timber.d("onSuccess");
    }

    @Override
    protected void onFailure() {
        super.onFailure();
        setBusy(pick, false);
    }

    private void startCropImageActivity(Uri imageUri) {
        if (getContext() != null) {
            CropImage.activity(imageUri)
                    .setAllowRotation(true)
                    .setAspectRatio(100, 65)
                    .setFixAspectRatio(true)
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .start(getContext(), this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE:
                // A cancelled or failed pick only re-enables the button, without the failure
                // toast.
                if (resultCode == Activity.RESULT_OK) {
                    if (getContext() != null) {
                        Uri imageUri = CropImage.getPickImageResultUri(getContext(), data);

                        // If reading the URI needs storage permission, the crop waits for the
                        // permission result.
                        if (CropImage.isReadExternalStoragePermissionsRequired(getContext(), imageUri)) {
                            pendingImageUri = imageUri;
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, CropImage.PICK_IMAGE_PERMISSIONS_REQUEST_CODE);
                        } else {
                            startCropImageActivity(imageUri);
                        }
                    }
                } else {
                    setBusy(pick, false);
                }
                break;
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                // getActivityResult extracts the crop outcome from the result intent, and
                // saveCropImageResult branches on the result code.
                saveCropImageResult(CropImage.getActivityResult(data), resultCode);
                break;
        }
    }

    private void saveCropImageResult(CropImage.ActivityResult result, int resultCode) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                Uri imageUri = result.getUri();

                // The upload callbacks hop to the UI thread through runOnUiThread before touching
                // views or the listener.
                ProxySDK.getPhoto(imageUri, new PhotoCallback() {
                    @Override
                    public void onFailure(IOException e) {
                        Timber.w(e, "Failed: %s", e.getMessage());

                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> {
                                PhotoFragment.this.onFailure();
                            });
                        }
                    }

                    @Override
                    public void onResponse(String photo) {
                        if (getActivity() != null) {
                            // The returned photo value replaces the stored account's photo and is
                            // saved before the listener sees the updated account.
                            UserAccount userAccount = AccountUtil.getUserAccount(getActivity());
                            userAccount.photo = photo;
                            userAccount.save(App.getContext());

                            getActivity().runOnUiThread(() -> {
                                PhotoFragment.this.onSuccess();
                                listener.onUserUpdated(userAccount);
                            });
                        }

                        // Analytics is recorded even when the fragment has already detached.
                        App.getAnalytics().accountSetupContinued(true, true, true, false);
                    }
                });
                break;
            case CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE:
                Timber.w("Failed: %s", result.getError().toString());
                onFailure();
                break;
            // Other result codes, such as a cancelled crop, just re-enable the pick button.
            default:
                setBusy(pick, false);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes are ignored, and a result with no pending URI does
        // nothing.
        if (requestCode == CropImage.PICK_IMAGE_PERMISSIONS_REQUEST_CODE) {
            if (pendingImageUri != null) {
                // An empty grantResults array, which Android delivers when the request is
                // interrupted, is treated as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startCropImageActivity(pendingImageUri);
                } else {
                    onFailure();
                }

                pendingImageUri = null;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.account_photo_fragment;
    }
}
