/*
 * Binds the health-pass card layout to ten typed view fields: nested layouts, two status icons, a
 * CardView for the QR area, text views and a background image. The inflate overloads inflate the
 * layout and hand the root to bind. bind looks up each child id in field order and throws on the
 * first absent one. healthWidget is not looked up like the other fields: it is the root itself, so
 * it and getRoot return the same object.
 */
package co.rallaro.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.uicomponents.R;

/**
 * This class stores the binding for the widget_health_pass_card.xml layout file.
 */
public final class WidgetHealthPassCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bottomLayout;

    /**
     * Same object as rootView, so any change made through either reference affects the one root
     * view.
     */
    @NonNull
    public final ConstraintLayout healthWidget;

    @NonNull
    public final ImageView icHealthStatusExpandedIcon;

    @NonNull
    public final ImageView icHealthStatusIcon;

    /**
     * Typed as CardView, so the view with id qr must be a CardView or a subclass, or the lookup's
     * cast throws ClassCastException.
     */
    @NonNull
    public final CardView qr;

    @NonNull
    public final TextView qrText;

    @NonNull
    public final TextView tvIdType;

    @NonNull
    public final TextView tvIdTypeLarge;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final ImageView widgetBackground;

    private WidgetHealthPassCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout bottomLayout, @NonNull ConstraintLayout healthWidget,
            @NonNull ImageView icHealthStatusExpandedIcon, @NonNull ImageView icHealthStatusIcon,
            @NonNull CardView qr, @NonNull TextView qrText, @NonNull TextView tvIdType,
            @NonNull TextView tvIdTypeLarge, @NonNull TextView tvName,
            @NonNull ImageView widgetBackground) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.healthWidget = healthWidget;
        this.icHealthStatusExpandedIcon = icHealthStatusExpandedIcon;
        this.icHealthStatusIcon = icHealthStatusIcon;
        this.qr = qr;
        this.qrText = qrText;
        this.tvIdType = tvIdType;
        this.tvIdTypeLarge = tvIdTypeLarge;
        this.tvName = tvName;
        this.widgetBackground = widgetBackground;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetHealthPassCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetHealthPassCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached; a parent only shapes the root's layout params.
        // attachToParent then adds the root with addView, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.widget_health_pass_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetHealthPassCardBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.bottom_layout;
            ConstraintLayout bottomLayout = rootView.findViewById(id);
            if (bottomLayout == null) {
                break missingId;
            }

            // The root is cast here, between lookups. If bottom_layout is missing, the
            // missing-view exception comes first. If bottom_layout is found and the root is not a
            // ConstraintLayout, this line throws ClassCastException before the remaining ids are
            // checked.
            ConstraintLayout healthWidget = (ConstraintLayout) rootView;

            id = R.id.ic_health_status_expanded_icon;
            ImageView icHealthStatusExpandedIcon = rootView.findViewById(id);
            if (icHealthStatusExpandedIcon == null) {
                break missingId;
            }

            id = R.id.ic_health_status_icon;
            ImageView icHealthStatusIcon = rootView.findViewById(id);
            if (icHealthStatusIcon == null) {
                break missingId;
            }

            id = R.id.qr;
            CardView qr = rootView.findViewById(id);
            if (qr == null) {
                break missingId;
            }

            id = R.id.qr_text;
            TextView qrText = rootView.findViewById(id);
            if (qrText == null) {
                break missingId;
            }

            id = R.id.tv_id_type;
            TextView tvIdType = rootView.findViewById(id);
            if (tvIdType == null) {
                break missingId;
            }

            id = R.id.tv_id_type_large;
            TextView tvIdTypeLarge = rootView.findViewById(id);
            if (tvIdTypeLarge == null) {
                break missingId;
            }

            // findViewById searches only this root and its descendants, so a tv_name view in
            // another layout does not interfere.
            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.widget_background;
            ImageView widgetBackground = rootView.findViewById(id);
            if (widgetBackground == null) {
                break missingId;
            }

            return new WidgetHealthPassCardBinding((ConstraintLayout) rootView, bottomLayout,
                    healthWidget, icHealthStatusExpandedIcon, icHealthStatusIcon, qr, qrText,
                    tvIdType, tvIdTypeLarge, tvName, widgetBackground);
        }
        // Reached only through break, when id holds the id whose lookup returned null; for
        // example, it is qr_text if every view up to qr was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
