/*
 * Binds fragment_contextual, a ConstraintLayout tree with an alert card widget, an alert widget,
 * an events RecyclerView and two text views. Both inflate overloads defer to bind. bind finds the
 * five children by id in a fixed order and builds the binding only when all are present, so a
 * caller receives non-null references to each. The first missing id stops the lookups and surfaces
 * as a NullPointerException naming that resource.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;
import co.rallaro.uicomponents.contextualElements.ContextualAlertWidget;
import co.rallaro.uicomponents.contextualcard.ContextualAlertCardWidget;

public final class FragmentContextualBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContextualAlertCardWidget contextualAlertCardWidget;

  @NonNull
  public final ContextualAlertWidget contextualAlertWidget;

  /**
   * The binding only holds the reference. No adapter or layout manager is set on it anywhere in
   * this class.
   */
  @NonNull
  public final RecyclerView contextualEventsRecyclerview;

  @NonNull
  public final TextView contextualTitle;

  @NonNull
  public final TextView emptyContextualWidget;

  private FragmentContextualBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContextualAlertCardWidget contextualAlertCardWidget,
      @NonNull ContextualAlertWidget contextualAlertWidget,
      @NonNull RecyclerView contextualEventsRecyclerview, @NonNull TextView contextualTitle,
      @NonNull TextView emptyContextualWidget) {
    this.rootView = rootView;
    this.contextualAlertCardWidget = contextualAlertCardWidget;
    this.contextualAlertWidget = contextualAlertWidget;
    this.contextualEventsRecyclerview = contextualEventsRecyclerview;
    this.contextualTitle = contextualTitle;
    this.emptyContextualWidget = emptyContextualWidget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContextualBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container-based layout params, so the root's layout_ attributes are
    // not applied, and there is no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContextualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so the root gets layout params for it, while attachment is done manually.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_contextual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContextualBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out with its id for the exception below.
    int id;
    missingId: {
      id = R.id.contextual_alert_card_widget;
      // The found view is cast on assignment, so an element of another class with this id throws
      // ClassCastException rather than taking the missing-id path.
      ContextualAlertCardWidget contextualAlertCardWidget = rootView.findViewById(id);
      if (contextualAlertCardWidget == null) {
        break missingId;
      }

      id = R.id.contextual_alert_widget;
      ContextualAlertWidget contextualAlertWidget = rootView.findViewById(id);
      if (contextualAlertWidget == null) {
        break missingId;
      }

      id = R.id.contextual_events_recyclerview;
      RecyclerView contextualEventsRecyclerview = rootView.findViewById(id);
      if (contextualEventsRecyclerview == null) {
        break missingId;
      }

      id = R.id.contextual_title;
      TextView contextualTitle = rootView.findViewById(id);
      if (contextualTitle == null) {
        break missingId;
      }

      id = R.id.empty_contextual_widget;
      TextView emptyContextualWidget = rootView.findViewById(id);
      if (emptyContextualWidget == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The root must be a ConstraintLayout or the
      // cast throws.
      return new FragmentContextualBinding((ConstraintLayout) rootView, contextualAlertCardWidget,
          contextualAlertWidget, contextualEventsRecyclerview, contextualTitle,
          emptyContextualWidget);
    }
    // The id still holds the lookup that failed, and getResourceName expands it into its
    // package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
