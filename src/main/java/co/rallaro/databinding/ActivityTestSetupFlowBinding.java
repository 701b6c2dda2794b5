/*
 * Binds the test setup flow layout: an image, title and description text, a CompletableWidget, a
 * LargeLoadingButtonWidget and a toolbar. The inflate overloads create the layout and pass its
 * root to bind, which must find all six IDs before the private constructor runs. The first ID it
 * cannot find is named in a NullPointerException, so a returned instance never holds a null view.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;
import co.rallaro.uicomponents.buttons.LargeLoadingButtonWidget;
import co.rallaro.uicomponents.tappableActions.CompletableWidget;

public final class ActivityTestSetupFlowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addHealthpassImage;

  @NonNull
  public final TextView description;

  @NonNull
  public final LargeLoadingButtonWidget notNowButton;

  @NonNull
  public final CompletableWidget testResultSetup;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to build an instance. title and description are both
   * TextView, so their argument positions must match the fields.
   */
  private ActivityTestSetupFlowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addHealthpassImage, @NonNull TextView description,
      @NonNull LargeLoadingButtonWidget notNowButton,
      @NonNull CompletableWidget testResultSetup, @NonNull TextView title,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addHealthpassImage = addHealthpassImage;
    this.description = description;
    this.notNowButton = notNowButton;
    this.testResultSetup = testResultSetup;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestSetupFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestSetupFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams from parent while keeping
    // the returned view the layout root. A null parent together with attachToParent true makes
    // addView throw.
    View root = inflater.inflate(R.layout.activity_test_setup_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestSetupFlowBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // A view with this ID that is not an ImageView makes the assignment throw
      // ClassCastException, which the missing-view handling does not catch.
      id = R.id.add_healthpass_image;
      ImageView addHealthpassImage = rootView.findViewById(id);
      if (addHealthpassImage == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.not_now_button;
      LargeLoadingButtonWidget notNowButton = rootView.findViewById(id);
      if (notNowButton == null) {
        break missingId;
      }

      id = R.id.test_result_setup;
      CompletableWidget testResultSetup = rootView.findViewById(id);
      if (testResultSetup == null) {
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

      // The root is cast to ConstraintLayout only now, after all six lookups, so a root of another
      // type throws ClassCastException.
      return new ActivityTestSetupFlowBinding((ConstraintLayout) rootView, addHealthpassImage,
          description, notNowButton, testResultSetup, title, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the first failed ID; views after it in the
    // block are not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
