/*
 * Binds the upload selection layout, which has two LogoNavigationWidget entries, two text views
 * and a toolbar. Both inflate overloads funnel into bind, which looks the five views up by ID in
 * field order. It builds an immutable instance only if all five are present, and getRoot then
 * hands back the root ConstraintLayout that bind cast.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;
import co.rallaro.uicomponents.tappableActions.LogoNavigationWidget;

public final class ActivityTestResultUploadSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LogoNavigationWidget color;

  @NonNull
  public final LogoNavigationWidget manualTest;

  @NonNull
  public final TextView manualTestText;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so an instance can only come from bind. color and manualTest share a type, so
   * swapping their arguments would compile and bind the wrong widget to each field.
   */
  private ActivityTestResultUploadSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LogoNavigationWidget color, @NonNull LogoNavigationWidget manualTest,
      @NonNull TextView manualTestText, @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.color = color;
    this.manualTest = manualTest;
    this.manualTestText = manualTestText;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestResultUploadSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestResultUploadSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout's own root as the returned view while
    // still taking LayoutParams from parent. The addView below then requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_test_result_upload_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first missing view. Its full resource name, such as
   * "co.rallaro:id/manual_test", becomes the NullPointerException message.
   */
  @NonNull
  public static ActivityTestResultUploadSelectionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.color;
      // The typed assignment casts the found view, so a view with this ID but another class throws
      // ClassCastException rather than the missing-view error.
      LogoNavigationWidget color = rootView.findViewById(id);
      if (color == null) {
        break missingId;
      }

      id = R.id.manual_test;
      LogoNavigationWidget manualTest = rootView.findViewById(id);
      if (manualTest == null) {
        break missingId;
      }

      id = R.id.manual_test_text;
      TextView manualTestText = rootView.findViewById(id);
      if (manualTestText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; the root cast throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new ActivityTestResultUploadSelectionBinding((ConstraintLayout) rootView, color,
          manualTest, manualTestText, title, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
