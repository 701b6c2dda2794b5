/*
 * Binds the activity_identifier_info layout to typed fields for its five required child views.
 * Both inflate overloads build the view tree and pass its root to bind, which is the only caller
 * of the private constructor. bind looks each ID up in a fixed order and either returns a binding
 * with every field set or throws NullPointerException naming the first ID it could not find.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;
import co.rallaro.uicomponents.buttons.MediumLoadingButtonWidget;

public final class ActivityIdentifierInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emailContainer;

  @NonNull
  public final MediumLoadingButtonWidget removeIdentifierButton;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private ActivityIdentifierInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emailContainer, @NonNull MediumLoadingButtonWidget removeIdentifierButton,
      @NonNull TextView subTitle, @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.emailContainer = emailContainer;
    this.removeIdentifierButton = removeIdentifierButton;
    this.subTitle = subTitle;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentifierInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentifierInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive the root's layout params
    // from parent while still returning the layout root itself, which bind needs. The root is
    // attached by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_identifier_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentifierInfoBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so a break leaves the failing one in it. For
    // example, if email_container is found but remove_identifier_button is missing, the message
    // names remove_identifier_button and the last three lookups never run.
    missingId: {
      id = R.id.email_container;
      TextView emailContainer = rootView.findViewById(id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.remove_identifier_button;
      MediumLoadingButtonWidget removeIdentifierButton = rootView.findViewById(id);
      if (removeIdentifierButton == null) {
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

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityIdentifierInfoBinding((ConstraintLayout) rootView, emailContainer,
          removeIdentifierButton, subTitle, title, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
