/*
 * Binds the minimized-pass layout and keeps references to two image views and a title text view
 * under a ConstraintLayout root. Either inflate overload inflates the layout and calls bind, and
 * bind can also wrap a view inflated elsewhere. bind checks image_container, pass_imageview and
 * promo_pass_title in that order before building the instance.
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
import androidx.viewbinding.ViewBinding;

import co.rallaro.uicomponents.R;

/**
 * This class stores the binding for the widget_minimized_pass.xml layout file.
 */
public final class WidgetMinimizedPassBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Looked up and cast as an ImageView, so the view with id image_container must be an ImageView
     * or a subclass.
     */
    @NonNull
    public final ImageView imageContainer;

    @NonNull
    public final ImageView passImageview;

    @NonNull
    public final TextView promoPassTitle;

    private WidgetMinimizedPassBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageContainer, @NonNull ImageView passImageview,
            @NonNull TextView promoPassTitle) {
        this.rootView = rootView;
        this.imageContainer = imageContainer;
        this.passImageview = passImageview;
        this.promoPassTitle = promoPassTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetMinimizedPassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetMinimizedPassBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached. When attachToParent is true it is then added with
        // parent.addView, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.widget_minimized_pass, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetMinimizedPassBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // If only promo_pass_title is missing, both image lookups succeed and the exception names
        // promo_pass_title.
        missingId: {
            id = R.id.image_container;
            ImageView imageContainer = rootView.findViewById(id);
            if (imageContainer == null) {
                break missingId;
            }

            id = R.id.pass_imageview;
            ImageView passImageview = rootView.findViewById(id);
            if (passImageview == null) {
                break missingId;
            }

            id = R.id.promo_pass_title;
            TextView promoPassTitle = rootView.findViewById(id);
            if (promoPassTitle == null) {
                break missingId;
            }

            return new WidgetMinimizedPassBinding((ConstraintLayout) rootView, imageContainer,
                    passImageview, promoPassTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
