/*
 * Turns the home_adapter_header_row layout into a typed reference to its CircleImageView. inflate
 * builds the tree and passes its root to bind, which finds the image view by id and stores it with
 * the ConstraintLayout root.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class HomeAdapterHeaderRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ciProfileImage;

  private HomeAdapterHeaderRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ciProfileImage) {
    this.rootView = rootView;
    this.ciProfileImage = ciProfileImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeAdapterHeaderRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeAdapterHeaderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the layout's root; parent, if given, only
    // supplies layout params, and attaching is left to the next step, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.home_adapter_header_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeAdapterHeaderRowBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // There is one lookup, so falling out of the block always reports ci_profile_image.
    missingId: {
      id = R.id.ci_profile_image;
      CircleImageView ciProfileImage = rootView.findViewById(id);
      if (ciProfileImage == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout makes this cast throw ClassCastException.
      return new HomeAdapterHeaderRowBinding((ConstraintLayout) rootView, ciProfileImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
