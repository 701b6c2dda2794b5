/*
 * Wraps the contextual-requirement layout and keeps direct references to its arrow image,
 * container and reason text. Both inflate overloads inflate the layout and then call bind, and
 * bind can also wrap a view inflated elsewhere. bind looks up each child by id in a fixed order
 * and builds the instance only when all three are found, casting the root to ConstraintLayout.
 */
package co.rallaro.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rallaro.uicomponents.R;

/**
 * This class stores the binding for the widget_contextual_requirement.xml layout file.
 */
public final class WidgetContextualRequirementBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView reasonText;

    private WidgetContextualRequirementBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView arrow, @NonNull LinearLayout container,
            @NonNull TextView reasonText) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.container = container;
        this.reasonText = reasonText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetContextualRequirementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetContextualRequirementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attachToRoot false, so the call returns the root
        // itself rather than the parent. A non-null parent still supplies the root's layout
        // params. Attaching is done by hand on the next line, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.widget_contextual_requirement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetContextualRequirementBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Example: for a root that holds arrow and container but no reason_text, the third lookup
        // returns null and id stays R.id.reason_text, so the exception message names that
        // resource.
        missingId: {
            id = R.id.arrow;
            ImageView arrow = rootView.findViewById(id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.container;
            LinearLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.reason_text;
            TextView reasonText = rootView.findViewById(id);
            if (reasonText == null) {
                break missingId;
            }

            return new WidgetContextualRequirementBinding((ConstraintLayout) rootView, arrow,
                    container, reasonText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
