/*
 * Gives typed access to the contextual_event_row layout, which wraps a single ContextualCardWidget
 * in a ConstraintLayout root. inflate builds the tree and bind pulls out the card, throwing if the
 * card cannot be found under the root.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;
import co.rallaro.uicomponents.contextualcard.ContextualCardWidget;

public final class ContextualEventRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContextualCardWidget cvContextualCard;

  private ContextualEventRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContextualCardWidget cvContextualCard) {
    this.rootView = rootView;
    this.cvContextualCard = cvContextualCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContextualEventRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContextualEventRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; parent, when given, only shapes its layout
    // parameters, and the attach is done just below on request.
    View root = inflater.inflate(R.layout.contextual_event_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContextualEventRowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name the missing one.
    int id;
    missingId: {
      id = R.id.cv_contextual_card;
      // The search covers rootView and every descendant. A view with this id that is not a
      // ContextualCardWidget raises ClassCastException.
      ContextualCardWidget cvContextualCard = (ContextualCardWidget) rootView.findViewById(id);
      if (cvContextualCard == null) {
        break missingId;
      }

      return new ContextualEventRowBinding((ConstraintLayout) rootView, cvContextualCard);
    }
    // This is the only lookup, so a failure always names cv_contextual_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
