/*
 * Binds the contextual alert card layout: bind checks that a loading button, an icon and a text
 * view exist under the root, then stores them with the root in final fields. The root
 * ConstraintLayout is exposed twice, privately through getRoot and publicly as the alert card
 * layout field, and both point at the same object. Either inflate overload creates the view and
 * hands it to bind.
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
import co.rallaro.uicomponents.buttons.MediumLoadingButtonWidget;

public final class ContextualAlertCardWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MediumLoadingButtonWidget alertCardButton;

  @NonNull
  public final ImageView alertCardIcon;

  @NonNull
  public final TextView alertCardText;

  /**
   * Refers to the root view, not a child; bind assigns it by a cast rather than findViewById.
   */
  @NonNull
  public final ConstraintLayout contextualAlertCardLayout;

  private ContextualAlertCardWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MediumLoadingButtonWidget alertCardButton, @NonNull ImageView alertCardIcon,
      @NonNull TextView alertCardText,
      @NonNull ConstraintLayout contextualAlertCardLayout) {
    this.rootView = rootView;
    this.alertCardButton = alertCardButton;
    this.alertCardIcon = alertCardIcon;
    this.alertCardText = alertCardText;
    this.contextualAlertCardLayout = contextualAlertCardLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContextualAlertCardWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContextualAlertCardWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the inflated root layout params that match the
    // parent, while leaving attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.contextual_alert_card_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContextualAlertCardWidgetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.alert_card_button;
      MediumLoadingButtonWidget alertCardButton = rootView.findViewById(id);
      if (alertCardButton == null) {
        break missingId;
      }

      id = R.id.alert_card_icon;
      ImageView alertCardIcon = rootView.findViewById(id);
      if (alertCardIcon == null) {
        break missingId;
      }

      id = R.id.alert_card_text;
      TextView alertCardText = rootView.findViewById(id);
      if (alertCardText == null) {
        break missingId;
      }

      // This cast comes after the three id checks, so a root that is not a ConstraintLayout shows
      // up as a ClassCastException only once every child has been found.
      ConstraintLayout contextualAlertCardLayout = (ConstraintLayout) rootView;

      return new ContextualAlertCardWidgetBinding((ConstraintLayout) rootView, alertCardButton,
          alertCardIcon, alertCardText, contextualAlertCardLayout);
    }
    // Reached only through a break; id names whichever of the three lookups first returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
