/*
 * Wraps the view tree of the activity_health_id_certification layout and exposes its seven
 * required children as final fields. inflate builds the tree, optionally adds it to a parent, then
 * hands the root to bind. bind looks each child up by ID in a fixed order and calls the private
 * constructor only when all are found; the first lookup that returns null stops the search and is
 * reported by resource name.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;
import co.rallaro.uicomponents.buttons.LargeLoadingButtonWidget;

public final class ActivityHealthIdCertificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView healthPassImage;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final ImageView secureImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LargeLoadingButtonWidget verifyButton;

  private ActivityHealthIdCertificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull ImageView healthPassImage,
      @NonNull TextView privacyText, @NonNull ImageView secureImage, @NonNull TextView title,
      @NonNull Toolbar toolbar, @NonNull LargeLoadingButtonWidget verifyButton) {
    this.rootView = rootView;
    this.description = description;
    this.healthPassImage = healthPassImage;
    this.privacyText = privacyText;
    this.secureImage = secureImage;
    this.title = title;
    this.toolbar = toolbar;
    this.verifyButton = verifyButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthIdCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container turns the root's layout_ attributes into LayoutParams, so a
    // caller that adds getRoot() somewhere must supply its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthIdCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root, which bind
    // needs, rather than the parent; a given parent still supplies matching LayoutParams.
    View root = inflater.inflate(R.layout.activity_health_id_certification, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthIdCertificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves id holding the ID that was not found, and the code after this block turns
    // it into a name; a layout without a toolbar, for example, yields a name of the form
    // package:id/toolbar.
    missingId: {
      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.health_pass_image;
      ImageView healthPassImage = rootView.findViewById(id);
      if (healthPassImage == null) {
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

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.verify_button;
      LargeLoadingButtonWidget verifyButton = rootView.findViewById(id);
      if (verifyButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ActivityHealthIdCertificationBinding((ConstraintLayout) rootView, description,
          healthPassImage, privacyText, secureImage, title, toolbar, verifyButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
