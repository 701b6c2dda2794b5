/*
 * Wraps the map_layout layout, whose root is itself a 2D MapView. The binding therefore has no
 * child fields, and getRoot returns the map view.
 */
package co.rallaro.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import co.rallaro.uicomponents.R;

import com.amap.api.maps2d.MapView;

public final class MapLayoutBinding implements ViewBinding {
  private final MapView rootView;

  private MapLayoutBinding(MapView rootView) {
    this.rootView = rootView;
  }

  @Override
  public MapView getRoot() {
    return rootView;
  }

  public static MapLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MapLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // As in other bindings, the view is added by hand when attachToParent is true, so parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.map_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MapLayoutBinding bind(View rootView) {
    // Only null is checked here; a root that is not a MapView fails at the cast with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MapLayoutBinding((MapView) rootView);
  }
}
