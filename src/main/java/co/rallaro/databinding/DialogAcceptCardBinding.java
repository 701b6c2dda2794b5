/*
 * Gives typed access to the dialog_accept_card layout: a ConstraintLayout root holding a title, a
 * message, an accept button and a reject button, plus both an AccessCardWidget and a
 * VisitorCardWidget. inflate builds the tree and passes its root to bind. bind fetches each child
 * by id in a fixed order and stops at the first that is missing, throwing with that id's name. All
 * eight fields are set once in the private constructor and never change.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;
import co.rallaro.uicomponents.buttons.LargeLoadingButtonWidget;
import co.rallaro.uicomponents.cards.AccessCardWidget;
import co.rallaro.uicomponents.cards.VisitorCardWidget;

public final class DialogAcceptCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AccessCardWidget accessCardWidget;

  @NonNull
  public final ConstraintLayout cardBackgroundLayout;

  @NonNull
  public final LargeLoadingButtonWidget dialogAcceptCardButton;

  @NonNull
  public final AppCompatTextView dialogMessage;

  @NonNull
  public final ConstraintLayout dialogParentLayout;

  @NonNull
  public final AppCompatButton dialogRejectCardButton;

  @NonNull
  public final AppCompatTextView dialogTitle;

  @NonNull
  public final VisitorCardWidget visitorCardWidget;

  private DialogAcceptCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AccessCardWidget accessCardWidget,
      @NonNull ConstraintLayout cardBackgroundLayout,
      @NonNull LargeLoadingButtonWidget dialogAcceptCardButton,
      @NonNull AppCompatTextView dialogMessage, @NonNull ConstraintLayout dialogParentLayout,
      @NonNull AppCompatButton dialogRejectCardButton, @NonNull AppCompatTextView dialogTitle,
      @NonNull VisitorCardWidget visitorCardWidget) {
    this.rootView = rootView;
    this.accessCardWidget = accessCardWidget;
    this.cardBackgroundLayout = cardBackgroundLayout;
    this.dialogAcceptCardButton = dialogAcceptCardButton;
    this.dialogMessage = dialogMessage;
    this.dialogParentLayout = dialogParentLayout;
    this.dialogRejectCardButton = dialogRejectCardButton;
    this.dialogTitle = dialogTitle;
    this.visitorCardWidget = visitorCardWidget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAcceptCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAcceptCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. A non-null parent only supplies layout parameters, and
    // addView below does the attaching when requested.
    View root = inflater.inflate(R.layout.dialog_accept_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAcceptCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name the missing one.
    int id;
    // Each lookup sets id before searching. A failed step therefore leaves id pointing at the view
    // that was missing, and the remaining steps are skipped.
    missingId: {
      id = R.id.access_card_widget;
      AccessCardWidget accessCardWidget = (AccessCardWidget) rootView.findViewById(id);
      if (accessCardWidget == null) {
        break missingId;
      }

      id = R.id.card_background_layout;
      // This layout is searched for by id like the other children, unlike dialogParentLayout
      // below, which is the root itself.
      ConstraintLayout cardBackgroundLayout = (ConstraintLayout) rootView.findViewById(id);
      if (cardBackgroundLayout == null) {
        break missingId;
      }

      id = R.id.dialog_accept_card_button;
      // The accept button must be a LargeLoadingButtonWidget, while the reject button below is a
      // plain AppCompatButton. A cast to the wrong class fails with ClassCastException rather than
      // the missing-view error.
      LargeLoadingButtonWidget dialogAcceptCardButton = (LargeLoadingButtonWidget) rootView.findViewById(id);
      if (dialogAcceptCardButton == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      AppCompatTextView dialogMessage = (AppCompatTextView) rootView.findViewById(id);
      if (dialogMessage == null) {
        break missingId;
      }

      // Taking the root needs no lookup, and id keeps R.id.dialog_message until it is overwritten
      // on the next step. A root that is not a ConstraintLayout throws ClassCastException here,
      // before the later lookups run.
      ConstraintLayout dialogParentLayout = (ConstraintLayout) rootView;

      id = R.id.dialog_reject_card_button;
      AppCompatButton dialogRejectCardButton = (AppCompatButton) rootView.findViewById(id);
      if (dialogRejectCardButton == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      AppCompatTextView dialogTitle = (AppCompatTextView) rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.visitor_card_widget;
      // Both card widgets are required. If either is absent from the tree, the whole bind fails,
      // even when the other is present.
      VisitorCardWidget visitorCardWidget = (VisitorCardWidget) rootView.findViewById(id);
      if (visitorCardWidget == null) {
        break missingId;
      }

      // rootView and dialogParentLayout are passed the same object, once through each cast.
      return new DialogAcceptCardBinding((ConstraintLayout) rootView, accessCardWidget,
          cardBackgroundLayout, dialogAcceptCardButton, dialogMessage, dialogParentLayout,
          dialogRejectCardButton, dialogTitle, visitorCardWidget);
    }
    // For example, if every view is found except visitor_card_widget, id holds
    // R.id.visitor_card_widget and the message names it. If dialog_title is also absent, that id
    // is reported instead, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
