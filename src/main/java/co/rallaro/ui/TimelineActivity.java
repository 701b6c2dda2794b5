/*
 * Shows the user's timeline in a list with pull-to-refresh. onCreate fills the adapter from the
 * SDK's cached timeline, or shows the list's error view when there is no cache, and then starts a
 * fetch. Every later refresh reuses the same callback, which hides the error view, stores the
 * entries back into the cache and replaces the adapter contents. A failed fetch only stops the
 * refresh indicator and leaves the list as it is. The toolbar is held collapsed and cannot be
 * dragged open.
 */
package co.rallaro.ui;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.rallaro.R;
import co.rallaro.sdk.ProxySDK;
import co.rallaro.sdk.api.HistoryEntry;
import co.rallaro.sdk.api.http.TimelineCallback;
import co.rallaro.ui.controls.RecyclerView;
import co.rallaro.util.ActivityUtil;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.List;

import timber.log.Timber;

/**
 * This activity presents the timeline
 *
 */
public class TimelineActivity extends AppCompatActivity {

    @BindView(R.id.timeline_swipe_refresh) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.timeline_toolbar) Toolbar toolbar;
    @BindView(R.id.timeline_toolbar_layout) AppBarLayout toolbarLayout;
    @BindView(R.id.timeline_toolbar_wrapper) CollapsingToolbarLayout toolbarWrapper;
    @BindView(android.R.id.list) RecyclerView timelineList;
    TimelineAdapter timelineAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Timber.i("TimelineActivity onCreate");
        super.onCreate(savedInstanceState);
        ActivityUtil.setSecureWindow(getWindow());

        setContentView(R.layout.timeline_activity);
        ActivityUtil.setTaskIcon(this, R.mipmap.ic_launcher);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        toolbarWrapper.setTitle(getString(R.string.timeline_activity_title));

        // collapse the toolbar and keep it from being dragged open
        toolbarLayout.setExpanded(false);
        CoordinatorLayout.LayoutParams layoutParams =
                (CoordinatorLayout.LayoutParams)
                        toolbarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior =
                (AppBarLayout.Behavior)
                        layoutParams.getBehavior();
        // When the layout supplies no behavior, a new one is created and set below, so the drag
        // lock applies either way.
        if (behavior == null) behavior = new AppBarLayout.Behavior();

        behavior.setDragCallback(
                new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(AppBarLayout appBarLayout) {
                        return false;
                    }
                });
        layoutParams.setBehavior(behavior);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        timelineList.setLayoutManager(linearLayoutManager);
        // The list does not pass its scrolls on to the parent layout, so scrolling it does not
        // move the collapsed app bar.
        timelineList.setNestedScrollingEnabled(false);
        timelineList.setHasFixedSize(true);
        timelineAdapter = new TimelineAdapter(this);
        timelineList.setAdapter(timelineAdapter);
        List<HistoryEntry> cachedTimeline = ProxySDK.getCachedTimeline();
        if (cachedTimeline != null) {
            timelineAdapter.updateAll(cachedTimeline);
        } else {
            timelineList.showErrorView();
        }

        TimelineCallback timelineCallback =
                new TimelineCallback() {
                    @Override
                    public void onResponse(List<HistoryEntry> entries) {
                        timelineList.hideErrorView();
                        // The fresh entries become the cache that the next onCreate shows first.
                        ProxySDK.putCachedTimeline(entries);
                        timelineAdapter.updateAll(entries);
                        // Stops the spinner for both the first fetch and pull-to-refresh, since
                        // both use this callback.
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        Timber.w("Failed: %s", t.getMessage());
                        // On failure the list, or the error view, stays as it was.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                };

        // first fetch
        ProxySDK.getTimeline(timelineCallback);

        swipeRefreshLayout.setColorSchemeResources(
                R.color.primary, R.color.primary, R.color.primary);

        // set listener to do refresh on demand
        swipeRefreshLayout.setOnRefreshListener(
                () -> ProxySDK.getTimeline(timelineCallback));
    }
}
