/*
 * Wraps the activity_health_pass_processing_complete layout, keeping six required children (a
 * button, two images, three TextViews) as final fields. inflate inflates the layout without
 * attaching it, attaches it itself when asked, and then calls bind. bind checks each ID in turn,
 * returns a new binding when all are present and otherwise throws a NullPointerException with the
 * first missing ID's resource name.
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

public final class ActivityHealthPassProcessingCompleteBinding implements ViewBinding {
  /**
   * Exposed through getRoot; because bind casts the View it receives, a root of any other type
   * fails with ClassCastException after the lookups.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LargeLoadingButtonWidget actionButton;

  @NonNull
  public final ImageView addHealthpassImage;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final ImageView secureImage;

  @NonNull
  public final TextView title;

  private ActivityHealthPassProcessingCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull LargeLoadingButtonWidget actionButton, @NonNull ImageView addHealthpassImage,
      @NonNull TextView description, @NonNull TextView privacyText,
      @NonNull ImageView secureImage, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.addHealthpassImage = addHealthpassImage;
    this.description = description;
    this.privacyText = privacyText;
    this.secureImage = secureImage;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthPassProcessingCompleteBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The no-parent form is for cases where the caller attaches the root itself, such as passing
    // getRoot() as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthPassProcessingCompleteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, is used only to build LayoutParams here; attachToRoot false keeps
    // the returned View the layout root.
    View root = inflater.inflate(R.layout.activity_health_pass_processing_complete, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthPassProcessingCompleteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is declared outside the block so it is still in scope after a break; it always holds the
    // last ID tried, which is the one that failed.
    missingId: {
      id = R.id.action_button;
      LargeLoadingButtonWidget actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.add_healthpass_image;
      // Finding nothing with add_healthpass_image stops the search here, so later children such as
      // secure_image are not checked.
      ImageView addHealthpassImage = rootView.findViewById(id);
      if (addHealthpassImage == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.privacy_text;
      TextView privacyText = rootView.findViewById(id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.secure_image;
      ImageView secureImage = rootView.findViewById(id);
      if (secureImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // All six views were found; the binding keeps them for the life of this tree.
      return new ActivityHealthPassProcessingCompleteBinding((ConstraintLayout) rootView,
          actionButton, addHealthpassImage, description, privacyText, secureImage, title);
    }
    // The name comes from the root's Resources, so it reflects the package that defines the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
