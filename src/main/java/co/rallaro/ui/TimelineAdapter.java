/*
 * Shows a list of HistoryEntry records in a RecyclerView as timeline cards. Three tinted copies of
 * one background drawable are built once in the constructor. For each row, onBindViewHolder picks
 * one of them from the entry's event type and fills in the target name, a relative timestamp and a
 * description. updateAll swaps in a new list and redraws every row.
 */
package co.rallaro.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.rallaro.R;
import co.rallaro.sdk.api.HistoryEntry;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class TimelineAdapter extends RecyclerView.Adapter<TimelineAdapter.TimelineViewHolder> {

    /**
     * One drawable per event colour, made once and shared by every row with that colour.
     */
    private final Drawable green;
    private final Drawable blue;
    private final Drawable grey;

    private List<HistoryEntry> timelineList = new ArrayList<>();

    TimelineAdapter(Context context) {
        green = generateColorDrawable(context, android.R.color.holo_green_light);
        blue = generateColorDrawable(context, android.R.color.holo_blue_light);
        grey = generateColorDrawable(context, android.R.color.darker_gray);
    }

    private Drawable generateColorDrawable(final Context context, @ColorRes int color) {
        // mutate() gives each copy its own state, so tinting one of the three does not change the
        // others or other users of the same resource.
        Drawable drawable = DrawableCompat.wrap(context.getDrawable(R.drawable.timeline_item_color_bg).mutate());
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, color));
        DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    @NonNull
    @Override
    public TimelineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.timeline_item_card, parent, false);
        return new TimelineViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull TimelineViewHolder holder, int position) {
        HistoryEntry ti = timelineList.get(position);
        // Any missing link in target.name.formatted falls back to the unnamed-target string.
        if (ti.target != null && ti.target.name != null && ti.target.name.formatted != null) {
            holder.targetName.setText(ti.target.name.formatted);
        } else {
            holder.targetName.setText(R.string.timeline_item_unnamed_target);
        }

        if (ti.ts != null) {
            // A minimum resolution of 0 keeps the span as fine as the age, so an entry stamped
            // 300000 ms ago reads roughly "5 min. ago".
            CharSequence ago = DateUtils.getRelativeTimeSpanString(ti.ts.getTime(),
                    new Date().getTime(),0L,DateUtils.FORMAT_ABBREV_ALL);
            holder.timestamp.setText(ago);
        } else {
            holder.timestamp.setText(null);
        }

        // Every branch sets both text and background because a recycled holder would otherwise
        // keep the previous row's values. Entry and exit share blue, and unknown or null types get
        // grey with no text.
        if (ti.type != null) {
            if (ti.type.equals(HistoryEntry.Event.TRIGGER.event)) {
                holder.description.setText(R.string.timeline_item_trigger_event);
                holder.color.setBackground(green);
            } else if (ti.type.equals(HistoryEntry.Event.RANGE_ENTER.event)) {
                holder.description.setText(R.string.timeline_item_range_enter_event);
                holder.color.setBackground(blue);
            } else if (ti.type.equals(HistoryEntry.Event.RANGE_EXIT.event)) {
                holder.description.setText(R.string.timeline_item_range_exit_event);
                holder.color.setBackground(blue);
            } else {
                holder.description.setText(null);
                holder.color.setBackground(grey);
            }
        } else {
            holder.description.setText(null);
            holder.color.setBackground(grey);
        }
    }

    @Override
    public int getItemCount() {
        // Guards against a null list stored by updateAll.
        return timelineList != null ? timelineList.size() : 0;
    }

    void updateAll(List<HistoryEntry> list) {
        // Holds the caller's list itself rather than a copy, so the caller must not change it
        // without notifying the adapter.
        timelineList = list;
        notifyDataSetChanged();
    }

    static class TimelineViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.timeline_target_name) TextView targetName;
        @BindView(R.id.timeline_timestamp) TextView timestamp;
        @BindView(R.id.timeline_description) TextView description;
        @BindView(R.id.timeline_item_color) View color;

        TimelineViewHolder(@NonNull final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
