/*
 * Binds the completion screen layout and exposes its image, primary button, subtitle and title as
 * final fields. Both inflate overloads end in bind. bind checks the four ids in field order and
 * returns a binding only when all four are present.
 */
package co.rallaro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.common.R;
import co.rallaro.uicomponents.buttons.LargeLoadingButtonWidget;

public final class ActivityGenericCompletionBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView imageContainer;

  public final LargeLoadingButtonWidget primaryButton;

  public final TextView subTitle;

  public final TextView title;

  private ActivityGenericCompletionBinding(ConstraintLayout rootView,
      ImageView imageContainer, LargeLoadingButtonWidget primaryButton,
      TextView subTitle, TextView title) {
    this.rootView = rootView;
    this.imageContainer = imageContainer;
    this.primaryButton = primaryButton;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityGenericCompletionBinding inflate(LayoutInflater inflater) {
    // Convenience overload for a standalone root: there is no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static ActivityGenericCompletionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so that inflate returns the layout root itself. Attaching is
    // done by addView below only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_generic_completion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGenericCompletionBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing one can be reported
    int id;
    missingId: {
      id = R.id.imageContainer;
      ImageView imageContainer = rootView.findViewById(id);
      // Lookups run in a fixed order, so when several views are absent the error names the first
      // one, here imageContainer.
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      LargeLoadingButtonWidget primaryButton = rootView.findViewById(id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ActivityGenericCompletionBinding((ConstraintLayout) rootView, imageContainer,
          primaryButton, subTitle, title);
    }
    // Turns the numeric id into its resource name for the message, which has the form
    // package:id/entry, for example ending in id/title when only the title lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
