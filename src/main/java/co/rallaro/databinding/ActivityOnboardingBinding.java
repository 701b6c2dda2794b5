/*
 * Binds the activity_onboarding layout to typed fields. onboardingActivityLayout is not looked up;
 * it is the root view itself, so it and rootView always refer to the same object. inflate builds
 * the tree and passes its root to bind, which finds the three remaining views by ID and throws
 * NullPointerException naming the first one absent.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout onboardingActivityLayout;

  @NonNull
  public final FrameLayout onboardingContainer;

  @NonNull
  public final TextView skipButton;

  @NonNull
  public final Toolbar toolbar;

  private ActivityOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout onboardingActivityLayout,
      @NonNull FrameLayout onboardingContainer, @NonNull TextView skipButton,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.onboardingActivityLayout = onboardingActivityLayout;
    this.onboardingContainer = onboardingContainer;
    this.skipButton = skipButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is required when attachToParent is true, because attaching is done by the addView
    // call below rather than by the inflater, which returns the layout root either way.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigned from the root by cast rather than by lookup, so it can never be missing and the
      // block's first break can only come from onboarding_container. A root of any other type
      // fails here with ClassCastException before any lookup runs.
      ConstraintLayout onboardingActivityLayout = (ConstraintLayout) rootView;

      id = R.id.onboarding_container;
      FrameLayout onboardingContainer = rootView.findViewById(id);
      if (onboardingContainer == null) {
        break missingId;
      }

      id = R.id.skip_button;
      TextView skipButton = rootView.findViewById(id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityOnboardingBinding((ConstraintLayout) rootView, onboardingActivityLayout,
          onboardingContainer, skipButton, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
