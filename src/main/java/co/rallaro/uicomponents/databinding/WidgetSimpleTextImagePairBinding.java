/*
 * Binds the widget_simple_text_image_pair layout to three final fields: a CircleImageView, a
 * Guideline named midLine and a primary TextView, all under a ConstraintLayout root. inflate
 * builds the tree, adds it to a parent only when asked, and passes it to bind. bind finds the
 * three children by ID and throws, naming the first missing one.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Widget to inflate a paired circular image and text.
 */
public final class WidgetSimpleTextImagePairBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView circleImageView;

  /**
   * This is looked up and held like the other views, even though a Guideline in ConstraintLayout
   * only positions other views and draws nothing.
   */
  @NonNull
  public final Guideline midLine;

  @NonNull
  public final TextView tvPrimary;

  private WidgetSimpleTextImagePairBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView circleImageView, @NonNull Guideline midLine,
      @NonNull TextView tvPrimary) {
    this.rootView = rootView;
    this.circleImageView = circleImageView;
    this.midLine = midLine;
    this.tvPrimary = tvPrimary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSimpleTextImagePairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSimpleTextImagePairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for the root's layout params. Attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.widget_simple_text_image_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSimpleTextImagePairBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // A break leaves id at the failed lookup, for example R.id.mid_line when the guideline is
    // absent.
    missingId: {
      id = R.id.circle_image_view;
      CircleImageView circleImageView = rootView.findViewById(id);
      if (circleImageView == null) {
        break missingId;
      }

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

      // This runs after all three lookups succeed. The cast requires a ConstraintLayout root and
      // otherwise throws ClassCastException.
      return new WidgetSimpleTextImagePairBinding((ConstraintLayout) rootView, circleImageView,
          midLine, tvPrimary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
