/*
 * Binds the activity_health_share_request layout to twelve typed views found under its root. These
 * include three LargeLoadingButtonWidget buttons, a Guideline, a nested ConstraintLayout and two
 * LinearLayout containers. Construction runs only through bind, reached directly or from either
 * inflate overload, and bind checks the ids one by one in field order. The first id with no view
 * aborts binding with a NullPointerException that names it, so a binding exists only when all
 * twelve views are present.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;
import co.rallaro.uicomponents.buttons.LargeLoadingButtonWidget;

public final class ActivityHealthShareRequestBinding implements ViewBinding {
  /**
   * Root of the bound tree, distinct from shareOptionsContainer unless the root itself carries
   * that id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LargeLoadingButtonWidget acceptButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final LargeLoadingButtonWidget dontAcceptButton;

  /**
   * The Guideline is required like any other entry, so removing it from the layout makes bind
   * throw even though it draws nothing.
   */
  @NonNull
  public final Guideline halfButtonsGuideline;

  @NonNull
  public final LargeLoadingButtonWidget notNowButton;

  @NonNull
  public final ImageView orgImage;

  @NonNull
  public final ConstraintLayout shareOptionsContainer;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final LinearLayout testContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout vaccineContainer;

  /**
   * Private, so the non-null contract on every parameter rests on the checks in bind.
   */
  private ActivityHealthShareRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull LargeLoadingButtonWidget acceptButton, @NonNull TextView description,
      @NonNull LargeLoadingButtonWidget dontAcceptButton, @NonNull Guideline halfButtonsGuideline,
      @NonNull LargeLoadingButtonWidget notNowButton, @NonNull ImageView orgImage,
      @NonNull ConstraintLayout shareOptionsContainer, @NonNull TextView subtitle,
      @NonNull LinearLayout testContainer, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull LinearLayout vaccineContainer) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.description = description;
    this.dontAcceptButton = dontAcceptButton;
    this.halfButtonsGuideline = halfButtonsGuideline;
    this.notNowButton = notNowButton;
    this.orgImage = orgImage;
    this.shareOptionsContainer = shareOptionsContainer;
    this.subtitle = subtitle;
    this.testContainer = testContainer;
    this.title = title;
    this.toolbar = toolbar;
    this.vaccineContainer = vaccineContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthShareRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthShareRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the layout root itself, which bind needs; with
    // attach set it would return parent.
    View root = inflater.inflate(R.layout.activity_health_share_request, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthShareRequestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.accept_button;
      LargeLoadingButtonWidget acceptButton = rootView.findViewById(id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.dont_accept_button;
      LargeLoadingButtonWidget dontAcceptButton = rootView.findViewById(id);
      if (dontAcceptButton == null) {
        break missingId;
      }

      id = R.id.half_buttons_guideline;
      // Found by id like the other views, so a layout that removes the guideline fails here and
      // never reaches the later button and container lookups.
      Guideline halfButtonsGuideline = rootView.findViewById(id);
      if (halfButtonsGuideline == null) {
        break missingId;
      }

      id = R.id.not_now_button;
      LargeLoadingButtonWidget notNowButton = rootView.findViewById(id);
      if (notNowButton == null) {
        break missingId;
      }

      id = R.id.org_image;
      ImageView orgImage = rootView.findViewById(id);
      if (orgImage == null) {
        break missingId;
      }

      // findViewById checks rootView itself before its children, so a root carrying
      // share_options_container would be returned here as well.
      id = R.id.share_options_container;
      ConstraintLayout shareOptionsContainer = rootView.findViewById(id);
      if (shareOptionsContainer == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.test_container;
      LinearLayout testContainer = rootView.findViewById(id);
      if (testContainer == null) {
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

      id = R.id.vaccine_container;
      LinearLayout vaccineContainer = rootView.findViewById(id);
      if (vaccineContainer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityHealthShareRequestBinding((ConstraintLayout) rootView, acceptButton,
          description, dontAcceptButton, halfButtonsGuideline, notNowButton, orgImage,
          shareOptionsContainer, subtitle, testContainer, title, toolbar, vaccineContainer);
    }
    // If both not_now_button and vaccine_container are missing, the message names not_now_button,
    // the fifth lookup, and vaccine_container is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
