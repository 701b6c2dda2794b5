/*
 * Holds typed references to the mobile ID screen's ScrollView root, two pass widgets and a
 * toolbar, all filled in once by bind. Both inflate overloads lead into bind, and callers then use
 * the public final fields and getRoot.
 */
package co.rallaro.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import co.rallaro.uicomponents.R;
import co.rallaro.uicomponents.cards.MobileIDPassWidget;

public final class ActivityMobileIdWidgetBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MobileIDPassWidget mobileIdLicense;

  @NonNull
  public final MobileIDPassWidget mobileIdPassport;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMobileIdWidgetBinding(@NonNull ScrollView rootView,
      @NonNull MobileIDPassWidget mobileIdLicense, @NonNull MobileIDPassWidget mobileIdPassport,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.mobileIdLicense = mobileIdLicense;
    this.mobileIdPassport = mobileIdPassport;
    this.toolbar = toolbar;
  }

  /**
   * Returns the ScrollView itself; the narrowed return type spares callers a cast from View.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMobileIdWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMobileIdWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets a non-null parent supply layout params. The addView that
    // follows requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mobile_id_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMobileIdWidgetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.mobile_id_license;
      MobileIDPassWidget mobileIdLicense = rootView.findViewById(id);
      if (mobileIdLicense == null) {
        break missingId;
      }

      id = R.id.mobile_id_passport;
      MobileIDPassWidget mobileIdPassport = rootView.findViewById(id);
      if (mobileIdPassport == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The ScrollView cast on the root happens only after all three children are found, so a
      // missing child is reported before a wrong root type would be.
      return new ActivityMobileIdWidgetBinding((ScrollView) rootView, mobileIdLicense,
          mobileIdPassport, toolbar);
    }
    // getResourceName turns the failed id into its full resource name. For example, a missing
    // passport widget gives a message ending in the package-qualified name of mobile_id_passport.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
