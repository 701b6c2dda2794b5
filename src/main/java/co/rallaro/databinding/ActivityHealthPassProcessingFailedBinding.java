/*
 * Binds the activity_health_pass_processing_failed layout to five final fields: an image, two
 * LargeLoadingButtonWidget buttons and two TextViews. inflate creates the tree and passes its root
 * to bind, which resolves the children by ID in field order. The binding is created only when
 * every child exists; otherwise a NullPointerException names the first ID that was not found.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;
import co.rallaro.uicomponents.buttons.LargeLoadingButtonWidget;

public final class ActivityHealthPassProcessingFailedBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; the five child fields all live inside this tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addHealthpassImage;

  @NonNull
  public final LargeLoadingButtonWidget cancelButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  @NonNull
  public final LargeLoadingButtonWidget tryAgainButton;

  private ActivityHealthPassProcessingFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addHealthpassImage, @NonNull LargeLoadingButtonWidget cancelButton,
      @NonNull TextView description, @NonNull TextView title,
      @NonNull LargeLoadingButtonWidget tryAgainButton) {
    this.rootView = rootView;
    this.addHealthpassImage = addHealthpassImage;
    this.cancelButton = cancelButton;
    this.description = description;
    this.title = title;
    this.tryAgainButton = tryAgainButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthPassProcessingFailedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthPassProcessingFailedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the new root, which bind requires, instead of the parent.
    View root = inflater.inflate(R.layout.activity_health_pass_processing_failed, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthPassProcessingFailedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each check breaks out with id set to the failing ID; a layout lacking try_again_button, for
    // example, passes four checks and then reports that ID's name.
    missingId: {
      id = R.id.add_healthpass_image;
      ImageView addHealthpassImage = rootView.findViewById(id);
      if (addHealthpassImage == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      // cancelButton and tryAgainButton have the same type and differ only by ID, so exchanging
      // their IDs in the layout would silently exchange the fields.
      LargeLoadingButtonWidget cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.try_again_button;
      LargeLoadingButtonWidget tryAgainButton = rootView.findViewById(id);
      if (tryAgainButton == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast needs the root to be a
      // ConstraintLayout.
      return new ActivityHealthPassProcessingFailedBinding((ConstraintLayout) rootView,
          addHealthpassImage, cancelButton, description, title, tryAgainButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
