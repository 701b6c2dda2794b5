/*
 * Binds one list-item row layout with an icon, a title, a subtitle and a guideline, all inside a
 * ConstraintLayout root. Rows are inflated through the inflate overloads or bound from an existing
 * view, and both routes go through bind. bind resolves the four ids in field order and fails on
 * the first missing one, so a returned binding always holds all four views.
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

/**
 * This class stores the binding for the widget_list_item.xml layout file.
 */
public final class WidgetListItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView itemIcon;

    @NonNull
    public final TextView itemSubTitle;

    @NonNull
    public final TextView itemTitle;

    /**
     * Required like the visible views, so a row layout without mid_line cannot be bound.
     */
    @NonNull
    public final Guideline midLine;

    private WidgetListItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView itemIcon, @NonNull TextView itemSubTitle,
            @NonNull TextView itemTitle, @NonNull Guideline midLine) {
        this.rootView = rootView;
        this.itemIcon = itemIcon;
        this.itemSubTitle = itemSubTitle;
        this.itemTitle = itemTitle;
        this.midLine = midLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing the row's container as parent with attachToParent false gives the row that
     * container's layout params and leaves attaching to the caller. With true, the row is appended
     * through addView.
     */
    @NonNull
    public static WidgetListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetListItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Example: a row with an icon and a title but no subtitle stops at the second lookup, so
        // item_sub_title is reported; item_title and mid_line are not looked up.
        missingId: {
            id = R.id.item_icon;
            ImageView itemIcon = rootView.findViewById(id);
            if (itemIcon == null) {
                break missingId;
            }

            id = R.id.item_sub_title;
            TextView itemSubTitle = rootView.findViewById(id);
            if (itemSubTitle == null) {
                break missingId;
            }

            id = R.id.item_title;
            TextView itemTitle = rootView.findViewById(id);
            if (itemTitle == null) {
                break missingId;
            }

            id = R.id.mid_line;
            Guideline midLine = rootView.findViewById(id);
            if (midLine == null) {
                break missingId;
            }

            return new WidgetListItemBinding((ConstraintLayout) rootView, itemIcon, itemSubTitle,
                    itemTitle, midLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
