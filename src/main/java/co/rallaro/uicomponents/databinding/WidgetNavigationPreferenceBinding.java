/*
 * Binds the widget_navigation_preference layout to final typed fields: a ConstraintLayout holding
 * an icon, a label, a selection value, and top and bottom dividers. inflate builds the tree, adds
 * it to a parent only when asked, and passes it to bind. bind finds each of the five children by
 * ID and throws on the first one absent. An already inflated tree can be bound through bind alone.
 */
package co.rallaro.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.uicomponents.R;

public final class WidgetNavigationPreferenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDividerView;

  @NonNull
  public final ImageView navigationIconImageview;

  @NonNull
  public final TextView navigationLabelTextview;

  @NonNull
  public final TextView selectionValueTextview;

  @NonNull
  public final View topDividerView;

  private WidgetNavigationPreferenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDividerView, @NonNull ImageView navigationIconImageview,
      @NonNull TextView navigationLabelTextview, @NonNull TextView selectionValueTextview,
      @NonNull View topDividerView) {
    this.rootView = rootView;
    this.bottomDividerView = bottomDividerView;
    this.navigationIconImageview = navigationIconImageview;
    this.navigationLabelTextview = navigationLabelTextview;
    this.selectionValueTextview = selectionValueTextview;
    this.topDividerView = topDividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetNavigationPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tree is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetNavigationPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout params for the root. Adding happens below and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_navigation_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetNavigationPreferenceBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Breaking out skips the return and leaves id at the failed lookup, for example
    // R.id.selection_value_textview when that view is not in the tree.
    missingId: {
      id = R.id.bottom_divider_view;
      View bottomDividerView = rootView.findViewById(id);
      if (bottomDividerView == null) {
        break missingId;
      }

      id = R.id.navigation_icon_imageview;
      ImageView navigationIconImageview = rootView.findViewById(id);
      if (navigationIconImageview == null) {
        break missingId;
      }

      id = R.id.navigation_label_textview;
      TextView navigationLabelTextview = rootView.findViewById(id);
      if (navigationLabelTextview == null) {
        break missingId;
      }

      id = R.id.selection_value_textview;
      TextView selectionValueTextview = rootView.findViewById(id);
      if (selectionValueTextview == null) {
        break missingId;
      }

      id = R.id.top_divider_view;
      View topDividerView = rootView.findViewById(id);
      if (topDividerView == null) {
        break missingId;
      }

      // This runs only after all five lookups succeed, and a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new WidgetNavigationPreferenceBinding((ConstraintLayout) rootView, bottomDividerView,
          navigationIconImageview, navigationLabelTextview, selectionValueTextview, topDividerView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
