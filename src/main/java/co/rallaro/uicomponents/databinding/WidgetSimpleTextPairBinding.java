/*
 * Binds the widget_simple_text_pair layout, a ConstraintLayout with a Guideline and two TextViews,
 * to three final fields. inflate builds the tree, adds it to a parent only when attachToParent is
 * set, and passes it to bind. bind looks up each child by ID and throws, naming the first one
 * absent.
 */
package co.rallaro.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import co.rallaro.uicomponents.R;

/**
 * Widget to inflate a paired label and description.
 */
public final class WidgetSimpleTextPairBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline midLine;

  @NonNull
  public final TextView tvPrimary;

  @NonNull
  public final TextView tvSecondary;

  private WidgetSimpleTextPairBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline midLine, @NonNull TextView tvPrimary, @NonNull TextView tvSecondary) {
    this.rootView = rootView;
    this.midLine = midLine;
    this.tvPrimary = tvPrimary;
    this.tvSecondary = tvSecondary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSimpleTextPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSimpleTextPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives the root its layout params only, and attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_simple_text_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSimpleTextPairBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // R.id.mid_line and R.id.tv_primary are the same ID constants the text-image pair binding
    // uses, since resource IDs are shared per name across layouts. The lookups stay within
    // rootView's own tree, so the two layouts do not clash.
    missingId: {
      id = R.id.mid_line;
      Guideline midLine = rootView.findViewById(id);
      if (midLine == null) {
        break missingId;
      }

      id = R.id.tv_primary;
      TextView tvPrimary = rootView.findViewById(id);
      if (tvPrimary == null) {
        break missingId;
      }

      id = R.id.tv_secondary;
      TextView tvSecondary = rootView.findViewById(id);
      if (tvSecondary == null) {
        break missingId;
      }

      // This is reached only when all three lookups succeed. The root cast throws
      // ClassCastException for any root that is not a ConstraintLayout.
      return new WidgetSimpleTextPairBinding((ConstraintLayout) rootView, midLine, tvPrimary,
          tvSecondary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
