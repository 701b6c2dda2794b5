/*
 * Gives typed access to a switch preference row: a label, a SwitchMaterial and two divider views
 * under a ConstraintLayout root. inflate builds the view tree and passes its root to bind, which
 * finds each child once by ID and stores it in a final field. Later reads need no tree search.
 * bind either fills every field or throws, so a returned binding never holds a null child.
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

public final class WidgetSwitchPreferenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDividerView;

  @NonNull
  public final SwitchMaterial preferenceValueSwitch;

  @NonNull
  public final TextView switchLabelTextview;

  @NonNull
  public final View topDividerView;

  /**
   * Private, so every instance comes from bind after all four children have been found.
   */
  private WidgetSwitchPreferenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDividerView, @NonNull SwitchMaterial preferenceValueSwitch,
      @NonNull TextView switchLabelTextview, @NonNull View topDividerView) {
    this.rootView = rootView;
    this.bottomDividerView = bottomDividerView;
    this.preferenceValueSwitch = preferenceValueSwitch;
    this.switchLabelTextview = switchLabelTextview;
    this.topDividerView = topDividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSwitchPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSwitchPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root rather than parent, and bind
    // needs that root. Adding the view to parent happens only on request afterwards.
    View root = inflater.inflate(R.layout.widget_switch_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSwitchPreferenceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    // Breaking out of this labelled block leaves id holding the ID that failed. For example, if
    // bottom_divider_view is found but preference_value_switch is not, control leaves at the
    // second check and the message names preference_value_switch.
    missingId: {
      id = R.id.bottom_divider_view;
      View bottomDividerView = rootView.findViewById(id);
      if (bottomDividerView == null) {
        break missingId;
      }

      id = R.id.preference_value_switch;
      // findViewById infers its result type from this local. A view with this ID that is not a
      // SwitchMaterial throws ClassCastException instead of reaching the missing-ID message.
      SwitchMaterial preferenceValueSwitch = rootView.findViewById(id);
      if (preferenceValueSwitch == null) {
        break missingId;
      }

      id = R.id.switch_label_textview;
      TextView switchLabelTextview = rootView.findViewById(id);
      if (switchLabelTextview == null) {
        break missingId;
      }

      id = R.id.top_divider_view;
      View topDividerView = rootView.findViewById(id);
      if (topDividerView == null) {
        break missingId;
      }

      // The root cast runs only after all four children are found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new WidgetSwitchPreferenceBinding((ConstraintLayout) rootView, bottomDividerView,
          preferenceValueSwitch, switchLabelTextview, topDividerView);
    }
    // Reached only through one of the breaks above. getResourceName turns the numeric ID into its
    // full package:id/name form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
