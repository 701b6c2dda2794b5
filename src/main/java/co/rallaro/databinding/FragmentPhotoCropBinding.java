/*
 * Binds the fragment_photo_crop layout to typed view references. inflate creates the tree and
 * passes its root to bind. bind looks up three children by id in order and takes a fourth
 * reference from the root itself. A missing child ends bind with an exception naming its id. The
 * private constructor just stores the final fields.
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

import com.theartofdev.edmodo.cropper.CropImageView;

public final class FragmentPhotoCropBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A CropImageView from the com.theartofdev.edmodo.cropper library; the layout must declare that
   * class, or a subclass, for bind's assignment to work.
   */
  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final TextView header;

  @NonNull
  public final LargeLoadingButtonWidget onboardingPhotoCrop;

  /**
   * Same object as rootView; bind takes it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout photoSourceNameLayout;

  private FragmentPhotoCropBinding(@NonNull ConstraintLayout rootView,
      @NonNull CropImageView cropImageView, @NonNull TextView header,
      @NonNull LargeLoadingButtonWidget onboardingPhotoCrop,
      @NonNull ConstraintLayout photoSourceNameLayout) {
    this.rootView = rootView;
    this.cropImageView = cropImageView;
    this.header = header;
    this.onboardingPhotoCrop = onboardingPhotoCrop;
    this.photoSourceNameLayout = photoSourceNameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoCropBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container shapes the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the addView below attaches the root only when asked, and it needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_photo_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoCropBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The resource keeps its camelCase name, so a failure here reports
      // "co.rallaro:id/cropImageView".
      id = R.id.cropImageView;
      CropImageView cropImageView = rootView.findViewById(id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.header;
      // Reached only if cropImageView was found, so a layout missing both reports cropImageView.
      TextView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.onboarding_photo_crop;
      LargeLoadingButtonWidget onboardingPhotoCrop = rootView.findViewById(id);
      if (onboardingPhotoCrop == null) {
        break missingId;
      }

      // Set after the last lookup and without a check, so it can never cause a break.
      ConstraintLayout photoSourceNameLayout = (ConstraintLayout) rootView;

      // rootView and photoSourceNameLayout are passed as the same object. Either cast throws
      // ClassCastException for another root class.
      return new FragmentPhotoCropBinding((ConstraintLayout) rootView, cropImageView, header,
          onboardingPhotoCrop, photoSourceNameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
