/*
 * Turns the health_pending_request_list_item layout into a typed reference to its one
 * RequestWidget. inflate builds the tree and passes its root to bind, which finds the widget by id
 * and pairs it with the ConstraintLayout root.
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
import co.rallaro.uicomponents.tappableActions.RequestWidget;

public final class HealthPendingRequestListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RequestWidget shareRequestWidget;

  private HealthPendingRequestListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RequestWidget shareRequestWidget) {
    this.rootView = rootView;
    this.shareRequestWidget = shareRequestWidget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthPendingRequestListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthPendingRequestListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; parent, when non-null, only shapes layout
    // params, and attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.health_pending_request_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthPendingRequestListItemBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // With a single lookup, reaching the exception always means share_request_widget was not found
    // under the root.
    missingId: {
      id = R.id.share_request_widget;
      RequestWidget shareRequestWidget = rootView.findViewById(id);
      if (shareRequestWidget == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new HealthPendingRequestListItemBinding((ConstraintLayout) rootView, shareRequestWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
