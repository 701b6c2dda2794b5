/*
 * Gives typed access to the eleven child views of the widget_org_pass layout. These are the
 * company logo and name; an employee avatar, data panel and labels; the pass background; and a
 * pending overlay with its image and text. Callers use inflate to create the tree, optionally
 * attached to a parent, or call bind on a tree they already have. Both paths end in bind, which
 * looks up each child by ID in a fixed order and throws on the first one missing. The root must be
 * a ConstraintLayout, and the fields are final, so one binding serves one view tree.
 */
package co.rallaro.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.uicomponents.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class WidgetOrgPassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView companyLogo;

  @NonNull
  public final TextView companyName;

  /**
   * The layout must declare a CircleImageView at employee_avatar. A plain ImageView there would
   * fail the typed assignment in bind with ClassCastException.
   */
  @NonNull
  public final CircleImageView employeeAvatar;

  @NonNull
  public final FrameLayout employeeDataBackground;

  @NonNull
  public final TextView employeeDataLabel;

  @NonNull
  public final TextView employeeDataName;

  @NonNull
  public final LinearLayout functionalLabelsWrapper;

  @NonNull
  public final ImageView passBackground;

  @NonNull
  public final ImageView pedingImage;

  /**
   * This is found by ID like the other children, unlike rootView, which is the view bind was
   * given.
   */
  @NonNull
  public final ConstraintLayout pendingOverlay;

  @NonNull
  public final TextView pendingText;

  private WidgetOrgPassBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView companyLogo,
      @NonNull TextView companyName, @NonNull CircleImageView employeeAvatar,
      @NonNull FrameLayout employeeDataBackground, @NonNull TextView employeeDataLabel,
      @NonNull TextView employeeDataName, @NonNull LinearLayout functionalLabelsWrapper,
      @NonNull ImageView passBackground, @NonNull ImageView pedingImage,
      @NonNull ConstraintLayout pendingOverlay, @NonNull TextView pendingText) {
    this.rootView = rootView;
    this.companyLogo = companyLogo;
    this.companyName = companyName;
    this.employeeAvatar = employeeAvatar;
    this.employeeDataBackground = employeeDataBackground;
    this.employeeDataLabel = employeeDataLabel;
    this.employeeDataName = employeeDataName;
    this.functionalLabelsWrapper = functionalLabelsWrapper;
    this.passBackground = passBackground;
    this.pedingImage = pedingImage;
    this.pendingOverlay = pendingOverlay;
    this.pendingText = pendingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetOrgPassBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree that the caller must add to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetOrgPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout params only. A true attachToParent adds the root afterwards and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_org_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetOrgPassBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Each break leaves id naming the failed lookup, so the order below decides which ID is
    // reported when several are absent. With both pass_background and pending_text gone,
    // pass_background is named.
    missingId: {
      id = R.id.company_logo;
      ImageView companyLogo = rootView.findViewById(id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.company_name;
      TextView companyName = rootView.findViewById(id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.employee_avatar;
      CircleImageView employeeAvatar = rootView.findViewById(id);
      if (employeeAvatar == null) {
        break missingId;
      }

      id = R.id.employee_data_background;
      FrameLayout employeeDataBackground = rootView.findViewById(id);
      if (employeeDataBackground == null) {
        break missingId;
      }

      id = R.id.employee_data_label;
      TextView employeeDataLabel = rootView.findViewById(id);
      if (employeeDataLabel == null) {
        break missingId;
      }

      id = R.id.employee_data_name;
      TextView employeeDataName = rootView.findViewById(id);
      if (employeeDataName == null) {
        break missingId;
      }

      id = R.id.functional_labels_wrapper;
      LinearLayout functionalLabelsWrapper = rootView.findViewById(id);
      if (functionalLabelsWrapper == null) {
        break missingId;
      }

      id = R.id.pass_background;
      ImageView passBackground = rootView.findViewById(id);
      if (passBackground == null) {
        break missingId;
      }

      id = R.id.peding_image;
      ImageView pedingImage = rootView.findViewById(id);
      if (pedingImage == null) {
        break missingId;
      }

      id = R.id.pending_overlay;
      ConstraintLayout pendingOverlay = rootView.findViewById(id);
      if (pendingOverlay == null) {
        break missingId;
      }

      id = R.id.pending_text;
      TextView pendingText = rootView.findViewById(id);
      if (pendingText == null) {
        break missingId;
      }

      // This is reached only when all eleven lookups succeed. The root cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new WidgetOrgPassBinding((ConstraintLayout) rootView, companyLogo, companyName,
          employeeAvatar, employeeDataBackground, employeeDataLabel, employeeDataName,
          functionalLabelsWrapper, passBackground, pedingImage, pendingOverlay, pendingText);
    }
    // getResourceName yields the full package:type/entry name of the ID left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
