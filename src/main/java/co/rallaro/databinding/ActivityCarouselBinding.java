/*
 * Binds the activity_carousel layout to typed fields for eight child views, among them a ViewPager
 * with tab pagination and a terms checkbox. inflate creates the tree against an optional parent,
 * attaches it on request and passes the root to bind. bind resolves the children in a fixed order
 * and constructs the binding only when all are found. Otherwise it throws NullPointerException
 * with the resource name of the first missing ID.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import co.rallaro.R;
import co.rallaro.uicomponents.buttons.LargeLoadingButtonWidget;

import com.google.android.material.tabs.TabLayout;

public final class ActivityCarouselBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LargeLoadingButtonWidget activateButton;

  /**
   * A child ConstraintLayout found by ID, distinct from the root.
   */
  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final ImageView carouselBackground;

  @NonNull
  public final CheckBox cbTermsAccept;

  @NonNull
  public final TabLayout pagination;

  @NonNull
  public final TextView tvPrivacyPolicyExplicit;

  @NonNull
  public final TextView tvPrivacyPolicyPassive;

  @NonNull
  public final ViewPager viewPagerMain;

  private ActivityCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull LargeLoadingButtonWidget activateButton,
      @NonNull ConstraintLayout bottomContainer, @NonNull ImageView carouselBackground,
      @NonNull CheckBox cbTermsAccept, @NonNull TabLayout pagination,
      @NonNull TextView tvPrivacyPolicyExplicit, @NonNull TextView tvPrivacyPolicyPassive,
      @NonNull ViewPager viewPagerMain) {
    this.rootView = rootView;
    this.activateButton = activateButton;
    this.bottomContainer = bottomContainer;
    this.carouselBackground = carouselBackground;
    this.cbTermsAccept = cbTermsAccept;
    this.pagination = pagination;
    this.tvPrivacyPolicyExplicit = tvPrivacyPolicyExplicit;
    this.tvPrivacyPolicyPassive = tvPrivacyPolicyPassive;
    this.viewPagerMain = viewPagerMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is left unattached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while parent still supplies layout parameters;
    // parent must be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarouselBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // IDs mix camelCase and snake_case names as they appear in R.id; the lookup order sets which
    // ID is reported when several are missing, activateButton first and viewPagerMain last.
    missingId: {
      id = R.id.activateButton;
      LargeLoadingButtonWidget activateButton = rootView.findViewById(id);
      if (activateButton == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      ConstraintLayout bottomContainer = rootView.findViewById(id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.carouselBackground;
      ImageView carouselBackground = rootView.findViewById(id);
      if (carouselBackground == null) {
        break missingId;
      }

      id = R.id.cb_terms_accept;
      CheckBox cbTermsAccept = rootView.findViewById(id);
      if (cbTermsAccept == null) {
        break missingId;
      }

      id = R.id.pagination;
      TabLayout pagination = rootView.findViewById(id);
      if (pagination == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy_explicit;
      TextView tvPrivacyPolicyExplicit = rootView.findViewById(id);
      if (tvPrivacyPolicyExplicit == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy_passive;
      TextView tvPrivacyPolicyPassive = rootView.findViewById(id);
      if (tvPrivacyPolicyPassive == null) {
        break missingId;
      }

      id = R.id.viewPagerMain;
      ViewPager viewPagerMain = rootView.findViewById(id);
      if (viewPagerMain == null) {
        break missingId;
      }

      // All eight lookups succeeded; the cast throws ClassCastException if the layout root is not
      // a ConstraintLayout, which the missing-view path does not cover.
      return new ActivityCarouselBinding((ConstraintLayout) rootView, activateButton,
          bottomContainer, carouselBackground, cbTermsAccept, pagination, tvPrivacyPolicyExplicit,
          tvPrivacyPolicyPassive, viewPagerMain);
    }
    // getResourceName turns the failed int ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
