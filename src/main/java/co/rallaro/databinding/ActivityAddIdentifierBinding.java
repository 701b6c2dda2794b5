/*
 * Binds the activity_add_identifier layout to typed fields for a container, a toolbar and the
 * root. inflate creates the view tree and optionally attaches it, then hands the root to bind.
 * bind looks up each child by ID and throws if any is missing. The root itself serves as the
 * ConstraintLayout field, so getRoot() and addIdentifierActivityLayout return the same object.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;

public final class ActivityAddIdentifierBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addIdentifierActivityLayout;

  @NonNull
  public final FrameLayout addIdentifierContainer;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAddIdentifierBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addIdentifierActivityLayout,
      @NonNull FrameLayout addIdentifierContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addIdentifierActivityLayout = addIdentifierActivityLayout;
    this.addIdentifierContainer = addIdentifierContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddIdentifierBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddIdentifierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout parameters from it while
    // attachment is left to the next step; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_add_identifier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddIdentifierBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast rather than looked up; a root of another type throws ClassCastException,
      // not the missing-view error.
      ConstraintLayout addIdentifierActivityLayout = (ConstraintLayout) rootView;

      id = R.id.add_identifier_container;
      FrameLayout addIdentifierContainer = rootView.findViewById(id);
      if (addIdentifierContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityAddIdentifierBinding((ConstraintLayout) rootView,
          addIdentifierActivityLayout, addIdentifierContainer, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
