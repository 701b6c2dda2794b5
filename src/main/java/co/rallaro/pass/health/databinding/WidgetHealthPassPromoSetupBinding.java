/*
 * Binds the promo setup widget layout, whose root is a CoordinatorLayout, to four required
 * children: the action button, the invite container, the close image and the main container.
 * inflate builds the view tree and passes the root to bind, which resolves each child in turn. If
 * any child is missing, bind throws a NullPointerException that names that child.
 */
package co.rallaro.pass.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.pass.health.R;
import co.rallaro.uicomponents.buttons.LargeLoadingButtonWidget;

public final class WidgetHealthPassPromoSetupBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LargeLoadingButtonWidget btAction;

  @NonNull
  public final LinearLayout containerInvite;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout mainView;

  /**
   * Reached only from bind, after all four lookups have returned non-null views.
   */
  private WidgetHealthPassPromoSetupBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LargeLoadingButtonWidget btAction, @NonNull LinearLayout containerInvite,
      @NonNull ImageView ivClose, @NonNull RelativeLayout mainView) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.containerInvite = containerInvite;
    this.ivClose = ivClose;
    this.mainView = mainView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetHealthPassPromoSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetHealthPassPromoSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; it must be non-null whenever attachToParent is true,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.widget_health_pass_promo_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetHealthPassPromoSetupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The lookups run in a fixed order and the first miss wins. For example, if both iv_close and
    // mainView are absent, id is left at R.id.iv_close and only that name appears in the message.
    missingId: {
      id = R.id.bt_action;
      LargeLoadingButtonWidget btAction = rootView.findViewById(id);
      if (btAction == null) {
        break missingId;
      }

      id = R.id.container_invite;
      LinearLayout containerInvite = rootView.findViewById(id);
      if (containerInvite == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.mainView;
      RelativeLayout mainView = rootView.findViewById(id);
      if (mainView == null) {
        break missingId;
      }

      // Throws ClassCastException if bind was given a view that is not a CoordinatorLayout.
      return new WidgetHealthPassPromoSetupBinding((CoordinatorLayout) rootView, btAction,
          containerInvite, ivClose, mainView);
    }
    // Resolves the id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
