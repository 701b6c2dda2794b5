/*
 * Holds typed references to the views of the activity_reader_troubleshoot layout, so callers need
 * no repeated lookups. An instance comes either from inflate, which inflates the layout and hands
 * the tree to bind, or from bind called directly on a tree that is already inflated. bind resolves
 * ten child IDs in a fixed order and builds the instance only when every one is found. Otherwise
 * it throws NullPointerException naming the first ID that is missing. The references are final, so
 * they never change after construction.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;
import co.rallaro.uicomponents.buttons.MediumLoadingButtonWidget;
import co.rallaro.uicomponents.preferences.NavigationPreferenceWidget;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityReaderTroubleshootBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; it is the same View object passed
   * to bind, cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppBarLayout blAppbarLayout;

  @NonNull
  public final MediumLoadingButtonWidget btRefresh;

  @NonNull
  public final ImageView ivReader;

  @NonNull
  public final NavigationPreferenceWidget optionReaderElse;

  @NonNull
  public final NavigationPreferenceWidget optionReaderGreen;

  @NonNull
  public final NavigationPreferenceWidget optionReaderNoLight;

  @NonNull
  public final NavigationPreferenceWidget optionReaderWhite;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvReaderName;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityReaderTroubleshootBinding(@NonNull ScrollView rootView,
      @NonNull AppBarLayout blAppbarLayout, @NonNull MediumLoadingButtonWidget btRefresh,
      @NonNull ImageView ivReader, @NonNull NavigationPreferenceWidget optionReaderElse,
      @NonNull NavigationPreferenceWidget optionReaderGreen,
      @NonNull NavigationPreferenceWidget optionReaderNoLight,
      @NonNull NavigationPreferenceWidget optionReaderWhite, @NonNull Toolbar toolbar,
      @NonNull TextView tvHint, @NonNull TextView tvReaderName) {
    this.rootView = rootView;
    this.blAppbarLayout = blAppbarLayout;
    this.btRefresh = btRefresh;
    this.ivReader = ivReader;
    this.optionReaderElse = optionReaderElse;
    this.optionReaderGreen = optionReaderGreen;
    this.optionReaderNoLight = optionReaderNoLight;
    this.optionReaderWhite = optionReaderWhite;
    this.toolbar = toolbar;
    this.tvHint = tvHint;
    this.tvReaderName = tvReaderName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReaderTroubleshootBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root gets no parent-generated layout params
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReaderTroubleshootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params for that parent type. Attaching is
    // always false here, so inflate returns the layout root rather than the parent, and that root
    // is what bind needs.
    View root = inflater.inflate(R.layout.activity_reader_troubleshoot, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReaderTroubleshootBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up at each step, so after a break it still names the view that
    // was not found.
    int id;
    // Each lookup leaves this labeled block at its first null result; a successful pass returns
    // from inside the block and never reaches the code after it.
    missingId: {
      id = R.id.bl_appbar_layout;
      // findViewById searches rootView and its descendants. A view that has this ID but a
      // different class fails here with ClassCastException, not with the missing-view error.
      AppBarLayout blAppbarLayout = (AppBarLayout) rootView.findViewById(id);
      if (blAppbarLayout == null) {
        break missingId;
      }

      id = R.id.bt_refresh;
      MediumLoadingButtonWidget btRefresh = (MediumLoadingButtonWidget) rootView.findViewById(id);
      if (btRefresh == null) {
        break missingId;
      }

      id = R.id.iv_reader;
      ImageView ivReader = (ImageView) rootView.findViewById(id);
      if (ivReader == null) {
        break missingId;
      }

      id = R.id.option_reader_else;
      NavigationPreferenceWidget optionReaderElse = (NavigationPreferenceWidget) rootView.findViewById(id);
      if (optionReaderElse == null) {
        break missingId;
      }

      id = R.id.option_reader_green;
      NavigationPreferenceWidget optionReaderGreen = (NavigationPreferenceWidget) rootView.findViewById(id);
      if (optionReaderGreen == null) {
        break missingId;
      }

      id = R.id.option_reader_no_light;
      NavigationPreferenceWidget optionReaderNoLight = (NavigationPreferenceWidget) rootView.findViewById(id);
      if (optionReaderNoLight == null) {
        break missingId;
      }

      id = R.id.option_reader_white;
      NavigationPreferenceWidget optionReaderWhite = (NavigationPreferenceWidget) rootView.findViewById(id);
      if (optionReaderWhite == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = (TextView) rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_reader_name;
      TextView tvReaderName = (TextView) rootView.findViewById(id);
      if (tvReaderName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ScrollView.
      return new ActivityReaderTroubleshootBinding((ScrollView) rootView, blAppbarLayout, btRefresh,
          ivReader, optionReaderElse, optionReaderGreen, optionReaderNoLight, optionReaderWhite,
          toolbar, tvHint, tvReaderName);
    }
    // Reached only after a break. For example, if bt_refresh is absent, id still holds
    // R.id.bt_refresh, so getResourceName yields a name ending in id/bt_refresh, which the message
    // reports; the views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
