/*
 * Binds the activity_home2 layout to ten views plus its root. Nine of them are looked up by id
 * under the root. homeMainLayout is not looked up: it is the root itself cast to ConstraintLayout,
 * so it and getRoot return the same object. As in the other bindings, inflate creates the tree
 * unattached and hands it to bind, which throws on the first id that has no view and names that
 * id.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import co.rallaro.R;

import com.airbnb.lottie.LottieAnimationView;

public final class ActivityHome2Binding implements ViewBinding {
  /**
   * Root of the bound tree; homeMainLayout refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This card and contextualNothingNearbyContainer are separate views, each with its own text and
   * icon, and bind requires both to exist at the same time.
   */
  @NonNull
  public final CardView contextualNearbyContainer;

  @NonNull
  public final TextView contextualNearbyText;

  @NonNull
  public final TextView contextualNearbyTextNoItems;

  @NonNull
  public final CardView contextualNothingNearbyContainer;

  @NonNull
  public final LottieAnimationView flameAnimation;

  @NonNull
  public final ImageView flameInactiveBackground;

  /**
   * Assigned from the root in bind rather than found by id, so it needs no entry of its own in the
   * layout.
   */
  @NonNull
  public final ConstraintLayout homeMainLayout;

  @NonNull
  public final ViewPager2 homePager;

  @NonNull
  public final ImageView ivContextualIcon;

  @NonNull
  public final ImageView ivContextualIconNoItems;

  private ActivityHome2Binding(@NonNull ConstraintLayout rootView,
      @NonNull CardView contextualNearbyContainer, @NonNull TextView contextualNearbyText,
      @NonNull TextView contextualNearbyTextNoItems,
      @NonNull CardView contextualNothingNearbyContainer,
      @NonNull LottieAnimationView flameAnimation, @NonNull ImageView flameInactiveBackground,
      @NonNull ConstraintLayout homeMainLayout, @NonNull ViewPager2 homePager,
      @NonNull ImageView ivContextualIcon, @NonNull ImageView ivContextualIconNoItems) {
    this.rootView = rootView;
    this.contextualNearbyContainer = contextualNearbyContainer;
    this.contextualNearbyText = contextualNearbyText;
    this.contextualNearbyTextNoItems = contextualNearbyTextNoItems;
    this.contextualNothingNearbyContainer = contextualNothingNearbyContainer;
    this.flameAnimation = flameAnimation;
    this.flameInactiveBackground = flameInactiveBackground;
    this.homeMainLayout = homeMainLayout;
    this.homePager = homePager;
    this.ivContextualIcon = ivContextualIcon;
    this.ivContextualIconNoItems = ivContextualIconNoItems;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHome2Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so no layout parameters from a container are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home2, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHome2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.contextual_nearby_container;
      CardView contextualNearbyContainer = rootView.findViewById(id);
      if (contextualNearbyContainer == null) {
        break missingId;
      }

      id = R.id.contextual_nearby_text;
      TextView contextualNearbyText = rootView.findViewById(id);
      if (contextualNearbyText == null) {
        break missingId;
      }

      id = R.id.contextual_nearby_text_no_items;
      TextView contextualNearbyTextNoItems = rootView.findViewById(id);
      if (contextualNearbyTextNoItems == null) {
        break missingId;
      }

      id = R.id.contextual_nothing_nearby_container;
      CardView contextualNothingNearbyContainer = rootView.findViewById(id);
      if (contextualNothingNearbyContainer == null) {
        break missingId;
      }

      id = R.id.flame_animation;
      LottieAnimationView flameAnimation = rootView.findViewById(id);
      if (flameAnimation == null) {
        break missingId;
      }

      id = R.id.flame_inactive_background;
      ImageView flameInactiveBackground = rootView.findViewById(id);
      if (flameInactiveBackground == null) {
        break missingId;
      }

      // Casting here, before the home_pager lookup, means a root that is not a ConstraintLayout
      // throws ClassCastException at this point and the last three ids are never searched. No null
      // check is needed, since six lookups on rootView have already run.
      ConstraintLayout homeMainLayout = (ConstraintLayout) rootView;

      id = R.id.home_pager;
      ViewPager2 homePager = rootView.findViewById(id);
      if (homePager == null) {
        break missingId;
      }

      id = R.id.iv_contextual_icon;
      ImageView ivContextualIcon = rootView.findViewById(id);
      if (ivContextualIcon == null) {
        break missingId;
      }

      id = R.id.iv_contextual_icon_no_items;
      ImageView ivContextualIconNoItems = rootView.findViewById(id);
      if (ivContextualIconNoItems == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, and homeMainLayout is the same reference,
      // so both constructor slots receive one object.
      return new ActivityHome2Binding((ConstraintLayout) rootView, contextualNearbyContainer,
          contextualNearbyText, contextualNearbyTextNoItems, contextualNothingNearbyContainer,
          flameAnimation, flameInactiveBackground, homeMainLayout, homePager, ivContextualIcon,
          ivContextualIconNoItems);
    }
    // For example, a layout missing iv_contextual_icon reaches this line after seven successful
    // lookups and the root cast, with id set to iv_contextual_icon, and that name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
