/*
 * Binds the sharable-item layout, whose ConstraintLayout root must contain a LinearLayout with id
 * sharable_items_container. Inflating and binding an existing view both go through bind. bind
 * checks that single child and throws with its resource name when it is absent.
 */
package co.rallaro.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.uicomponents.R;

/**
 * This class stores the binding for the widget_item_sharable.xml layout file.
 */
public final class WidgetItemSharableBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The only child exposed; any other view is reached through this container or through getRoot.
     */
    @NonNull
    public final LinearLayout sharableItemsContainer;

    private WidgetItemSharableBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout sharableItemsContainer) {
        this.rootView = rootView;
        this.sharableItemsContainer = sharableItemsContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetItemSharableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetItemSharableBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the call returns the root itself; adding to the parent happens
        // afterwards, so a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.widget_item_sharable, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetItemSharableBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // With a single lookup, the block is left only when sharable_items_container is missing,
        // so that is the only id the message can name.
        missingId: {
            id = R.id.sharable_items_container;
            LinearLayout sharableItemsContainer = rootView.findViewById(id);
            if (sharableItemsContainer == null) {
                break missingId;
            }

            return new WidgetItemSharableBinding((ConstraintLayout) rootView,
                    sharableItemsContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
