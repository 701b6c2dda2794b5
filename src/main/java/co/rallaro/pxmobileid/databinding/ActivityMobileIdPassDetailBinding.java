/*
 * Binds the views of the activity_mobile_id_pass_detail layout to typed final fields, 15 views
 * plus the ScrollView root. inflate loads the layout without attaching it, adds the root to the
 * parent only when asked, and delegates to bind. bind finds each view by id in a fixed order and
 * constructs the binding only when all are present. Otherwise it throws a NullPointerException
 * that names the first absent view. Two fields use widget classes from the co.rallaro.uicomponents
 * package.
 */
package co.rallaro.pxmobileid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.rallaro.pxmobileid.R;
import co.rallaro.uicomponents.cards.MobileIDPassWidget;
import co.rallaro.uicomponents.tappableActions.DocumentWidget;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityMobileIdPassDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppBarLayout blAppbarLayout;

  @NonNull
  public final CardView cvDocImage;

  @NonNull
  public final ImageButton deletePassButton;

  @NonNull
  public final FrameLayout detailContainer;

  @NonNull
  public final ImageView ivDocPhoto;

  /**
   * Typed as MobileIDPassWidget. findViewById infers its return type from the assignment, so a
   * view of another class under this id fails with ClassCastException in bind rather than
   * returning null.
   */
  @NonNull
  public final MobileIDPassWidget mobileIdPass;

  @NonNull
  public final ConstraintLayout passInfoContainer;

  @NonNull
  public final CardView pendingInfoContainer;

  /**
   * A Guideline is a layout helper view; it is still a required lookup, so removing it from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline photoTextGuideline;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final CardView textInfoContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Despite the tv prefix, this field holds a DocumentWidget, not a TextView, matching the type
   * looked up in bind.
   */
  @NonNull
  public final DocumentWidget tvDocPhotoInfo;

  private ActivityMobileIdPassDetailBinding(@NonNull ScrollView rootView,
      @NonNull AppBarLayout blAppbarLayout, @NonNull CardView cvDocImage,
      @NonNull ImageButton deletePassButton, @NonNull FrameLayout detailContainer,
      @NonNull ImageView ivDocPhoto, @NonNull MobileIDPassWidget mobileIdPass,
      @NonNull ConstraintLayout passInfoContainer, @NonNull CardView pendingInfoContainer,
      @NonNull Guideline photoTextGuideline, @NonNull TextView primaryText,
      @NonNull RecyclerView rvList, @NonNull TextView secondaryText,
      @NonNull CardView textInfoContainer, @NonNull Toolbar toolbar,
      @NonNull DocumentWidget tvDocPhotoInfo) {
    this.rootView = rootView;
    this.blAppbarLayout = blAppbarLayout;
    this.cvDocImage = cvDocImage;
    this.deletePassButton = deletePassButton;
    this.detailContainer = detailContainer;
    this.ivDocPhoto = ivDocPhoto;
    this.mobileIdPass = mobileIdPass;
    this.passInfoContainer = passInfoContainer;
    this.pendingInfoContainer = pendingInfoContainer;
    this.photoTextGuideline = photoTextGuideline;
    this.primaryText = primaryText;
    this.rvList = rvList;
    this.secondaryText = secondaryText;
    this.textInfoContainer = textInfoContainer;
    this.toolbar = toolbar;
    this.tvDocPhotoInfo = tvDocPhotoInfo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMobileIdPassDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToParent false, so the null parent is never touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMobileIdPassDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent only supplies layout parameters, then adds the view
    // explicitly when requested. That path needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_mobile_id_pass_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMobileIdPassDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path. id always holds
    // the resource id checked most recently, which after a break is the missing one.
    missingId: {
      // Lookups run in this order, so when several views are missing, only the first in this
      // sequence is reported; bl_appbar_layout is checked before everything else.
      id = R.id.bl_appbar_layout;
      AppBarLayout blAppbarLayout = rootView.findViewById(id);
      if (blAppbarLayout == null) {
        break missingId;
      }

      id = R.id.cv_doc_image;
      CardView cvDocImage = rootView.findViewById(id);
      if (cvDocImage == null) {
        break missingId;
      }

      id = R.id.delete_pass_button;
      ImageButton deletePassButton = rootView.findViewById(id);
      if (deletePassButton == null) {
        break missingId;
      }

      id = R.id.detail_container;
      FrameLayout detailContainer = rootView.findViewById(id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.iv_doc_photo;
      ImageView ivDocPhoto = rootView.findViewById(id);
      if (ivDocPhoto == null) {
        break missingId;
      }

      // If a view with this id exists but is not a MobileIDPassWidget, the assignment throws
      // ClassCastException instead of taking the missing-view path.
      id = R.id.mobile_id_pass;
      MobileIDPassWidget mobileIdPass = rootView.findViewById(id);
      if (mobileIdPass == null) {
        break missingId;
      }

      id = R.id.pass_info_container;
      ConstraintLayout passInfoContainer = rootView.findViewById(id);
      if (passInfoContainer == null) {
        break missingId;
      }

      id = R.id.pending_info_container;
      CardView pendingInfoContainer = rootView.findViewById(id);
      if (pendingInfoContainer == null) {
        break missingId;
      }

      id = R.id.photo_text_guideline;
      Guideline photoTextGuideline = rootView.findViewById(id);
      if (photoTextGuideline == null) {
        break missingId;
      }

      id = R.id.primaryText;
      TextView primaryText = rootView.findViewById(id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      TextView secondaryText = rootView.findViewById(id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.text_info_container;
      CardView textInfoContainer = rootView.findViewById(id);
      if (textInfoContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Last lookup. Reaching the constructor means all 15 child views were found.
      id = R.id.tv_doc_photo_info;
      DocumentWidget tvDocPhotoInfo = rootView.findViewById(id);
      if (tvDocPhotoInfo == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView; any other root type throws
      // ClassCastException.
      return new ActivityMobileIdPassDetailBinding((ScrollView) rootView, blAppbarLayout, cvDocImage,
          deletePassButton, detailContainer, ivDocPhoto, mobileIdPass, passInfoContainer,
          pendingInfoContainer, photoTextGuideline, primaryText, rvList, secondaryText,
          textInfoContainer, toolbar, tvDocPhotoInfo);
    }
    // Converts the numeric id to its resource name for the exception message. If the id has no
    // resource entry, getResourceName throws instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
