/*
 * Binds the two MobileIDPassWidget views of the activity_mobile_id_pass_showcase layout, whose
 * root is a ConstraintLayout. inflate loads the layout unattached, adds it to the parent only on
 * request, and delegates to bind. bind finds both views by id and throws, naming the first missing
 * one, if either is absent.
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
import co.rallaro.uicomponents.cards.MobileIDPassWidget;

public final class ActivityMobileIdPassShowcaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MobileIDPassWidget mobileIdPending;

  @NonNull
  public final MobileIDPassWidget mobileIdVerified;

  private ActivityMobileIdPassShowcaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull MobileIDPassWidget mobileIdPending, @NonNull MobileIDPassWidget mobileIdVerified) {
    this.rootView = rootView;
    this.mobileIdPending = mobileIdPending;
    this.mobileIdVerified = mobileIdVerified;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMobileIdPassShowcaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToParent false, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMobileIdPassShowcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is then called on it
    // directly.
    View root = inflater.inflate(R.layout.activity_mobile_id_pass_showcase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMobileIdPassShowcaseBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is set before each lookup, so after a break it identifies the missing view.
    // mobile_id_pending is checked before mobile_id_verified.
    missingId: {
      id = R.id.mobile_id_pending;
      MobileIDPassWidget mobileIdPending = rootView.findViewById(id);
      if (mobileIdPending == null) {
        break missingId;
      }

      id = R.id.mobile_id_verified;
      MobileIDPassWidget mobileIdVerified = rootView.findViewById(id);
      if (mobileIdVerified == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityMobileIdPassShowcaseBinding((ConstraintLayout) rootView, mobileIdPending,
          mobileIdVerified);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
