/*
 * Static view helpers: pixel heights of the status bar and action bar looked up from system
 * resources and the theme, a ListView's height fixed to fit every row, and toolbar icons
 * recoloured.
 */
package co.rallaro.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;

public class ViewUtil {

    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the platform defines no such dimension, so the height falls
        // back to 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static int getActionBarHeight(Context context) {
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        // Returns 0 if the theme does not resolve actionBarSize; otherwise the dimension is
        // converted to pixels, so 56dp at density 2 gives 112.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        return actionBarHeight;
    }

    public static void setDynamicHeightListView(ListView listView) {
        ListAdapter mListAdapter = listView.getAdapter();
        if (mListAdapter == null) return;

        int totalHeight = 0;
        // Before layout the width is 0, so UNSPECIFIED lets rows measure at their natural width
        // instead of being squeezed to nothing.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
                listView.getWidth() > 0 ? View.MeasureSpec.AT_MOST : View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < mListAdapter.getCount(); i++) {
            // Every row is built without a recycled view, so the cost grows with the adapter's
            // count.
            View mView = mListAdapter.getView(i, null, listView);
            mView.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += mView.getMeasuredHeight();
        }
        ViewGroup.LayoutParams mParams = listView.getLayoutParams();
        // Dividers sit only between rows: 3 rows of 40px with a 2px divider give 120 + 2*2 = 124;
        // max keeps an empty adapter at 0.
        mParams.height = totalHeight + (listView.getDividerHeight() * Math.max(0, mListAdapter.getCount() - 1));
        listView.setLayoutParams(mParams);
        listView.requestLayout();
    }

    public static void setOverflowIconTint(Toolbar toolbar, int color) {
        Drawable drawable = toolbar.getOverflowIcon();
        if (drawable != null) {
            // mutate gives this drawable its own state so the tint does not reach other drawables
            // loaded from the same resource; it is set back because wrap may return a new object.
            drawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(drawable.mutate(), color);
            toolbar.setOverflowIcon(drawable);
        }
    }

    public static void setNavigationIconTint(Toolbar toolbar, int color) {
        Drawable drawable = toolbar.getNavigationIcon();
        if (drawable != null) {
            drawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(drawable.mutate(), color);
            toolbar.setNavigationIcon(drawable);
        }
    }
}
