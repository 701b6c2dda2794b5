/*
 * Wraps the org permissions list item, whose CardView root holds a single ListItemWidget. The
 * inflate overloads create the tree from the layout and hand its root to bind, which finds the
 * widget and returns an immutable holder. A tree inflated elsewhere can also be passed straight to
 * bind.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;
import co.rallaro.uicomponents.passes.ListItemWidget;

public final class OrgPermissionsListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ListItemWidget listItemWidget;

  private OrgPermissionsListItemBinding(@NonNull CardView rootView,
      @NonNull ListItemWidget listItemWidget) {
    this.rootView = rootView;
    this.listItemWidget = listItemWidget;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrgPermissionsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes do not become layout parameters. The caller
    // must supply them when adding the card to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrgPermissionsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the card itself, which bind
    // needs. The parent still lets the card's layout parameters be generated before the manual
    // addView.
    View root = inflater.inflate(R.layout.org_permissions_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrgPermissionsListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.listItemWidget;
      ListItemWidget listItemWidget = rootView.findViewById(id);
      if (listItemWidget == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; any other root type throws
      // ClassCastException.
      return new OrgPermissionsListItemBinding((CardView) rootView, listItemWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
