/*
 * Gives typed access to the alert_banner layout: its ConstraintLayout root and the single TextView
 * it requires. inflate builds the tree and bind wires it, throwing if the text view is absent.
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

public final class AlertBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAlertBannerRoot;

  @NonNull
  public final TextView tvAlertBanner;

  private AlertBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAlertBannerRoot, @NonNull TextView tvAlertBanner) {
    this.rootView = rootView;
    this.clAlertBannerRoot = clAlertBannerRoot;
    this.tvAlertBanner = tvAlertBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, and the optional attach happens just below. With a
    // null parent the root is inflated without layout parameters from a parent.
    View root = inflater.inflate(R.layout.alert_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertBannerBinding bind(@NonNull View rootView) {
    // The root is cast before the labelled block runs. A root that is not a ConstraintLayout
    // throws ClassCastException before any lookup. This field and rootView end up as the same
    // object.
    ConstraintLayout clAlertBannerRoot = (ConstraintLayout) rootView;

    // id holds the view being looked up, so the error below can name the missing one.
    int id;
    missingId: {
      id = R.id.tv_alert_banner;
      TextView tvAlertBanner = (TextView) rootView.findViewById(id);
      if (tvAlertBanner == null) {
        break missingId;
      }

      return new AlertBannerBinding((ConstraintLayout) rootView, clAlertBannerRoot, tvAlertBanner);
    }
    // id is only ever set to R.id.tv_alert_banner, so any failure here names that one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
