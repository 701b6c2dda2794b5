/*
 * Binds the fragment_location_permission layout to typed view references. inflate creates the tree
 * and always ends in bind, which checks three child ids in turn and builds the binding only when
 * all are present. One field is not a child at all but the root view itself. Each field is final
 * and is set once by the private constructor.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;
import co.rallaro.uicomponents.buttons.LargeLoadingButtonWidget;

public final class FragmentLocationPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final LargeLoadingButtonWidget onboardingLocationAccessAllowAccessActionButton;

  /**
   * Same object as rootView: bind takes it by casting the root, with no id lookup.
   */
  @NonNull
  public final ConstraintLayout photoSourceNameLayout;

  @NonNull
  public final TextView title;

  private FragmentLocationPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description,
      @NonNull LargeLoadingButtonWidget onboardingLocationAccessAllowAccessActionButton,
      @NonNull ConstraintLayout photoSourceNameLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.onboardingLocationAccessAllowAccessActionButton = onboardingLocationAccessAllowAccessActionButton;
    this.photoSourceNameLayout = photoSourceNameLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params from a container and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for the
    // root. The root is attached only by the addView below, which fails on a null parent.
    View root = inflater.inflate(R.layout.fragment_location_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationPermissionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null, so with both description and title
      // absent the error names description.
      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.onboarding_location_access_allow_access_action_button;
      LargeLoadingButtonWidget onboardingLocationAccessAllowAccessActionButton = rootView.findViewById(id);
      if (onboardingLocationAccessAllowAccessActionButton == null) {
        break missingId;
      }

      // No null check is needed, since this is the root itself; id keeps the value of the last
      // lookup, which had already succeeded.
      ConstraintLayout photoSourceNameLayout = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Both this cast and the one above fail with ClassCastException, not the missing-view error,
      // if the root is another layout class.
      return new FragmentLocationPermissionBinding((ConstraintLayout) rootView, description,
          onboardingLocationAccessAllowAccessActionButton, photoSourceNameLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
