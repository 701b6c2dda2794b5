package co.rallaro.sdk.util;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

public final class ViewUtil {
    private ViewUtil() {
    }

    /** Tints the text view's compound drawables (left, top, right, bottom) with the color. */
    public static void setCompoundDrawableTint(TextView view, int color) {
        for (Drawable drawable : view.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.mutate().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            }
        }
    }
}
