/*
 * Gives typed access to fragment_org_pass_required, a ConstraintLayout root with top and bottom
 * containers, a title, a description, a close image and a MediumLoadingButtonWidget. inflate
 * builds the tree and calls bind, which checks the six children by id in field order, stopping at
 * the first null and throwing with its resource name.
 */
package co.rallaro.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.uicomponents.R;
import co.rallaro.uicomponents.buttons.MediumLoadingButtonWidget;

public final class FragmentOrgPassRequiredBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id, so it is a separate view from rootView even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout bottomContainer;

  /**
   * A view with this id of another class throws ClassCastException in bind, not the missing-view
   * error.
   */
  @NonNull
  public final MediumLoadingButtonWidget button;

  @NonNull
  public final ImageView closeImageview;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout topContainer;

  private FragmentOrgPassRequiredBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomContainer, @NonNull MediumLoadingButtonWidget button,
      @NonNull ImageView closeImageview, @NonNull TextView description, @NonNull TextView title,
      @NonNull ConstraintLayout topContainer) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.button = button;
    this.closeImageview = closeImageview;
    this.description = description;
    this.title = title;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrgPassRequiredBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no parent layout params and no attaching; the caller must add the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrgPassRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, so bind gets the inflated root; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_org_pass_required, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrgPassRequiredBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    // Generic ids such as button, description and title match a view with that id anywhere under
    // the root, since findViewById returns the first match it finds.
    missingId: {
      id = R.id.bottom_container;
      ConstraintLayout bottomContainer = (ConstraintLayout) rootView.findViewById(id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.button;
      MediumLoadingButtonWidget button = (MediumLoadingButtonWidget) rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.close_imageview;
      ImageView closeImageview = (ImageView) rootView.findViewById(id);
      if (closeImageview == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_container;
      ConstraintLayout topContainer = (ConstraintLayout) rootView.findViewById(id);
      if (topContainer == null) {
        break missingId;
      }

      return new FragmentOrgPassRequiredBinding((ConstraintLayout) rootView, bottomContainer,
          button, closeImageview, description, title, topContainer);
    }
    // If only top_container is missing, all five earlier lookups pass and id is top_container's
    // when the break runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
