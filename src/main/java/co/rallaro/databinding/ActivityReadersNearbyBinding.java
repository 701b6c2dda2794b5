/*
 * Binds the activity_readers_nearby layout, whose root is a ConstraintLayout, to three typed child
 * views: a RecyclerView, a refresh widget and a toolbar. inflate builds the tree and hands it to
 * bind. bind looks up each ID in order and returns an instance only when all three exist;
 * otherwise it throws NullPointerException naming the missing ID.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;
import co.rallaro.uicomponents.buttons.RefreshButtonWidget;

public final class ActivityReadersNearbyBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView contextualEventsRecyclerview;

  @NonNull
  public final RefreshButtonWidget doorRefresh;

  @NonNull
  public final Toolbar toolbar;

  private ActivityReadersNearbyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView contextualEventsRecyclerview,
      @NonNull RefreshButtonWidget doorRefresh, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contextualEventsRecyclerview = contextualEventsRecyclerview;
    this.doorRefresh = doorRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReadersNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadersNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false in this call, so the returned View is the layout root; a parent,
    // if given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_readers_nearby, parent, false);
    // Attaching requires a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReadersNearbyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order recyclerview, door_refresh, toolbar. The first null breaks out with
    // id still set to that view's ID.
    missingId: {
      id = R.id.contextual_events_recyclerview;
      RecyclerView contextualEventsRecyclerview = (RecyclerView) rootView.findViewById(id);
      if (contextualEventsRecyclerview == null) {
        break missingId;
      }

      id = R.id.door_refresh;
      RefreshButtonWidget doorRefresh = (RefreshButtonWidget) rootView.findViewById(id);
      if (doorRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityReadersNearbyBinding((ConstraintLayout) rootView,
          contextualEventsRecyclerview, doorRefresh, toolbar);
    }
    // For example, a layout lacking the toolbar passes the first two checks and breaks with id
    // equal to R.id.toolbar, so the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
