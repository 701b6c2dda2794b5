/*
 * Gives typed access to door_access_state_widget, a ConstraintLayout root with a text view and
 * start and end images. bind finds the three children by id in field order, takes
 * doorAccessStateLayout from the root itself, and throws on the first missing child; inflate only
 * creates the tree first.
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

public final class DoorAccessStateWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView doorAccessStateEndImageview;

  /**
   * The same object as rootView, so changes through either reference affect one view.
   */
  @NonNull
  public final ConstraintLayout doorAccessStateLayout;

  @NonNull
  public final ImageView doorAccessStateStartImageview;

  @NonNull
  public final TextView doorAccessStateTextview;

  private DoorAccessStateWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView doorAccessStateEndImageview,
      @NonNull ConstraintLayout doorAccessStateLayout,
      @NonNull ImageView doorAccessStateStartImageview,
      @NonNull TextView doorAccessStateTextview) {
    this.rootView = rootView;
    this.doorAccessStateEndImageview = doorAccessStateEndImageview;
    this.doorAccessStateLayout = doorAccessStateLayout;
    this.doorAccessStateStartImageview = doorAccessStateStartImageview;
    this.doorAccessStateTextview = doorAccessStateTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoorAccessStateWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoorAccessStateWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so bind always receives the inflated root; a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.door_access_state_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoorAccessStateWidgetBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.door_access_state_end_imageview;
      ImageView doorAccessStateEndImageview = (ImageView) rootView.findViewById(id);
      if (doorAccessStateEndImageview == null) {
        break missingId;
      }

      // The root is cast between two lookups, so a root of the wrong type throws
      // ClassCastException only after door_access_state_end_imageview is found; if that image is
      // missing, the missing-view error comes first.
      ConstraintLayout doorAccessStateLayout = (ConstraintLayout) rootView;

      id = R.id.door_access_state_start_imageview;
      ImageView doorAccessStateStartImageview = (ImageView) rootView.findViewById(id);
      if (doorAccessStateStartImageview == null) {
        break missingId;
      }

      id = R.id.door_access_state_textview;
      TextView doorAccessStateTextview = (TextView) rootView.findViewById(id);
      if (doorAccessStateTextview == null) {
        break missingId;
      }

      return new DoorAccessStateWidgetBinding((ConstraintLayout) rootView,
          doorAccessStateEndImageview, doorAccessStateLayout, doorAccessStateStartImageview,
          doorAccessStateTextview);
    }
    // id holds whichever lookup last ran, so if only the text view is absent it is
    // door_access_state_textview; the root cast never changes id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
