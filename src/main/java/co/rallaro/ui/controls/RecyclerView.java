/*
 * Extends the androidx RecyclerView so it can give way to an empty view when the adapter has no
 * items, or to an error view after showErrorView, hiding itself in both cases. Both views are
 * found by the resource ids in the layout attributes once the view is attached, or can be set
 * directly. The adapter data observer and the public setters call the update methods. These
 * recompute the visibility of all three views from the adapter's item count, the error flag and
 * the visibility callers last asked for.
 */
package co.rallaro.ui.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import co.rallaro.R;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {

    /**
     * Re-checks the empty state on full changes, removals and insertions, the events that can
     * change the item count.
     */
    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    private View mEmptyView;
    private View mErrorView;
    private int mEmptyViewId;
    private int mErrorViewId;
    /**
     * Visibility requested by callers, kept apart from the real visibility, which the update
     * methods force to GONE while the empty or error view is shown.
     */
    private int mVisibility;
    private boolean isError;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Records the visibility inflated from XML before any update method can override the real
        // one.
        mVisibility = getVisibility();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RecyclerView, defStyleAttr, 0);

        try {
            // styleable indices of the empty view and error view attributes
            mEmptyViewId = a.getResourceId(R.styleable.RecyclerView_emptyView, 0);
            mErrorViewId = a.getResourceId(R.styleable.RecyclerView_errorView, 0);
        } finally {
            a.recycle();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The lookup waits until attachment and starts from the root view, so the empty and error
        // views may sit anywhere in the window's hierarchy, not only among siblings.
        View rootView = getRootView();

        if (mEmptyViewId != 0) {
            mEmptyView = rootView.findViewById(mEmptyViewId);
        }

        if (mErrorViewId != 0) {
            mErrorView = rootView.findViewById(mErrorViewId);
        }

        updateErrorView();
        updateEmptyView();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Moves the observer from the old adapter to the new one, so only the current adapter's
        // changes trigger updates.
        Adapter previousAdapter = getAdapter();

        if (previousAdapter != null) {
            previousAdapter.unregisterAdapterDataObserver(mObserver);
        }

        super.setAdapter(adapter);

        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
        updateEmptyView();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        mVisibility = visibility;

        updateErrorView();
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (mEmptyView != null) {
            // The error view takes precedence: the empty view shows only when the list is empty,
            // no error is shown and callers want this view visible. Both update methods set this
            // view's own visibility with the same rule, so the order in which they run does not
            // change the result.
            mEmptyView.setVisibility(shouldShowEmptyView() && !shouldShowErrorView() && mVisibility == VISIBLE ? VISIBLE : GONE);
            super.setVisibility(shouldShowEmptyView() || shouldShowErrorView() || mVisibility != VISIBLE ? GONE : VISIBLE);
        }
    }

    private void updateErrorView() {
        if (mErrorView != null) {
            mErrorView.setVisibility(shouldShowErrorView() && mVisibility == VISIBLE ? VISIBLE : GONE);
            super.setVisibility(shouldShowEmptyView() || shouldShowErrorView() || mVisibility != VISIBLE ? GONE : VISIBLE);
        }
    }

    private boolean shouldShowEmptyView() {
        // With no adapter set, the list does not count as empty.
        return mEmptyView != null && getAdapter() != null && getAdapter().getItemCount() == 0;
    }

    private boolean shouldShowErrorView() {
        return mErrorView != null && isError;
    }

    public void setEmptyView(View view) {
        mEmptyView = view;
        updateEmptyView();
    }

    public void setErrorView(View view) {
        mErrorView = view;
        updateErrorView();
        updateEmptyView();
    }

    public void showErrorView() {
        isError = true;
        updateErrorView();
        updateEmptyView();
    }

    public void hideErrorView() {
        isError = false;
        updateErrorView();
        updateEmptyView();
    }
}
