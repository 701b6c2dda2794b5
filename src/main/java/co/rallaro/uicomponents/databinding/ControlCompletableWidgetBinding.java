/*
 * Binds the completable control card, whose root is a CardView exposed both through getRoot and as
 * the tick layout field. bind requires five views by id: a chevron image, a tick image, a
 * subtitle, a title and a ConstraintLayout. It builds the holder only once all five are found; a
 * missing one ends in a NullPointerException that names it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.uicomponents.R;

public final class ControlCompletableWidgetBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final ImageView tickImage;

  /**
   * Same instance as the private root; no id lookup backs it.
   */
  @NonNull
  public final CardView tickLayout;

  @NonNull
  public final TextView tickSubTitle;

  @NonNull
  public final TextView tickTitle;

  @NonNull
  public final ConstraintLayout xx;

  private ControlCompletableWidgetBinding(@NonNull CardView rootView, @NonNull ImageView chevron,
      @NonNull ImageView tickImage, @NonNull CardView tickLayout, @NonNull TextView tickSubTitle,
      @NonNull TextView tickTitle, @NonNull ConstraintLayout xx) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.tickImage = tickImage;
    this.tickLayout = tickLayout;
    this.tickSubTitle = tickSubTitle;
    this.tickTitle = tickTitle;
    this.xx = xx;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlCompletableWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlCompletableWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so inflate never attaches the view by itself. With
    // attachToParent true, the addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.control_completable_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlCompletableWidgetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.chevron;
      ImageView chevron = rootView.findViewById(id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.tickImage;
      ImageView tickImage = rootView.findViewById(id);
      if (tickImage == null) {
        break missingId;
      }

      // The root is cast after the image lookups but before the text lookups, so a root that is
      // not a CardView is only detected if both images were found.
      CardView tickLayout = (CardView) rootView;

      id = R.id.tickSubTitle;
      TextView tickSubTitle = rootView.findViewById(id);
      if (tickSubTitle == null) {
        break missingId;
      }

      id = R.id.tickTitle;
      TextView tickTitle = rootView.findViewById(id);
      if (tickTitle == null) {
        break missingId;
      }

      id = R.id.xx;
      ConstraintLayout xx = rootView.findViewById(id);
      if (xx == null) {
        break missingId;
      }

      return new ControlCompletableWidgetBinding((CardView) rootView, chevron, tickImage,
          tickLayout, tickSubTitle, tickTitle, xx);
    }
    // For example, when tickSubTitle and tickTitle are both absent, the break at tickSubTitle
    // comes first, so the message names only tickSubTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
