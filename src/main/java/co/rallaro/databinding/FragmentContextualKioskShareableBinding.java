/*
 * Holds typed references to the views of the fragment_contextual_kiosk_shareable layout so callers
 * never look them up by id themselves. Both inflate overloads build the view tree and pass its
 * root to bind, which finds eleven views under that root, casts the root to ConstraintLayout and
 * hands everything to the private constructor. Callers may also call bind directly on a tree they
 * inflated elsewhere. The binding holds no state beyond these views, and each field is assigned
 * once and never changed.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;
import co.rallaro.uicomponents.buttons.LargeLoadingButtonWidget;
import co.rallaro.uicomponents.contextualElements.ContextualRequirementWidget;
import co.rallaro.uicomponents.contextualElements.KioskSharableWidget;
import co.rallaro.uicomponents.contextualElements.PhotoShareWidget;

public final class FragmentContextualKioskShareableBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which ViewBinding requires; it is the same
   * object that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ContextualRequirementWidget needsUpdateWidget;

  @NonNull
  public final PhotoShareWidget photoShareWidget;

  /**
   * Bound as KioskSharableWidget here, while the person-shareable binding reads the same
   * R.id.sharable as ItemSharableWidget, so each layout must declare the matching widget class
   * under that id.
   */
  @NonNull
  public final KioskSharableWidget sharable;

  @NonNull
  public final LargeLoadingButtonWidget shareButton;

  @NonNull
  public final Button shareCompleteButton;

  @NonNull
  public final LargeLoadingButtonWidget shareErrorOkayButton;

  @NonNull
  public final TextView shareErrorText;

  @NonNull
  public final ConstraintLayout shareErrorWrapper;

  @NonNull
  public final TextView shareWithUserText;

  @NonNull
  public final ConstraintLayout shareWrapper;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before calling this.
   */
  private FragmentContextualKioskShareableBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ContextualRequirementWidget needsUpdateWidget,
      @NonNull PhotoShareWidget photoShareWidget, @NonNull KioskSharableWidget sharable,
      @NonNull LargeLoadingButtonWidget shareButton, @NonNull Button shareCompleteButton,
      @NonNull LargeLoadingButtonWidget shareErrorOkayButton, @NonNull TextView shareErrorText,
      @NonNull ConstraintLayout shareErrorWrapper, @NonNull TextView shareWithUserText,
      @NonNull ConstraintLayout shareWrapper) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.needsUpdateWidget = needsUpdateWidget;
    this.photoShareWidget = photoShareWidget;
    this.sharable = sharable;
    this.shareButton = shareButton;
    this.shareCompleteButton = shareCompleteButton;
    this.shareErrorOkayButton = shareErrorOkayButton;
    this.shareErrorText = shareErrorText;
    this.shareErrorWrapper = shareErrorWrapper;
    this.shareWithUserText = shareWithUserText;
    this.shareWrapper = shareWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes get no parent to build layout
   * params from; the caller attaches getRoot() later.
   */
  @NonNull
  public static FragmentContextualKioskShareableBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContextualKioskShareableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // stays false here and is done by hand below, because inflating with attach set to true would
    // return the parent instead of the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_contextual_kiosk_shareable, parent, false);
    // A true flag with a null parent throws NullPointerException on addView, so callers must
    // supply a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in alphabetical order of their names, matching the field order. The root must be a
   * ConstraintLayout, or the cast in the constructor call throws ClassCastException even after
   * every lookup succeeds.
   */
  @NonNull
  public static FragmentContextualKioskShareableBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id that failed,
    // so the code after the block runs only on failure. For example, if share_button and
    // share_wrapper are both absent, the checks stop at share_button and only that name is
    // reported.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.needs_update_widget;
      ContextualRequirementWidget needsUpdateWidget = rootView.findViewById(id);
      if (needsUpdateWidget == null) {
        break missingId;
      }

      id = R.id.photo_share_widget;
      PhotoShareWidget photoShareWidget = rootView.findViewById(id);
      if (photoShareWidget == null) {
        break missingId;
      }

      id = R.id.sharable;
      KioskSharableWidget sharable = rootView.findViewById(id);
      if (sharable == null) {
        break missingId;
      }

      id = R.id.share_button;
      LargeLoadingButtonWidget shareButton = rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.share_complete_button;
      Button shareCompleteButton = rootView.findViewById(id);
      if (shareCompleteButton == null) {
        break missingId;
      }

      id = R.id.share_error_okay_button;
      LargeLoadingButtonWidget shareErrorOkayButton = rootView.findViewById(id);
      if (shareErrorOkayButton == null) {
        break missingId;
      }

      id = R.id.share_error_text;
      TextView shareErrorText = rootView.findViewById(id);
      if (shareErrorText == null) {
        break missingId;
      }

      id = R.id.share_error_wrapper;
      ConstraintLayout shareErrorWrapper = rootView.findViewById(id);
      if (shareErrorWrapper == null) {
        break missingId;
      }

      id = R.id.share_with_user_text;
      TextView shareWithUserText = rootView.findViewById(id);
      if (shareWithUserText == null) {
        break missingId;
      }

      id = R.id.share_wrapper;
      ConstraintLayout shareWrapper = rootView.findViewById(id);
      if (shareWrapper == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view, so every field passed on is
      // non-null.
      return new FragmentContextualKioskShareableBinding((ConstraintLayout) rootView, ivClose,
          needsUpdateWidget, photoShareWidget, sharable, shareButton, shareCompleteButton,
          shareErrorOkayButton, shareErrorText, shareErrorWrapper, shareWithUserText,
          shareWrapper);
    }
    // getResourceName turns the int id into its package:type/entry name for the message; an id
    // unknown to these resources would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
