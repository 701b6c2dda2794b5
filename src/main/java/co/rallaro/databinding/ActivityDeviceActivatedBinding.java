/*
 * Binds the activity_device_activated layout: a ConstraintLayout root holding a Lottie animation,
 * two TextViews, an ImageView and a LargeLoadingButtonWidget. inflate produces the tree and passes
 * its root to bind. bind finds each child by ID and throws NullPointerException naming the first
 * absent one. deviceActivatedLayout is taken as the root itself rather than looked up, so it
 * cannot be reported missing.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;
import co.rallaro.uicomponents.buttons.LargeLoadingButtonWidget;

import com.airbnb.lottie.LottieAnimationView;

public final class ActivityDeviceActivatedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView activatedAnimation;

  @NonNull
  public final TextView description;

  /**
   * This is the same object as rootView. bind assigns the cast root here instead of searching, so
   * this field and getRoot always agree.
   */
  @NonNull
  public final ConstraintLayout deviceActivatedLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LargeLoadingButtonWidget onboardingDoneButton;

  @NonNull
  public final TextView title;

  private ActivityDeviceActivatedBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView activatedAnimation, @NonNull TextView description,
      @NonNull ConstraintLayout deviceActivatedLayout, @NonNull ImageView image,
      @NonNull LargeLoadingButtonWidget onboardingDoneButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.activatedAnimation = activatedAnimation;
    this.description = description;
    this.deviceActivatedLayout = deviceActivatedLayout;
    this.image = image;
    this.onboardingDoneButton = onboardingDoneButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceActivatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceActivatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root, which bind casts to
    // ConstraintLayout. A given parent only supplies layout params before the optional addView.
    View root = inflater.inflate(R.layout.activity_device_activated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceActivatedBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.activated_animation;
      LottieAnimationView activatedAnimation = rootView.findViewById(id);
      if (activatedAnimation == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      // This step has no findViewById and no null check, so it can never break out of the block. A
      // root of another type throws ClassCastException here instead of the missing-view error.
      ConstraintLayout deviceActivatedLayout = (ConstraintLayout) rootView;

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.onboarding_done_button;
      LargeLoadingButtonWidget onboardingDoneButton = rootView.findViewById(id);
      if (onboardingDoneButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // rootView and deviceActivatedLayout receive the same cast object.
      return new ActivityDeviceActivatedBinding((ConstraintLayout) rootView, activatedAnimation,
          description, deviceActivatedLayout, image, onboardingDoneButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
