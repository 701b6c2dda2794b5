/*
 * Binds layout visitor_card_widget: a ConstraintLayout root that is also exposed as
 * visitorCardLayout, with five TextViews, two ImageViews, a CircleImageView and five Guidelines,
 * all found by id. The inflate methods build the tree, attach it on request and call bind. bind
 * checks the children in a fixed order inside a labeled block, takes the root as visitorCardLayout
 * just before the last lookup, and throws a NullPointerException naming the first id that returns
 * null.
 */
package co.rallaro.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import co.rallaro.uicomponents.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class VisitorCardWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cardName;

  @NonNull
  public final ImageView cardPhoto;

  @NonNull
  public final ImageView cardTopHandle;

  @NonNull
  public final TextView cardType;

  /**
   * Guideline is a View inside ConstraintLayout with its own id, so bind finds it and requires it
   * like any other child.
   */
  @NonNull
  public final Guideline middleOfCard;

  @NonNull
  public final TextView newInviteTextView;

  @NonNull
  public final TextView visitDate;

  @NonNull
  public final CircleImageView visitorAvatar;

  @NonNull
  public final Guideline visitorAvatarBottomGuideline;

  @NonNull
  public final Guideline visitorAvatarEndGuideline;

  @NonNull
  public final Guideline visitorAvatarStartGuideline;

  @NonNull
  public final Guideline visitorAvatarTopGuideline;

  /**
   * The same object as rootView, not a nested child; bind assigns the root itself here.
   */
  @NonNull
  public final ConstraintLayout visitorCardLayout;

  @NonNull
  public final TextView visitorName;

  /**
   * Fifteen positional parameters, five of them TextView and five Guideline, so swapping two
   * arguments of one type still compiles but binds the wrong views; keep the call in bind in this
   * order.
   */
  private VisitorCardWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cardName,
      @NonNull ImageView cardPhoto, @NonNull ImageView cardTopHandle, @NonNull TextView cardType,
      @NonNull Guideline middleOfCard, @NonNull TextView newInviteTextView,
      @NonNull TextView visitDate, @NonNull CircleImageView visitorAvatar,
      @NonNull Guideline visitorAvatarBottomGuideline,
      @NonNull Guideline visitorAvatarEndGuideline,
      @NonNull Guideline visitorAvatarStartGuideline,
      @NonNull Guideline visitorAvatarTopGuideline, @NonNull ConstraintLayout visitorCardLayout,
      @NonNull TextView visitorName) {
    this.rootView = rootView;
    this.cardName = cardName;
    this.cardPhoto = cardPhoto;
    this.cardTopHandle = cardTopHandle;
    this.cardType = cardType;
    this.middleOfCard = middleOfCard;
    this.newInviteTextView = newInviteTextView;
    this.visitDate = visitDate;
    this.visitorAvatar = visitorAvatar;
    this.visitorAvatarBottomGuideline = visitorAvatarBottomGuideline;
    this.visitorAvatarEndGuideline = visitorAvatarEndGuideline;
    this.visitorAvatarStartGuideline = visitorAvatarStartGuideline;
    this.visitorAvatarTopGuideline = visitorAvatarTopGuideline;
    this.visitorCardLayout = visitorCardLayout;
    this.visitorName = visitorName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitorCardWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitorCardWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout params; the addView below does the attaching,
    // and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.visitor_card_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitorCardWidgetBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the error names the missing one.
    int id;
    // The first null lookup breaks out with id set to that view's id, skipping every later lookup
    // and the constructor.
    missingId: {
      id = R.id.card_name;
      TextView cardName = (TextView) rootView.findViewById(id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.card_photo;
      ImageView cardPhoto = (ImageView) rootView.findViewById(id);
      if (cardPhoto == null) {
        break missingId;
      }

      id = R.id.card_top_handle;
      ImageView cardTopHandle = (ImageView) rootView.findViewById(id);
      if (cardTopHandle == null) {
        break missingId;
      }

      id = R.id.card_type;
      TextView cardType = (TextView) rootView.findViewById(id);
      if (cardType == null) {
        break missingId;
      }

      // Guidelines are looked up and null-checked like visible views, so removing one from the
      // layout makes bind throw.
      id = R.id.middle_of_card;
      Guideline middleOfCard = (Guideline) rootView.findViewById(id);
      if (middleOfCard == null) {
        break missingId;
      }

      id = R.id.new_invite_text_view;
      TextView newInviteTextView = (TextView) rootView.findViewById(id);
      if (newInviteTextView == null) {
        break missingId;
      }

      id = R.id.visit_date;
      TextView visitDate = (TextView) rootView.findViewById(id);
      if (visitDate == null) {
        break missingId;
      }

      id = R.id.visitor_avatar;
      CircleImageView visitorAvatar = (CircleImageView) rootView.findViewById(id);
      if (visitorAvatar == null) {
        break missingId;
      }

      id = R.id.visitor_avatar_bottom_guideline;
      Guideline visitorAvatarBottomGuideline = (Guideline) rootView.findViewById(id);
      if (visitorAvatarBottomGuideline == null) {
        break missingId;
      }

      id = R.id.visitor_avatar_end_guideline;
      Guideline visitorAvatarEndGuideline = (Guideline) rootView.findViewById(id);
      if (visitorAvatarEndGuideline == null) {
        break missingId;
      }

      id = R.id.visitor_avatar_start_guideline;
      Guideline visitorAvatarStartGuideline = (Guideline) rootView.findViewById(id);
      if (visitorAvatarStartGuideline == null) {
        break missingId;
      }

      id = R.id.visitor_avatar_top_guideline;
      Guideline visitorAvatarTopGuideline = (Guideline) rootView.findViewById(id);
      if (visitorAvatarTopGuideline == null) {
        break missingId;
      }

      // Taken from the root, not looked up, and id is left unchanged; if visitor_name is then
      // missing, id is R.id.visitor_name. A non-ConstraintLayout root fails here with
      // ClassCastException after twelve successful lookups.
      ConstraintLayout visitorCardLayout = (ConstraintLayout) rootView;

      id = R.id.visitor_name;
      TextView visitorName = (TextView) rootView.findViewById(id);
      if (visitorName == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null; the root is passed both as
      // rootView and as visitorCardLayout.
      return new VisitorCardWidgetBinding((ConstraintLayout) rootView, cardName, cardPhoto,
          cardTopHandle, cardType, middleOfCard, newInviteTextView, visitDate, visitorAvatar,
          visitorAvatarBottomGuideline, visitorAvatarEndGuideline, visitorAvatarStartGuideline,
          visitorAvatarTopGuideline, visitorCardLayout, visitorName);
    }
    // For example, if card_name and card_photo are found but card_top_handle is not, id is
    // R.id.card_top_handle and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
