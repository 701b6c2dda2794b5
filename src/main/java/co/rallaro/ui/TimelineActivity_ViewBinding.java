/*
 * Assigns TimelineActivity's five annotated view fields from views found by id under a root view.
 * The one-argument constructor uses the window's decor view, so it needs the content view already
 * set. unbind nulls those fields and may be called only once; a second call throws.
 */
package co.rallaro.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.rallaro.R;
import co.rallaro.ui.controls.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class TimelineActivity_ViewBinding implements Unbinder {
    private TimelineActivity target;


    public TimelineActivity_ViewBinding(TimelineActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TimelineActivity_ViewBinding(final TimelineActivity target, View source) {
        this.target = target;

        // Each lookup fails when the id is missing from the layout or the view has a different
        // type, so all five fields are set once construction returns.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.timeline_toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarWrapper = Utils.findRequiredViewAsType(source, R.id.timeline_toolbar_wrapper, "field 'toolbarWrapper'", CollapsingToolbarLayout.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.timeline_toolbar_layout, "field 'toolbarLayout'", AppBarLayout.class);
        target.timelineList = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'timelineList'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.timeline_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        TimelineActivity target = this.target;
        // The first unbind sets target to null, which makes any later call throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.toolbarWrapper = null;
        target.toolbarLayout = null;
        target.timelineList = null;
        target.swipeRefreshLayout = null;
    }
}
