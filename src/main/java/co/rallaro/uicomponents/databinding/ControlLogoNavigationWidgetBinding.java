/*
 * Gives typed access to the views of the control_logo_navigation_widget layout: inflate builds the
 * tree and passes it to bind, which resolves every child by id and fails on the first one missing.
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

public final class ControlLogoNavigationWidgetBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivCarrot;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView primaryText;

  /**
   * The root CardView itself, cast rather than looked up by id.
   */
  @NonNull
  public final CardView tickLayout;

  private ControlLogoNavigationWidgetBinding(@NonNull CardView rootView,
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
  public static ControlLogoNavigationWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlLogoNavigationWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false lets the parent supply layout params while attaching happens
    // only below; attachToParent true needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.control_logo_navigation_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlLogoNavigationWidgetBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    // id keeps the last id tried, so after a break it names the null view; if iv_icon is absent,
    // the message carries iv_icon's resource name, not iv_carrot's.
    missingId: {
      id = R.id.iv_carrot;
      ImageView ivCarrot = (ImageView) rootView.findViewById(id);
      if (ivCarrot == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.primary_text;
      TextView primaryText = (TextView) rootView.findViewById(id);
      if (primaryText == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here instead of the missing-view
      // error.
      CardView tickLayout = (CardView) rootView;

      return new ControlLogoNavigationWidgetBinding((CardView) rootView, ivCarrot, ivIcon,
          primaryText, tickLayout);
    }
    // getResourceName gives the full package:type/entry name, which reads better in the log than a
    // bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
