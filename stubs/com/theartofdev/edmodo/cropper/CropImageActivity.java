// Stand-in for Android-Image-Cropper (com.theartofdev.edmodo.cropper): the crop screen; returns the cropped image's file Uri.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CropImageActivity extends Activity {
    private CropImageView cropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(CropImage.EXTRA_SOURCE);
        if (source == null) {
            finishWithError(new IllegalArgumentException("No image to crop"));
            return;
        }
        // The crop window in this stub can't be dragged or resized, so Crop always takes the whole
        // image or the centred area of the fixed ratio, while the library lets the user move and
        // size the window.
        cropImageView = new CropImageView(this);
        cropImageView.setAspectRatio(getIntent().getIntExtra(CropImage.EXTRA_ASPECT_X, 1),
                getIntent().getIntExtra(CropImage.EXTRA_ASPECT_Y, 1));
        cropImageView.setFixedAspectRatio(getIntent().getBooleanExtra(CropImage.EXTRA_FIX_ASPECT, false));
        String guidelines = getIntent().getStringExtra(CropImage.EXTRA_GUIDELINES);
        cropImageView.setGuidelines(guidelines != null ? CropImageView.Guidelines.valueOf(guidelines) : CropImageView.Guidelines.ON);
        cropImageView.setOnCropImageCompleteListener((view, result) -> onCropped(result));

        LinearLayout buttons = new LinearLayout(this);
        if (getIntent().getBooleanExtra(CropImage.EXTRA_ALLOW_ROTATION, true)) {
            buttons.addView(button("Rotate", () -> cropImageView.rotateImage(90)));
        }
        buttons.addView(button("Cancel", () -> {
            setResult(RESULT_CANCELED);
            finish();
        }));
        buttons.addView(button("Crop", () -> cropImageView.getCroppedImageAsync()));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(cropImageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(buttons);
        setContentView(root);
        cropImageView.setImageUriAsync(source);
    }

    private Button button(String text, Runnable action) {
        Button b = new Button(this);
        b.setText(text);
        b.setOnClickListener(v -> action.run());
        return b;
    }

    private void onCropped(CropImageView.CropResult result) {
        if (!result.isSuccessful()) {
            finishWithError(result.getError());
            return;
        }
        File out = new File(getCacheDir(), "cropped-" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            if (!result.getBitmap().compress(Bitmap.CompressFormat.JPEG, 90, stream)) {
                throw new IOException("JPEG encoding failed");
            }
        } catch (IOException e) {
            finishWithError(e);
            return;
        }
        setResult(RESULT_OK, getIntent().putExtra(CropImage.EXTRA_RESULT_URI, Uri.fromFile(out)));
        finish();
    }

    private void finishWithError(Exception error) {
        setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE,
                getIntent().putExtra(CropImage.EXTRA_RESULT_ERROR, error));
        finish();
    }
}
