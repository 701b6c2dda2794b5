/*
 * Gives typed access to the contextual card layout's root and nine further views: a barrier, a
 * subtitle, a row layout, two loading buttons, two image views, a circular image view and a title.
 * bind checks the ids in a fixed order; the first one not found stops the checks, and its name
 * becomes the text of a NullPointerException. The two inflate overloads differ only in whether a
 * parent is involved, and both finish by calling bind. A holder returned from bind has every field
 * non-null.
 */
package co.rallaro.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.uicomponents.R;
import co.rallaro.uicomponents.buttons.MediumLoadingButtonWidget;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ContextualCardWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The barrier is matched by id like any visible child, and if it is absent bind fails the same
   * way.
   */
  @NonNull
  public final Barrier brRowTextEndConstraint;

  @NonNull
  public final TextView cardWidgetSubtitleTextview;

  @NonNull
  public final ConstraintLayout clCardRowLayout;

  /**
   * This is the root itself, reached by a cast in bind; it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contextualCardLayout;

  @NonNull
  public final MediumLoadingButtonWidget cvActionableButton;

  @NonNull
  public final MediumLoadingButtonWidget cvImportantActionButton;

  @NonNull
  public final ImageView ivRowIcon;

  @NonNull
  public final ImageView ivRowImage;

  @NonNull
  public final CircleImageView ivRowPersonImage;

  @NonNull
  public final TextView tvRowTitle;

  private ContextualCardWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier brRowTextEndConstraint, @NonNull TextView cardWidgetSubtitleTextview,
      @NonNull ConstraintLayout clCardRowLayout, @NonNull ConstraintLayout contextualCardLayout,
      @NonNull MediumLoadingButtonWidget cvActionableButton,
      @NonNull MediumLoadingButtonWidget cvImportantActionButton, @NonNull ImageView ivRowIcon,
      @NonNull ImageView ivRowImage, @NonNull CircleImageView ivRowPersonImage,
      @NonNull TextView tvRowTitle) {
    this.rootView = rootView;
    this.brRowTextEndConstraint = brRowTextEndConstraint;
    this.cardWidgetSubtitleTextview = cardWidgetSubtitleTextview;
    this.clCardRowLayout = clCardRowLayout;
    this.contextualCardLayout = contextualCardLayout;
    this.cvActionableButton = cvActionableButton;
    this.cvImportantActionButton = cvImportantActionButton;
    this.ivRowIcon = ivRowIcon;
    this.ivRowImage = ivRowImage;
    this.ivRowPersonImage = ivRowPersonImage;
    this.tvRowTitle = tvRowTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContextualCardWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContextualCardWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater may use parent to size the root's layout params. Attachment is left to the next
    // step, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.contextual_card_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContextualCardWidgetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.br_row_text_end_constraint;
      Barrier brRowTextEndConstraint = rootView.findViewById(id);
      if (brRowTextEndConstraint == null) {
        break missingId;
      }

      id = R.id.card_widget_subtitle_textview;
      TextView cardWidgetSubtitleTextview = rootView.findViewById(id);
      if (cardWidgetSubtitleTextview == null) {
        break missingId;
      }

      id = R.id.cl_card_row_layout;
      ConstraintLayout clCardRowLayout = rootView.findViewById(id);
      if (clCardRowLayout == null) {
        break missingId;
      }

      // The root cast sits between the id checks and runs only after the row layout is found. A
      // root of the wrong type throws a ClassCastException here, not the missing-view error.
      ConstraintLayout contextualCardLayout = (ConstraintLayout) rootView;

      id = R.id.cv_actionable_button;
      MediumLoadingButtonWidget cvActionableButton = rootView.findViewById(id);
      if (cvActionableButton == null) {
        break missingId;
      }

      id = R.id.cv_important_action_button;
      MediumLoadingButtonWidget cvImportantActionButton = rootView.findViewById(id);
      if (cvImportantActionButton == null) {
        break missingId;
      }

      id = R.id.iv_row_icon;
      ImageView ivRowIcon = rootView.findViewById(id);
      if (ivRowIcon == null) {
        break missingId;
      }

      id = R.id.iv_row_image;
      ImageView ivRowImage = rootView.findViewById(id);
      if (ivRowImage == null) {
        break missingId;
      }

      id = R.id.iv_row_person_image;
      // The generic findViewById casts to the declared type. A view with this id but an unrelated
      // class fails with a ClassCastException, not through the missing-id path.
      CircleImageView ivRowPersonImage = rootView.findViewById(id);
      if (ivRowPersonImage == null) {
        break missingId;
      }

      id = R.id.tv_row_title;
      TextView tvRowTitle = rootView.findViewById(id);
      if (tvRowTitle == null) {
        break missingId;
      }

      return new ContextualCardWidgetBinding((ConstraintLayout) rootView,
          brRowTextEndConstraint, cardWidgetSubtitleTextview, clCardRowLayout,
          contextualCardLayout, cvActionableButton, cvImportantActionButton, ivRowIcon, ivRowImage,
          ivRowPersonImage, tvRowTitle);
    }
    // Example: if only tv_row_title is absent, all eight earlier checks pass, id ends as
    // R.id.tv_row_title, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
