/*
 * Builds a new placeholder Card whose id and org id both equal UNCLAIMED_CARD_ID. It carries a
 * localized title and the SDK default picture, is enabled and always enabled, and grants neither
 * owner nor admin rights.
 */
package co.rallaro.util;

import android.content.Context;

import co.rallaro.R;
import co.rallaro.sdk.ProxySDK;
import co.rallaro.sdk.api.Card;
import co.rallaro.sdk.api.Name;

public class CardUtil {

    public static final String UNCLAIMED_CARD_ID = "unclaimed-devices";

    public static Card getUnclaimedCard(final Context context) {
        final Card card = new Card();

        card.id = UNCLAIMED_CARD_ID;
        card.orgId = UNCLAIMED_CARD_ID;
        card.name = new Name(context.getString(R.string.cards_unclaimed_title));
        card.photo = ProxySDK.getDefaultCardPicture();
        card.alwaysEnabled = true;
        card.enabled = true;
        card.owner = false;
        card.admin = false;

        return card;
    }

}
