/*
 * Binds the fragment_onboarding_bluetooth_enablement layout to typed view references. inflate
 * builds the tree and passes its root to bind. bind takes one field from the root itself and then
 * looks up three children by id, reporting the first one absent. Only a complete set reaches the
 * private constructor, which stores the final fields.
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
import co.rallaro.uicomponents.buttons.LargeLoadingButtonWidget;

public final class FragmentOnboardingBluetoothEnablementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind obtains it by casting the root, not by findViewById.
   */
  @NonNull
  public final ConstraintLayout bluetoothEnablementLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final LargeLoadingButtonWidget onboardingBluetoothEnableAccessActionButton;

  @NonNull
  public final TextView title;

  private FragmentOnboardingBluetoothEnablementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bluetoothEnablementLayout, @NonNull TextView description,
      @NonNull LargeLoadingButtonWidget onboardingBluetoothEnableAccessActionButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bluetoothEnablementLayout = bluetoothEnablementLayout;
    this.description = description;
    this.onboardingBluetoothEnableAccessActionButton = onboardingBluetoothEnableAccessActionButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBluetoothEnablementBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not generated against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingBluetoothEnablementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attachToParent triggers the addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_bluetooth_enablement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBluetoothEnablementBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any child is checked, and id is still unassigned at that point.
      ConstraintLayout bluetoothEnablementLayout = (ConstraintLayout) rootView;

      id = R.id.description;
      // findViewById returns null when no view in the tree has this id, which is what leads to the
      // break.
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.onboarding_bluetooth_enable_access_action_button;
      LargeLoadingButtonWidget onboardingBluetoothEnableAccessActionButton = rootView.findViewById(id);
      if (onboardingBluetoothEnableAccessActionButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // rootView and bluetoothEnablementLayout are passed as one object, once under each name.
      return new FragmentOnboardingBluetoothEnablementBinding((ConstraintLayout) rootView,
          bluetoothEnablementLayout, description, onboardingBluetoothEnableAccessActionButton, title);
    }
    // getResourceName returns the full name, e.g. "co.rallaro:id/title" when only the title lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
