/*
 * Binds layout visit_map_widget_container, whose only exposed view is its FrameLayout root,
 * reachable both through getRoot() and as visitMapContainer. bind does no child lookups, so no
 * missing id can make it fail.
 */
package co.rallaro.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.rallaro.uicomponents.R;

public final class VisitMapWidgetContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout visitMapContainer;

  private VisitMapWidgetContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout visitMapContainer) {
    this.rootView = rootView;
    this.visitMapContainer = visitMapContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitMapWidgetContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitMapWidgetContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.visit_map_widget_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitMapWidgetContainerBinding bind(@NonNull View rootView) {
    // Explicit check, because no lookup here would otherwise fail on a null root; it throws with
    // the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object as the root; a root that is not a FrameLayout throws ClassCastException
    // here.
    FrameLayout visitMapContainer = (FrameLayout) rootView;

    return new VisitMapWidgetContainerBinding((FrameLayout) rootView, visitMapContainer);
  }
}
