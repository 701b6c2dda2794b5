/*
 * Gives typed access to control_request_widget, a CardView holding an image, a text and two
 * LargeLoadingButtonWidget instances. inflate creates the tree and hands it to bind, which looks
 * the four children up in field order and throws on the first one missing; tickLayout is the root
 * itself. The fields are final, so a binding always points at the same views.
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
import co.rallaro.uicomponents.buttons.LargeLoadingButtonWidget;

public final class ControlRequestWidgetBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The findViewById result is cast, so a view with this id of another class throws
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final LargeLoadingButtonWidget acceptButton;

  @NonNull
  public final LargeLoadingButtonWidget declineButton;

  @NonNull
  public final ImageView orgImage;

  @NonNull
  public final TextView requestText;

  @NonNull
  public final CardView tickLayout;

  /**
   * Private, so bind is the only way to build a binding, and each looked-up child is checked
   * non-null first.
   */
  private ControlRequestWidgetBinding(@NonNull CardView rootView,
      @NonNull LargeLoadingButtonWidget acceptButton,
      @NonNull LargeLoadingButtonWidget declineButton, @NonNull ImageView orgImage,
      @NonNull TextView requestText, @NonNull CardView tickLayout) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.declineButton = declineButton;
    this.orgImage = orgImage;
    this.requestText = requestText;
    this.tickLayout = tickLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlRequestWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlRequestWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from it, while the
    // explicit addView below keeps the value passed to bind as the inflated root; a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.control_request_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlRequestWidgetBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    // The lookup order decides which missing view is reported: if both decline_button and
    // request_text are absent, the message names decline_button.
    missingId: {
      id = R.id.accept_button;
      LargeLoadingButtonWidget acceptButton = (LargeLoadingButtonWidget) rootView.findViewById(id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.decline_button;
      LargeLoadingButtonWidget declineButton = (LargeLoadingButtonWidget) rootView.findViewById(id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.id.org_image;
      ImageView orgImage = (ImageView) rootView.findViewById(id);
      if (orgImage == null) {
        break missingId;
      }

      id = R.id.request_text;
      TextView requestText = (TextView) rootView.findViewById(id);
      if (requestText == null) {
        break missingId;
      }

      CardView tickLayout = (CardView) rootView;

      return new ControlRequestWidgetBinding((CardView) rootView, acceptButton, declineButton,
          orgImage, requestText, tickLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
