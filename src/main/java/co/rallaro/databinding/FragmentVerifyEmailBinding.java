/*
 * Turns the fragment_verify_email layout into typed view references. inflate builds the view tree
 * and hands its root to bind, which looks up six child views by id and stores them with the root
 * in one immutable instance. The root must be a ConstraintLayout, and it also fills the
 * photoSourceNameLayout field, so that field and getRoot return the same object. A missing id or a
 * root of another type makes bind throw, so no instance is ever built with a null field.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;
import co.rallaro.onboarding.code.VerificationCodeEditText;

import com.airbnb.lottie.LottieAnimationView;

public final class FragmentVerifyEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VerificationCodeEditText onboardingVerifyEmailCodeInput;

  @NonNull
  public final TextView onboardingVerifyEmailDescriptionError;

  @NonNull
  public final TextView onboardingVerifyEmailDescriptionView;

  @NonNull
  public final TextView onboardingVerifyEmailHeadingView;

  @NonNull
  public final TextView onboardingVerifyEmailHelpView;

  @NonNull
  public final LottieAnimationView onboardingVerifyEmailProgressAnimation;

  /**
   * Set in bind to the root view itself rather than to a looked-up child, so it aliases rootView.
   */
  @NonNull
  public final ConstraintLayout photoSourceNameLayout;

  private FragmentVerifyEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull VerificationCodeEditText onboardingVerifyEmailCodeInput,
      @NonNull TextView onboardingVerifyEmailDescriptionError,
      @NonNull TextView onboardingVerifyEmailDescriptionView,
      @NonNull TextView onboardingVerifyEmailHeadingView,
      @NonNull TextView onboardingVerifyEmailHelpView,
      @NonNull LottieAnimationView onboardingVerifyEmailProgressAnimation,
      @NonNull ConstraintLayout photoSourceNameLayout) {
    this.rootView = rootView;
    this.onboardingVerifyEmailCodeInput = onboardingVerifyEmailCodeInput;
    this.onboardingVerifyEmailDescriptionError = onboardingVerifyEmailDescriptionError;
    this.onboardingVerifyEmailDescriptionView = onboardingVerifyEmailDescriptionView;
    this.onboardingVerifyEmailHeadingView = onboardingVerifyEmailHeadingView;
    this.onboardingVerifyEmailHelpView = onboardingVerifyEmailHelpView;
    this.onboardingVerifyEmailProgressAnimation = onboardingVerifyEmailProgressAnimation;
    this.photoSourceNameLayout = photoSourceNameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is not attached.
   */
  @NonNull
  public static FragmentVerifyEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root; parent, when
    // given, only shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_verify_email, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyEmailBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // Lookups run in a fixed order and id tracks the current one, so the message names the first
    // absent view; if the code input exists but the description error view does not, the message
    // comes from R.id.onboarding_verify_email_description_error.
    missingId: {
      id = R.id.onboarding_verify_email_code_input;
      VerificationCodeEditText onboardingVerifyEmailCodeInput = rootView.findViewById(id);
      if (onboardingVerifyEmailCodeInput == null) {
        break missingId;
      }

      id = R.id.onboarding_verify_email_description_error;
      TextView onboardingVerifyEmailDescriptionError = rootView.findViewById(id);
      if (onboardingVerifyEmailDescriptionError == null) {
        break missingId;
      }

      id = R.id.onboarding_verify_email_description_view;
      TextView onboardingVerifyEmailDescriptionView = rootView.findViewById(id);
      if (onboardingVerifyEmailDescriptionView == null) {
        break missingId;
      }

      id = R.id.onboarding_verify_email_heading_view;
      TextView onboardingVerifyEmailHeadingView = rootView.findViewById(id);
      if (onboardingVerifyEmailHeadingView == null) {
        break missingId;
      }

      id = R.id.onboarding_verify_email_help_view;
      TextView onboardingVerifyEmailHelpView = rootView.findViewById(id);
      if (onboardingVerifyEmailHelpView == null) {
        break missingId;
      }

      id = R.id.onboarding_verify_email_progress_animation;
      LottieAnimationView onboardingVerifyEmailProgressAnimation = rootView.findViewById(id);
      if (onboardingVerifyEmailProgressAnimation == null) {
        break missingId;
      }

      // No lookup is done for this field: the cast throws ClassCastException when the root is not
      // a ConstraintLayout.
      ConstraintLayout photoSourceNameLayout = (ConstraintLayout) rootView;

      return new FragmentVerifyEmailBinding((ConstraintLayout) rootView,
          onboardingVerifyEmailCodeInput, onboardingVerifyEmailDescriptionError,
          onboardingVerifyEmailDescriptionView, onboardingVerifyEmailHeadingView,
          onboardingVerifyEmailHelpView, onboardingVerifyEmailProgressAnimation,
          photoSourceNameLayout);
    }
    // getResourceName converts the int id to its package:type/name text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
