/*
 * Wraps the activity_health_pass_qr layout in one object, with public final fields giving typed
 * access to eleven child views and a private field holding the root. Callers get an instance from
 * either inflate overload or from bind on a tree that is already inflated. Both inflate paths end
 * in bind, which looks each view up by id in a fixed order, stops at the first one not found and
 * throws with that id's resource name. All fields are set once in the private constructor, so a
 * binding keeps pointing at the views of the tree it was built from.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;

import com.airbnb.lottie.LottieAnimationView;

public final class ActivityHealthPassQrBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot and typed as ConstraintLayout because
   * bind casts the passed view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView dataContainer;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final ImageView qrCardProxyLogo;

  @NonNull
  public final ImageView qrCardShieldIcon;

  @NonNull
  public final TextView qrCardTitle;

  @NonNull
  public final ImageView qrCardTopBg;

  @NonNull
  public final ImageView qrData;

  @NonNull
  public final TextView shareDescription;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView userStatusesText;

  @NonNull
  public final TextView usersNameText;

  /**
   * Private, so instances come only from bind, and only after every lookup has returned a non-null
   * view.
   */
  private ActivityHealthPassQrBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView dataContainer, @NonNull LottieAnimationView loadingAnimation,
      @NonNull ImageView qrCardProxyLogo, @NonNull ImageView qrCardShieldIcon,
      @NonNull TextView qrCardTitle, @NonNull ImageView qrCardTopBg, @NonNull ImageView qrData,
      @NonNull TextView shareDescription, @NonNull Toolbar toolbar,
      @NonNull TextView userStatusesText, @NonNull TextView usersNameText) {
    this.rootView = rootView;
    this.dataContainer = dataContainer;
    this.loadingAnimation = loadingAnimation;
    this.qrCardProxyLogo = qrCardProxyLogo;
    this.qrCardShieldIcon = qrCardShieldIcon;
    this.qrCardTitle = qrCardTitle;
    this.qrCardTopBg = qrCardTopBg;
    this.qrData = qrData;
    this.shareDescription = shareDescription;
    this.toolbar = toolbar;
    this.userStatusesText = userStatusesText;
    this.usersNameText = usersNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthPassQrBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout parameters on the XML root are dropped until the root
    // is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthPassQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters generated for it. Attaching is
    // left off because inflating with attach set returns the parent rather than the layout root,
    // and bind must receive the layout root.
    View root = inflater.inflate(R.layout.activity_health_pass_qr, parent, false);
    // Passing true with a null parent calls addView on null and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthPassQrBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // Each findViewById searches rootView and everything under it, so a view with this id
      // anywhere in the hierarchy satisfies the check.
      id = R.id.data_container;
      NestedScrollView dataContainer = rootView.findViewById(id);
      if (dataContainer == null) {
        break missingId;
      }

      id = R.id.loading_animation;
      LottieAnimationView loadingAnimation = rootView.findViewById(id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.qr_card_proxy_logo;
      ImageView qrCardProxyLogo = rootView.findViewById(id);
      if (qrCardProxyLogo == null) {
        break missingId;
      }

      id = R.id.qr_card_shield_icon;
      ImageView qrCardShieldIcon = rootView.findViewById(id);
      if (qrCardShieldIcon == null) {
        break missingId;
      }

      id = R.id.qr_card_title;
      TextView qrCardTitle = rootView.findViewById(id);
      if (qrCardTitle == null) {
        break missingId;
      }

      id = R.id.qr_card_top_bg;
      ImageView qrCardTopBg = rootView.findViewById(id);
      if (qrCardTopBg == null) {
        break missingId;
      }

      id = R.id.qr_data;
      ImageView qrData = rootView.findViewById(id);
      if (qrData == null) {
        break missingId;
      }

      id = R.id.share_description;
      TextView shareDescription = rootView.findViewById(id);
      if (shareDescription == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_statuses_text;
      TextView userStatusesText = rootView.findViewById(id);
      if (userStatusesText == null) {
        break missingId;
      }

      id = R.id.users_name_text;
      TextView usersNameText = rootView.findViewById(id);
      if (usersNameText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a ConstraintLayout, even after
      // all eleven lookups have succeeded.
      return new ActivityHealthPassQrBinding((ConstraintLayout) rootView, dataContainer,
          loadingAnimation, qrCardProxyLogo, qrCardShieldIcon, qrCardTitle, qrCardTopBg, qrData,
          shareDescription, toolbar, userStatusesText, usersNameText);
    }
    // This line is reached only through a break, so id holds the first id whose lookup returned
    // null. For example, a tree holding every view except qr_data gets a message ending in a name
    // of the form package:id/qr_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
