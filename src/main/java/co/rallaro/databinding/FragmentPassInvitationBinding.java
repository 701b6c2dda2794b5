/*
 * Binds the fragment_pass_invitation layout to typed references to its twenty child views. inflate
 * builds the tree and always ends in bind. bind checks every child id with findViewById, stops at
 * the first one missing and throws an exception naming it. Only when every lookup succeeds does it
 * call the private constructor, which stores the views in final fields. No field refers to the
 * root itself, so every field is a distinct child lookup, and the root stays reachable only
 * through getRoot.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;
import co.rallaro.uicomponents.buttons.LargeLoadingButtonWidget;

public final class FragmentPassInvitationBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomContainerExplainer;

  /**
   * btAccept, btOk and btReject share one class and are told apart only by their ids, so swapping
   * two ids in the layout swaps these fields with no error.
   */
  @NonNull
  public final LargeLoadingButtonWidget btAccept;

  @NonNull
  public final LargeLoadingButtonWidget btOk;

  @NonNull
  public final LargeLoadingButtonWidget btReject;

  /**
   * The layout must declare the androidx NestedScrollView class, or a subclass, for bind's
   * assignment to succeed.
   */
  @NonNull
  public final NestedScrollView containerExplanation;

  @NonNull
  public final NestedScrollView containerInfo;

  @NonNull
  public final LinearLayout containerReceive;

  @NonNull
  public final LinearLayout containerShare;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivExplanation;

  @NonNull
  public final ImageView ivOrgIcon;

  /**
   * Both lists are plain RecyclerView references. bind attaches no adapter or layout manager to
   * them.
   */
  @NonNull
  public final RecyclerView rvReceive;

  @NonNull
  public final RecyclerView rvShare;

  @NonNull
  public final LinearLayout topContainerExplainer;

  @NonNull
  public final TextView tvExplanationContent;

  @NonNull
  public final TextView tvExplanationTitle;

  @NonNull
  public final TextView tvOrg;

  @NonNull
  public final TextView tvReceive;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the twenty views in order. Many of the parameters share a type: six TextViews, four
   * LinearLayouts, three buttons, three ImageViews, two NestedScrollViews and two RecyclerViews.
   * Because of that, a misordered argument still compiles.
   */
  private FragmentPassInvitationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomContainerExplainer,
      @NonNull LargeLoadingButtonWidget btAccept, @NonNull LargeLoadingButtonWidget btOk,
      @NonNull LargeLoadingButtonWidget btReject,
      @NonNull NestedScrollView containerExplanation, @NonNull NestedScrollView containerInfo,
      @NonNull LinearLayout containerReceive, @NonNull LinearLayout containerShare,
      @NonNull ImageView ivClose, @NonNull ImageView ivExplanation, @NonNull ImageView ivOrgIcon,
      @NonNull RecyclerView rvReceive, @NonNull RecyclerView rvShare,
      @NonNull LinearLayout topContainerExplainer, @NonNull TextView tvExplanationContent,
      @NonNull TextView tvExplanationTitle, @NonNull TextView tvOrg,
      @NonNull TextView tvReceive, @NonNull TextView tvShare, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomContainerExplainer = bottomContainerExplainer;
    this.btAccept = btAccept;
    this.btOk = btOk;
    this.btReject = btReject;
    this.containerExplanation = containerExplanation;
    this.containerInfo = containerInfo;
    this.containerReceive = containerReceive;
    this.containerShare = containerShare;
    this.ivClose = ivClose;
    this.ivExplanation = ivExplanation;
    this.ivOrgIcon = ivOrgIcon;
    this.rvReceive = rvReceive;
    this.rvShare = rvShare;
    this.topContainerExplainer = topContainerExplainer;
    this.tvExplanationContent = tvExplanationContent;
    this.tvExplanationTitle = tvExplanationTitle;
    this.tvOrg = tvOrg;
    this.tvReceive = tvReceive;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPassInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from a container and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPassInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true, the addView below attaches the root
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pass_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPassInvitationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Ids are checked in alphabetical order, which matches the field order. The first null wins,
      // so a layout missing both bt_ok and tv_title reports bt_ok.
      id = R.id.bottom_container_explainer;
      LinearLayout bottomContainerExplainer = rootView.findViewById(id);
      if (bottomContainerExplainer == null) {
        break missingId;
      }

      id = R.id.bt_accept;
      // A view with this id whose class is not LargeLoadingButtonWidget throws ClassCastException
      // at this assignment instead of taking the missing-id path.
      LargeLoadingButtonWidget btAccept = rootView.findViewById(id);
      if (btAccept == null) {
        break missingId;
      }

      id = R.id.bt_ok;
      LargeLoadingButtonWidget btOk = rootView.findViewById(id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.bt_reject;
      LargeLoadingButtonWidget btReject = rootView.findViewById(id);
      if (btReject == null) {
        break missingId;
      }

      id = R.id.container_explanation;
      NestedScrollView containerExplanation = rootView.findViewById(id);
      if (containerExplanation == null) {
        break missingId;
      }

      id = R.id.container_info;
      NestedScrollView containerInfo = rootView.findViewById(id);
      if (containerInfo == null) {
        break missingId;
      }

      id = R.id.container_receive;
      LinearLayout containerReceive = rootView.findViewById(id);
      if (containerReceive == null) {
        break missingId;
      }

      id = R.id.container_share;
      LinearLayout containerShare = rootView.findViewById(id);
      if (containerShare == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_explanation;
      ImageView ivExplanation = rootView.findViewById(id);
      if (ivExplanation == null) {
        break missingId;
      }

      id = R.id.iv_org_icon;
      ImageView ivOrgIcon = rootView.findViewById(id);
      if (ivOrgIcon == null) {
        break missingId;
      }

      id = R.id.rv_receive;
      RecyclerView rvReceive = rootView.findViewById(id);
      if (rvReceive == null) {
        break missingId;
      }

      id = R.id.rv_share;
      RecyclerView rvShare = rootView.findViewById(id);
      if (rvShare == null) {
        break missingId;
      }

      id = R.id.top_container_explainer;
      LinearLayout topContainerExplainer = rootView.findViewById(id);
      if (topContainerExplainer == null) {
        break missingId;
      }

      id = R.id.tv_explanation_content;
      TextView tvExplanationContent = rootView.findViewById(id);
      if (tvExplanationContent == null) {
        break missingId;
      }

      id = R.id.tv_explanation_title;
      TextView tvExplanationTitle = rootView.findViewById(id);
      if (tvExplanationTitle == null) {
        break missingId;
      }

      id = R.id.tv_org;
      TextView tvOrg = rootView.findViewById(id);
      if (tvOrg == null) {
        break missingId;
      }

      id = R.id.tv_receive;
      TextView tvReceive = rootView.findViewById(id);
      if (tvReceive == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed. The root cast throws ClassCastException if
      // the root is another layout class.
      return new FragmentPassInvitationBinding((ConstraintLayout) rootView,
          bottomContainerExplainer, btAccept, btOk, btReject, containerExplanation, containerInfo,
          containerReceive, containerShare, ivClose, ivExplanation, ivOrgIcon, rvReceive, rvShare,
          topContainerExplainer, tvExplanationContent, tvExplanationTitle, tvOrg, tvReceive, tvShare,
          tvTitle);
    }
    // For example, "co.rallaro:id/tv_title" results when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resource name, so it always names exactly one id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
