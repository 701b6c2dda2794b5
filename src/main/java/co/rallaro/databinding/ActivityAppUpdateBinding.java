/*
 * Binds the activity_app_update layout to typed fields for five child views under a
 * ConstraintLayout root. inflate creates the tree, optionally attaches it and calls bind. bind
 * resolves the children by ID in a fixed order and either builds the binding or throws
 * NullPointerException naming the first ID it could not find.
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

public final class ActivityAppUpdateBinding implements ViewBinding {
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

  private ActivityAppUpdateBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here; attaching happens below, and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppUpdateBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Leaving this block by break skips the constructor and falls through to the error path with
    // id set to the failed lookup.
    missingId: {
      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.primary_button;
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

      // The root is cast, not looked up; a layout whose root is not a ConstraintLayout throws
      // ClassCastException here after all lookups pass.
      return new ActivityAppUpdateBinding((ConstraintLayout) rootView, description, primaryButton,
          title, toolbar, topContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
