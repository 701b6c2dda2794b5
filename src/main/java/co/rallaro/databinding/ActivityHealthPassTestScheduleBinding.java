/*
 * Binds the activity_health_pass_test_schedule layout, exposing its root plus three looked-up
 * views: a LogoNavigationWidget under the id color, a text view under title and a toolbar. The
 * inflate overloads build the tree unattached and hand it to bind, which throws with the name of
 * the first id that has no view.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;
import co.rallaro.uicomponents.tappableActions.LogoNavigationWidget;

public final class ActivityHealthPassTestScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LogoNavigationWidget color;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private ActivityHealthPassTestScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LogoNavigationWidget color, @NonNull TextView title, @NonNull Toolbar toolbar) {
    // Only bind calls this constructor, so all four references are non-null when it runs.
    this.rootView = rootView;
    this.color = color;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthPassTestScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthPassTestScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_health_pass_test_schedule, parent, false);
    // Attaching requires a non-null parent; with null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthPassTestScheduleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The field named color holds a LogoNavigationWidget. The assignment casts the lookup result
      // to that type, so a view of another class under this id throws ClassCastException rather
      // than the missing-view error.
      id = R.id.color;
      LogoNavigationWidget color = rootView.findViewById(id);
      if (color == null) {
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

      // The root cast fails with ClassCastException unless the layout root is a ConstraintLayout.
      return new ActivityHealthPassTestScheduleBinding((ConstraintLayout) rootView, color, title,
          toolbar);
    }
    // With three lookups, the message can only name color, title or toolbar, whichever is missing
    // first in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
