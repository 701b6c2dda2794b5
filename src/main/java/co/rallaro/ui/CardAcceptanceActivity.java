/*
 * Shows a pager in which each page hosts one CardAcceptanceFragment for a card whose permission is
 * pending. onCreate binds the views and locks the app bar collapsed. It then filters ProxySDK's
 * cached cards into a pending list and hands that list and the intent's "count" extra to
 * ScreenSlidePagerAdapter. The adapter builds each page's fragment on demand, passing card fields
 * and photo sizes through a Bundle. The fragment later reads the package-visible pager field back
 * from this activity to advance or finish.
 */
package co.rallaro.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.rallaro.R;
import co.rallaro.sdk.ProxySDK;
import co.rallaro.sdk.api.Card;
import co.rallaro.util.ActivityUtil;
import co.rallaro.util.ViewUtil;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Pages through the cards whose permission is still pending, so the user can accept or reject each
 * one. The number of pages comes from the "count" intent extra, capped at the pending cards found.
 */
public class CardAcceptanceActivity extends AppCompatActivity {

    @BindView(R.id.card_acceptance_toolbar)
    Toolbar toolbar;

    @BindView(R.id.card_acceptance_toolbar_wrapper)
    CollapsingToolbarLayout toolbarWrapper;

    @BindView(R.id.card_acceptance_toolbar_layout)
    AppBarLayout toolbarLayout;

    /**
     * Package-visible so CardAcceptanceFragment can reach it through its host activity to move to
     * the next page.
     */
    @BindView(R.id.card_acceptance_pager)
    ViewPager pager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Timber.i("CardAcceptanceActivity onCreate");

        super.onCreate(savedInstanceState);

        ActivityUtil.setSecureWindow(getWindow());

        setContentView(R.layout.card_acceptance_activity);
        ActivityUtil.setTaskIcon(this, R.mipmap.ic_launcher);
        // Binding must follow setContentView because the ids are looked up in the inflated layout;
        // toolbar is null until this call, so setSupportActionBar has to come after it.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        toolbarWrapper.setTitle(getString(R.string.card_acceptance_activity_title));
        // Starts the app bar collapsed, and the drag callback below keeps the user from pulling it
        // open.
        toolbarLayout.setExpanded(false);

        // Keep the collapsed app bar from being dragged open
        CoordinatorLayout.LayoutParams layoutParams =
                (CoordinatorLayout.LayoutParams) toolbarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        // A layout with no behavior gets a fresh AppBarLayout.Behavior so the callback has an
        // owner; the cast assumes any existing behavior is an AppBarLayout.Behavior.
        if (behavior == null) behavior = new AppBarLayout.Behavior();
        ((AppBarLayout.Behavior) behavior).setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return false;
            }
        });

        // Required when the behavior was created above; for an existing one it reassigns the same
        // object.
        layoutParams.setBehavior(behavior);

        Intent intent = getIntent();
        int count = intent.getIntExtra("count", 0);
        // A missing or zero count sets no adapter, so the pager stays empty.
        if (count > 0) {
            List<Card> allCards = ProxySDK.getCachedCards();
            // count only sizes the initial capacity; the list still grows to hold every pending
            // card found.
            List<Card> pendingCards = new ArrayList<>(count);

            for (Card card : allCards) {
                // Null entries and cards not awaiting permission are skipped, so pendingCards can
                // be shorter than count.
                if (card != null && card.isPermissionPending()) {
                    pendingCards.add(card);
                }
            }

            CardAcceptanceActivity.ScreenSlidePagerAdapter adapter =
                    new CardAcceptanceActivity.ScreenSlidePagerAdapter(
                            getSupportFragmentManager(), count, pendingCards);
            pager.setAdapter(adapter);
        }
    }

    /**
     * Creates one CardAcceptanceFragment per position from pendingCards. getCount reports the
     * count passed in, capped at the list size.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Page count requested through the intent, capped by getCount.
         */
        private int count;
        private List<Card> pendingCards;

        ScreenSlidePagerAdapter(FragmentManager fm, int count, List<Card> pendingCards) {
            super(fm);
            this.count = count;
            this.pendingCards = pendingCards;
        }

        @SuppressWarnings("ConstantConditions")
        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Photo height is the hero toolbar dimension plus the status bar height, in pixels;
            // width is the full width of the default display.
            int toolbarHeight = getResources().getDimensionPixelSize(R.dimen.toolbar_hero) +
                ViewUtil.getStatusBarHeight(getBaseContext());
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;

            // position runs from 0 to getCount() - 1, which never exceeds pendingCards.size() - 1,
            // so this lookup stays in bounds.
            Card card = pendingCards.get(position);

            boolean applyFilter = false;
            if (card.photoFlags != null) {
                // A null photoFlags leaves the filter off.
                applyFilter = card.photoFlags.applyFilter ? card.photoFlags.applyFilter : false;
            }

            // Falls back to an empty string so the fragment's title format always has a value.
            String cardName = "";
            if (card.name != null) {
                cardName = card.name.toString();
            }

            String cardPhoto = card.photo;

            Fragment fragment = new CardAcceptanceFragment();
            Bundle args = new Bundle();

            args.putInt("photoHeight", toolbarHeight);
            args.putInt("photoWidth", width);
            args.putString("name", cardName);
            args.putBoolean("applyFilter", applyFilter);
            args.putString("photo", cardPhoto);
            args.putString("cardId", card.id);
            args.putString("orgId", card.orgId);
            // Passes the full pending-list size rather than getCount(); the fragment compares the
            // pager position against it to spot the last page.
            args.putInt("count", pendingCards.size());
            fragment.setArguments(args);

            return fragment;
        }

        @Override
        public int getCount() {
            // Example: count 2 with 4 pending cards gives 2 pages, and count 3 with 2 pending
            // cards also gives 2.
            return Math.min(count, pendingCards.size());
        }
    }
}
