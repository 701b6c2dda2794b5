/*
 * Binds the mobile ID setup widget layout to a typed holder exposing twelve of its child views.
 * inflate builds the tree from the layout and passes it to bind. bind resolves every child by ID
 * in a fixed order before calling the private constructor. The first ID not found aborts binding
 * with a NullPointerException naming it, so a holder only exists with all twelve references set.
 */
package co.rallaro.pxmobileid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.pxmobileid.R;
import co.rallaro.uicomponents.buttons.LargeLoadingButtonWidget;
import co.rallaro.uicomponents.cards.MobileIDPassWidget;

public final class WidgetMobileIdSetupBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LargeLoadingButtonWidget btRejectVerify;

  @NonNull
  public final LargeLoadingButtonWidget btVerify;

  @NonNull
  public final LargeLoadingButtonWidget btVerifyingClose;

  @NonNull
  public final LinearLayout containerInvite;

  @NonNull
  public final LinearLayout containerReject;

  @NonNull
  public final ConstraintLayout containerVerifying;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final MobileIDPassWidget mobileIdPending;

  @NonNull
  public final TextView tvRejectContent;

  @NonNull
  public final TextView tvVerifyingContent;

  @NonNull
  public final TextView tvVerifyingTitle;

  private WidgetMobileIdSetupBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LargeLoadingButtonWidget btRejectVerify, @NonNull LargeLoadingButtonWidget btVerify,
      @NonNull LargeLoadingButtonWidget btVerifyingClose, @NonNull LinearLayout containerInvite,
      @NonNull LinearLayout containerReject, @NonNull ConstraintLayout containerVerifying,
      @NonNull ImageView ivClose, @NonNull RelativeLayout mainView,
      @NonNull MobileIDPassWidget mobileIdPending, @NonNull TextView tvRejectContent,
      @NonNull TextView tvVerifyingContent, @NonNull TextView tvVerifyingTitle) {
    this.rootView = rootView;
    this.btRejectVerify = btRejectVerify;
    this.btVerify = btVerify;
    this.btVerifyingClose = btVerifyingClose;
    this.containerInvite = containerInvite;
    this.containerReject = containerReject;
    this.containerVerifying = containerVerifying;
    this.ivClose = ivClose;
    this.mainView = mainView;
    this.mobileIdPending = mobileIdPending;
    this.tvRejectContent = tvRejectContent;
    this.tvVerifyingContent = tvVerifyingContent;
    this.tvVerifyingTitle = tvVerifyingTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMobileIdSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMobileIdSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets its layout parameters apply to the root, while attaching is deferred
    // to addView. A true attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.widget_mobile_id_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMobileIdSetupBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so when a lookup fails and the block is left, it still holds
    // the missing ID. For example, if bt_verify is absent, id equals R.id.bt_verify when the
    // exception is built.
    int id;
    // Labeled block: each failed lookup breaks out past the return, so only complete bindings
    // reach the constructor and every failure shares one throw path.
    missingId: {
      id = R.id.bt_reject_verify;
      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth. The result is cast to the variable's type, so a view with this ID but a different
      // class fails with ClassCastException rather than returning null.
      LargeLoadingButtonWidget btRejectVerify = rootView.findViewById(id);
      if (btRejectVerify == null) {
        break missingId;
      }

      id = R.id.bt_verify;
      LargeLoadingButtonWidget btVerify = rootView.findViewById(id);
      if (btVerify == null) {
        break missingId;
      }

      id = R.id.bt_verifying_close;
      LargeLoadingButtonWidget btVerifyingClose = rootView.findViewById(id);
      if (btVerifyingClose == null) {
        break missingId;
      }

      id = R.id.container_invite;
      LinearLayout containerInvite = rootView.findViewById(id);
      if (containerInvite == null) {
        break missingId;
      }

      id = R.id.container_reject;
      LinearLayout containerReject = rootView.findViewById(id);
      if (containerReject == null) {
        break missingId;
      }

      id = R.id.container_verifying;
      ConstraintLayout containerVerifying = rootView.findViewById(id);
      if (containerVerifying == null) {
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

      id = R.id.mobile_id_pending;
      MobileIDPassWidget mobileIdPending = rootView.findViewById(id);
      if (mobileIdPending == null) {
        break missingId;
      }

      id = R.id.tv_reject_content;
      TextView tvRejectContent = rootView.findViewById(id);
      if (tvRejectContent == null) {
        break missingId;
      }

      id = R.id.tv_verifying_content;
      TextView tvVerifyingContent = rootView.findViewById(id);
      if (tvVerifyingContent == null) {
        break missingId;
      }

      id = R.id.tv_verifying_title;
      TextView tvVerifyingTitle = rootView.findViewById(id);
      if (tvVerifyingTitle == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout; a layout with a different root type throws
      // ClassCastException here, even after all lookups succeed.
      return new WidgetMobileIdSetupBinding((CoordinatorLayout) rootView, btRejectVerify, btVerify,
          btVerifyingClose, containerInvite, containerReject, containerVerifying, ivClose, mainView,
          mobileIdPending, tvRejectContent, tvVerifyingContent, tvVerifyingTitle);
    }
    // getResourceName returns the full package:type/entry name, so the message reads like "Missing
    // required view with ID: <package>:id/bt_verify".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
