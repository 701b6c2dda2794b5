/*
 * Holds typed references to the eight child views of the digital-badge layout: a guideline, a
 * background image, a circular photo view from the CircleImageView library, and five text views.
 * Instances come only from bind, which both inflate overloads call after inflating the layout.
 * bind resolves every id in field order and stops at the first one not found, so no field of a
 * returned instance is null. The root is cast to ConstraintLayout once all lookups pass.
 */
package co.rallaro.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import co.rallaro.uicomponents.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * This class stores the binding for the widget_digital_badge.xml layout file.
 */
public final class WidgetDigitalBadgeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Required like the visible views, so a layout without this guideline also fails bind.
     */
    @NonNull
    public final Guideline badgeAvatarBottomGuideline;

    @NonNull
    public final ImageView ivBg;

    /**
     * The lookup casts the found view to CircleImageView, so a plain ImageView with id iv_photo
     * fails with ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public final CircleImageView ivPhoto;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvFooter;

    @NonNull
    public final TextView tvMainTitle;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSubTitle;

    private WidgetDigitalBadgeBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline badgeAvatarBottomGuideline, @NonNull ImageView ivBg,
            @NonNull CircleImageView ivPhoto, @NonNull TextView tvDescription,
            @NonNull TextView tvFooter, @NonNull TextView tvMainTitle, @NonNull TextView tvName,
            @NonNull TextView tvSubTitle) {
        this.rootView = rootView;
        this.badgeAvatarBottomGuideline = badgeAvatarBottomGuideline;
        this.ivBg = ivBg;
        this.ivPhoto = ivPhoto;
        this.tvDescription = tvDescription;
        this.tvFooter = tvFooter;
        this.tvMainTitle = tvMainTitle;
        this.tvName = tvName;
        this.tvSubTitle = tvSubTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetDigitalBadgeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetDigitalBadgeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is created detached and bound before anything else sees it. When attachToParent
        // is true it is appended as the parent's last child through addView, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.widget_digital_badge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetDigitalBadgeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Example: if every id is present except tv_footer and tv_name, the checks pass through
        // tv_description, stop at tv_footer, and the message names tv_footer; tv_name is never
        // looked up.
        missingId: {
            id = R.id.badge_avatar_bottom_guideline;
            Guideline badgeAvatarBottomGuideline = rootView.findViewById(id);
            if (badgeAvatarBottomGuideline == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            ImageView ivBg = rootView.findViewById(id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_photo;
            CircleImageView ivPhoto = rootView.findViewById(id);
            if (ivPhoto == null) {
                break missingId;
            }

            id = R.id.tv_description;
            TextView tvDescription = rootView.findViewById(id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_footer;
            TextView tvFooter = rootView.findViewById(id);
            if (tvFooter == null) {
                break missingId;
            }

            id = R.id.tv_main_title;
            TextView tvMainTitle = rootView.findViewById(id);
            if (tvMainTitle == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_sub_title;
            TextView tvSubTitle = rootView.findViewById(id);
            if (tvSubTitle == null) {
                break missingId;
            }

            return new WidgetDigitalBadgeBinding((ConstraintLayout) rootView,
                    badgeAvatarBottomGuideline, ivBg, ivPhoto, tvDescription, tvFooter, tvMainTitle,
                    tvName, tvSubTitle);
        }
        // getResourceName gives the full package:type/entry form, so the message shows which
        // package's id is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
