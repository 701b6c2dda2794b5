/*
 * Gives typed access to a two-line navigation row: an image view, two text views and top and
 * bottom dividers under a ConstraintLayout root. The inflate overloads create the view tree and
 * hand its root to bind. bind resolves all five children up front and either returns a binding
 * with every field set or throws, naming the first child it could not find.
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

public final class WidgetTwoLinesNavigationPreferenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDividerView;

  @NonNull
  public final ImageView navigationIconImageview;

  @NonNull
  public final TextView navigationLabelTextview;

  @NonNull
  public final TextView navigationTextTextview;

  @NonNull
  public final View topDividerView;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument.
   */
  private WidgetTwoLinesNavigationPreferenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDividerView, @NonNull ImageView navigationIconImageview,
      @NonNull TextView navigationLabelTextview, @NonNull TextView navigationTextTextview,
      @NonNull View topDividerView) {
    this.rootView = rootView;
    this.bottomDividerView = bottomDividerView;
    this.navigationIconImageview = navigationIconImageview;
    this.navigationLabelTextview = navigationLabelTextview;
    this.navigationTextTextview = navigationTextTextview;
    this.topDividerView = topDividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTwoLinesNavigationPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params against, so the root's
    // own layout attributes are not applied until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTwoLinesNavigationPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. The view joins parent below, and only when
    // attachToParent is true, in which case a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.widget_two_lines_navigation_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTwoLinesNavigationPreferenceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    // Lookups run in this order: bottom_divider_view, navigation_icon_imageview,
    // navigation_label_textview, navigation_text_textview, top_divider_view. If both the icon and
    // the label were absent, only the icon's ID would be reported, because the first break ends
    // the block.
    missingId: {
      id = R.id.bottom_divider_view;
      View bottomDividerView = rootView.findViewById(id);
      if (bottomDividerView == null) {
        break missingId;
      }

      id = R.id.navigation_icon_imageview;
      // A view with this ID that is not an ImageView throws ClassCastException at this assignment,
      // outside the missing-ID report.
      ImageView navigationIconImageview = rootView.findViewById(id);
      if (navigationIconImageview == null) {
        break missingId;
      }

      id = R.id.navigation_label_textview;
      TextView navigationLabelTextview = rootView.findViewById(id);
      if (navigationLabelTextview == null) {
        break missingId;
      }

      id = R.id.navigation_text_textview;
      TextView navigationTextTextview = rootView.findViewById(id);
      if (navigationTextTextview == null) {
        break missingId;
      }

      id = R.id.top_divider_view;
      View topDividerView = rootView.findViewById(id);
      if (topDividerView == null) {
        break missingId;
      }

      // The found children are passed in constructor parameter order. The root cast comes last, so
      // a wrong root type fails only after all five children are found.
      return new WidgetTwoLinesNavigationPreferenceBinding((ConstraintLayout) rootView,
          bottomDividerView, navigationIconImageview, navigationLabelTextview,
          navigationTextTextview, topDividerView);
    }
    // id still holds the ID of the lookup that returned null. getResourceName gives its full name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
