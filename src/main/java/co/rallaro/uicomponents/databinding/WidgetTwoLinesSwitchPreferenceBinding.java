/*
 * Gives typed access to a two-line switch row: a SwitchMaterial, two text views and two dividers
 * under a ConstraintLayout root. inflate creates the views and passes the root to bind. bind
 * resolves the five children in a fixed order and returns a fully populated binding, or throws
 * with the name of the first child it could not find.
 */
package co.rallaro.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.uicomponents.R;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class WidgetTwoLinesSwitchPreferenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDividerView;

  @NonNull
  public final SwitchMaterial preferenceValueSwitch;

  @NonNull
  public final TextView selectionLabelTextview;

  @NonNull
  public final TextView selectionTextTextview;

  @NonNull
  public final View topDividerView;

  /**
   * Private, so a binding exists only once bind has found every child, which keeps every public
   * field non-null.
   */
  private WidgetTwoLinesSwitchPreferenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDividerView, @NonNull SwitchMaterial preferenceValueSwitch,
      @NonNull TextView selectionLabelTextview, @NonNull TextView selectionTextTextview,
      @NonNull View topDividerView) {
    this.rootView = rootView;
    this.bottomDividerView = bottomDividerView;
    this.preferenceValueSwitch = preferenceValueSwitch;
    this.selectionLabelTextview = selectionLabelTextview;
    this.selectionTextTextview = selectionTextTextview;
    this.topDividerView = topDividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTwoLinesSwitchPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller gets a detached row whose root layout attributes are
    // not yet applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTwoLinesSwitchPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false only shapes the layout params. The manual addView
    // below runs just when attachToParent is true and fails with NullPointerException if parent is
    // null.
    View root = inflater.inflate(R.layout.widget_two_lines_switch_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTwoLinesSwitchPreferenceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    // Order matters for the report. If preference_value_switch and selection_text_textview were
    // both absent, the exception would name only preference_value_switch, the second ID checked.
    missingId: {
      id = R.id.bottom_divider_view;
      View bottomDividerView = rootView.findViewById(id);
      if (bottomDividerView == null) {
        break missingId;
      }

      id = R.id.preference_value_switch;
      // The inferred type turns a wrongly typed view with this ID into a ClassCastException at
      // this line, not into the missing-ID exception.
      SwitchMaterial preferenceValueSwitch = rootView.findViewById(id);
      if (preferenceValueSwitch == null) {
        break missingId;
      }

      id = R.id.selection_label_textview;
      TextView selectionLabelTextview = rootView.findViewById(id);
      if (selectionLabelTextview == null) {
        break missingId;
      }

      id = R.id.selection_text_textview;
      TextView selectionTextTextview = rootView.findViewById(id);
      if (selectionTextTextview == null) {
        break missingId;
      }

      id = R.id.top_divider_view;
      View topDividerView = rootView.findViewById(id);
      if (topDividerView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all five lookups succeed, so a wrong root
      // type is detected last.
      return new WidgetTwoLinesSwitchPreferenceBinding((ConstraintLayout) rootView,
          bottomDividerView, preferenceValueSwitch, selectionLabelTextview,
          selectionTextTextview, topDividerView);
    }
    // Only a break reaches here. id holds the missing ID, and getResourceName converts it to a
    // readable package:id/name string for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
