/*
 * Wraps fragment_confirm_photo, a ConstraintLayout tree holding a header text, a circular image
 * preview and two loading-button widgets. The inflate overloads hand the inflated root to bind,
 * which checks the four children in order and builds the binding only when none is missing.
 * photoSourceNameLayout is the root itself rather than a child. A missing id stops the checks at
 * that point and is reported by its resource name in a NullPointerException.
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
import co.rallaro.uicomponents.buttons.LargeLoadingButtonWidget;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentConfirmPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final CircleImageView onboardingPhotoPreview;

  @NonNull
  public final LargeLoadingButtonWidget onboardingPhotoRetake;

  @NonNull
  public final LargeLoadingButtonWidget onboardingSavePhotoButton;

  /**
   * The same object as rootView; bind fills it by casting the root, not by id.
   */
  @NonNull
  public final ConstraintLayout photoSourceNameLayout;

  private FragmentConfirmPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView header,
      @NonNull CircleImageView onboardingPhotoPreview,
      @NonNull LargeLoadingButtonWidget onboardingPhotoRetake,
      @NonNull LargeLoadingButtonWidget onboardingSavePhotoButton,
      @NonNull ConstraintLayout photoSourceNameLayout) {
    this.rootView = rootView;
    this.header = header;
    this.onboardingPhotoPreview = onboardingPhotoPreview;
    this.onboardingPhotoRetake = onboardingPhotoRetake;
    this.onboardingSavePhotoButton = onboardingSavePhotoButton;
    this.photoSourceNameLayout = photoSourceNameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to turn into layout params
    // and are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. Parent only shapes the layout params, and
    // with attachToParent true it must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_confirm_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmPhotoBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out with its id for the exception below.
    int id;
    missingId: {
      id = R.id.header;
      TextView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.onboarding_photo_preview;
      CircleImageView onboardingPhotoPreview = rootView.findViewById(id);
      if (onboardingPhotoPreview == null) {
        break missingId;
      }

      id = R.id.onboarding_photo_retake;
      // The retake and save fields share a type and are told apart only by id. For example, if
      // retake is present but save is absent, the break happens with id set to
      // onboarding_save_photo_button, and that is the name the exception reports.
      LargeLoadingButtonWidget onboardingPhotoRetake = rootView.findViewById(id);
      if (onboardingPhotoRetake == null) {
        break missingId;
      }

      id = R.id.onboarding_save_photo_button;
      LargeLoadingButtonWidget onboardingSavePhotoButton = rootView.findViewById(id);
      if (onboardingSavePhotoButton == null) {
        break missingId;
      }

      // Not looked up by id, so this step cannot fail as missing. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout photoSourceNameLayout = (ConstraintLayout) rootView;

      return new FragmentConfirmPhotoBinding((ConstraintLayout) rootView, header,
          onboardingPhotoPreview, onboardingPhotoRetake, onboardingSavePhotoButton,
          photoSourceNameLayout);
    }
    // getResourceName turns the id left at the break into its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
