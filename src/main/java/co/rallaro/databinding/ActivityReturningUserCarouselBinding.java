/*
 * Binds the activity_returning_user_carousel layout to its typed views: an activate button, a
 * background image, a TabLayout for pagination and a ViewPager. The root ConstraintLayout is also
 * exposed as carouselRootLayout. inflate produces the tree and calls bind. bind looks up each
 * child ID in turn and returns an instance only when all are present, otherwise throwing
 * NullPointerException with the missing ID's name.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import co.rallaro.R;
import co.rallaro.uicomponents.buttons.LargeLoadingButtonWidget;

import com.google.android.material.tabs.TabLayout;

public final class ActivityReturningUserCarouselBinding implements ViewBinding {
  /**
   * The root passed to bind; carouselRootLayout refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LargeLoadingButtonWidget activateButton;

  @NonNull
  public final ImageView carouselBackground;

  @NonNull
  public final ConstraintLayout carouselRootLayout;

  @NonNull
  public final TabLayout pagination;

  @NonNull
  public final ViewPager viewPagerMain;

  private ActivityReturningUserCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull LargeLoadingButtonWidget activateButton, @NonNull ImageView carouselBackground,
      @NonNull ConstraintLayout carouselRootLayout, @NonNull TabLayout pagination,
      @NonNull ViewPager viewPagerMain) {
    this.rootView = rootView;
    this.activateButton = activateButton;
    this.carouselBackground = carouselBackground;
    this.carouselRootLayout = carouselRootLayout;
    this.pagination = pagination;
    this.viewPagerMain = viewPagerMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReturningUserCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReturningUserCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is what gets bound; if attachToParent is true, parent
    // must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_returning_user_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReturningUserCarouselBinding bind(@NonNull View rootView) {
    int id;
    // id records the ID of each lookup, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.activateButton;
      LargeLoadingButtonWidget activateButton = (LargeLoadingButtonWidget) rootView.findViewById(id);
      if (activateButton == null) {
        break missingId;
      }

      id = R.id.carouselBackground;
      ImageView carouselBackground = (ImageView) rootView.findViewById(id);
      if (carouselBackground == null) {
        break missingId;
      }

      // The carousel root is the root view itself, so it is taken by a cast rather than a lookup
      // and is never null here.
      ConstraintLayout carouselRootLayout = (ConstraintLayout) rootView;

      id = R.id.pagination;
      // The cast requires the pagination view to be a TabLayout; a view of another class with this
      // ID fails with ClassCastException.
      TabLayout pagination = (TabLayout) rootView.findViewById(id);
      if (pagination == null) {
        break missingId;
      }

      id = R.id.viewPagerMain;
      ViewPager viewPagerMain = (ViewPager) rootView.findViewById(id);
      if (viewPagerMain == null) {
        break missingId;
      }

      return new ActivityReturningUserCarouselBinding((ConstraintLayout) rootView, activateButton,
          carouselBackground, carouselRootLayout, pagination, viewPagerMain);
    }
    // For example, if viewPagerMain is absent, the three earlier views resolve and id equals
    // R.id.viewPagerMain at the break, so the exception message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
