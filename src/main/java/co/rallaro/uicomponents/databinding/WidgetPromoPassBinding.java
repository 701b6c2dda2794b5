/*
 * Binds the widget_promo_pass layout to final typed fields. Its ConstraintLayout root holds a
 * minimize button, a MediumLoadingButtonWidget action button, a title, a description and an image.
 * inflate builds the tree, adds it to a parent only when attachToParent is set, and passes it to
 * bind. bind looks up the five children by ID in order and throws on the first one missing, naming
 * it by resource name.
 */
package co.rallaro.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.uicomponents.R;
import co.rallaro.uicomponents.buttons.MediumLoadingButtonWidget;

public final class WidgetPromoPassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton minimizeButton;

  /**
   * This is typed as this module's MediumLoadingButtonWidget, so the layout must declare that
   * class at promo_pass_button. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MediumLoadingButtonWidget promoPassButton;

  @NonNull
  public final TextView promoPassDescription;

  @NonNull
  public final ImageView promoPassImageview;

  @NonNull
  public final TextView promoPassTitle;

  private WidgetPromoPassBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton minimizeButton, @NonNull MediumLoadingButtonWidget promoPassButton,
      @NonNull TextView promoPassDescription, @NonNull ImageView promoPassImageview,
      @NonNull TextView promoPassTitle) {
    this.rootView = rootView;
    this.minimizeButton = minimizeButton;
    this.promoPassButton = promoPassButton;
    this.promoPassDescription = promoPassDescription;
    this.promoPassImageview = promoPassImageview;
    this.promoPassTitle = promoPassTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPromoPassBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached tree, so showing it requires adding getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPromoPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for the root's layout params only. Attaching happens below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.widget_promo_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPromoPassBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // A break skips the return and leaves id at the failed lookup, for example
    // R.id.promo_pass_description when the description is absent.
    missingId: {
      id = R.id.minimize_button;
      ImageButton minimizeButton = rootView.findViewById(id);
      if (minimizeButton == null) {
        break missingId;
      }

      id = R.id.promo_pass_button;
      MediumLoadingButtonWidget promoPassButton = rootView.findViewById(id);
      if (promoPassButton == null) {
        break missingId;
      }

      id = R.id.promo_pass_description;
      TextView promoPassDescription = rootView.findViewById(id);
      if (promoPassDescription == null) {
        break missingId;
      }

      id = R.id.promo_pass_imageview;
      ImageView promoPassImageview = rootView.findViewById(id);
      if (promoPassImageview == null) {
        break missingId;
      }

      id = R.id.promo_pass_title;
      TextView promoPassTitle = rootView.findViewById(id);
      if (promoPassTitle == null) {
        break missingId;
      }

      // This runs only after all five views are found, and the cast requires a ConstraintLayout
      // root.
      return new WidgetPromoPassBinding((ConstraintLayout) rootView, minimizeButton,
          promoPassButton, promoPassDescription, promoPassImageview, promoPassTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
