/*
 * Binds the list item layout, whose root is a SimpleTextPairWidget and which has no other named
 * children. Instances come only from inflate or bind.
 */
package co.rallaro.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.rallaro.uicomponents.R;
import co.rallaro.uicomponents.texts.SimpleTextPairWidget;

public final class WidgetSimpleTextPairListItemBinding implements ViewBinding {
  @NonNull
  private final SimpleTextPairWidget rootView;

  private WidgetSimpleTextPairListItemBinding(@NonNull SimpleTextPairWidget rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SimpleTextPairWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSimpleTextPairListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSimpleTextPairListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the item root itself and not the
    // parent. When attachToParent is true the view is added to parent afterwards, which then must
    // not be null.
    View root = inflater.inflate(R.layout.widget_simple_text_pair_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSimpleTextPairListItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only check on the layout's shape: a root of any other type throws
    // ClassCastException.
    return new WidgetSimpleTextPairListItemBinding((SimpleTextPairWidget) rootView);
  }
}
