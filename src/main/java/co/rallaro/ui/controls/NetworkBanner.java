package co.rallaro.ui.controls;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import co.rallaro.R;

import timber.log.Timber;

/**
 * Custom view that encapsulates prompting a user that they're not online
 */
public class NetworkBanner extends CardView {

    /**
     * Shared by every banner in the process, so a dismiss on one banner hides all of them until
     * this time in epoch millis. A value of 0 means no dismissal is in effect.
     */
    private static long dismissedUntil = 0;

    private static final long DISMISS_TIMEOUT = 1000 * 60 * 10; // 10 minutes

    private RelativeLayout layout;

    public NetworkBanner(Context context) {
        this(context, null);
    }

    public NetworkBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater layoutInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        layoutInflater.inflate(R.layout.banner_card, this, true);

        ((Button) findViewById(R.id.banner_network_button))
                .setOnClickListener(v -> getContext().startActivity(
                new Intent(Settings.ACTION_WIRELESS_SETTINGS)));
        ((Button) findViewById(R.id.banner_network_dismiss_button))
                .setOnClickListener(v -> {
                    // Pushes the hide deadline 600,000 ms (10 minutes) ahead, then hides this
                    // banner at once.
                    dismissedUntil = System.currentTimeMillis() + DISMISS_TIMEOUT;
                    setVisibility(true);
                });

        layout = findViewById(R.id.banner_network_layout);
    }

    /**
     * Show / hide the network banner.  Won't work if banner should be hidden, and the hide
     * timeout has not passed.
     *
     * @param shouldBeHidden A flag to tell if the box should be hidden or not.
     */
    public void setVisibility(boolean shouldBeHidden) {
        Timber.d("setVisibility: %s", !shouldBeHidden);
        // A live dismissal wins over a request to show. Nothing re-shows the banner when the
        // timeout ends; that waits for the next call here.
        if (shouldBeHidden || System.currentTimeMillis() < dismissedUntil) {
            // Only the inner layout is toggled. The CardView itself keeps its own visibility.
            layout.setVisibility(View.GONE);
        } else { // display the banner only if current time is past the dismiss timeout
            layout.setVisibility(View.VISIBLE);
        }
    }
}
