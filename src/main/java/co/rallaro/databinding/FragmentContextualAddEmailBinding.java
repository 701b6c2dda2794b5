/*
 * Binds fragment_contextual_add_email, a ConstraintLayout screen with a close image, two title
 * texts, a header divider, an image, three animation document widgets and an add-email loading
 * button. Both inflate overloads end in bind. bind looks up all nine children by id in a fixed
 * order before calling the private constructor, so every public field of a returned binding refers
 * to a view found in that tree. The first id with no matching view ends the lookups and is
 * reported as a NullPointerException carrying the resource name.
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
import co.rallaro.uicomponents.buttons.LargeLoadingButtonWidget;
import co.rallaro.uicomponents.contextualcard.AnimationDocumentWidget;

public final class FragmentContextualAddEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LargeLoadingButtonWidget addEmailAddEmailButton;

  /**
   * This field and the other two AnimationDocumentWidget fields share one type and are
   * distinguished only by the ids they are bound from.
   */
  @NonNull
  public final AnimationDocumentWidget addEmailBumpOtherDocument;

  @NonNull
  public final TextView addEmailByAddingTitleTextview;

  @NonNull
  public final AnimationDocumentWidget addEmailCheckInDocument;

  @NonNull
  public final ImageView addEmailCloseImageview;

  /**
   * Declared as a plain View, so any view class carrying this id is accepted.
   */
  @NonNull
  public final View addEmailHeaderDivider;

  @NonNull
  public final ImageView addEmailImageview;

  @NonNull
  public final AnimationDocumentWidget addEmailReadersDocument;

  @NonNull
  public final TextView addEmailTitleTextview;

  private FragmentContextualAddEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LargeLoadingButtonWidget addEmailAddEmailButton,
      @NonNull AnimationDocumentWidget addEmailBumpOtherDocument,
      @NonNull TextView addEmailByAddingTitleTextview,
      @NonNull AnimationDocumentWidget addEmailCheckInDocument,
      @NonNull ImageView addEmailCloseImageview, @NonNull View addEmailHeaderDivider,
      @NonNull ImageView addEmailImageview,
      @NonNull AnimationDocumentWidget addEmailReadersDocument,
      @NonNull TextView addEmailTitleTextview) {
    this.rootView = rootView;
    this.addEmailAddEmailButton = addEmailAddEmailButton;
    this.addEmailBumpOtherDocument = addEmailBumpOtherDocument;
    this.addEmailByAddingTitleTextview = addEmailByAddingTitleTextview;
    this.addEmailCheckInDocument = addEmailCheckInDocument;
    this.addEmailCloseImageview = addEmailCloseImageview;
    this.addEmailHeaderDivider = addEmailHeaderDivider;
    this.addEmailImageview = addEmailImageview;
    this.addEmailReadersDocument = addEmailReadersDocument;
    this.addEmailTitleTextview = addEmailTitleTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContextualAddEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching. The root's layout_ attributes then have no container
    // to produce layout params for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContextualAddEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. Parent only provides layout params, and addView below needs it
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_contextual_add_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContextualAddEmailBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out with its id for the exception below.
    int id;
    missingId: {
      // Lookups run in declaration order, and only the first failure is reported. For example, if
      // both the close image (fifth) and the readers document (eighth) are absent, the break
      // happens at add_email_close_imageview, and the readers document is never checked.
      id = R.id.add_email_add_email_button;
      LargeLoadingButtonWidget addEmailAddEmailButton = rootView.findViewById(id);
      if (addEmailAddEmailButton == null) {
        break missingId;
      }

      id = R.id.add_email_bump_other_document;
      // The assignment casts the found view, so a view of another class under this id throws
      // ClassCastException instead of breaking out.
      AnimationDocumentWidget addEmailBumpOtherDocument = rootView.findViewById(id);
      if (addEmailBumpOtherDocument == null) {
        break missingId;
      }

      id = R.id.add_email_by_adding_title_textview;
      TextView addEmailByAddingTitleTextview = rootView.findViewById(id);
      if (addEmailByAddingTitleTextview == null) {
        break missingId;
      }

      id = R.id.add_email_check_in_document;
      AnimationDocumentWidget addEmailCheckInDocument = rootView.findViewById(id);
      if (addEmailCheckInDocument == null) {
        break missingId;
      }

      id = R.id.add_email_close_imageview;
      ImageView addEmailCloseImageview = rootView.findViewById(id);
      if (addEmailCloseImageview == null) {
        break missingId;
      }

      id = R.id.add_email_header_divider;
      // Because the target type is View, this lookup can fail only through a null result, never
      // through a cast.
      View addEmailHeaderDivider = rootView.findViewById(id);
      if (addEmailHeaderDivider == null) {
        break missingId;
      }

      id = R.id.add_email_imageview;
      ImageView addEmailImageview = rootView.findViewById(id);
      if (addEmailImageview == null) {
        break missingId;
      }

      id = R.id.add_email_readers_document;
      AnimationDocumentWidget addEmailReadersDocument = rootView.findViewById(id);
      if (addEmailReadersDocument == null) {
        break missingId;
      }

      id = R.id.add_email_title_textview;
      TextView addEmailTitleTextview = rootView.findViewById(id);
      if (addEmailTitleTextview == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentContextualAddEmailBinding((ConstraintLayout) rootView,
          addEmailAddEmailButton, addEmailBumpOtherDocument, addEmailByAddingTitleTextview,
          addEmailCheckInDocument, addEmailCloseImageview, addEmailHeaderDivider,
          addEmailImageview, addEmailReadersDocument, addEmailTitleTextview);
    }
    // getResourceName turns the id left at the break into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
