/*
 * Inflates or binds the data-set layout and keeps typed references to its items container and
 * title text under a ConstraintLayout root. Both inflate overloads funnel into bind, which finds
 * each required child by id. bind throws if any child is absent, so a returned instance always
 * holds every view.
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
 * This class stores the binding for the widget_data_set.xml layout file.
 */
public final class WidgetDataSetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout dataSetItemsContainer;

    @NonNull
    public final TextView dataSetTitle;

    private WidgetDataSetBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout dataSetItemsContainer, @NonNull TextView dataSetTitle) {
        this.rootView = rootView;
        this.dataSetItemsContainer = dataSetItemsContainer;
        this.dataSetTitle = dataSetTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetDataSetBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent leaves the root detached and without parent-derived layout params; the
        // caller must add it to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetDataSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_data_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run items container first, then title, so a view missing both reports
     * data_set_items_container. A view with a matching id but another type fails the implicit cast
     * with ClassCastException instead.
     */
    @NonNull
    public static WidgetDataSetBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.data_set_items_container;
            LinearLayout dataSetItemsContainer = rootView.findViewById(id);
            if (dataSetItemsContainer == null) {
                break missingId;
            }

            id = R.id.data_set_title;
            TextView dataSetTitle = rootView.findViewById(id);
            if (dataSetTitle == null) {
                break missingId;
            }

            // The root cast happens only after both lookups succeed, so a non-ConstraintLayout
            // root throws ClassCastException here rather than the missing-view exception.
            return new WidgetDataSetBinding((ConstraintLayout) rootView, dataSetItemsContainer,
                    dataSetTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
