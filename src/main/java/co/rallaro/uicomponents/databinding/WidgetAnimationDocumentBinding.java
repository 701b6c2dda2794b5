/*
 * Binds layout widget_animation_document: a ConstraintLayout root holding a LottieAnimationView
 * and a TextView. inflate builds and optionally attaches the tree, then calls bind. bind checks
 * the animation first and the text view second, and throws a NullPointerException naming the first
 * missing id.
 */
package co.rallaro.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.uicomponents.R;

import com.airbnb.lottie.LottieAnimationView;

public final class WidgetAnimationDocumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required child: a layout without animation_document_anim makes bind throw instead of leaving
   * this field null.
   */
  @NonNull
  public final LottieAnimationView animationDocumentAnim;

  @NonNull
  public final TextView animationDocumentTextview;

  private WidgetAnimationDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationDocumentAnim,
      @NonNull TextView animationDocumentTextview) {
    this.rootView = rootView;
    this.animationDocumentAnim = animationDocumentAnim;
    this.animationDocumentTextview = animationDocumentTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetAnimationDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetAnimationDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater returns the layout's own root; the addView below attaches
    // it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_animation_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetAnimationDocumentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the error names the missing one.
    int id;
    missingId: {
      // Checked first, so if both children are absent the error names animation_document_anim.
      id = R.id.animation_document_anim;
      LottieAnimationView animationDocumentAnim = (LottieAnimationView) rootView.findViewById(id);
      if (animationDocumentAnim == null) {
        break missingId;
      }

      id = R.id.animation_document_textview;
      TextView animationDocumentTextview = (TextView) rootView.findViewById(id);
      if (animationDocumentTextview == null) {
        break missingId;
      }

      // The root cast runs only after both children were found; a non-ConstraintLayout root then
      // throws ClassCastException, not the missing-view error.
      return new WidgetAnimationDocumentBinding((ConstraintLayout) rootView, animationDocumentAnim,
          animationDocumentTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
