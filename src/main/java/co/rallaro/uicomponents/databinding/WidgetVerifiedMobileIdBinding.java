/*
 * Gives typed access to a verified mobile ID widget: a ConstraintLayout header, a CardView, two
 * image views, two SimpleTextPairWidget views and two text views under a LinearLayout root.
 * inflate produces the view tree and bind resolves all eight children by ID once. Each child stays
 * reachable through a final field for the binding's lifetime. bind fails as a whole, reporting the
 * first missing ID, instead of leaving any field null.
 */
package co.rallaro.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.uicomponents.R;
import co.rallaro.uicomponents.texts.SimpleTextPairWidget;

public final class WidgetVerifiedMobileIdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout containerHeader;

  @NonNull
  public final CardView cvImage;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivVerified;

  @NonNull
  public final SimpleTextPairWidget textPairDob;

  @NonNull
  public final SimpleTextPairWidget textPairName;

  @NonNull
  public final TextView tvIdType;

  @NonNull
  public final TextView tvPrimary;

  /**
   * Private so every instance comes from bind with all eight children already found.
   */
  private WidgetVerifiedMobileIdBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout containerHeader, @NonNull CardView cvImage,
      @NonNull ImageView ivPhoto, @NonNull ImageView ivVerified,
      @NonNull SimpleTextPairWidget textPairDob, @NonNull SimpleTextPairWidget textPairName,
      @NonNull TextView tvIdType, @NonNull TextView tvPrimary) {
    this.rootView = rootView;
    this.containerHeader = containerHeader;
    this.cvImage = cvImage;
    this.ivPhoto = ivPhoto;
    this.ivVerified = ivVerified;
    this.textPairDob = textPairDob;
    this.textPairName = textPairName;
    this.tvIdType = tvIdType;
    this.tvPrimary = tvPrimary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetVerifiedMobileIdBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent overload gives a detached view whose root layout attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetVerifiedMobileIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the widget root that bind needs. The view is
    // added to parent only if attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_verified_mobile_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetVerifiedMobileIdBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    // Eight lookups run in this order: header, card, photo, verified mark, date-of-birth pair,
    // name pair, ID type, primary text. If cv_image is absent, the block ends at the second check
    // and later children are never searched.
    missingId: {
      id = R.id.container_header;
      ConstraintLayout containerHeader = rootView.findViewById(id);
      if (containerHeader == null) {
        break missingId;
      }

      id = R.id.cv_image;
      // The declared local type makes findViewById cast the match, so a cv_image that is not a
      // CardView throws ClassCastException.
      CardView cvImage = rootView.findViewById(id);
      if (cvImage == null) {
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

      id = R.id.text_pair_dob;
      // Both text pair fields share the SimpleTextPairWidget type and differ only by ID, so
      // swapping the text_pair_dob and text_pair_name IDs would still bind without error.
      SimpleTextPairWidget textPairDob = rootView.findViewById(id);
      if (textPairDob == null) {
        break missingId;
      }

      id = R.id.text_pair_name;
      SimpleTextPairWidget textPairName = rootView.findViewById(id);
      if (textPairName == null) {
        break missingId;
      }

      id = R.id.tv_id_type;
      TextView tvIdType = rootView.findViewById(id);
      if (tvIdType == null) {
        break missingId;
      }

      id = R.id.tv_primary;
      TextView tvPrimary = rootView.findViewById(id);
      if (tvPrimary == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all eight children are found, so a wrong root type
      // fails last and with ClassCastException.
      return new WidgetVerifiedMobileIdBinding((LinearLayout) rootView, containerHeader, cvImage,
          ivPhoto, ivVerified, textPairDob, textPairName, tvIdType, tvPrimary);
    }
    // id still holds the ID of the lookup that returned null. getResourceName turns it into its
    // package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
