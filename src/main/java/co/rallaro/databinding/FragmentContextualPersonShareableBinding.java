/*
 * Holds typed references to the views of the fragment_contextual_person_shareable layout. Both
 * inflate overloads create the tree and pass its root to bind, which finds eleven views by id,
 * casts the root to ConstraintLayout and builds the binding through the private constructor.
 * Callers can also bind a tree they inflated themselves. Its fields match the kiosk shareable
 * binding except for the sharable widget class and the two wrapper ids, which are
 * share_with_user_error_wrapper and share_with_user_wrapper here.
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
import co.rallaro.uicomponents.contextualElements.ItemSharableWidget;
import co.rallaro.uicomponents.contextualElements.PhotoShareWidget;

public final class FragmentContextualPersonShareableBinding implements ViewBinding {
  /**
   * Returned by getRoot; kept private because ViewBinding exposes the root only through that
   * method.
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
   * Bound as ItemSharableWidget, so the layout must declare that class under R.id.sharable, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ItemSharableWidget sharable;

  @NonNull
  public final LargeLoadingButtonWidget shareButton;

  @NonNull
  public final Button shareCompleteButton;

  @NonNull
  public final LargeLoadingButtonWidget shareErrorOkayButton;

  @NonNull
  public final TextView shareErrorText;

  /**
   * Found under R.id.share_with_user_error_wrapper, not the share_error_wrapper id that the kiosk
   * binding uses.
   */
  @NonNull
  public final ConstraintLayout shareWithUserErrorWrapper;

  @NonNull
  public final TextView shareWithUserText;

  @NonNull
  public final ConstraintLayout shareWithUserWrapper;

  /**
   * Reachable only through bind, which passes views it has already null-checked.
   */
  private FragmentContextualPersonShareableBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ContextualRequirementWidget needsUpdateWidget,
      @NonNull PhotoShareWidget photoShareWidget, @NonNull ItemSharableWidget sharable,
      @NonNull LargeLoadingButtonWidget shareButton, @NonNull Button shareCompleteButton,
      @NonNull LargeLoadingButtonWidget shareErrorOkayButton, @NonNull TextView shareErrorText,
      @NonNull ConstraintLayout shareWithUserErrorWrapper, @NonNull TextView shareWithUserText,
      @NonNull ConstraintLayout shareWithUserWrapper) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.needsUpdateWidget = needsUpdateWidget;
    this.photoShareWidget = photoShareWidget;
    this.sharable = sharable;
    this.shareButton = shareButton;
    this.shareCompleteButton = shareCompleteButton;
    this.shareErrorOkayButton = shareErrorOkayButton;
    this.shareErrorText = shareErrorText;
    this.shareWithUserErrorWrapper = shareWithUserErrorWrapper;
    this.shareWithUserText = shareWithUserText;
    this.shareWithUserWrapper = shareWithUserWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root gets no parent-derived layout params and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static FragmentContextualPersonShareableBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContextualPersonShareableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater build layout params for the
    // root, and makes it return the layout root rather than the parent, as bind requires.
    View root = inflater.inflate(R.layout.fragment_contextual_person_shareable, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup runs in alphabetical order of its id name. The cast in the final constructor call
   * also requires the root to be a ConstraintLayout.
   */
  @NonNull
  public static FragmentContextualPersonShareableBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Any null lookup breaks here with id left on the failed lookup, skipping construction. For
    // example, a layout lacking only share_with_user_wrapper passes ten checks and then breaks
    // with id equal to R.id.share_with_user_wrapper.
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
      ItemSharableWidget sharable = rootView.findViewById(id);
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

      id = R.id.share_with_user_error_wrapper;
      ConstraintLayout shareWithUserErrorWrapper = rootView.findViewById(id);
      if (shareWithUserErrorWrapper == null) {
        break missingId;
      }

      id = R.id.share_with_user_text;
      TextView shareWithUserText = rootView.findViewById(id);
      if (shareWithUserText == null) {
        break missingId;
      }

      id = R.id.share_with_user_wrapper;
      ConstraintLayout shareWithUserWrapper = rootView.findViewById(id);
      if (shareWithUserWrapper == null) {
        break missingId;
      }

      // Reached only when every one of the eleven lookups found a view.
      return new FragmentContextualPersonShareableBinding((ConstraintLayout) rootView, ivClose,
          needsUpdateWidget, photoShareWidget, sharable, shareButton, shareCompleteButton,
          shareErrorOkayButton, shareErrorText, shareWithUserErrorWrapper, shareWithUserText,
          shareWithUserWrapper);
    }
    // Turns the failing int id into its resource name so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
