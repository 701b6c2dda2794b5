/*
 * Wraps an inflated access card layout and keeps typed references to its root and six required
 * children, so callers read views as fields instead of searching the tree. Both inflate overloads
 * end in bind, which does each lookup once and returns a holder whose fields are final. bind can
 * also be called on a view that was inflated elsewhere. The layout root serves as both the private
 * root and the public card layout field.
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

public final class AccessCardWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root. bind takes it by a cast, not an id lookup, so it can
   * never be reported as missing.
   */
  @NonNull
  public final ConstraintLayout accessCardLayout;

  @NonNull
  public final Guideline accessCardMidGuideline;

  @NonNull
  public final TextView cardName;

  @NonNull
  public final ImageView cardPhoto;

  @NonNull
  public final TextView cardType;

  @NonNull
  public final TextView inactive;

  @NonNull
  public final TextView invite;

  private AccessCardWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout accessCardLayout, @NonNull Guideline accessCardMidGuideline,
      @NonNull TextView cardName, @NonNull ImageView cardPhoto, @NonNull TextView cardType,
      @NonNull TextView inactive, @NonNull TextView invite) {
    this.rootView = rootView;
    this.accessCardLayout = accessCardLayout;
    this.accessCardMidGuideline = accessCardMidGuideline;
    this.cardName = cardName;
    this.cardPhoto = cardPhoto;
    this.cardType = cardType;
    this.inactive = inactive;
    this.invite = invite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessCardWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessCardWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater can build layout params from
    // it without adding the view. When attachToParent is true, parent must be non-null, or the
    // addView below throws a NullPointerException.
    View root = inflater.inflate(R.layout.access_card_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessCardWidgetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // Because the root is cast first, a root of any other type fails here with a
      // ClassCastException before any id is checked.
      ConstraintLayout accessCardLayout = (ConstraintLayout) rootView;

      id = R.id.access_card_mid_guideline;
      Guideline accessCardMidGuideline = rootView.findViewById(id);
      if (accessCardMidGuideline == null) {
        break missingId;
      }

      id = R.id.card_name;
      TextView cardName = rootView.findViewById(id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.card_photo;
      ImageView cardPhoto = rootView.findViewById(id);
      if (cardPhoto == null) {
        break missingId;
      }

      id = R.id.card_type;
      TextView cardType = rootView.findViewById(id);
      if (cardType == null) {
        break missingId;
      }

      id = R.id.inactive;
      TextView inactive = rootView.findViewById(id);
      if (inactive == null) {
        break missingId;
      }

      id = R.id.invite;
      TextView invite = rootView.findViewById(id);
      if (invite == null) {
        break missingId;
      }

      return new AccessCardWidgetBinding((ConstraintLayout) rootView, accessCardLayout,
          accessCardMidGuideline, cardName, cardPhoto, cardType, inactive, invite);
    }
    // id still holds the last id tried, which is the missing one. If card_name and invite are both
    // absent, the break happens at card_name, the invite check never runs, and the message names
    // card_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
