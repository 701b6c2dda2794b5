/*
 * Shows one pending card with its name, its photo and an optional filter overlay, plus accept and
 * reject buttons. onViewCreated reads the Bundle filled by the activity's adapter, binds the views
 * and starts the photo load. It then wires both buttons to ProxySDK.updateCardAccepted with one
 * shared callback. On success the callback moves the host's pager forward, or sets RESULT_OK and
 * finishes on the last page. On failure it shows a toast and logs the error.
 */
package co.rallaro.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.rallaro.App;
import co.rallaro.R;
import co.rallaro.sdk.ProxySDK;
import co.rallaro.sdk.api.CardCallback;

import timber.log.Timber;

public class CardAcceptanceFragment extends Fragment {

    @BindView(R.id.photo)
    ImageView photo;

    @BindView(R.id.photo_filter)
    View filter;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.accept)
    Button acceptButton;

    @BindView(R.id.reject)
    Button rejectButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.i("CardAcceptanceFragment onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.i("CardAcceptanceFragment onCreateView");
        return inflater.inflate(R.layout.card_acceptance_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Timber.i("CardAcceptanceFragment onViewCreated");

        // Binding happens on the inflated view here, so the view fields stay null before
        // onViewCreated.
        ButterKnife.bind(this, view);

        Bundle args = getArguments();
        // These defaults stand when no arguments were set, in which case cardId and orgId stay
        // null.
        int photoHeight = 0;
        int photoWidth = 0;
        String cardName = "";
        boolean applyFilter = false;
        String photoUrl = "";
        String cardId = null;
        String orgId = null;
        int count = 0;

        if (args != null) {
            photoHeight = args.getInt("photoHeight", 0);
            photoWidth = args.getInt("photoWidth", 0);
            cardName = args.getString("name", "");
            applyFilter = args.getBoolean("applyFilter", false);
            photoUrl = args.getString("photo", "");
            cardId = args.getString("cardId", null);
            orgId = args.getString("orgId", null);
            count = args.getInt("count", 0);
        }

        name.setText(getString(R.string.card_acceptance_activity_card_title, cardName));

        if (applyFilter) {
            filter.setVisibility(View.VISIBLE);
        } else {
            filter.setVisibility(View.GONE);
        }

        // Uses the pixel size the adapter computed, which is 0 by 0 without arguments.
        ProxySDK.loadCardPicture(photoUrl, photo, photoWidth, photoHeight);

        // Copied to a final local so the callback and the click lambdas can capture it.
        final int finalCount = count;

        final CardCallback callback = new CardCallback() {
            @Override
            public void onResponse() {

                // Nothing happens if the fragment has no activity or the activity is finishing.
                // The cast assumes the host is CardAcceptanceActivity.
                CardAcceptanceActivity host = (CardAcceptanceActivity) getActivity();
                if (host != null && !getActivity().isFinishing()) {
                    ViewPager pager = host.pager;
                    if (pager != null) {
                        int current = pager.getCurrentItem();

                        // finalCount is the pending-list size, so with 3 cards index 2 counts as
                        // the last page: a response there finishes with RESULT_OK, while index 0
                        // or 1 scrolls to the next page.
                        if (current == finalCount - 1) {
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        } else {
                            pager.setCurrentItem(current + 1, true);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Throwable t) {
                // The toast is skipped without a live activity, but the error is logged either
                // way.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    Toast.makeText(getActivity(), R.string.card_acceptance_activity_http_failure,
                            Toast.LENGTH_LONG).show();
                }

                Timber.e(t, "Failed: %s", t.getMessage());
            }
        };

        final String finalCardId = cardId;
        final String finalOrgId = orgId;

        // Both buttons share one callback, so accept and reject advance the pager the same way;
        // each click records analytics whatever the callback's outcome.
        rejectButton.setOnClickListener(v -> {
            ProxySDK.updateCardAccepted(finalCardId, finalOrgId, false, callback);
            // Differs from the accept call only in the second and fourth flags.
            App.getAnalytics().cardActivity(true,
                    false, finalCount, true, false, finalOrgId);
        });
        acceptButton.setOnClickListener(v -> {
            ProxySDK.updateCardAccepted(finalCardId, finalOrgId, true, callback);
            App.getAnalytics().cardActivity(true,
                    true, finalCount, false, false, finalOrgId);
        });
    }
}
