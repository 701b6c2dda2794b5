/*
 * Binds the setup fragment's layout to a typed holder. inflate builds the view tree and hands it
 * to bind, which finds the single required child by ID and wraps it together with the root. A
 * missing child stops binding with a NullPointerException naming that ID, so no holder is ever
 * created with a null field.
 */
package co.rallaro.pxmobileid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.pxmobileid.R;
import co.rallaro.pxmobileid.ui.widget.MobileIdSetupWidget;

public final class FragmentMobileIdSetupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MobileIdSetupWidget setupWidget;

  private FragmentMobileIdSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull MobileIdSetupWidget setupWidget) {
    this.rootView = rootView;
    this.setupWidget = setupWidget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMobileIdSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMobileIdSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout parameters apply to the new root, but attaching is left
    // to the next step. With attachToParent true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_mobile_id_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMobileIdSetupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.setup_widget;
      MobileIdSetupWidget setupWidget = rootView.findViewById(id);
      if (setupWidget == null) {
        break missingId;
      }

      return new FragmentMobileIdSetupBinding((ConstraintLayout) rootView, setupWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
