/*
 * Binds the activity_qr_code_video_reader layout, exposing its root, a CameraX PreviewView, an
 * image view and a toolbar as non-null fields. inflate creates the tree and passes the top-level
 * view to bind, which looks up the three views in order. The binding is built only if all three
 * are found; otherwise bind throws, naming the first missing id.
 */
package co.rallaro.pass.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.pass.health.R;

@SuppressWarnings({"UnnecessaryLocalVariable", "KotlinInternalInJava", "RedundantSuppression"})
public final class ActivityQrCodeVideoReaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  // PreviewView comes from the androidx camera view library, so this id must hold that type in the
  // layout.
  @NonNull
  public final PreviewView cameraPreview;

  @NonNull
  public final ImageView scanFromImageButton;

  @NonNull
  public final Toolbar toolbar;

  // Private; only bind creates instances, passing views it has already checked for null.
  private ActivityQrCodeVideoReaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull PreviewView cameraPreview, @NonNull ImageView scanFromImageButton,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.scanFromImageButton = scanFromImageButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrCodeVideoReaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrCodeVideoReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params while attachToRoot false returns the root itself for bind.
    View root = inflater.inflate(R.layout.activity_qr_code_video_reader, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrCodeVideoReaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks cameraPreview, then scanFromImageButton, then toolbar; a break leaves id set to the
    // first one not found.
    missingId: {
      id = R.id.cameraPreview;
      PreviewView cameraPreview = rootView.findViewById(id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.scanFromImageButton;
      ImageView scanFromImageButton = rootView.findViewById(id);
      if (scanFromImageButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new ActivityQrCodeVideoReaderBinding((ConstraintLayout) rootView, cameraPreview,
          scanFromImageButton, toolbar);
    }
    // For example, a missing toolbar produces a message ending in ":id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
