/*
 * Binds the health pass item layout, a ConstraintLayout root wrapping one HealthPassWidget. The
 * inflate overloads create the view tree and pass its root to bind, and bind can also take a tree
 * inflated elsewhere. bind finds the widget once and returns a holder whose fields never change
 * afterwards.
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
import co.rallaro.uicomponents.cards.HealthPassWidget;

public final class PassItemHealthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HealthPassWidget healthPassWidget;

  private PassItemHealthBinding(@NonNull ConstraintLayout rootView,
      @NonNull HealthPassWidget healthPassWidget) {
    this.rootView = rootView;
    this.healthPassWidget = healthPassWidget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassItemHealthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassItemHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the item root even when a parent is given.
    // attachToParent true then attaches it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.pass_item_health, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassItemHealthBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.health_pass_widget;
      // The generic lookup casts to HealthPassWidget, so a view with this id of another class
      // throws ClassCastException instead of reaching the null check.
      HealthPassWidget healthPassWidget = rootView.findViewById(id);
      if (healthPassWidget == null) {
        break missingId;
      }

      // Succeeds only when the root is a ConstraintLayout, since the cast is unchecked.
      return new PassItemHealthBinding((ConstraintLayout) rootView, healthPassWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // An absent widget surfaces as NullPointerException, not a null binding, so callers never
    // receive a half-filled holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
