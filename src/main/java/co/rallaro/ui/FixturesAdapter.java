/*
 * Backs an adapter view that lists fixtures, pairing each Fixture with the latest Presence update
 * kept in a map and turning that pair into one row's title, range text, help link and unlock
 * button. Callers push updates through updateItem, which adds unseen fixtures, records the
 * presence under its sticky id and triggers a redraw. getView reads the map again on each redraw.
 * Rows are recycled through a ViewHolder stored as the view's tag, so the branches of getView
 * reset the visibility of the controls they use. Tapping unlock sends an unlock command through
 * ProxySDK and logs it to analytics.
 */
package co.rallaro.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.rallaro.App;
import co.rallaro.R;
import co.rallaro.sdk.ProxySDK;
import co.rallaro.sdk.api.Fixture;
import co.rallaro.sdk.api.Presence;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * The adapter for the fixtures list. The presence is used for the range and the fixture info is used for the name,
 * unless that happens to be null, in which case we display the anonymous title
 */
public class FixturesAdapter extends ArrayAdapter<Fixture> {
    /**
     * Kept as an Activity rather than a plain Context because one help link finishes it; it also
     * launches the troubleshoot screen and hosts the restricted dialog.
     */
    private Activity context;

    // Map associating presence ids with presence updates.
    private Map<String, Presence> presenceMap = new ArrayMap<>();

    /**
     * Display strings are read from resources once in the constructor, so getView only formats
     * them; proximityFormat takes one of the range labels as its argument.
     */
    private String anonymousTitle;
    private String outOfRangeLabel;
    private String farLabel;
    private String nearLabel;
    private String immediateLabel;
    private String restrictedLabel;
    private String proximityFormat;
    private String unlockLabel;
    private String unlockingLabel;
    private String helpRestrictedLabel;
    private String unlockFailedLabel;
    private String unlockFailedReportLabel;
    private String connectivityIssuesLabel;
    private String connectivityIssuesHelpLabel;

    /**
     * Passes 0 as the layout resource because getView inflates fixture_item itself and never falls
     * back to the base ArrayAdapter view creation.
     */
    FixturesAdapter(Activity context, ArrayList<Fixture> list) {
        super(context, 0, list);
        this.context = context;
        anonymousTitle = context.getString(R.string.fixture_anonymous);
        outOfRangeLabel = context.getString(R.string.presence_range_not_in_range);
        farLabel = context.getString(R.string.presence_range_far);
        nearLabel = context.getString(R.string.presence_range_near);
        immediateLabel = context.getString(R.string.presence_range_immediate);
        restrictedLabel = context.getString(R.string.presence_range_restricted);
        proximityFormat = context.getString(R.string.fixture_item_proximity_format);
        unlockLabel = context.getString(R.string.fixture_item_unlock);
        unlockingLabel = context.getString(R.string.fixture_item_unlocking);
        helpRestrictedLabel = context.getString(R.string.fixture_help_restricted);
        unlockFailedLabel = context.getString(R.string.fixture_item_unlock_failed);
        unlockFailedReportLabel = context.getString(R.string.fixture_help_report);
        connectivityIssuesLabel = context.getString(R.string.fixture_item_connectivity_issues);
        connectivityIssuesHelpLabel = context.getString(R.string.fixture_help_connectivity_issues);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so one is inflated with
        // attachToRoot false for the list to attach, and its holder is stored as the tag. A
        // recycled row returns its holder from the tag, so the tag must always be a ViewHolder.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext())
                    .inflate(R.layout.fixture_item, parent, false);

            holder = new ViewHolder(convertView);

            holder.name = convertView.findViewById(R.id.fixture_name);
            holder.range = convertView.findViewById(R.id.fixture_range);
            holder.fixtureHelp = convertView.findViewById(R.id.fixture_help);
            holder.unlock = convertView.findViewById(R.id.fixture_unlock);
            holder.chevron = convertView.findViewById(R.id.fixture_chevron);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Fixture fixture = getItem(position);
        // The presence is looked up by fixture.id, while updateItem stores presences under
        // stickyId, so a row shows live details only when those two strings are equal; a null item
        // also yields no presence.
        Presence presence = fixture != null ? presenceMap.get(fixture.id) : null;
        // Without a presence the row shows only the anonymous title, even when the fixture has a
        // name, along with empty range text, hidden help and an INVISIBLE unlock button that still
        // keeps its space.
        if (presence == null){
            holder.name.setText(anonymousTitle);
            holder.range.setText(null);
            holder.fixtureHelp.setVisibility(View.GONE);
            holder.unlock.setVisibility(View.INVISIBLE);
            return convertView;
        }

        // Fall back to the anonymous title when the fixture has no name
        String title = (fixture == null || fixture.name == null) ?
                anonymousTitle :
                fixture.name.toString();
        holder.name.setText(title);

        // These flags summarise the manual (result) and automatic (autoResult) command outcomes; a
        // null result counts as neither failed nor pending.
        boolean lastUserCmdFailed = presence.result != null && presence.result.isError();
        boolean lastUserCmdPending = presence.result != null && presence.result.isPending();
        boolean lastAutoCmdFailed = presence.autoResult != null && presence.autoResult.isError();
        boolean lastAutoCmdPending = presence.autoResult != null && presence.autoResult.isPending();
        // Elapsed time is computed only while the auto command is pending. For example, a command
        // started 90,000 ms ago gives 90,000 > 60,000, so it is pending too long; at exactly
        // 60,000 it is not.
        long millisSinceLastAutoCmdPending = lastAutoCmdPending ?
                (System.currentTimeMillis() - presence.autoResult.startMillis()) :
                0;
        boolean lastAutoCmdPendingTooLong = lastAutoCmdPending
                && (millisSinceLastAutoCmdPending > 60 * 1000);
        // Any non-null restrictions object marks the user as restricted, whatever it contains.
        boolean restricted = presence.restrictions != null;

        // Range and state are sets of flags, so several can hold at once, and both must be
        // non-null here. The branches below let FAR override NEAR or IMMEDIATE.
        boolean presenceInNearRange = presence.range.contains(Presence.Range.NEAR);
        boolean presenceInImmediateRange = presence.range.contains(Presence.Range.IMMEDIATE);
        boolean presenceInFarRange = presence.range.contains(Presence.Range.FAR);
        boolean presenceInOutOfRange = presence.state.contains(Presence.State.EXITED);
        // The unlock button is offered only when the presence exposes a command named unlock.
        boolean unlockCmdAvailable = presence.getCommand("unlock") != null;

        // The branches run in priority order: exited, failed manual command, stuck or failed auto
        // command, restricted, manual command pending, not close enough, and close enough. For
        // instance, a presence that has EXITED and also holds a failed result shows only the
        // out-of-range text.
        if (presenceInOutOfRange) {
            // When we know we're too far away, show that
            holder.range.setText(String.format(proximityFormat, outOfRangeLabel));
            holder.unlock.setVisibility(View.GONE);
            holder.fixtureHelp.setVisibility(View.GONE);
        } else if (lastUserCmdFailed && !lastUserCmdPending) {
            // The last user command failed; offer to report a problem and keep the unlock
            // button available while in range
            Timber.w("Last user command did not succeed");
            holder.range.setText(unlockFailedLabel);
            holder.fixtureHelp.setText(unlockFailedReportLabel);
            holder.fixtureHelp.setVisibility(View.VISIBLE);

            // The activity is finished before the troubleshoot screen starts, so going back from
            // that screen does not return to this list; the connectivity link below leaves the
            // activity open instead.
            holder.fixtureHelp.setOnClickListener(v -> {
                context.finish();
                Intent troubleshootIntent = new Intent(context,
                        TroubleshootActivity.class);
                troubleshootIntent.putExtra("help_source", "card");
                context.startActivity(troubleshootIntent);
            });


            // The button is hidden first and shown only when the user is close, not FAR and an
            // unlock command exists, so a recycled row never keeps a stale visible button.
            holder.unlock.setVisibility(View.GONE);
            if ((presenceInNearRange || presenceInImmediateRange) && !presenceInFarRange
                    && unlockCmdAvailable) {
                holder.unlock.setVisibility(View.VISIBLE);
                holder.unlock.setEnabled(true);
                holder.unlock.setText(unlockLabel);
                // The sticky id rides on the button's tag and is read back in the click listener,
                // so the command targets the id stored when the row was bound.
                holder.unlock.setTag(R.id.presence_adapter_id, presence.stickyId);
                holder.unlock.setOnClickListener(v -> {
                    Timber.d("User pressed 'Unlock' button of fixture %s with id=%s",
                            title, presence.stickyId);
                    ProxySDK.sendPresenceCommand((String) v.getTag(R.id.presence_adapter_id),
                            "unlock");
                    App.getAnalytics().manualUnlock(presence);
                });
            }
        } else if (lastAutoCmdPendingTooLong || (!lastAutoCmdPending && lastAutoCmdFailed)) {
            // The auto command has been pending for more than a minute or has failed; show a
            // connectivity help message
            Timber.w("Pending auto command for more than a minute");
            holder.range.setText(connectivityIssuesLabel);
            holder.fixtureHelp.setText(connectivityIssuesHelpLabel);
            holder.fixtureHelp.setVisibility(View.VISIBLE);

            // Unlike the failed-unlock link, this one records a help_clicked exploration event
            // with the sticky id and does not finish the activity.
            holder.fixtureHelp.setOnClickListener(v -> {
                App.getAnalytics().exploration("help_clicked", null, presence.stickyId);
                Intent troubleshootIntent = new Intent(context,
                        TroubleshootActivity.class);
                troubleshootIntent.putExtra("help_source", "card");
                context.startActivity(troubleshootIntent);
            });

            holder.unlock.setVisibility(View.GONE);
            // Adds !lastUserCmdPending to the failed-branch test, so a manual unlock already in
            // flight does not get a second live button here.
            if ((presenceInNearRange || presenceInImmediateRange) &&
                    !presenceInFarRange && !lastUserCmdPending && unlockCmdAvailable) {
                holder.unlock.setVisibility(View.VISIBLE);
                holder.unlock.setEnabled(true);
                holder.unlock.setText(unlockLabel);
                holder.unlock.setTag(R.id.presence_adapter_id, presence.stickyId);
                holder.unlock.setOnClickListener(v -> {
                    Timber.d("User pressed 'Unlock' button of fixture %s with id=%s",
                            title, presence.stickyId);
                    ProxySDK.sendPresenceCommand((String) v.getTag(R.id.presence_adapter_id),
                            "unlock");
                    App.getAnalytics().manualUnlock(presence);
                });
            }
        } else if (restricted) {
            // Checks if the user is restricted from unlocking the fixture. Shows a help message
            // explaining that fact

            holder.range.setText(restrictedLabel);
            holder.unlock.setVisibility(View.GONE);

            holder.fixtureHelp.setVisibility(View.VISIBLE);
            holder.fixtureHelp.setText(helpRestrictedLabel);
            holder.fixtureHelp.setOnClickListener(v -> {
                // The dialog message formats the row title into the restricted-message string, and
                // its single positive button only dismisses the dialog.
                DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> dialog.dismiss();
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
                dialogBuilder.setMessage(context.getString(R.string.fixture_help_restricted_dialog_message,
                        title)).setTitle(restrictedLabel);
                dialogBuilder.setPositiveButton(android.R.string.yes, dialogClickListener);
                dialogBuilder.create().show();
            });
        } else if (lastUserCmdPending) {
            // A user command is pending; show the current range
            if (presenceInFarRange) {
                holder.range.setText(String.format(proximityFormat, farLabel));
            } else if (presenceInNearRange) {
                holder.range.setText(String.format(proximityFormat, nearLabel));
            } else if (presenceInImmediateRange) {
                holder.range.setText(String.format(proximityFormat, immediateLabel));
            }

            // Also disable the button while it's pending
            holder.unlock.setVisibility(View.VISIBLE);
            // Shown but disabled with the unlocking label, so the row signals the pending command
            // without letting it be sent again.
            holder.unlock.setEnabled(false);
            holder.unlock.setText(unlockingLabel);
            holder.fixtureHelp.setVisibility(View.GONE);
        } else if (!presenceInNearRange && !presenceInImmediateRange || presenceInFarRange) {
            // Reached when neither NEAR nor IMMEDIATE is set, or when FAR is set. Only the FAR
            // case shows a range.
            holder.range.setText(null);
            holder.unlock.setVisibility(View.GONE);
            holder.fixtureHelp.setVisibility(View.GONE);
            // Because && binds tighter than ||, the test above reads as (neither NEAR nor
            // IMMEDIATE) or FAR. For example, NEAR together with FAR lands here and shows the far
            // label.
            if (presenceInFarRange) {
                holder.range.setText(String.format(proximityFormat, farLabel));
            }
        } else {
            // We're not pending and the user is close enough to the fixture to show the unlock
            // control
            if (presenceInNearRange) {
                // Reaching this branch means NEAR or IMMEDIATE is set and FAR is not, no manual
                // command is failing or pending, and the user is unrestricted. NEAR is preferred
                // over IMMEDIATE when both are set.
                holder.range.setText(String.format(proximityFormat, nearLabel));
            } else if (presenceInImmediateRange) {
                holder.range.setText(String.format(proximityFormat, immediateLabel));
            }
            if (unlockCmdAvailable) {
                // Enable the button
                if (presence.result == null || presence.result.isSuccess() || presence.result.isError()) {
                    // The button is bound only for a null, successful or failed result; for a
                    // result in any other state its visibility is not set here.
                    holder.unlock.setVisibility(View.VISIBLE);
                    holder.unlock.setEnabled(true);
                    holder.unlock.setText(unlockLabel);
                    holder.unlock.setTag(R.id.presence_adapter_id, presence.stickyId);
                    holder.unlock.setOnClickListener(v -> {
                        Timber.d("User pressed 'Unlock' button of fixture %s with id=%s",
                                title, presence.stickyId);
                        ProxySDK.sendPresenceCommand((String) v.getTag(R.id.presence_adapter_id),
                                "unlock");
                        App.getAnalytics().manualUnlock(presence);
                    });
                }
            } else {
                // Make sure the unlock isn't available
                holder.unlock.setVisibility(View.GONE);
            }

            holder.fixtureHelp.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Adds the fixture only when getPosition finds no equal item (-1), so repeated updates for one
     * fixture don't duplicate rows. It then stores the presence under its sticky id, replacing any
     * earlier one, and redraws. It returns the row count after the update.
     */
    int updateItem(Presence presence, Fixture fixture) {
        if(getPosition(fixture) == -1){
            add(fixture);
        }
        presenceMap.put(presence.stickyId, presence);
        notifyDataSetChanged();

        return getCount();
    }

    /**
     * Returns a new list built from the map's current values, so callers can iterate over it while
     * later updates change the map.
     */
    List<Presence> getPresenceInMap(){
        return new ArrayList<>(presenceMap.values());
    }

    /**
     * Hands out the live map itself; changes made through it alter what getView shows on the next
     * redraw.
     */
    Map<String, Presence> getPresenceMap() {
        return presenceMap;
    }


    /**
     * Caches a row's child views so recycled rows skip the lookups; the fields are package-visible
     * so the binding class can assign them.
     */
    static class ViewHolder {
        @BindView(R.id.fixture_name)
        TextView name;

        @BindView(R.id.fixture_range)
        TextView range;

        @BindView(R.id.fixture_help)
        TextView fixtureHelp;

        @BindView(R.id.fixture_unlock)
        Button unlock;

        @BindView(R.id.fixture_chevron)
        ImageView chevron;

        /**
         * ButterKnife.bind fills the annotated fields from the row view; getView then assigns the
         * same fields again with findViewById.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
