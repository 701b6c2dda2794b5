/*
 * Binds the test result view layout: a ViewPager, a progress bar, a toolbar with its title, a
 * nested bottom ConstraintLayout, and several image and text views. Callers inflate it or bind an
 * existing root. bind checks eight IDs in field order and stops at the first absent one with a
 * NullPointerException naming it. Otherwise it builds an instance in which every field is non-null
 * and never reassigned.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import co.rallaro.R;

public final class ActivityTestResultViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView uploadedInfoText;

  @NonNull
  public final ImageView vaccineLogo;

  @NonNull
  public final ViewPager viewPagerMain;

  /**
   * Only bind calls this. The two ImageView parameters and the two TextView parameters have
   * matching types, so their order must follow the fields, or views would be silently swapped.
   */
  private ActivityTestResultViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottom, @NonNull ImageView deleteButton,
      @NonNull ProgressBar progress, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull TextView uploadedInfoText, @NonNull ImageView vaccineLogo,
      @NonNull ViewPager viewPagerMain) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.deleteButton = deleteButton;
    this.progress = progress;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.uploadedInfoText = uploadedInfoText;
    this.vaccineLogo = vaccineLogo;
    this.viewPagerMain = viewPagerMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestResultViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root rather than parent. If
    // attachToParent is true, the view is added to parent before bind runs and stays there even
    // when bind throws.
    View root = inflater.inflate(R.layout.activity_test_result_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestResultViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // findViewById searches rootView and its descendants; a view found under this ID that is not
      // a ConstraintLayout fails the assignment with ClassCastException.
      id = R.id.bottom;
      ConstraintLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      ImageView deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.uploadedInfoText;
      TextView uploadedInfoText = rootView.findViewById(id);
      if (uploadedInfoText == null) {
        break missingId;
      }

      id = R.id.vaccineLogo;
      ImageView vaccineLogo = rootView.findViewById(id);
      if (vaccineLogo == null) {
        break missingId;
      }

      id = R.id.viewPagerMain;
      ViewPager viewPagerMain = rootView.findViewById(id);
      if (viewPagerMain == null) {
        break missingId;
      }

      // All eight lookups succeeded; the root itself is cast last, so a root of another type fails
      // here with ClassCastException instead of a missing-ID message.
      return new ActivityTestResultViewBinding((ConstraintLayout) rootView, bottom, deleteButton,
          progress, toolbar, toolbarTitle, uploadedInfoText, vaccineLogo, viewPagerMain);
    }
    // For example, a layout without vaccineLogo gives "Missing required view with ID:
    // co.rallaro:id/vaccineLogo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
