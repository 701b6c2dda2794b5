/*
 * Wraps the view tree of layout fragment_veridied_id_bump and exposes its root plus eight required
 * child views as final fields, so callers never repeat the lookups. Both inflate overloads build
 * the tree, attach it if asked, and hand it to bind; callers that already hold a tree call bind
 * directly. bind looks up each child by id in a fixed order inside a labeled block. It either
 * returns a filled binding or throws a NullPointerException naming the first id it could not find.
 */
package co.rallaro.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import co.rallaro.uicomponents.R;
import co.rallaro.uicomponents.cards.ShareHealthWidget;
import co.rallaro.uicomponents.cards.ShareMobileIdWidget;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentVeridiedIdBumpBinding implements ViewBinding {
  /**
   * Root of the tree, typed NestedScrollView; bind casts the passed view to this type, so a layout
   * whose root is any other type fails with ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ShareHealthWidget cardHealth;

  @NonNull
  public final ShareMobileIdWidget cardMobileId;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final CircleImageView ivPhoto;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvFooter;

  @NonNull
  public final TextView tvName;

  private FragmentVeridiedIdBumpBinding(@NonNull NestedScrollView rootView,
      @NonNull ShareHealthWidget cardHealth, @NonNull ShareMobileIdWidget cardMobileId,
      @NonNull View divider, @NonNull ImageView ivClose, @NonNull CircleImageView ivPhoto,
      @NonNull TextView tvCountdown, @NonNull TextView tvFooter, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cardHealth = cardHealth;
    this.cardMobileId = cardMobileId;
    this.divider = divider;
    this.ivClose = ivClose;
    this.ivPhoto = ivPhoto;
    this.tvCountdown = tvCountdown;
    this.tvFooter = tvFooter;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVeridiedIdBumpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVeridiedIdBumpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here because false is passed; parent only supplies layout
    // params. Attaching is done by the explicit addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_veridied_id_bump, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // findViewById searches from root downward, so bind finds the same views whether or not root
    // was just attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentVeridiedIdBumpBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the error names the missing one.
    int id;
    // Each failed lookup breaks out of this block and skips the constructor, so control falls to
    // the throw with id still holding the failed id. For example, if card_health is found but
    // card_mobile_id is not, id is R.id.card_mobile_id and the message ends with that id's full
    // resource name.
    missingId: {
      id = R.id.card_health;
      ShareHealthWidget cardHealth = (ShareHealthWidget) rootView.findViewById(id);
      if (cardHealth == null) {
        break missingId;
      }

      id = R.id.card_mobile_id;
      ShareMobileIdWidget cardMobileId = (ShareMobileIdWidget) rootView.findViewById(id);
      if (cardMobileId == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      CircleImageView ivPhoto = (CircleImageView) rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = (TextView) rootView.findViewById(id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_footer;
      TextView tvFooter = (TextView) rootView.findViewById(id);
      if (tvFooter == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null; the root cast comes last, after
      // every child was checked.
      return new FragmentVeridiedIdBumpBinding((NestedScrollView) rootView, cardHealth,
          cardMobileId, divider, ivClose, ivPhoto, tvCountdown, tvFooter, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
