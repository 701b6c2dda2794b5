/*
 * Shows the user's cards in a list with pull-to-refresh, an error view and a network banner, and
 * refetches the user to update those cards. The host can call setAdapter, setOnScrollListener,
 * setError and setErrorOnClickListener before the view exists; each stores its value, and
 * onViewCreated applies it once ButterKnife has bound the views. A fetch starts in onCreate and on
 * each confirmed refresh. Both go through ProxySDK.getUser with the shared userCallback, which
 * reloads the adapter from ProxySDK's card cache, stops the spinner, and may open the invitation
 * screen or a failure dialog. At most one dialog is held in alertDialog at a time.
 */
package co.rallaro.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.rallaro.App;
import co.rallaro.R;
import co.rallaro.sdk.ProxySDK;
import co.rallaro.sdk.api.Card;
import co.rallaro.sdk.api.Presence;
import co.rallaro.sdk.api.User;
import co.rallaro.sdk.api.http.UserCallback;
import co.rallaro.sdk.util.NetworkUtil;
import co.rallaro.ui.controls.NetworkBanner;
import co.rallaro.ui.controls.PresenceSpacingDecoration;
import co.rallaro.ui.controls.RecyclerView;

import java.util.List;

import timber.log.Timber;

public class CardsFragment extends Fragment {

    /**
     * The five bound views stay null until onViewCreated binds them, which is why the setters
     * below test for null before touching them.
     */
    @BindView(R.id.cards_list)
    RecyclerView cardsList;

    @BindView(R.id.cards_list_error_text)
    TextView errorText;

    @BindView(R.id.cards_list_error_action)
    TextView errorAction;

    @BindView(R.id.main_swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.network_banner)
    NetworkBanner networkBanner;

    /**
     * Last error state and click listener, kept so that a call made before the view exists can be
     * replayed in onViewCreated; 0 in errorResId means no error is shown.
     */
    private View.OnClickListener errorListener = null;
    private int errorResId = 0;
    private int actionResId = 0;

    /**
     * Attached only in onViewCreated, so setting it after the view exists does not add it to the
     * current list.
     */
    private androidx.recyclerview.widget.RecyclerView.OnScrollListener onScrollListener;
    /**
     * The single dialog this fragment is showing; clearAlertDialog dismisses it before another is
     * built, and again in onDestroy.
     */
    AlertDialog alertDialog;
    CardsAdapter cardsAdapter;

    public CardsFragment() { }

    /**
     * Stops any fling first, then smooth-scrolls to the first item; does nothing while the view is
     * unbound or the list is empty.
     */
    public void scrollToTop() {
        if (cardsList != null && cardsList.getAdapter().getItemCount() > 0) {
            cardsList.stopScroll();
            cardsList.smoothScrollToPosition(0);
        }
    }

    public void setOnScrollListener(androidx.recyclerview.widget.RecyclerView.OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /**
     * Stores the adapter for onViewCreated and refreshCardFromCache, and attaches it at once if
     * the list already exists.
     */
    public void setAdapter(CardsAdapter cardsAdapter) {
        this.cardsAdapter = cardsAdapter;
        if (cardsList != null) {
            cardsList.setAdapter(cardsAdapter);
        }
    }

    public void setErrorOnClickListener(View.OnClickListener listener) {
        errorListener = listener;
        if (errorAction != null) {
            errorAction.setOnClickListener(errorListener);
        }
    }

    /**
     * A resId of 0 hides the error view and resets the text to the generic message, leaving the
     * action button as it was. Otherwise an actionId of 0 hides and disables the action, and a
     * nonzero errorId is appended, so resId text "Load failed" with errorId 42 reads "Load failed
     * (error:42)". Only resId and actionId are stored, so a replay in onViewCreated shows the
     * message without the error number.
     */
    public void setError(int resId, int actionId, int errorId) {

        errorResId = resId;
        actionResId = actionId;

        // The values are already stored above, so returning here while unbound still lets
        // onViewCreated show this error later.
        if (cardsList == null) {
            return;
        }

        if (resId == 0) {
            cardsList.hideErrorView();
            errorText.setText(R.string.presence_list_error_generic);
        } else {
            if (actionId == 0) {
                errorAction.setEnabled(false);
                // INVISIBLE, unlike GONE, keeps the button's space in the layout.
                errorAction.setVisibility(View.INVISIBLE);
            } else {
                errorAction.setText(actionId);
                errorAction.setEnabled(true);
                errorAction.setVisibility(View.VISIBLE);
            }
            errorText.setText(resId);
            if (errorId != 0) {
                errorText.append(" (error:" + errorId + ")");
            }
            cardsList.showErrorView();
        }
    }

    public void setError(int resId) {
        setError(resId, 0);
    }

    public void setError(int resId, int actionId) {
        setError(resId, actionId, 0);
    }

    /**
     * Goes through setError with resId 0, which also resets errorResId, so getError then returns
     * 0.
     */
    public void clearError() {
        setError(0, 0);
    }

    public int getError() {
        return errorResId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.i("CardsFragment onCreate");
        // Starts the first user fetch before any view exists; updateRefreshing tests
        // swipeRefreshLayout for null, so the callback can run before binding.
        ProxySDK.getUser(userCallback);
    }

    @Override
    public void onDestroy() {
        // Dismisses any open dialog so it does not outlive the fragment.
        clearAlertDialog();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Timber.i("CardsFragment onCreateView");
        return inflater.inflate(R.layout.cards_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        Timber.i("CardsFragment onViewCreated");
        // The fields become non-null here, and the replays below depend on this order.
        ButterKnife.bind(this, view);

        // Replays the state saved by setError and setErrorOnClickListener while the list was
        // unbound.
        if (errorResId != 0) {
            setError(errorResId, actionResId);
        }

        if (errorListener != null) {
            setErrorOnClickListener(errorListener);
        }

        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        cardsList.setLayoutManager(lm);
        cardsList.setNestedScrollingEnabled(false);
        cardsList.addItemDecoration(new PresenceSpacingDecoration(48));
        cardsList.setHasFixedSize(true);

        if (cardsAdapter != null) {
            cardsList.setAdapter(cardsAdapter);
        }

        if (onScrollListener != null) {
            cardsList.addOnScrollListener(onScrollListener);
        }

        // Fills the adapter from the cache right away, so cards show before any fetch answers; it
        // has an effect only if setAdapter was called already.
        refreshCardFromCache();

        // Pull-to-refresh support
        swipeRefreshLayout.setColorSchemeResources(R.color.accent, R.color.accent, R.color.accent);
        // A swipe asks for confirmation first. The spinner is stopped by userCallback, by the
        // cancel button, or when the network is down.
        swipeRefreshLayout.setOnRefreshListener(() -> refreshCards(true));
    }

    /**
     * A null cache result or a null adapter leaves the list unchanged.
     */
    public void refreshCardFromCache() {
        List<Card> cards = ProxySDK.getCachedCards();

        if (cardsAdapter != null && cards != null) {
            cardsAdapter.updateAll(cards);
        }
    }

    public void onNetworkChange(boolean isUp) {
        // Ignored until the banner is bound.
        if (networkBanner != null) {
            networkBanner.setVisibility(isUp);
        }
    }

    /**
     * Resets the field even when no dialog was set, so later checks see none.
     */
    private void clearAlertDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        alertDialog = null;
    }

    /**
     * Checks connectivity first: offline stops the spinner and shows a notice; online either asks
     * for confirmation (true, as from a swipe) or fetches at once (false). getContext() must be
     * non-null, so call this only while attached.
     */
    public void refreshCards(boolean showConfirmation) {
        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean networkAvailable = NetworkUtil.isNetworkUp(connectivityManager);

        if (!networkAvailable) {
            updateRefreshing(false);
            showNetworkRequiredDialog();
        } else {
           if (showConfirmation) {
               showRefreshCardsConfirmation();

           } else {
               performRefresh();

           }
        }
    }

    private void showNetworkRequiredDialog() {
        // Returns early when the activity is gone or finishing, since the dialog needs a live
        // activity.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        clearAlertDialog();
        String title = getString(R.string.network_required_dialog_title);
        String message = getString(R.string.network_required_dialog_message);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        // Not cancelable, so only the OK button closes it; that button has a null listener and
        // just dismisses the dialog.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.network_required_dialog_ok, null);

        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Shared by onCreate and performRefresh, so the first fetch and every refresh end in these two
     * handlers.
     */
    final UserCallback userCallback = new UserCallback() {
        @Override
        public void onResponse(User user) {
            updateRefreshing(false);
            try {
                // Reloads the list, then reads the cache again to count the cards still awaiting
                // permission.
                refreshCardFromCache();
                // this can throw a NullPointerException
                List<Card> cards = ProxySDK.getCachedCards();
                int numInvitations = 0;
                // Null entries are skipped; for example, five cards with two pending give
                // numInvitations 2.
                for (Card c : cards) {
                    if (c != null && c.isPermissionPending()) {
                        numInvitations++ ;
                        Timber.w("CardsFragment Card invitation pending for %s", c.name);
                    }
                }
                if (numInvitations > 0) {
                    // The count goes in the "count" extra, and the result returns to the host
                    // activity under MainActivity.REQUEST_CARD_ACCEPTANCE, not to this fragment.
                    Intent invitationIntent = new Intent(getActivity(), CardAcceptanceActivity.class);
                    invitationIntent.putExtra("count", numInvitations);
                    getActivity().startActivityForResult(invitationIntent, MainActivity.REQUEST_CARD_ACCEPTANCE);
                }
            } catch (Exception e) {
                // Any exception in this handler is logged and swallowed, so a null cache or a
                // detached fragment does not crash the callback.
                Timber.e(new Exception(e));
            }
        }

        @Override
        public void onFailure(Throwable failure) {
            // Stops the spinner and shows a failure dialog; the cached list stays as it was.
            Timber.w("Failed: %s", failure.getMessage());
            updateRefreshing(false);
            showGetCardsFailedDialog();
        }
    };

    private void showRefreshCardsConfirmation() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        clearAlertDialog();
        String title = getString(R.string.refresh_cards_dialog_title);
        String message = getString(R.string.refresh_cards_dialog_message);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(message);

        // Not cancelable, so the user must choose: cancel stops the spinner, and refresh goes on
        // to a fetch.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.refresh_cards_dialog_refresh, (DialogInterface dialog, int which) -> {
            // Reports analytics only when some presence item is in the ENTERED state, then
            // refreshes either way.
            if (cardsAdapter != null && hasNearbyPresence(cardsAdapter.getPresenceItems())) {
                App.getAnalytics().troubleshootCards(true, false);
            }
            performRefresh();
        });

        builder.setNegativeButton(R.string.refresh_cards_dialog_cancel, (DialogInterface dialog, int which) -> {
            updateRefreshing(false);
        });

        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Returns true on the first presence whose state contains ENTERED; an empty list gives false.
     */
    private boolean hasNearbyPresence(List<Presence> presenceItems) {
        for (Presence p : presenceItems) {
            if (p.state.contains(Presence.State.ENTERED)) {
                return true;
            }
        }
        return false;
    }

    private void updateRefreshing(boolean refreshing) {
        // Skipped while the activity is missing or finishing, and while the layout is unbound.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(refreshing);
        }
    }

    private void performRefresh() {
        ProxySDK.getUser(userCallback);
        // Clear presence items regardless of success/failure of get user
        if (cardsAdapter != null) {
            // The clear runs right after getUser returns, not inside userCallback.
            cardsAdapter.clearPresenceItems();
        }
    }

    private void showGetCardsFailedDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // Reuses the OK label of the network dialog and, like the other dialogs, replaces any
        // dialog still held.
        clearAlertDialog();
        String title = getString(R.string.refresh_cards_failed_dialog_title);
        String message = getString(R.string.refresh_cards_failed_dialog_message);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.network_required_dialog_ok, null);

        alertDialog = builder.create();
        alertDialog.show();
    }
}
