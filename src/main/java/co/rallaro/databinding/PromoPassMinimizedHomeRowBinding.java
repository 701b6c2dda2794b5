/*
 * Binds the minimized promo row layout: a ConstraintLayout root holding one MinimizedPassWidget.
 * It uses the same promo_pass_widget id as the full promo row, but the field is typed
 * MinimizedPassWidget. inflate creates the tree and passes its root to bind, which finds the
 * widget once and returns an immutable holder.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;
import co.rallaro.uicomponents.passes.MinimizedPassWidget;

public final class PromoPassMinimizedHomeRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed MinimizedPassWidget despite the field name. Code using this binding sees only that
   * class's members.
   */
  @NonNull
  public final MinimizedPassWidget promoPassWidget;

  private PromoPassMinimizedHomeRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull MinimizedPassWidget promoPassWidget) {
    this.rootView = rootView;
    this.promoPassWidget = promoPassWidget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoPassMinimizedHomeRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are ignored until the view gets parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoPassMinimizedHomeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates this row's own layout, detached so the row root reaches bind. A parent is required
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.promo_pass_minimized_home_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoPassMinimizedHomeRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.promo_pass_widget;
      // The id is the one the full promo row also uses. Here the generic lookup casts to
      // MinimizedPassWidget, so a differently typed view in this layout throws ClassCastException.
      MinimizedPassWidget promoPassWidget = rootView.findViewById(id);
      if (promoPassWidget == null) {
        break missingId;
      }

      // The cast requires this layout's root to be a ConstraintLayout.
      return new PromoPassMinimizedHomeRowBinding((ConstraintLayout) rootView, promoPassWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
