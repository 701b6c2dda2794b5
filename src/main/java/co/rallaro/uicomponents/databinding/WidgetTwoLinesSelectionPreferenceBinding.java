/*
 * Gives typed access to a two-line selection row: an image view, three text views for label, text
 * and value, and two dividers under a ConstraintLayout root. It follows the same inflate-then-bind
 * path as the other preference bindings. bind resolves all six children once, so no public field
 * is null on a returned binding, and any missing child makes bind throw instead.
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

public final class WidgetTwoLinesSelectionPreferenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDividerView;

  @NonNull
  public final ImageView navigationIconImageview;

  @NonNull
  public final TextView selectionLabelTextview;

  @NonNull
  public final TextView selectionTextTextview;

  @NonNull
  public final TextView selectionValueTextview;

  @NonNull
  public final View topDividerView;

  /**
   * Private so instances come only from bind, after every one of the six lookups has succeeded.
   */
  private WidgetTwoLinesSelectionPreferenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDividerView, @NonNull ImageView navigationIconImageview,
      @NonNull TextView selectionLabelTextview, @NonNull TextView selectionTextTextview,
      @NonNull TextView selectionValueTextview, @NonNull View topDividerView) {
    this.rootView = rootView;
    this.bottomDividerView = bottomDividerView;
    this.navigationIconImageview = navigationIconImageview;
    this.selectionLabelTextview = selectionLabelTextview;
    this.selectionTextTextview = selectionTextTextview;
    this.selectionValueTextview = selectionValueTextview;
    this.topDividerView = topDividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTwoLinesSelectionPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTwoLinesSelectionPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the row root that bind expects. If
    // attachToParent is true, parent is then needed and must be non-null for addView.
    View root = inflater.inflate(R.layout.widget_two_lines_selection_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTwoLinesSelectionPreferenceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    // With six required children, a layout lacking only selection_value_textview passes four
    // checks and stops at the fifth. The exception then names selection_value_textview, and the
    // views already found are dropped.
    missingId: {
      id = R.id.bottom_divider_view;
      View bottomDividerView = rootView.findViewById(id);
      if (bottomDividerView == null) {
        break missingId;
      }

      id = R.id.navigation_icon_imageview;
      // This field reuses the navigation_icon_imageview ID that the navigation row also looks up,
      // so this layout must declare a view under that exact ID.
      ImageView navigationIconImageview = rootView.findViewById(id);
      if (navigationIconImageview == null) {
        break missingId;
      }

      id = R.id.selection_label_textview;
      TextView selectionLabelTextview = rootView.findViewById(id);
      if (selectionLabelTextview == null) {
        break missingId;
      }

      id = R.id.selection_text_textview;
      TextView selectionTextTextview = rootView.findViewById(id);
      if (selectionTextTextview == null) {
        break missingId;
      }

      id = R.id.selection_value_textview;
      // The local's type fixes what the found view must be: a selection_value_textview that is not
      // a TextView throws ClassCastException here.
      TextView selectionValueTextview = rootView.findViewById(id);
      if (selectionValueTextview == null) {
        break missingId;
      }

      id = R.id.top_divider_view;
      View topDividerView = rootView.findViewById(id);
      if (topDividerView == null) {
        break missingId;
      }

      // The root is cast only after all six children are found. A root that is not a
      // ConstraintLayout therefore throws ClassCastException, not the missing-view exception.
      return new WidgetTwoLinesSelectionPreferenceBinding((ConstraintLayout) rootView,
          bottomDividerView, navigationIconImageview, selectionLabelTextview,
          selectionTextTextview, selectionValueTextview, topDividerView);
    }
    // Reached only via a break, with id naming the failed lookup. getResourceName expands that
    // number into package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
