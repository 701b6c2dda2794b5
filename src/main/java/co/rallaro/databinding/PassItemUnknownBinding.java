/*
 * Binds the fallback pass item layout, a ConstraintLayout root holding one title TextView. Both
 * inflate overloads create the view tree and pass the root to bind. bind finds the title once and
 * returns an immutable holder, or throws, naming the missing entry.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;

public final class PassItemUnknownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView passTitle;

  private PassItemUnknownBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView passTitle) {
    this.rootView = rootView;
    this.passTitle = passTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassItemUnknownBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes produce no layout parameters until the
    // view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassItemUnknownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate is detached so bind receives this layout's root. The optional addView that
    // follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pass_item_unknown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassItemUnknownBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.pass_title;
      // A view with this id that is not a TextView fails the implicit cast with ClassCastException
      // before the null check.
      TextView passTitle = rootView.findViewById(id);
      if (passTitle == null) {
        break missingId;
      }

      // The unchecked cast requires the layout root to be a ConstraintLayout.
      return new PassItemUnknownBinding((ConstraintLayout) rootView, passTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding is ever returned with passTitle null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
