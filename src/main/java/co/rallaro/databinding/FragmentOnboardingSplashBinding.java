/*
 * Binds the fragment_onboarding_splash layout to typed view references. inflate creates the tree
 * and hands its root to bind. bind fills five fields: it finds four by id lookups in a fixed order
 * and takes one from the root itself. The first absent id ends the lookups with an exception
 * naming it. The private constructor only stores the references.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;

import com.airbnb.lottie.LottieAnimationView;

public final class FragmentOnboardingSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button onboardingSplashActionButton;

  @NonNull
  public final LottieAnimationView onboardingSplashAnimation;

  @NonNull
  public final LottieAnimationView onboardingSplashCirclesAnimation;

  /**
   * Refers to the root view itself, so it and getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout onboardingWelcomeLayout;

  @NonNull
  public final Button tvSkip;

  private FragmentOnboardingSplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button onboardingSplashActionButton,
      @NonNull LottieAnimationView onboardingSplashAnimation,
      @NonNull LottieAnimationView onboardingSplashCirclesAnimation,
      @NonNull ConstraintLayout onboardingWelcomeLayout, @NonNull Button tvSkip) {
    this.rootView = rootView;
    this.onboardingSplashActionButton = onboardingSplashActionButton;
    this.onboardingSplashAnimation = onboardingSplashAnimation;
    this.onboardingSplashCirclesAnimation = onboardingSplashCirclesAnimation;
    this.onboardingWelcomeLayout = onboardingWelcomeLayout;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container shapes the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only by the addView below, never by the inflater, and that call needs
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_onboarding_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingSplashBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups stop at the first null. If both the action button and tv_skip are absent, only the
      // action button's id is reported.
      id = R.id.onboarding_splash_action_button;
      Button onboardingSplashActionButton = rootView.findViewById(id);
      if (onboardingSplashActionButton == null) {
        break missingId;
      }

      id = R.id.onboarding_splash_animation;
      // This view and the next share a type and are told apart only by their ids. findViewById
      // returns the first match it finds, so a duplicated id binds only one view.
      LottieAnimationView onboardingSplashAnimation = rootView.findViewById(id);
      if (onboardingSplashAnimation == null) {
        break missingId;
      }

      id = R.id.onboarding_splash_circles_animation;
      LottieAnimationView onboardingSplashCirclesAnimation = rootView.findViewById(id);
      if (onboardingSplashCirclesAnimation == null) {
        break missingId;
      }

      // Sits between lookups without a check and never changes id, so a break at tv_skip still
      // reports tv_skip.
      ConstraintLayout onboardingWelcomeLayout = (ConstraintLayout) rootView;

      id = R.id.tv_skip;
      Button tvSkip = rootView.findViewById(id);
      if (tvSkip == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a ConstraintLayout.
      return new FragmentOnboardingSplashBinding((ConstraintLayout) rootView,
          onboardingSplashActionButton, onboardingSplashAnimation, onboardingSplashCirclesAnimation,
          onboardingWelcomeLayout, tvSkip);
    }
    // id holds whichever lookup broke out, because every break directly follows the assignment of
    // its own id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
