/*
 * Gives typed access to control_refresh_button_widget, a ConstraintLayout root holding one image:
 * inflate builds the tree, and bind checks that refresh_image exists before building the binding.
 */
package co.rallaro.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.uicomponents.R;

public final class ControlRefreshButtonWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by findViewById, which also checks the root itself, so the image may sit anywhere in the
   * tree.
   */
  @NonNull
  public final ImageView refreshImage;

  private ControlRefreshButtonWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView refreshImage) {
    this.rootView = rootView;
    this.refreshImage = refreshImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlRefreshButtonWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a parent and is left detached for the
    // caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlRefreshButtonWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so the value passed to bind
    // is the inflated view, not the parent; a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.control_refresh_button_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlRefreshButtonWidgetBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.refresh_image;
      ImageView refreshImage = (ImageView) rootView.findViewById(id);
      if (refreshImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ControlRefreshButtonWidgetBinding((ConstraintLayout) rootView, refreshImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
