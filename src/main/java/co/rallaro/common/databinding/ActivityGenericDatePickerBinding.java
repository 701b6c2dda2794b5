/*
 * Wraps the generic date picker layout and gives typed access to its DatePicker, primary button,
 * subtitle, title and toolbar. inflate creates the view tree and delegates to bind. bind searches
 * the root for the five ids one after another and stops at the first that is absent, so a returned
 * binding holds only non-null views.
 */
package co.rallaro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.common.R;
import co.rallaro.uicomponents.buttons.LargeLoadingButtonWidget;

public final class ActivityGenericDatePickerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final DatePicker datePicker;

  public final LargeLoadingButtonWidget primaryButton;

  public final TextView subTitle;

  public final TextView title;

  public final Toolbar toolbar;

  private ActivityGenericDatePickerBinding(ConstraintLayout rootView,
      DatePicker datePicker, LargeLoadingButtonWidget primaryButton,
      TextView subTitle, TextView title, Toolbar toolbar) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.primaryButton = primaryButton;
    this.subTitle = subTitle;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityGenericDatePickerBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is not attached to anything.
    return inflate(inflater, null, false);
  }

  public static ActivityGenericDatePickerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_generic_date_picker, parent, false);
    // Attaching after inflation keeps root as the layout's own top view for bind; a true flag
    // requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGenericDatePickerBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing one can be reported
    int id;
    missingId: {
      id = R.id.datePicker;
      // findViewById searches the root and all its descendants, so the view may sit at any depth
      // in the layout.
      DatePicker datePicker = rootView.findViewById(id);
      if (datePicker == null) {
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

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all five lookups have succeeded; the root must be a ConstraintLayout for
      // this cast.
      return new ActivityGenericDatePickerBinding((ConstraintLayout) rootView, datePicker,
          primaryButton, subTitle, title, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if the first four views are found but the toolbar is not, the message carries
    // the toolbar id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
