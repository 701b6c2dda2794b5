/*
 * Holds typed references to the views of the vaccine upload screen so callers reach each child
 * without looking it up again. Callers obtain an instance from inflate, which inflates the layout
 * and passes the root to bind, or call bind directly on a view that is already inflated. bind
 * looks up six required children and stops at the first one it cannot find. getRoot hands back the
 * top-level ConstraintLayout.
 */
package co.rallaro.pass.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.pass.health.R;
import co.rallaro.uicomponents.buttons.LargeLoadingButtonWidget;

public final class ActivityVaccineUploadFlowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LargeLoadingButtonWidget chooseFromLibraryButton;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final LargeLoadingButtonWidget takePhotoButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout uploadProgress;

  /**
   * Private, so every instance comes from bind, which has already confirmed that each of the six
   * views exists and none of the fields is null.
   */
  private ActivityVaccineUploadFlowBinding(@NonNull ConstraintLayout rootView,
      @NonNull LargeLoadingButtonWidget chooseFromLibraryButton, @NonNull TextView subTitle,
      @NonNull LargeLoadingButtonWidget takePhotoButton, @NonNull TextView title,
      @NonNull Toolbar toolbar, @NonNull RelativeLayout uploadProgress) {
    this.rootView = rootView;
    this.chooseFromLibraryButton = chooseFromLibraryButton;
    this.subTitle = subTitle;
    this.takePhotoButton = takePhotoButton;
    this.title = title;
    this.toolbar = toolbar;
    this.uploadProgress = uploadProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVaccineUploadFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVaccineUploadFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // left to the explicit addView below. When attachToParent is true, parent must be non-null,
    // otherwise addView throws.
    View root = inflater.inflate(R.layout.activity_vaccine_upload_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVaccineUploadFlowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id it was
    // searching for. For example, if only takePhotoButton is absent, id equals
    // R.id.takePhotoButton, and the error names that resource.
    missingId: {
      id = R.id.chooseFromLibraryButton;
      LargeLoadingButtonWidget chooseFromLibraryButton = rootView.findViewById(id);
      if (chooseFromLibraryButton == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.takePhotoButton;
      LargeLoadingButtonWidget takePhotoButton = rootView.findViewById(id);
      if (takePhotoButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.upload_progress;
      RelativeLayout uploadProgress = rootView.findViewById(id);
      if (uploadProgress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new ActivityVaccineUploadFlowBinding((ConstraintLayout) rootView,
          chooseFromLibraryButton, subTitle, takePhotoButton, title, toolbar, uploadProgress);
    }
    // Converts the numeric id into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
