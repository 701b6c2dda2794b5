/*
 * Binds the ID pass item layout, whose ConstraintLayout root contains one MobileIDPassWidget
 * stored as mobileId. Inflation and binding are separate steps: inflate creates the tree, then
 * always delegates to bind. bind finds the widget, fails fast if it is absent and otherwise
 * returns an immutable holder.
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
import co.rallaro.uicomponents.cards.MobileIDPassWidget;

public final class PassItemIdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MobileIDPassWidget mobileId;

  private PassItemIdBinding(@NonNull ConstraintLayout rootView,
      @NonNull MobileIDPassWidget mobileId) {
    this.rootView = rootView;
    this.mobileId = mobileId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassItemIdBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes yield no layout parameters until the
    // view is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassItemIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate stays detached so bind receives the item root. The optional addView afterwards
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pass_item_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassItemIdBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.mobile_id;
      // A view with this id that is not a MobileIDPassWidget fails the implicit cast with
      // ClassCastException.
      MobileIDPassWidget mobileId = rootView.findViewById(id);
      if (mobileId == null) {
        break missingId;
      }

      // The root is cast without a check, so the layout root must be a ConstraintLayout.
      return new PassItemIdBinding((ConstraintLayout) rootView, mobileId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
