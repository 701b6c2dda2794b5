/*
 * Gives typed access to a verified-health widget: a ConstraintLayout header, two image views, a
 * SimpleTextPairWidget and a text view, all under a LinearLayout root. Callers inflate the layout
 * or bind an existing one. bind finds each of the five children by ID once and stores them in
 * final fields. A missing child makes bind throw with that child's resource name rather than
 * return a partial binding.
 */
package co.rallaro.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.uicomponents.R;
import co.rallaro.uicomponents.texts.SimpleTextPairWidget;

public final class WidgetVerifiedHealthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout containerHeader;

  @NonNull
  public final ImageView ivHealthMark;

  @NonNull
  public final ImageView ivHealthStatus;

  @NonNull
  public final SimpleTextPairWidget textPairInfo;

  @NonNull
  public final TextView tvIdType;

  /**
   * Private so only bind creates instances, after all five children have been found.
   */
  private WidgetVerifiedHealthBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout containerHeader, @NonNull ImageView ivHealthMark,
      @NonNull ImageView ivHealthStatus, @NonNull SimpleTextPairWidget textPairInfo,
      @NonNull TextView tvIdType) {
    this.rootView = rootView;
    this.containerHeader = containerHeader;
    this.ivHealthMark = ivHealthMark;
    this.ivHealthStatus = ivHealthStatus;
    this.textPairInfo = textPairInfo;
    this.tvIdType = tvIdType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetVerifiedHealthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetVerifiedHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the LinearLayout root itself because attachToRoot is false. When the
    // caller asks for attaching, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.widget_verified_health, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetVerifiedHealthBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    // Checks run header, health mark, health status, text pair, then ID type. For example, a
    // layout missing only tv_id_type passes four lookups and the exception names tv_id_type.
    missingId: {
      id = R.id.container_header;
      ConstraintLayout containerHeader = rootView.findViewById(id);
      if (containerHeader == null) {
        break missingId;
      }

      id = R.id.iv_health_mark;
      ImageView ivHealthMark = rootView.findViewById(id);
      if (ivHealthMark == null) {
        break missingId;
      }

      id = R.id.iv_health_status;
      ImageView ivHealthStatus = rootView.findViewById(id);
      if (ivHealthStatus == null) {
        break missingId;
      }

      id = R.id.text_pair_info;
      // The local's type drives the cast inside findViewById: a view with this ID that is not a
      // SimpleTextPairWidget throws ClassCastException.
      SimpleTextPairWidget textPairInfo = rootView.findViewById(id);
      if (textPairInfo == null) {
        break missingId;
      }

      id = R.id.tv_id_type;
      TextView tvIdType = rootView.findViewById(id);
      if (tvIdType == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child lookup succeeds, so a root of
      // another type fails here.
      return new WidgetVerifiedHealthBinding((LinearLayout) rootView, containerHeader, ivHealthMark,
          ivHealthStatus, textPairInfo, tvIdType);
    }
    // Reached only through a break. getResourceName expands the numeric id left by the failed
    // lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
