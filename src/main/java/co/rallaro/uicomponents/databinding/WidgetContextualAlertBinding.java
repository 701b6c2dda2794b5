/*
 * Binds layout widget_contextual_alert: a ConstraintLayout root with a title TextView and an icon
 * ImageView. inflate builds the tree, attaches it if asked and calls bind. bind finds the title
 * first, then the icon, and throws a NullPointerException naming the first id it cannot find.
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

public final class WidgetContextualAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required title view; bind throws before building the binding if contextual_alert_message_title
   * is missing.
   */
  @NonNull
  public final TextView contextualAlertMessageTitle;

  @NonNull
  public final ImageView ivContextualAlertIcon;

  private WidgetContextualAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contextualAlertMessageTitle, @NonNull ImageView ivContextualAlertIcon) {
    this.rootView = rootView;
    this.contextualAlertMessageTitle = contextualAlertMessageTitle;
    this.ivContextualAlertIcon = ivContextualAlertIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetContextualAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetContextualAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens below, and attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.widget_contextual_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetContextualAlertBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the error names the missing one.
    int id;
    missingId: {
      // Title is checked before the icon, so if both are absent the message names
      // contextual_alert_message_title.
      id = R.id.contextual_alert_message_title;
      TextView contextualAlertMessageTitle = (TextView) rootView.findViewById(id);
      if (contextualAlertMessageTitle == null) {
        break missingId;
      }

      id = R.id.iv_contextual_alert_icon;
      ImageView ivContextualAlertIcon = (ImageView) rootView.findViewById(id);
      if (ivContextualAlertIcon == null) {
        break missingId;
      }

      return new WidgetContextualAlertBinding((ConstraintLayout) rootView,
          contextualAlertMessageTitle, ivContextualAlertIcon);
    }
    // id is the id of the lookup that returned null; getResourceName turns it into the full
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
