// Stand-in for the Zopim (Zendesk) chat SDK (com.zopim.android.sdk): told of account status changes.
package com.zopim.android.sdk.data.observers;

import com.zopim.android.sdk.model.Account;

public abstract class AccountObserver {
    public abstract void update(Account account);
}
