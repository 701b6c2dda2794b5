/*
 * Holds typed references for the document control card: an action image, a blank text, a preview
 * image, and primary and secondary texts. It also holds the CardView root, exposed both through
 * getRoot and as the tick layout field. inflate builds the view tree and passes it to bind, which
 * resolves the five ids in order. bind either returns the holder or throws on the first id it
 * cannot find.
 */
package co.rallaro.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import co.rallaro.uicomponents.R;

public final class ControlDocumentWidgetBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView actionDrawable;

  @NonNull
  public final TextView blankText;

  @NonNull
  public final ImageView documentPreviewContainerImage;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  /**
   * Points at the root CardView itself, so any change made through this field affects the same
   * view that getRoot returns.
   */
  @NonNull
  public final CardView tickLayout;

  private ControlDocumentWidgetBinding(@NonNull CardView rootView,
      @NonNull ImageView actionDrawable, @NonNull TextView blankText,
      @NonNull ImageView documentPreviewContainerImage, @NonNull TextView primaryText,
      @NonNull TextView secondaryText, @NonNull CardView tickLayout) {
    this.rootView = rootView;
    this.actionDrawable = actionDrawable;
    this.blankText = blankText;
    this.documentPreviewContainerImage = documentPreviewContainerImage;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tickLayout = tickLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlDocumentWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlDocumentWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the root gets layout params derived from parent, if one is given,
    // but is not yet added to it. The addView below attaches it only when asked, and throws if
    // parent is null.
    View root = inflater.inflate(R.layout.control_document_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlDocumentWidgetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.actionDrawable;
      ImageView actionDrawable = rootView.findViewById(id);
      if (actionDrawable == null) {
        break missingId;
      }

      id = R.id.blankText;
      TextView blankText = rootView.findViewById(id);
      if (blankText == null) {
        break missingId;
      }

      id = R.id.documentPreviewContainerImage;
      ImageView documentPreviewContainerImage = rootView.findViewById(id);
      if (documentPreviewContainerImage == null) {
        break missingId;
      }

      id = R.id.primaryText;
      TextView primaryText = rootView.findViewById(id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      TextView secondaryText = rootView.findViewById(id);
      if (secondaryText == null) {
        break missingId;
      }

      // This cast comes last, after all five lookups, so a root that is not a CardView shows up as
      // a ClassCastException only once every required child exists.
      CardView tickLayout = (CardView) rootView;

      return new ControlDocumentWidgetBinding((CardView) rootView, actionDrawable, blankText,
          documentPreviewContainerImage, primaryText, secondaryText, tickLayout);
    }
    // Resolves the id that caused the break. For example, a missing secondaryText produces the
    // message followed by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
