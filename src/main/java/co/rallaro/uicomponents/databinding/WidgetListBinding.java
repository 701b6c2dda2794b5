/*
 * Binds the list layout, exposing its items container and title over a ConstraintLayout root. The
 * inflate overloads inflate the layout and pass the root to bind. bind checks
 * list_items_container, then list_title, and builds the instance only when both exist. Otherwise
 * it throws NullPointerException naming the first missing id.
 */
package co.rallaro.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.uicomponents.R;

/**
 * This class stores the binding for the widget_list.xml layout file.
 */
public final class WidgetListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout listItemsContainer;

    @NonNull
    public final TextView listTitle;

    private WidgetListBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout listItemsContainer, @NonNull TextView listTitle) {
        this.rootView = rootView;
        this.listItemsContainer = listItemsContainer;
        this.listTitle = listTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetListBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): no parent is used for layout params and nothing
        // is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A found view whose id matches but whose type differs, for example a TextView with id
     * list_items_container, fails the implicit cast with ClassCastException, not the missing-view
     * exception.
     */
    @NonNull
    public static WidgetListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.list_items_container;
            LinearLayout listItemsContainer = rootView.findViewById(id);
            if (listItemsContainer == null) {
                break missingId;
            }

            id = R.id.list_title;
            TextView listTitle = rootView.findViewById(id);
            if (listTitle == null) {
                break missingId;
            }

            // The root cast runs last, so a non-ConstraintLayout root that holds both children
            // throws ClassCastException only here.
            return new WidgetListBinding((ConstraintLayout) rootView, listItemsContainer,
                    listTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
