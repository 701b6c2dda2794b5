/*
 * Wraps a layout whose root is itself a RecyclerView, so callers get a typed reference instead of
 * casting. Both inflate overloads end in bind, which does the only checks: a null root and the
 * root's type.
 */
package co.rallaro.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.rallaro.uicomponents.R;

public final class WidgetSimpleTextPairListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView widgetSimpleTextPairRecycler;

  private WidgetSimpleTextPairListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView widgetSimpleTextPairRecycler) {
    this.rootView = rootView;
    this.widgetSimpleTextPairRecycler = widgetSimpleTextPairRecycler;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSimpleTextPairListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSimpleTextPairListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching
    // happens separately below, so a true attachToParent with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.widget_simple_text_pair_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSimpleTextPairListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the recycler is the root, so both fields point at the same
    // object. A root of any other type throws ClassCastException here.
    RecyclerView widgetSimpleTextPairRecycler = (RecyclerView) rootView;

    return new WidgetSimpleTextPairListBinding((RecyclerView) rootView,
        widgetSimpleTextPairRecycler);
  }
}
