/*
 * Binds the promo pass home row, a ConstraintLayout root around one PromoPassWidget. inflate
 * creates the tree and always hands the root to bind. bind finds the widget under the
 * promo_pass_widget id and returns a holder whose fields stay fixed for its lifetime.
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
import co.rallaro.uicomponents.passes.PromoPassWidget;

public final class PromoPassHomeRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PromoPassWidget promoPassWidget;

  private PromoPassHomeRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull PromoPassWidget promoPassWidget) {
    this.rootView = rootView;
    this.promoPassWidget = promoPassWidget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoPassHomeRowBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null here, so the root's layout_ attributes are not turned into layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoPassHomeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the row root for bind. Attachment happens by
    // hand afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.promo_pass_home_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoPassHomeRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.promo_pass_widget;
      // The implicit cast to PromoPassWidget throws ClassCastException if the view found under
      // this id is of another class.
      PromoPassWidget promoPassWidget = rootView.findViewById(id);
      if (promoPassWidget == null) {
        break missingId;
      }

      // The unchecked cast assumes the row layout's root is a ConstraintLayout.
      return new PromoPassHomeRowBinding((ConstraintLayout) rootView, promoPassWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing widget throws, so callers never get a binding whose widget is null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
