/*
 * Binds the activity_report layout, rooted at a ConstraintLayout, to six required child views: an
 * app bar, a toolbar, a text input, an icon and two text views. Instances come from inflate, which
 * inflates the layout and then calls bind, or from bind on an existing tree. bind checks the IDs
 * in field order and throws NullPointerException naming the first one it cannot find, so a
 * returned instance holds only non-null references.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityReportBinding implements ViewBinding {
  /**
   * The inflated root itself, exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout blAppbarLayout;

  @NonNull
  public final AppCompatEditText etReport;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvNext;

  /**
   * Private, so only bind creates instances, and only after every lookup has succeeded.
   */
  private ActivityReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout blAppbarLayout, @NonNull AppCompatEditText etReport,
      @NonNull ImageView ivIcon, @NonNull Toolbar toolbar, @NonNull TextView tvHint,
      @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.blAppbarLayout = blAppbarLayout;
    this.etReport = etReport;
    this.ivIcon = ivIcon;
    this.toolbar = toolbar;
    this.tvHint = tvHint;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root, not the parent, is returned; the manual
    // addView below then attaches it when asked. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, on a break, it identifies the failing view for
    // the message after the block.
    missingId: {
      id = R.id.bl_appbar_layout;
      AppBarLayout blAppbarLayout = (AppBarLayout) rootView.findViewById(id);
      if (blAppbarLayout == null) {
        break missingId;
      }

      id = R.id.et_report;
      // The cast means a view with the et_report ID but of another class fails with
      // ClassCastException rather than the missing-view error.
      AppCompatEditText etReport = (AppCompatEditText) rootView.findViewById(id);
      if (etReport == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = (TextView) rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = (TextView) rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      // The root cast requires the layout's root element to be a ConstraintLayout.
      return new ActivityReportBinding((ConstraintLayout) rootView, blAppbarLayout, etReport,
          ivIcon, toolbar, tvHint, tvNext);
    }
    // For example, if iv_icon is missing, the two earlier lookups succeed and the break leaves id
    // at R.id.iv_icon, so the resource name of that ID is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
