/*
 * Binds the activity_pass_troubleshoot layout to typed fields, so callers reach its app bar,
 * toolbar, three loading buttons, card, image and text views without their own lookups. Both
 * inflate overloads end in bind. bind finds each required child by id in a fixed order and passes
 * them all to the private constructor. If any child is absent, bind stops at the first gap and
 * throws, so a binding object exists only when every field is set. The layout's root must be a
 * ScrollView, because bind casts it before building the binding.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;
import co.rallaro.uicomponents.buttons.LargeLoadingButtonWidget;
import co.rallaro.uicomponents.buttons.MediumLoadingButtonWidget;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Every view field is public, final and set once. The constructor is private, so bind is the only
 * path that creates an instance.
 */
public final class ActivityPassTroubleshootBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ScrollView rather than
   * plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppBarLayout blAppbarLayout;

  @NonNull
  public final LargeLoadingButtonWidget btContactProxy;

  @NonNull
  public final LargeLoadingButtonWidget btEmailAction;

  @NonNull
  public final MediumLoadingButtonWidget btRefresh;

  @NonNull
  public final CardView cvContainer;

  /**
   * Typed as plain View, so callers get only View methods on it unless they cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivReader;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailLabel;

  @NonNull
  public final TextView tvHavingIssue;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvIdentifier;

  @NonNull
  public final TextView tvPrompt;

  /**
   * Stores the views exactly as bind found them and checks nothing itself, so the non-null
   * guarantee depends on bind.
   */
  private ActivityPassTroubleshootBinding(@NonNull ScrollView rootView,
      @NonNull AppBarLayout blAppbarLayout, @NonNull LargeLoadingButtonWidget btContactProxy,
      @NonNull LargeLoadingButtonWidget btEmailAction,
      @NonNull MediumLoadingButtonWidget btRefresh, @NonNull CardView cvContainer,
      @NonNull View divider, @NonNull ImageView ivReader, @NonNull Toolbar toolbar,
      @NonNull TextView tvEmail, @NonNull TextView tvEmailLabel, @NonNull TextView tvHavingIssue,
      @NonNull TextView tvHint, @NonNull TextView tvIdentifier, @NonNull TextView tvPrompt) {
    this.rootView = rootView;
    this.blAppbarLayout = blAppbarLayout;
    this.btContactProxy = btContactProxy;
    this.btEmailAction = btEmailAction;
    this.btRefresh = btRefresh;
    this.cvContainer = cvContainer;
    this.divider = divider;
    this.ivReader = ivReader;
    this.toolbar = toolbar;
    this.tvEmail = tvEmail;
    this.tvEmailLabel = tvEmailLabel;
    this.tvHavingIssue = tvHavingIssue;
    this.tvHint = tvHint;
    this.tvIdentifier = tvIdentifier;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent and attachToParent false, so the root gets no layout params
   * from a parent.
   */
  @NonNull
  public static ActivityPassTroubleshootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly. When it is false, parent only supplies layout params for the inflated root.
   */
  @NonNull
  public static ActivityPassTroubleshootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the root afterwards makes inflate return the layout's own root
    // instead of the parent. bind needs that, since it casts what it receives to ScrollView.
    View root = inflater.inflate(R.layout.activity_pass_troubleshoot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view tree inflated elsewhere. Each id is searched from rootView downward with
   * findViewById, and the first null result ends the search.
   */
  @NonNull
  public static ActivityPassTroubleshootBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bl_appbar_layout;
      AppBarLayout blAppbarLayout = rootView.findViewById(id);
      if (blAppbarLayout == null) {
        break missingId;
      }

      id = R.id.bt_contact_proxy;
      LargeLoadingButtonWidget btContactProxy = rootView.findViewById(id);
      if (btContactProxy == null) {
        break missingId;
      }

      id = R.id.bt_email_action;
      LargeLoadingButtonWidget btEmailAction = rootView.findViewById(id);
      if (btEmailAction == null) {
        break missingId;
      }

      id = R.id.bt_refresh;
      MediumLoadingButtonWidget btRefresh = rootView.findViewById(id);
      if (btRefresh == null) {
        break missingId;
      }

      id = R.id.cv_container;
      CardView cvContainer = rootView.findViewById(id);
      if (cvContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_reader;
      ImageView ivReader = rootView.findViewById(id);
      if (ivReader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_email_label;
      TextView tvEmailLabel = rootView.findViewById(id);
      if (tvEmailLabel == null) {
        break missingId;
      }

      id = R.id.tv_having_issue;
      TextView tvHavingIssue = rootView.findViewById(id);
      if (tvHavingIssue == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_identifier;
      TextView tvIdentifier = rootView.findViewById(id);
      if (tvIdentifier == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = rootView.findViewById(id);
      if (tvPrompt == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast throws ClassCastException if
      // rootView is not a ScrollView.
      return new ActivityPassTroubleshootBinding((ScrollView) rootView, blAppbarLayout,
          btContactProxy, btEmailAction, btRefresh, cvContainer, divider, ivReader, toolbar,
          tvEmail, tvEmailLabel, tvHavingIssue, tvHint, tvIdentifier, tvPrompt);
    }
    // Turns the numeric id left in id into its resource name, such as package:id/entry. Example:
    // if tv_hint is absent and every earlier view exists, id holds R.id.tv_hint and the message
    // ends with that name, while a later gap such as tv_prompt goes unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
