/*
 * Shows cards in a RecyclerView and keeps each card's nearest presence (reader) and a shared
 * presence list up to date. Presence batches enter through updateAllPresence, which passes each
 * presence to updatePresenceItem and then replays the missing ones as exits. updatePresenceItem
 * picks each card's closestPresence by strongest RSSI, moves a card that gains one to the top, and
 * sends throttled proximity analytics. Card batches enter through updateAll and updateItem, while
 * onBindViewHolder reads this shared state to choose each row's text, unlock button, help link and
 * click handlers. The public isScrolling flag suppresses per-item change notices.
 */
package co.rallaro.ui;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.rallaro.App;
import co.rallaro.R;
import co.rallaro.sdk.ProxySDK;
import co.rallaro.sdk.api.Card;
import co.rallaro.sdk.api.Presence;
import co.rallaro.sdk.util.PresenceUtil;
import co.rallaro.util.CardUtil;
import co.rallaro.util.IntentUtil;
import co.rallaro.util.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

public class CardsAdapter extends RecyclerView.Adapter<CardsAdapter.CardViewHolder> {
    private MainActivity context;
    private List<Card> cardList = new ArrayList<>();
    private List<Presence> presenceList = new ArrayList<>();
    /**
     * Time in milliseconds, per presence stickyId, of the last very-close analytics event;
     * updatePresenceItem sends another for that stickyId only once more than 3000 ms have passed.
     */
    private HashMap<String, Long> lastAutoVeryCloseTime = new HashMap<>();
    /**
     * Same throttle for the contact-range analytics event, kept in its own map so the two ranges
     * are limited independently of each other.
     */
    private HashMap<String, Long> lastAutoContactTime = new HashMap<>();

    /**
     * One LayoutParams instance, full width and hero height, which onCreateViewHolder applies to
     * the photo of every new holder.
     */
    private ViewGroup.LayoutParams photoLayoutParams;
    private String cardAnonymousLabel;
    private String fixtureAnonymousLabel;
    private String nearLabel;
    private String immediateLabel;
    private String farLabel;
    private String restrictedLabel;
    private String proximityFormat;
    private String helpRestrictedLabel;
    /**
     * Photo height and screen width in pixels, passed to loadCardPicture as the target size of
     * each card image.
     */
    private int photoHeight;
    private int photoWidth;
    /**
     * The card that collects presences accepted by PresenceUtil.isUnclaimedPresence;
     * updatePresenceItem adds it to the list when such a presence arrives.
     */
    private Card unclaimedCard;
    private String unlockLabel;
    private String unlockFailedLabel;
    private String unlockFailedReportLabel;
    private String connectivityIssuesLabel;
    private String connectivityIssuesHelpLabel;
    private String unlockingLabel;
    /**
     * Used to scroll the list to the top when the unclaimed card is inserted or a card is moved to
     * index 0.
     */
    private CardsFragment cardsFragment;
    /**
     * Set while the list is being scrolled; item change notifications are skipped while it is true.
     */
    public boolean isScrolling;

    /**
     * Resolves every label and size once here, so binding a row only reads fields.
     */
    CardsAdapter(MainActivity context, CardsFragment cardsFragment) {
        this.cardsFragment = cardsFragment;
        this.context = context;
        // Hero dimension plus status bar height; for example, 200 px plus 24 px gives a 224 px
        // tall photo.
        int photoHeight = context.getResources().getDimensionPixelSize(R.dimen.toolbar_hero) + ViewUtil
                .getStatusBarHeight(context);
        photoLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                photoHeight);
        cardAnonymousLabel = context.getString(R.string.cards_anonymous);
        fixtureAnonymousLabel = context.getString(R.string.fixture_anonymous);
        nearLabel = context.getString(R.string.presence_range_near);
        immediateLabel = context.getString(R.string.presence_range_immediate);
        farLabel = context.getString(R.string.presence_range_far);
        restrictedLabel = context.getString(R.string.presence_range_restricted);
        proximityFormat = context.getString(R.string.fixture_item_proximity_format);
        helpRestrictedLabel = context.getString(R.string.fixture_help_restricted);
        this.photoHeight = photoHeight;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The width comes from the default display's metrics, so pictures are requested at full
        // screen width.
        this.context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.photoWidth = displayMetrics.widthPixels;
        this.unclaimedCard = CardUtil.getUnclaimedCard(context);
        this.unlockLabel = context.getString(R.string.fixture_item_unlock);
        this.unlockingLabel = context.getString(R.string.fixture_item_unlocking);
        this.unlockFailedLabel = context.getString(R.string.fixture_item_unlock_failed);
        this.unlockFailedReportLabel = context.getString(R.string.fixture_help_report);
        this.connectivityIssuesLabel = context.getString(R.string.fixture_item_connectivity_issues);
        this.connectivityIssuesHelpLabel = context.getString(R.string.fixture_help_connectivity_issues);
        isScrolling = false;
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card, parent, false);
        CardViewHolder holder = new CardViewHolder(view);
        holder.photo.setLayoutParams(photoLayoutParams);
        return holder;
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        // Holders are reused, so the code below sets the text, alpha and visibility of each view
        // it touches in every branch. Otherwise values left over from an earlier card would stay
        // on screen.
        final Card card = cardList.get(position);
        final String nameString = card.name != null ? card.name.toString() : cardAnonymousLabel;
        final String nearestFixtureName = card.closestPresence != null ? card.closestPresence.name() : fixtureAnonymousLabel;
        // Records whether the filter overlay is shown; the click handler uses it to decide whether
        // the filter takes part in the shared-element transition.
        boolean applyFilter = true;
        if (card.photoFlags != null && card.photoFlags.applyFilter) {
            holder.filter.setVisibility(View.VISIBLE);
        }
        else {
            applyFilter = false;
            holder.filter.setVisibility(View.INVISIBLE);
        }
        // A final copy is needed because lambdas can capture only effectively final locals.
        final boolean finalApplyFilter = applyFilter;
        final int readerCount = getReaderCount(card);
        // A disabled card shows the disabled text at half alpha whatever its reader count, so a
        // disabled card with 3 readers still reads as disabled. An enabled card with 0 readers
        // gets empty text.
        if (!card.enabled) {
            holder.fixturesCount.setText(context.getString(R.string.fixture_card_disabled));
            holder.photo.setAlpha(0.5f);
        } else if (readerCount > 0) {
            // getQuantityString picks the plural form from readerCount and also formats the number
            // into it, so 1 yields the singular form.
            holder.fixturesCount.setText(context.getResources().getQuantityString(R.plurals.doors_access, readerCount,
                    readerCount));
            holder.photo.setAlpha(1.0f);
        } else {
            holder.fixturesCount.setText("");
            holder.photo.setAlpha(1.0f);
        }
        if (card.name != null) {
            holder.name.setText(card.name.toString());
        } else {
            holder.name.setText(cardAnonymousLabel);
        }
        ProxySDK.loadCardPicture(card.photo, holder.photo, photoWidth, photoHeight);

        // The positive button closes all ignored sessions, then asks ProxySDK to refresh the
        // stickyId of every presence that belongs to this card. For the card with id
        // "unclaimed-devices" it also takes presences that isUnclaimedPresence accepts. With a
        // null or empty presence list, refreshCard is not called.
        DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    ProxySDK.closeAllIgnoredSessions();
                    String name = card.name == null ? "(none)" : card.name.toString();
                    Timber.i("Refresh card %s", name);
                    List<String> stickyIdList = new ArrayList<>();
                    // presenceList is read when the button is pressed, not at bind time, so the
                    // refresh uses the presences current at that moment.
                    if ((presenceList == null) || presenceList.size() <= 0) Timber.i("No presence to refresh");
                    else {
                        for (Presence presence : presenceList) {
                            if (presence.cardId != null && presence.cardId.equals(card.id)) {
                                stickyIdList.add(presence.stickyId);
                            } else if (card.id.equals("unclaimed-devices") && PresenceUtil.isUnclaimedPresence(presence)) {
                                stickyIdList.add(presence.stickyId);
                            }
                        }
                        ProxySDK.refreshCard(stickyIdList);
                    }
                    dialog.dismiss();
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.dismiss();
                    break;
            }
        };
        // The refresh dialog is built on every bind with the card name formatted into its title
        // and message, and it is shown only on a long press.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String refreshMessageFormat = context.getString(R.string.presence_reset_dialog_message);
        final String refreshMessage = String.format(refreshMessageFormat, nameString);
        String refreshTitleFormat = context.getString(R.string.presence_reset_dialog_title);
        final String refreshTitle = String.format(refreshTitleFormat, nameString);
        builder.setMessage(refreshMessage)
                .setTitle(refreshTitle);
        builder.setPositiveButton(android.R.string.yes, dialogClickListener);
        builder.setNegativeButton(android.R.string.no, dialogClickListener);
        final AlertDialog dialog = builder.create();

        View.OnLongClickListener onLongClickListener = view -> {
            Timber.d("User long pressed card %s", (nameString == null ? "(none)" : nameString));
            dialog.show();
            // Returning true consumes the long press, so the click listener does not also fire.
            return true;
        };

        View.OnClickListener onClickListener = view -> {
            Timber.w("User pressed card %s", nameString);

            Bundle options =
                    createAnimationBundle(holder, finalApplyFilter);
            Intent intent = IntentUtil.getBaseCardDetailsIntent(context, card);
            // The current presences go to the details screen as the "presences" array extra, and
            // the screen is started for result with MainActivity.REQUEST_CARD_DETAILS.
            if (presenceList != null) {
                Presence[] presences = presenceList.toArray(new Presence[presenceList.size()]);
                intent.putExtra("presences", presences);
            }
            App.getAnalytics().exploration("card_clicked", card.orgId, null);
            ActivityCompat.startActivityForResult(context, intent, MainActivity.REQUEST_CARD_DETAILS, options);

            // Sends a troubleshooting analytics event when the opened card's closest presence is
            // in the ENTERED state.
            if (card.closestPresence != null && card.closestPresence.state.contains(Presence.State.ENTERED)) {
                App.getAnalytics().troubleshootCards(false, true);
            }
        };
        holder.photo.setOnLongClickListener(onLongClickListener);
        holder.photo.setClickable(true);
        holder.photo.setOnClickListener(onClickListener);

        holder.fixtureUnlock.setTag(R.id.presence_adapter_id, null);  // clear any previous ids
        // The fixture panel appears only for a card whose closest presence has a range without
        // FAR; in every other case the final else hides it.
        if (card.closestPresence != null && !card.closestPresence.range.contains(Presence.Range.FAR)) {
            final Presence closestPresence = card.closestPresence;
            holder.fixtureContainer.setVisibility(View.VISIBLE);
            holder.fixtureName.setText(nearestFixtureName);
            // result is the outcome of a user-triggered command and autoResult that of an
            // automatic one; each can be absent, pending or in error.
            boolean hasUserCommand = closestPresence.result != null;
            boolean hasUserCommandError = hasUserCommand && closestPresence.result.isError();
            boolean isPendingUserCommand =  hasUserCommand && closestPresence.result.isPending();
            boolean hasAutoCommand = closestPresence.autoResult != null;
            boolean hasAutoCommandError = hasAutoCommand && closestPresence.autoResult.isError();
            boolean isPendingAutoCommand = hasAutoCommand && closestPresence.autoResult.isPending();
            // Age of a pending auto command, and 0 otherwise. For example, one started 75000 ms
            // ago gives 75000, which exceeds 60000 and marks it as stuck.
            long autoCommandDuration = isPendingAutoCommand ?
                System.currentTimeMillis() - closestPresence.autoResult.startMillis() : 0;
            boolean pendingAutoCommandGreaterThanAMinute = isPendingAutoCommand && autoCommandDuration > 60000;
            boolean isRestricted = closestPresence.restrictions != null;
            boolean isNear = closestPresence.range.contains(Presence.Range.NEAR);
            boolean isImmediate = closestPresence.range.contains(Presence.Range.IMMEDIATE);
            boolean isFar = closestPresence.range.contains(Presence.Range.FAR);
            boolean hasUnlockCommand = closestPresence.getCommand("unlock") != null;
            // Three states are tried in order: a finished, failed user command; the normal case;
            // then connectivity issues. A failed user command therefore shows the failure text
            // even when the auto command is healthy.
            if (hasUserCommandError && !isPendingUserCommand) {
                Timber.w("Last user command did not succeed");
                holder.fixtureRange.setText(unlockFailedLabel);
                holder.fixtureHelp.setText(unlockFailedReportLabel);
                holder.fixtureHelp.setVisibility(View.VISIBLE);
                holder.fixtureHelp.setOnClickListener(view-> {
                    App.getAnalytics().exploration("help_clicked", card.orgId, null);
                    Intent intent = new Intent(context, TroubleshootActivity.class);
                    intent.putExtra("help_source", "card");
                    context.startActivity(intent);
                });
                // The unlock button is set up here only in near or immediate range; otherwise it
                // keeps its previous state.
                if ((isNear || isImmediate) && !isFar) {
                    if (hasUnlockCommand) {
                        holder.fixtureUnlock.setVisibility(View.VISIBLE);
                        holder.fixtureUnlock.setEnabled(true);
                        holder.fixtureUnlock.setText(unlockLabel);
                        // The button stores the presence's stickyId as a tag, and the click
                        // handler reads the id back from that tag. The command therefore goes to
                        // whatever id was last set on this recycled button.
                        holder.fixtureUnlock.setTag(R.id.presence_adapter_id, closestPresence.stickyId);
                        holder.fixtureUnlock.setOnClickListener(view ->  {
                            Timber.d("User pressed 'Unlock' button of fixture %s with id=%s", nearestFixtureName, closestPresence.stickyId);
                            String id = (String) view.getTag(R.id.presence_adapter_id);
                            ProxySDK.sendPresenceCommand(id, "unlock");
                            App.getAnalytics().manualUnlock(closestPresence);
                        });
                    } else {
                        holder.fixtureUnlock.setVisibility(View.GONE);
                    }
                }
            } else if (!pendingAutoCommandGreaterThanAMinute && (isPendingAutoCommand || !hasAutoCommandError)) {
                // Restricted presences hide the unlock button, and the help text opens a dialog
                // with the fixture's name and a single confirm button.
                if (isRestricted) {
                    holder.fixtureRange.setText(restrictedLabel);
                    holder.fixtureUnlock.setVisibility(View.GONE);
                    holder.fixtureHelp.setVisibility(View.VISIBLE);
                    holder.fixtureHelp.setText(helpRestrictedLabel);
                    holder.fixtureHelp.setOnClickListener((view)-> {
                        DialogInterface.OnClickListener dialogClickListener1 = (dialog1, which) -> {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    dialog1.dismiss();
                                    break;
                            }
                        };
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                        String restrictedHelpMessage = context.getString(R.string.fixture_help_restricted_dialog_message);
                        String finalHelpMessage = String.format(restrictedHelpMessage, nearestFixtureName);
                        builder1.setMessage(finalHelpMessage)
                                .setTitle(restrictedLabel);
                        builder1.setPositiveButton(android.R.string.yes, dialogClickListener1);
                        final AlertDialog dialog1 = builder1.create();
                        dialog1.show();
                    });
                } else if (isPendingUserCommand) {
                    if (isFar) {
                        holder.fixtureRange.setText(String.format(proximityFormat, farLabel));
                    } else if (isNear) {
                        holder.fixtureRange.setText(String.format(proximityFormat, nearLabel));
                    } else if (isImmediate) {
                        holder.fixtureRange.setText(String.format(proximityFormat, immediateLabel));
                    }
                    holder.fixtureUnlock.setVisibility(View.VISIBLE);
                    holder.fixtureUnlock.setEnabled(false);
                    holder.fixtureUnlock.setText(unlockingLabel);
                    holder.fixtureHelp.setVisibility(View.GONE);
                } else if (!((isNear || isImmediate) && !isFar)) {
                    if (isFar) {
                        holder.fixtureRange.setText(String.format(proximityFormat, farLabel));
                        holder.fixtureUnlock.setVisibility(View.GONE);
                        holder.fixtureHelp.setVisibility(View.GONE);
                    }
                } else {
                    // Near is checked before immediate, so a range holding both shows the near
                    // label.
                    if (isNear) {
                        holder.fixtureRange.setText(String.format(proximityFormat, nearLabel));
                    } else if (isImmediate) {
                        holder.fixtureRange.setText(String.format(proximityFormat, immediateLabel));
                    }

                    if (hasUnlockCommand) {
                        // The button is enabled when there is no user command result, or when the
                        // last one ended in success or error.
                        if (closestPresence.result == null ||
                                closestPresence.result.isSuccess() ||
                                closestPresence.result.isError()
                                ) {
                            holder.fixtureUnlock.setVisibility(View.VISIBLE);
                            holder.fixtureUnlock.setEnabled(true);
                            holder.fixtureUnlock.setText(unlockLabel);
                            holder.fixtureUnlock.setTag(R.id.presence_adapter_id, closestPresence.stickyId);
                            holder.fixtureUnlock.setOnClickListener(view -> {
                                Timber.d("User pressed 'Unlock' button of fixture %s with id=%s", nearestFixtureName, closestPresence.stickyId);
                                String id = (String) view.getTag(R.id.presence_adapter_id);
                                // This branch sends through the activity's sendPresenceCommand,
                                // while the two failure branches call ProxySDK.sendPresenceCommand
                                // directly.
                                context.sendPresenceCommand(id, "unlock");
                                App.getAnalytics().manualUnlock(closestPresence);
                            });
                        }
                    } else {
                        holder.fixtureUnlock.setVisibility(View.GONE);
                    }
                    holder.fixtureHelp.setVisibility(View.GONE);
                }
            } else {
                // Auto command pending for more than a minute, or failed.
                Timber.w("Pending auto command for more than a minute");
                // Shows the connectivity text and a help link that opens TroubleshootActivity with
                // "help_source" set to "card", as the failed user command branch does.
                holder.fixtureRange.setText(connectivityIssuesLabel);
                holder.fixtureHelp.setText(connectivityIssuesHelpLabel);
                holder.fixtureHelp.setVisibility(View.VISIBLE);
                holder.fixtureHelp.setOnClickListener(view-> {
                    App.getAnalytics().exploration("help_clicked", card.orgId, null);
                    Intent intent = new Intent(context, TroubleshootActivity.class);
                    intent.putExtra("help_source", "card");
                    context.startActivity(intent);
                });
                // Unlock is offered only in near or immediate range with no user command pending;
                // a pending one shows the disabled unlocking button instead.
                if ((isNear || isImmediate) && !isFar && !isPendingUserCommand) {
                    if (hasUnlockCommand) {
                        holder.fixtureUnlock.setVisibility(View.VISIBLE);
                        holder.fixtureUnlock.setEnabled(true);
                        holder.fixtureUnlock.setText(unlockLabel);
                        holder.fixtureUnlock.setTag(R.id.presence_adapter_id, closestPresence.stickyId);
                        holder.fixtureUnlock.setOnClickListener(view -> {
                            Timber.d("User pressed 'Unlock' button of fixture %s with id=%s", nearestFixtureName, closestPresence.stickyId);
                            String id = (String) view.getTag(R.id.presence_adapter_id);
                            ProxySDK.sendPresenceCommand(id, "unlock");
                            App.getAnalytics().manualUnlock(closestPresence);
                        });
                    } else {
                        holder.fixtureUnlock.setVisibility(View.GONE);
                    }
                } else if (isPendingUserCommand) {
                    holder.fixtureUnlock.setVisibility(View.VISIBLE);
                    holder.fixtureUnlock.setEnabled(false);
                    holder.fixtureUnlock.setText(unlockingLabel);
                }
            }
        } else {
            holder.fixtureContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Treats a null list as empty, so the RecyclerView sees zero items.
        return cardList != null ? cardList.size() : 0;
    }

    /**
     * Updates or appends each incoming card. If unclaimedCard has a closest presence and is
     * already listed, it is kept by adding it to the front of updatedList, which changes the
     * caller's list. retainAll then drops each card missing from updatedList, and a full refresh
     * is sent only when something was dropped. For example, a list [A, B, U] updated with [A],
     * where U is near a reader, becomes [A, U].
     */
    void updateAll(List<Card> updatedList) {
        for (Card card : updatedList) {
            updateItem(card);
        }

        /*
         * Keep the unclaimed card in cardList while it has a closest presence
         */
        if (unclaimedCard != null && unclaimedCard.closestPresence != null && cardList.indexOf(unclaimedCard) != -1) {
            updateItem(unclaimedCard);
            updatedList.add(0, unclaimedCard);
        }

        /*
         * Removes items from cardsList that are not in updatedList
         */
        boolean removed = cardList.retainAll(updatedList);

        if (removed) {
            notifyDataSetChanged();
        }
    }

    /**
     * Finds the card with indexOf, so matching depends on Card.equals. A match is replaced in
     * place and refreshed unless scrolling; otherwise the card is appended and the insertion is
     * notified at the old size, for example index 4 in a list of 4.
     */
    private void updateItem(Card card) {
        int cardsIndex = cardList.indexOf(card);
        if (cardsIndex != -1) {
            cardList.set(cardsIndex, card);
            updateIfNotScrolling(cardsIndex);
        } else {
            int size = cardList.size();
            String nameString = card.name != null ? card.name.toString() : "(none)";
            Timber.i("Inserted item %s, index=%d", nameString, size);
            cardList.add(card);
            notifyItemInserted(size);
        }
    }

    /**
     * Returns a new empty list when presenceList is null, so callers can iterate without a null
     * check.
     */
    List<Presence> getPresenceItems() {
        return presenceList == null ? new ArrayList<>() : presenceList;
    }

    /**
     * The Presence update function. Updates the closest presence based on RSSI level.
     *
     * @param presence Incoming presence to be updated.
     */
    void updatePresenceItem(Presence presence) {
        /*
         * Update UnclaimedPresence to unclaimedCard always
         */
        Card card = null;
        // Must be computed before updateItem, which appends the card when it is absent; after that
        // call, indexOf would find it.
        boolean insertUnclaimedCard = false;
        if (PresenceUtil.isUnclaimedPresence(presence)) {
            card = unclaimedCard;
            insertUnclaimedCard = cardList.indexOf(card) == -1 ? true : false;
            updateItem(card);

            /*
             * Scroll to the top of the list if a new unclaimed card was inserted.
             */
            if (insertUnclaimedCard) cardsFragment.scrollToTop();
        } else {
            /*
             * If is not an unclaimed card search for the card it belongs to
             */
            if (cardList != null) {
                // Scans the whole list, so if two cards share an id, the later one wins.
                for (Card c : cardList) {
                    if (c.id != null && c.id.equals(presence.cardId)) card = c;
                }
            }
        }

        // True when this presence is already the card's closest, compared by stickyId.
        boolean isClosest = false;
        /*
         * Default card name for tag information in logs
         */
        String cardName = cardAnonymousLabel;
        int cardIndex = -1;
        if (card != null) {
            card.detected = true;
            cardName = card.name != null ? card.name.toString() : "(none)";
            cardIndex = cardList.indexOf(card);
            isClosest = card.closestPresence != null && card.closestPresence.stickyId.equals(presence.stickyId);
        }
        /*
         * To handle Very Close and Contact events in Analytics
         */
        if (presence.rssi >= -40) {
            Timber.d("autoEvent Presence in RANGE_CONTACT");
            long lastAutoEvent = 0L;
            if (lastAutoContactTime.containsKey(presence.stickyId)) {
                lastAutoEvent = lastAutoContactTime.get(presence.stickyId);
            }
            Timber.d("autoEvent Presence lastAutoEvent - %d", lastAutoEvent);
            if (System.currentTimeMillis() > lastAutoEvent + 3000L) {
                Timber.d("autoEvent Presence autoEventExpected sent - %s", presence.name());
                App.getAnalytics().autoUnlockExpectedContact(presence);
                lastAutoContactTime.put(presence.stickyId, System.currentTimeMillis());
            }
        } else if (presence.rssi >= -55) {
            Timber.d("autoEvent Presence in RANGE_VERYCLOSE");
            long lastAutoEvent = 0L;
            if (lastAutoVeryCloseTime.containsKey(presence.stickyId)) {
                lastAutoEvent = lastAutoVeryCloseTime.get(presence.stickyId);
            }
            Timber.d("autoEvent Presence lastAutoEvent - %d", lastAutoEvent);
            if (System.currentTimeMillis() > lastAutoEvent + 3000L) {
                Timber.d("autoEvent Presence autoEventExpected sent - %s", presence.name());
                App.getAnalytics().autoUnlockExpectedVeryClose(presence);
                lastAutoVeryCloseTime.put(presence.stickyId, System.currentTimeMillis());
            }
        }

        String presenceName = presence.name();
        // Found with indexOf, so matching relies on Presence.equals.
        int presenceIndex = presenceList.indexOf(presence);

        // Exit is checked first, so a state holding both EXITED and ENTERED counts as an exit. An
        // unknown exiting presence changes nothing. A known one is removed, and if it was its
        // card's closest, that card loses closestPresence and is refreshed.
        if (presence.state.contains(Presence.State.EXITED)) {
            if (presenceIndex != -1) {
                Timber.i("Removed presence item %s, index=%d", presenceName, presenceIndex);
                presenceList.remove(presenceIndex);
                if (isClosest) {
                    Timber.i("Removed closest presence item %s, index=%d, from card %s",
                            presenceName, presenceIndex, cardName);
                    card.closestPresence = null;
                    if (cardIndex != -1)
                        updateIfNotScrolling(cardIndex);
                }
            }
        } else if (presence.state.contains(Presence.State.ENTERED)) {
            // A known presence is replaced in place so the list holds the newest data; a new one
            // goes to the front.
            if (presenceIndex != -1) {
                presenceList.set(presenceIndex, presence);
            }  else {
                Timber.i("Inserted presence item %s, index=0", presenceName);
                presenceList.add(0, presence);
            }
            if (card != null) {
                // A card without a closest presence takes this one and moves to the top. A card
                // that has one switches only when the new RSSI is stronger: -60 replaces -70, but
                // an equal -70 keeps the current one.
                if (!isClosest) {
                    if (card.closestPresence == null) {
                        Timber.i("Added closest presence item %s, index=%d, from card %s",
                                presenceName, presenceIndex, cardName);
                        card.closestPresence = presence;
                        if (cardIndex != -1) {
                            // update previous item or move to top
                            if (cardIndex == 0) {
                                updateIfNotScrolling(cardIndex);
                            } else {
                                cardList.remove(card);
                                cardList.add(0, card);
                                // The move notice and the scroll are sent even while scrolling,
                                // because only updateIfNotScrolling checks isScrolling.
                                notifyItemMoved(cardIndex, 0);
                                cardsFragment.scrollToTop();
                            }
                        }
                    } else if (card.closestPresence.rssi < presence.rssi) {
                        Timber.i("Updated closest presence item %s, index=%d, from card %s",
                                presenceName, presenceIndex, cardName);
                        card.closestPresence = presence;
                        if (cardIndex != -1)
                            updateIfNotScrolling(cardIndex);
                    } else {
                        Timber.i("Closest presence remains unchanged (%s) for card %s: %d vs %d",
                                card.closestPresence.name(), cardName, card.closestPresence.rssi,
                                presence.rssi);
                    }
                } else {
                    // Already the closest, so the newer object is stored to show current range and
                    // command results.
                    card.closestPresence = presence;
                    if (cardIndex != -1)
                        updateIfNotScrolling(cardIndex);
                }
            }
        }
    }

    /**
     * If a card is not currently being scrolled.  Tells the view holder that the underlying data at
     * index has been updated.  Otherwise, it does nothing.
     *
     * @param index of card in data set
     */
    private void updateIfNotScrolling(int index) {
        // A skipped notice is not queued here, so the row keeps its old content until it is bound
        // again.
        if (!isScrolling) {
            notifyItemChanged(index);
        }
    }

    /**
     * Compares the old and new list of presence items locally available. Presences missing from
     * the new list are marked as exited, then the new list replaces the old one.
     *
     * @param newPresenceList - The list of updated presence items
     */
    void updateAllPresence(List<Presence> newPresenceList) {
        // Order matters here. presenceList must still hold the missing presences while their exits
        // run, so updatePresenceItem can find and remove them and clear them as a card's closest.
        // For example, old [P1, P2] and new [P1] marks P2 exited and removes it, then adopts [P1].
        for (Presence presence : newPresenceList) {
            updatePresenceItem(presence);
        }

        /*
         * Cached presences that are not in the new list
         */
        List<Presence> notFoundedPresences = new ArrayList<>(presenceList);
        notFoundedPresences.removeAll(newPresenceList);

        /*
         * Mark the missing presences as exited and run the normal exit update for them.
         */
        for (Presence presence : notFoundedPresences) {
            // Changes the state of the shared presence object so the next call takes its exit
            // path.
            presence.state.remove(Presence.State.ENTERED);
            presence.state.add(Presence.State.EXITED);
            updatePresenceItem(presence);
        }
        // The adapter keeps the caller's list object itself, so later updates modify that list.
        presenceList = newPresenceList;
    }

    private int getReaderCount(Card card) {
        List<Presence> items = getPresenceItems();
        int readerCount = 0;
        for (Presence presence : items) {
            // && binds tighter than ||. A presence counts when its cardId equals the card's id, or
            // when the card is "unclaimed-devices" and the presence is unclaimed; three presences,
            // two with this card's id, give 2.
            if (presence.cardId != null && presence.cardId.equals(card.id)
                    || card.id.equals("unclaimed-devices") && PresenceUtil.isUnclaimedPresence(presence)) {
                readerCount++;
            }
        }
        return readerCount;
    }

    public void clearPresenceItems () {
        // Empties presenceList in place; cards keep their closestPresence, and no notification is
        // sent.
        presenceList.clear();
    }

    /**
     * The filter view joins the transition only when it is shown; each view is paired with its
     * transition name.
     */
    private Bundle createAnimationBundle(CardViewHolder holder, boolean applyFilter) {
        if (applyFilter) {
            return ActivityOptions.makeSceneTransitionAnimation(context,
                    Pair.create(holder.fixturesCount, "selectedFixturesCount"),
                    Pair.create(holder.name, "selectedName"),
                    Pair.create(holder.photo, "selectedCard"),
                    Pair.create(holder.filter, "selectedFilter")
            ).toBundle();
        } else {
            return ActivityOptions.makeSceneTransitionAnimation(context,
                    Pair.create(holder.fixturesCount, "selectedFixturesCount"),
                    Pair.create(holder.name, "selectedName"),
                    Pair.create(holder.photo, "selectedCard")
            ).toBundle();
        }

    }

    /**
     * Fields have no access modifier so the binding class in the same package can assign them.
     */
    static class CardViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.photo)
        ImageView photo;

        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.photo_filter)
        View filter;

        @BindView(R.id.fixture_count)
        TextView fixturesCount;

        @BindView(R.id.fixture_container)
        LinearLayout fixtureContainer;

        @BindView(R.id.fixture_name)
        TextView fixtureName;

        @BindView(R.id.fixture_range)
        TextView fixtureRange;

        @BindView(R.id.fixture_unlock)
        Button fixtureUnlock;

        @BindView(R.id.fixture_help)
        TextView fixtureHelp;

        CardViewHolder(View view) {
            super(view);
            // Fills the annotated fields from the row view; a layout missing one of the ids fails
            // here.
            ButterKnife.bind(this, view);
        }
    }

}
