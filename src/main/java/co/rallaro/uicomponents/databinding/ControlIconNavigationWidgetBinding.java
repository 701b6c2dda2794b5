/*
 * Binds the icon navigation control card: a CardView root plus two image views and a primary text
 * found by id. The root is stored twice, as the private root returned by getRoot and as the public
 * tick layout field. Because the constructor is private, callers get instances only through the
 * inflate overloads or bind.
 */
package co.rallaro.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import co.rallaro.uicomponents.R;

public final class ControlIconNavigationWidgetBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivCarrot;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final CardView tickLayout;

  private ControlIconNavigationWidgetBinding(@NonNull CardView rootView,
      @NonNull ImageView ivCarrot, @NonNull ImageView ivIcon, @NonNull TextView primaryText,
      @NonNull CardView tickLayout) {
    this.rootView = rootView;
    this.ivCarrot = ivCarrot;
    this.ivIcon = ivIcon;
    this.primaryText = primaryText;
    this.tickLayout = tickLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlIconNavigationWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlIconNavigationWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate always passes attachToRoot false and adds the view itself afterwards, so
    // attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.control_icon_navigation_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlIconNavigationWidgetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.iv_carrot;
      ImageView ivCarrot = rootView.findViewById(id);
      if (ivCarrot == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.primary_text;
      TextView primaryText = rootView.findViewById(id);
      if (primaryText == null) {
        break missingId;
      }

      // Cast only after the three lookups succeed. A root of another type causes a
      // ClassCastException, not a missing-view error.
      CardView tickLayout = (CardView) rootView;

      return new ControlIconNavigationWidgetBinding((CardView) rootView, ivCarrot, ivIcon,
          primaryText, tickLayout);
    }
    // If only iv_icon is missing, the iv_carrot check passes, id becomes R.id.iv_icon, and that
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
