/*
 * Builds launch intents. One copies a card's fields and the display size into extras for the card
 * details screen. The other carries a card id and a caller-chosen action to the main screen.
 */
package co.rallaro.util;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;

import co.rallaro.sdk.api.Card;
import co.rallaro.ui.CardDetailsActivity;
import co.rallaro.ui.MainActivity;

public class IntentUtil {

  public static Intent getBaseCardDetailsIntent(Context context, Card card) {
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();

    Intent intent = new Intent(context, CardDetailsActivity.class);
    intent.putExtra("card_photo", card.photo);
    // The name is sent as a String, or as null when the card has none.
    intent.putExtra("card_name", card.name != null ? card.name.toString() : null);
    intent.putExtra("card_id", card.id);
    intent.putExtra("card_width", metrics.widthPixels);
    intent.putExtra("card_height", metrics.heightPixels);
    intent.putExtra("card_enabled", card.enabled);
    // True once the card has either an accepted or a rejected timestamp.
    intent.putExtra("card_already_responded", card.acceptedAt != null || card.rejectedAt != null);
    // When photoFlags is null, card_apply_filter is left out of the extras entirely.
    if (card.photoFlags != null) {
      intent.putExtra("card_apply_filter", card.photoFlags.applyFilter);
    }

    return intent;
  }

  public static Intent getElevatorIntent(Context context, String cardId, String action) {
    Intent intent = new Intent(context, MainActivity.class);
    intent.setAction(action);
    intent.putExtra("cardId", cardId);

    return intent;
  }
}
