/*
 * Binds layout item_mobile_id_pass_info: the inflate methods build its LinearLayout root and pass
 * it to bind, which finds two required children, a divider and a SimpleTextPairWidget. If either
 * is absent, bind throws a NullPointerException naming the first missing id.
 */
package co.rallaro.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.rallaro.uicomponents.R;
import co.rallaro.uicomponents.texts.SimpleTextPairWidget;

public final class ItemMobileIdPassInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final SimpleTextPairWidget textPair;

  private ItemMobileIdPassInfoBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull SimpleTextPairWidget textPair) {
    this.rootView = rootView;
    this.divider = divider;
    this.textPair = textPair;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMobileIdPassInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMobileIdPassInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the addView below attaches the root, and a null
    // parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.item_mobile_id_pass_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMobileIdPassInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // Reached only after divider was found; a view with id text_pair that is not a
      // SimpleTextPairWidget throws ClassCastException here rather than the missing-view error.
      id = R.id.text_pair;
      SimpleTextPairWidget textPair = (SimpleTextPairWidget) rootView.findViewById(id);
      if (textPair == null) {
        break missingId;
      }

      return new ItemMobileIdPassInfoBinding((LinearLayout) rootView, divider, textPair);
    }
    // id is divider's id or text_pair's id, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
