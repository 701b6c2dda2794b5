/*
 * Binds the activity_express_mode_alert layout: a ConstraintLayout root, two
 * LargeLoadingButtonWidget buttons, a Toolbar, an AppBarLayout, a second ConstraintLayout and two
 * TextViews. inflate builds the tree and passes its root to bind. bind checks seven IDs in order
 * and throws NullPointerException for the first one absent. parentLayout is the root itself.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;
import co.rallaro.uicomponents.buttons.LargeLoadingButtonWidget;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityExpressModeAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LargeLoadingButtonWidget btAction;

  @NonNull
  public final LargeLoadingButtonWidget btCancel;

  /**
   * Assigned from the root in bind rather than searched for, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarLayout;

  /**
   * Unlike parentLayout, this is found through findViewById, so a view with the ID top must exist
   * or bind fails.
   */
  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private ActivityExpressModeAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull LargeLoadingButtonWidget btAction, @NonNull LargeLoadingButtonWidget btCancel,
      @NonNull ConstraintLayout parentLayout, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout toolbarLayout, @NonNull ConstraintLayout top,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.btCancel = btCancel;
    this.parentLayout = parentLayout;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.top = top;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpressModeAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpressModeAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation, so the returned view is the layout root. When
    // attachToParent is true it is added afterward, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_express_mode_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpressModeAlertBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // A break lands after this block with id naming the view just tried. For example, if toolbar
    // is found but toolbar_layout is not, id is R.id.toolbar_layout and the message carries that
    // name.
    missingId: {
      id = R.id.bt_action;
      LargeLoadingButtonWidget btAction = rootView.findViewById(id);
      if (btAction == null) {
        break missingId;
      }

      id = R.id.bt_cancel;
      LargeLoadingButtonWidget btCancel = rootView.findViewById(id);
      if (btCancel == null) {
        break missingId;
      }

      // Taking the root directly has no null check, so it sits between lookups without a break. A
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      AppBarLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.top;
      ConstraintLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and parentLayout hold the same object.
      return new ActivityExpressModeAlertBinding((ConstraintLayout) rootView, btAction, btCancel,
          parentLayout, toolbar, toolbarLayout, top, tvMessage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
