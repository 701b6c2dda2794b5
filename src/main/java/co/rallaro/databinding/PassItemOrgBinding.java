/*
 * Binds the organization pass item layout: a ConstraintLayout root around one OrgPassWidget.
 * inflate builds the tree and always finishes by calling bind, which finds the widget once. bind
 * then either returns an immutable holder or throws, naming the missing entry.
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
import co.rallaro.uicomponents.cards.OrgPassWidget;

public final class PassItemOrgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OrgPassWidget orgPassWidget;

  private PassItemOrgBinding(@NonNull ConstraintLayout rootView,
      @NonNull OrgPassWidget orgPassWidget) {
    this.rootView = rootView;
    this.orgPassWidget = orgPassWidget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassItemOrgBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied, so the caller must give
    // layout parameters when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassItemOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation makes the returned view the item root rather than the parent. Attaching
    // is then done manually, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.pass_item_org, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassItemOrgBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.org_pass_widget;
      // The lookup casts to OrgPassWidget implicitly, so a differently typed view with this id
      // throws ClassCastException.
      OrgPassWidget orgPassWidget = rootView.findViewById(id);
      if (orgPassWidget == null) {
        break missingId;
      }

      // The cast holds only if the layout root is a ConstraintLayout.
      return new PassItemOrgBinding((ConstraintLayout) rootView, orgPassWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing-view case throws instead of returning null, so each returned binding has both
    // fields set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
