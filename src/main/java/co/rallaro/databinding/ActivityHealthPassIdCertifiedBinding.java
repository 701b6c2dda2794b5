/*
 * Binds the activity_health_pass_id_certified layout to eight final fields: five
 * SimpleTextPairWidget rows, an icon, a title and a toolbar. Callers either inflate the layout,
 * which then calls bind on the new root, or call bind on a root they already hold. bind resolves
 * every child before it constructs, so a returned binding never has a null field, and a missing
 * child aborts with a NullPointerException naming the first absent ID.
 */
package co.rallaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.R;
import co.rallaro.uicomponents.texts.SimpleTextPairWidget;

public final class ActivityHealthPassIdCertifiedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleTextPairWidget certIdAttested;

  @NonNull
  public final SimpleTextPairWidget certIdDob;

  @NonNull
  public final SimpleTextPairWidget certIdFname;

  @NonNull
  public final SimpleTextPairWidget certIdLname;

  @NonNull
  public final SimpleTextPairWidget certIdType;

  @NonNull
  public final ImageView certifiedIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private ActivityHealthPassIdCertifiedBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleTextPairWidget certIdAttested, @NonNull SimpleTextPairWidget certIdDob,
      @NonNull SimpleTextPairWidget certIdFname, @NonNull SimpleTextPairWidget certIdLname,
      @NonNull SimpleTextPairWidget certIdType, @NonNull ImageView certifiedIcon,
      @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.certIdAttested = certIdAttested;
    this.certIdDob = certIdDob;
    this.certIdFname = certIdFname;
    this.certIdLname = certIdLname;
    this.certIdType = certIdType;
    this.certifiedIcon = certifiedIcon;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The child fields are descendants of this root, so they describe only this one tree; a second
    // inflate produces a separate binding with separate views.
    return rootView;
  }

  @NonNull
  public static ActivityHealthPassIdCertifiedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, which leaves the choice of where the root goes
    // to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthPassIdCertifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the new root; the explicit addView below does the
    // attaching when asked.
    View root = inflater.inflate(R.layout.activity_health_pass_id_certified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthPassIdCertifiedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label and the String declared after the block share the name missingId, which Java
    // allows because labels have their own namespace. The block ends in a return, so the code
    // after it runs only after a break.
    missingId: {
      id = R.id.cert_id_attested;
      SimpleTextPairWidget certIdAttested = rootView.findViewById(id);
      if (certIdAttested == null) {
        break missingId;
      }

      id = R.id.cert_id_dob;
      SimpleTextPairWidget certIdDob = rootView.findViewById(id);
      if (certIdDob == null) {
        break missingId;
      }

      id = R.id.cert_id_fname;
      SimpleTextPairWidget certIdFname = rootView.findViewById(id);
      if (certIdFname == null) {
        break missingId;
      }

      id = R.id.cert_id_lname;
      SimpleTextPairWidget certIdLname = rootView.findViewById(id);
      if (certIdLname == null) {
        break missingId;
      }

      id = R.id.cert_id_type;
      SimpleTextPairWidget certIdType = rootView.findViewById(id);
      if (certIdType == null) {
        break missingId;
      }

      id = R.id.certified_icon;
      ImageView certifiedIcon = rootView.findViewById(id);
      if (certifiedIcon == null) {
        break missingId;
      }

      id = R.id.title;
      // findViewById searches only this root and its descendants, so title or toolbar IDs reused
      // in other layouts do not interfere; within this tree the first match is used.
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityHealthPassIdCertifiedBinding((ConstraintLayout) rootView, certIdAttested,
          certIdDob, certIdFname, certIdLname, certIdType, certifiedIcon, title, toolbar);
    }
    // getResourceName turns the numeric ID into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
