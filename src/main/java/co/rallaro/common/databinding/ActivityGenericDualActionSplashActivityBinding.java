/*
 * Binds the dual-action splash layout, which has primary and secondary loading buttons, a skip
 * text view, a subtitle, a title and a toolbar. inflate produces the root and hands it to bind.
 * bind walks the six ids in the order the fields are declared, and the first one not found ends
 * the walk with an exception naming it. A returned binding therefore has all six views present.
 */
package co.rallaro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.common.R;
import co.rallaro.uicomponents.buttons.LargeLoadingButtonWidget;

public final class ActivityGenericDualActionSplashActivityBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LargeLoadingButtonWidget primaryButton;

  public final LargeLoadingButtonWidget secondaryButton;

  public final TextView skipButton;

  public final TextView subTitle;

  public final TextView title;

  public final Toolbar toolbar;

  private ActivityGenericDualActionSplashActivityBinding(ConstraintLayout rootView,
      LargeLoadingButtonWidget primaryButton,
      LargeLoadingButtonWidget secondaryButton, TextView skipButton,
      TextView subTitle, TextView title, Toolbar toolbar) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.skipButton = skipButton;
    this.subTitle = subTitle;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityGenericDualActionSplashActivityBinding inflate(
      LayoutInflater inflater) {
    // No parent is given, so the root is created detached and without layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  public static ActivityGenericDualActionSplashActivityBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation rather than through the inflater, so bind
    // always receives the layout root. When the flag is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_generic_dual_action_splash_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGenericDualActionSplashActivityBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing one can be reported
    int id;
    missingId: {
      id = R.id.primaryButton;
      LargeLoadingButtonWidget primaryButton = rootView.findViewById(id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      LargeLoadingButtonWidget secondaryButton = rootView.findViewById(id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The resource id is skip_button while the field is skipButton; the lookup uses the id as
      // written in the layout.
      id = R.id.skip_button;
      TextView skipButton = rootView.findViewById(id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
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

      // Only six successful lookups lead here, and the root must be a ConstraintLayout for this
      // cast.
      return new ActivityGenericDualActionSplashActivityBinding((ConstraintLayout) rootView,
          primaryButton, secondaryButton, skipButton, subTitle, title, toolbar);
    }
    // Worked case: if primaryButton and secondaryButton are found but skip_button is not, id still
    // holds the skip_button id, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
