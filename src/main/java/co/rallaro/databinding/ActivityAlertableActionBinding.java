/*
 * Binds the activity_alertable_action layout to typed fields for eight child views and its
 * ConstraintLayout root. inflate builds the tree with the parent only supplying layout parameters,
 * attaches it if asked, then calls bind. bind looks up the children in a fixed order and reuses
 * the root as parentLayout. It throws NullPointerException naming the first ID not found, and
 * constructs the binding only when every lookup succeeds.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;
import co.rallaro.uicomponents.buttons.LargeLoadingButtonWidget;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityAlertableActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LargeLoadingButtonWidget btAction;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivTop;

  /**
   * Same object as the private rootView, exposed under the layout's own name for the root.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarLayout;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private ActivityAlertableActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LargeLoadingButtonWidget btAction, @NonNull ImageView ivBottom,
      @NonNull ImageView ivTop, @NonNull ConstraintLayout parentLayout, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout toolbarLayout, @NonNull RelativeLayout top, @NonNull TextView tvAction,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.ivBottom = ivBottom;
    this.ivTop = ivTop;
    this.parentLayout = parentLayout;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.top = top;
    this.tvAction = tvAction;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlertableActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertableActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_alertable_action, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, as addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlertableActionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Lookups run in this order, so if several views are missing only the first one checked is
    // named in the error, bt_action before iv_bottom and so on.
    missingId: {
      id = R.id.bt_action;
      LargeLoadingButtonWidget btAction = rootView.findViewById(id);
      if (btAction == null) {
        break missingId;
      }

      id = R.id.iv_bottom;
      ImageView ivBottom = rootView.findViewById(id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      // parentLayout is the root view itself, so it needs no lookup or null check; the cast throws
      // ClassCastException if the layout root is another type.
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
      RelativeLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = rootView.findViewById(id);
      if (tvAction == null) {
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

      // Reached only when all eight lookups returned non-null views; the root is passed twice, as
      // rootView and as parentLayout.
      return new ActivityAlertableActionBinding((ConstraintLayout) rootView, btAction, ivBottom,
          ivTop, parentLayout, toolbar, toolbarLayout, top, tvAction, tvMessage, tvTitle);
    }
    // id still holds the ID of the lookup that failed, since each assignment precedes its
    // findViewById and the break leaves it unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
