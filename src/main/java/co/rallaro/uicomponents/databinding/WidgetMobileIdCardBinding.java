/*
 * Holds typed references to the views of the widget_mobile_id_card layout, so callers can set the
 * photo, pending animation, verified icon and text fields without looking each one up again. Both
 * inflate overloads build the view tree and hand it to bind, which resolves every child by ID and
 * constructs the instance. bind can also be called on a tree inflated elsewhere. The root must be
 * a ConstraintLayout, and it is exposed both through getRoot and as mobileIdCardLayout.
 */
package co.rallaro.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import co.rallaro.uicomponents.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Widget to inflate the Mobile ID card.
 */
public final class WidgetMobileIdCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvImage;

  @NonNull
  public final LottieAnimationView ivPending;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivVerified;

  @NonNull
  public final Guideline midGuideline;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of looking
   * this up by ID.
   */
  @NonNull
  public final ConstraintLayout mobileIdCardLayout;

  @NonNull
  public final Guideline nameGuideline;

  @NonNull
  public final TextView tvIdType;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  private WidgetMobileIdCardBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvImage,
      @NonNull LottieAnimationView ivPending, @NonNull ImageView ivPhoto,
      @NonNull ImageView ivVerified, @NonNull Guideline midGuideline,
      @NonNull ConstraintLayout mobileIdCardLayout, @NonNull Guideline nameGuideline,
      @NonNull TextView tvIdType, @NonNull TextView tvLocation, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cvImage = cvImage;
    this.ivPending = ivPending;
    this.ivPhoto = ivPhoto;
    this.ivVerified = ivVerified;
    this.midGuideline = midGuideline;
    this.mobileIdCardLayout = mobileIdCardLayout;
    this.nameGuideline = nameGuideline;
    this.tvIdType = tvIdType;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMobileIdCardBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached, so the caller must add getRoot() to a container if it is to be
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMobileIdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build the root's layout params from it. Attaching
    // is done by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_mobile_id_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMobileIdCardBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return, with id still set to
    // the view that was not found. The return inside is reached only when all nine lookups
    // succeed.
    missingId: {
      id = R.id.cv_image;
      CardView cvImage = rootView.findViewById(id);
      if (cvImage == null) {
        break missingId;
      }

      id = R.id.iv_pending;
      LottieAnimationView ivPending = rootView.findViewById(id);
      if (ivPending == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_verified;
      ImageView ivVerified = rootView.findViewById(id);
      if (ivVerified == null) {
        break missingId;
      }

      id = R.id.mid_guideline;
      Guideline midGuideline = rootView.findViewById(id);
      if (midGuideline == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here rather than the
      // missing-view error.
      ConstraintLayout mobileIdCardLayout = (ConstraintLayout) rootView;

      id = R.id.name_guideline;
      Guideline nameGuideline = rootView.findViewById(id);
      if (nameGuideline == null) {
        break missingId;
      }

      id = R.id.tv_id_type;
      TextView tvIdType = rootView.findViewById(id);
      if (tvIdType == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new WidgetMobileIdCardBinding((ConstraintLayout) rootView, cvImage, ivPending, ivPhoto,
          ivVerified, midGuideline, mobileIdCardLayout, nameGuideline, tvIdType, tvLocation,
          tvName);
    }
    // If tv_location is absent, for example, id still holds R.id.tv_location, and its full
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
