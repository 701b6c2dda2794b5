/*
 * Binds the activity_health_share_info layout: its ConstraintLayout root plus five views found by
 * id, among them a LargeLoadingButtonWidget and a LinearLayout container. Both inflate overloads
 * inflate the layout unattached, optionally add it to the parent, and then call bind. As a result,
 * every instance goes through the same lookup sequence and the same missing-view error.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;
import co.rallaro.uicomponents.buttons.LargeLoadingButtonWidget;

public final class ActivityHealthShareInfoBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final LargeLoadingButtonWidget primaryButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout topContainer;

  private ActivityHealthShareInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull LargeLoadingButtonWidget primaryButton,
      @NonNull TextView title, @NonNull Toolbar toolbar, @NonNull LinearLayout topContainer) {
    this.rootView = rootView;
    this.description = description;
    this.primaryButton = primaryButton;
    this.title = title;
    this.toolbar = toolbar;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthShareInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form, which leaves the inflated root detached with its XML layout parameters
    // discarded.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthShareInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflater returns the layout root rather than parent; the root is
    // then attached by hand below when requested.
    View root = inflater.inflate(R.layout.activity_health_share_info, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthShareInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.primary_button;
      // The result is cast to LargeLoadingButtonWidget, so a plain view under primary_button
      // throws ClassCastException instead of reaching the missing-view path.
      LargeLoadingButtonWidget primaryButton = rootView.findViewById(id);
      if (primaryButton == null) {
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

      id = R.id.top_container;
      LinearLayout topContainer = rootView.findViewById(id);
      if (topContainer == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views; the root cast still requires a
      // ConstraintLayout.
      return new ActivityHealthShareInfoBinding((ConstraintLayout) rootView, description,
          primaryButton, title, toolbar, topContainer);
    }
    // For example, if primary_button is absent, description is found first, the second lookup
    // breaks with id set to primary_button, and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
