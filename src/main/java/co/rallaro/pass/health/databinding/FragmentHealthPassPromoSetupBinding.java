/*
 * Wraps the promo setup fragment layout, whose root is a ConstraintLayout holding one required
 * HealthPassPromoSetupWidget. inflate creates the view tree and hands its root to bind, and bind
 * either returns a binding with the widget filled in or throws naming the missing id.
 */
package co.rallaro.pass.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.pass.health.R;
import co.rallaro.pass.health.ui.widget.HealthPassPromoSetupWidget;

public final class FragmentHealthPassPromoSetupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HealthPassPromoSetupWidget setupWidget;

  private FragmentHealthPassPromoSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull HealthPassPromoSetupWidget setupWidget) {
    this.rootView = rootView;
    this.setupWidget = setupWidget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHealthPassPromoSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHealthPassPromoSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that a single code path decides attachment; a true
    // attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.fragment_health_pass_promo_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHealthPassPromoSetupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // With only one lookup, the block exits to the error path solely when setup_widget is absent
    // from rootView and its descendants.
    missingId: {
      id = R.id.setup_widget;
      HealthPassPromoSetupWidget setupWidget = rootView.findViewById(id);
      if (setupWidget == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentHealthPassPromoSetupBinding((ConstraintLayout) rootView, setupWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
