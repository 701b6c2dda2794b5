/*
 * Gives typed access to the five children of the activity_health_pass_pending layout: two
 * LargeLoadingButtonWidget buttons, a HealthPassWidget and two TextViews. inflate creates the tree
 * and passes its root to bind; bind finds each child by ID in field order and builds the binding
 * only when none is missing. A null lookup ends the search, and the missing ID's resource name
 * goes into a NullPointerException.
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
import co.rallaro.uicomponents.cards.HealthPassWidget;

public final class ActivityHealthPassPendingBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the very View bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LargeLoadingButtonWidget actionButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final LargeLoadingButtonWidget errorAction;

  @NonNull
  public final HealthPassWidget pendingHealthPass;

  @NonNull
  public final TextView title;

  private ActivityHealthPassPendingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LargeLoadingButtonWidget actionButton, @NonNull TextView description,
      @NonNull LargeLoadingButtonWidget errorAction, @NonNull HealthPassWidget pendingHealthPass,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.description = description;
    this.errorAction = errorAction;
    this.pendingHealthPass = pendingHealthPass;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthPassPendingBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither attaches nor uses a parent for LayoutParams; the root's own layout_ attributes are
    // left without a container to interpret them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthPassPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_health_pass_pending, parent, false);
    if (attachToParent) {
      // Attaching happens here rather than through inflate so that bind still receives the new
      // root; a null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthPassPendingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, so when several children are missing only the first one checked,
    // starting with action_button, is reported.
    missingId: {
      id = R.id.action_button;
      // actionButton and errorAction share a type, so only their IDs keep them apart; swapping the
      // IDs in the layout would swap the fields without any error.
      LargeLoadingButtonWidget actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.error_action;
      LargeLoadingButtonWidget errorAction = rootView.findViewById(id);
      if (errorAction == null) {
        break missingId;
      }

      id = R.id.pending_health_pass;
      HealthPassWidget pendingHealthPass = rootView.findViewById(id);
      if (pendingHealthPass == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views.
      return new ActivityHealthPassPendingBinding((ConstraintLayout) rootView, actionButton,
          description, errorAction, pendingHealthPass, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
