/*
 * Adds equal spacing to the left, right and bottom of each item, and to the top of the first
 * adapter item only, so neighbouring items are separated by one spacing rather than two.
 */
package co.rallaro.ui.controls;

import android.graphics.Rect;
import android.view.View;

/**
 * apply a consistent spacing around all cards in the presence cartridge
 */
public class PresenceSpacingDecoration extends androidx.recyclerview.widget.RecyclerView.ItemDecoration {

    private final int spacing;

    public PresenceSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, androidx.recyclerview.widget.RecyclerView parent,
                               androidx.recyclerview.widget.RecyclerView.State state) {

        // Views without a valid adapter position get position -1 here, so they receive no top
        // spacing.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = spacing;
        }
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
    }
}
