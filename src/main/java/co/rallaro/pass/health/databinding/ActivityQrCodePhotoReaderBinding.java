/*
 * Binds the activity_qr_code_photo_reader layout and exposes its root plus five named views as
 * non-null typed fields. inflate creates the tree and hands its top-level view to bind, which can
 * also be called directly. bind looks up the five views in order and builds the binding only if
 * all are found; otherwise it throws with the first missing id.
 */
package co.rallaro.pass.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.pass.health.R;
import co.rallaro.uicomponents.buttons.LargeLoadingButtonWidget;

@SuppressWarnings({"UnnecessaryLocalVariable", "KotlinInternalInJava", "RedundantSuppression"})
public final class ActivityQrCodePhotoReaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  // Uses LargeLoadingButtonWidget from the shared ui components package, so the layout must
  // declare that widget type at this id.
  @NonNull
  public final LargeLoadingButtonWidget chooseFromLibraryButton;

  @NonNull
  public final ScrollView imageScroller;

  @NonNull
  public final LargeLoadingButtonWidget scanQrCodeButton;

  @NonNull
  public final ImageView selectedImage;

  @NonNull
  public final Toolbar toolbar;

  // Private, so bind, which has already checked every view for null, is the only way to create an
  // instance.
  private ActivityQrCodePhotoReaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LargeLoadingButtonWidget chooseFromLibraryButton, @NonNull ScrollView imageScroller,
      @NonNull LargeLoadingButtonWidget scanQrCodeButton, @NonNull ImageView selectedImage,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.chooseFromLibraryButton = chooseFromLibraryButton;
    this.imageScroller = imageScroller;
    this.scanQrCodeButton = scanQrCodeButton;
    this.selectedImage = selectedImage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The bound top-level view, which the caller attaches when inflate was called without
    // attaching.
    return rootView;
  }

  @NonNull
  public static ActivityQrCodePhotoReaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params are not applied until the view is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrCodePhotoReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false builds layout params from parent but returns the root
    // itself, as bind needs.
    View root = inflater.inflate(R.layout.activity_qr_code_photo_reader, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrCodePhotoReaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup records its id first, so a break exits with id naming the missing view.
    missingId: {
      id = R.id.chooseFromLibraryButton;
      LargeLoadingButtonWidget chooseFromLibraryButton = rootView.findViewById(id);
      if (chooseFromLibraryButton == null) {
        break missingId;
      }

      id = R.id.imageScroller;
      ScrollView imageScroller = rootView.findViewById(id);
      if (imageScroller == null) {
        break missingId;
      }

      id = R.id.scanQrCodeButton;
      LargeLoadingButtonWidget scanQrCodeButton = rootView.findViewById(id);
      if (scanQrCodeButton == null) {
        break missingId;
      }

      id = R.id.selectedImage;
      ImageView selectedImage = rootView.findViewById(id);
      if (selectedImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast requires a ConstraintLayout root and
      // throws ClassCastException otherwise.
      return new ActivityQrCodePhotoReaderBinding((ConstraintLayout) rootView,
          chooseFromLibraryButton, imageScroller, scanQrCodeButton, selectedImage, toolbar);
    }
    // For example, a layout lacking selectedImage produces a message ending in
    // ":id/selectedImage".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
