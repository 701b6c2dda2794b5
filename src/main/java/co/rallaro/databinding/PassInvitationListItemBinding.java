/*
 * Holds typed references to the pass invitation row: a chevron image, a logo image and a content
 * text inside a ConstraintLayout root. Each inflate overload inflates the layout and hands the
 * root to bind. bind resolves the three children in a fixed order, stops at the first one it
 * cannot find and otherwise builds the immutable holder.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;

public final class PassInvitationListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChevron;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvContent;

  private PassInvitationListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivChevron, @NonNull ImageView ivLogo, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivChevron = ivChevron;
    this.ivLogo = ivLogo;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassInvitationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassInvitationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate stays detached so the ConstraintLayout root, not the parent, reaches bind. With
    // attachToParent true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.pass_invitation_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassInvitationListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run chevron, logo, content, and each one overwrites id. If the chevron and logo
      // are found but the content text is missing, the block exits with id equal to
      // R.id.tv_content, and the two images already found are discarded.
      id = R.id.iv_chevron;
      ImageView ivChevron = rootView.findViewById(id);
      if (ivChevron == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views. The root is then cast, which
      // throws ClassCastException if it is not a ConstraintLayout.
      return new PassInvitationListItemBinding((ConstraintLayout) rootView, ivChevron, ivLogo,
          tvContent);
    }
    // getResourceName gives the full package:id/entry form, so the message shows which layout
    // entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
