/*
 * Binds the express-mode settings layout to typed view references. Either inflate method creates
 * the tree and passes it to bind. bind looks up nineteen required descendants by id and hands
 * them, with the ScrollView root, to the private constructor. Every field is final and is set only
 * after all lookups succeed, so an instance never holds a null view. If any id is absent, bind
 * throws a NullPointerException naming that id instead of returning a partial binding.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;
import co.rallaro.uicomponents.buttons.LargeLoadingButtonWidget;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityExpressModeSettingBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows the ViewBinding return type to ScrollView. That
   * type is guaranteed by the cast in bind, so a layout with a different root class fails there
   * with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field holds one descendant that bind found with findViewById. The generic result
   * is cast on assignment, so the declared type must match the view's class in the layout.
   */
  @NonNull
  public final LargeLoadingButtonWidget btAction;

  @NonNull
  public final LargeLoadingButtonWidget btDisable;

  @NonNull
  public final CardView card;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivAllowLocation;

  @NonNull
  public final ImageView ivAlwaysAllowLocation;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarLayout;

  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final TextView tvAllowLocation;

  @NonNull
  public final TextView tvAllowLocationHint;

  @NonNull
  public final TextView tvAlwaysAllowLocation;

  @NonNull
  public final TextView tvAlwaysAllowLocationHint;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, after every lookup has been checked.
   */
  private ActivityExpressModeSettingBinding(@NonNull ScrollView rootView,
      @NonNull LargeLoadingButtonWidget btAction, @NonNull LargeLoadingButtonWidget btDisable,
      @NonNull CardView card, @NonNull View divider, @NonNull ImageView ivAllowLocation,
      @NonNull ImageView ivAlwaysAllowLocation, @NonNull ImageView ivStatus,
      @NonNull ConstraintLayout parentLayout, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout toolbarLayout, @NonNull ConstraintLayout top,
      @NonNull TextView tvAllowLocation, @NonNull TextView tvAllowLocationHint,
      @NonNull TextView tvAlwaysAllowLocation, @NonNull TextView tvAlwaysAllowLocationHint,
      @NonNull TextView tvDescription, @NonNull TextView tvStatus, @NonNull TextView tvStatusHint,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.btDisable = btDisable;
    this.card = card;
    this.divider = divider;
    this.ivAllowLocation = ivAllowLocation;
    this.ivAlwaysAllowLocation = ivAlwaysAllowLocation;
    this.ivStatus = ivStatus;
    this.parentLayout = parentLayout;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.top = top;
    this.tvAllowLocation = tvAllowLocation;
    this.tvAllowLocationHint = tvAllowLocationHint;
    this.tvAlwaysAllowLocation = tvAlwaysAllowLocation;
    this.tvAlwaysAllowLocationHint = tvAlwaysAllowLocationHint;
    this.tvDescription = tvDescription;
    this.tvStatus = tvStatus;
    this.tvStatusHint = tvStatusHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout width and height attributes are not turned into
   * LayoutParams until a caller adds it to a container.
   */
  @NonNull
  public static ActivityExpressModeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpressModeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. That way parent only supplies LayoutParams, and
    // the binding is built from the inflated root. If the inflater attached the view itself, it
    // would return parent instead.
    View root = inflater.inflate(R.layout.activity_express_mode_setting, parent, false);
    // A true attachToParent requires a non-null parent; with null, this addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root already added above stays in parent.
    return bind(root);
  }

  /**
   * rootView must be the layout's ScrollView root itself. A parent containing it would still let
   * every lookup succeed, because findViewById searches descendants, but the final cast would
   * fail.
   */
  @NonNull
  public static ActivityExpressModeSettingBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id at the first required view that is missing.
    int id;
    // A failed lookup breaks straight out to the error path. Success returns from inside the
    // block, so code after the block runs only when a view is missing.
    missingId: {
      // Lookups follow the alphabetical order of the id names, so with several views missing the
      // alphabetically first is reported. For example, if tv_status and tv_title are both absent,
      // tv_status is named.
      id = R.id.bt_action;
      LargeLoadingButtonWidget btAction = rootView.findViewById(id);
      if (btAction == null) {
        break missingId;
      }

      id = R.id.bt_disable;
      LargeLoadingButtonWidget btDisable = rootView.findViewById(id);
      if (btDisable == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_allow_location;
      ImageView ivAllowLocation = rootView.findViewById(id);
      if (ivAllowLocation == null) {
        break missingId;
      }

      id = R.id.iv_always_allow_location;
      ImageView ivAlwaysAllowLocation = rootView.findViewById(id);
      if (ivAlwaysAllowLocation == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      ConstraintLayout parentLayout = rootView.findViewById(id);
      if (parentLayout == null) {
        break missingId;
      }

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

      id = R.id.tv_allow_location;
      TextView tvAllowLocation = rootView.findViewById(id);
      if (tvAllowLocation == null) {
        break missingId;
      }

      id = R.id.tv_allow_location_hint;
      TextView tvAllowLocationHint = rootView.findViewById(id);
      if (tvAllowLocationHint == null) {
        break missingId;
      }

      id = R.id.tv_always_allow_location;
      TextView tvAlwaysAllowLocation = rootView.findViewById(id);
      if (tvAlwaysAllowLocation == null) {
        break missingId;
      }

      id = R.id.tv_always_allow_location_hint;
      TextView tvAlwaysAllowLocationHint = rootView.findViewById(id);
      if (tvAlwaysAllowLocationHint == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_status_hint;
      TextView tvStatusHint = rootView.findViewById(id);
      if (tvStatusHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityExpressModeSettingBinding((ScrollView) rootView, btAction, btDisable,
          card, divider, ivAllowLocation, ivAlwaysAllowLocation, ivStatus, parentLayout, toolbar,
          toolbarLayout, top, tvAllowLocation, tvAllowLocationHint, tvAlwaysAllowLocation,
          tvAlwaysAllowLocationHint, tvDescription, tvStatus, tvStatusHint, tvTitle);
    }
    // getResourceName turns the int id back into its full name so the message is readable. For
    // example, it ends in id/bt_disable when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
