// Stand-in for the Veriff identity-verification SDK (com.veriff): the outcome the verification screen returns.
package com.veriff;

import android.content.Intent;

public final class VeriffResult {
    public enum Status { DONE, CANCELED, ERROR }

    static final String EXTRA_STATUS = "com.veriff.RESULT_STATUS";

    private final Status status;

    VeriffResult(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }

    /** Null when the intent carries no result of the verification screen. */
    public static VeriffResult fromResultIntent(Intent data) {
        if (data == null || !data.hasExtra(EXTRA_STATUS)) {
            return null;
        }
        try {
            return new VeriffResult(Status.valueOf(data.getStringExtra(EXTRA_STATUS)));
        } catch (IllegalArgumentException | NullPointerException e) {
            return null;
        }
    }

    Intent toIntent() {
        return new Intent().putExtra(EXTRA_STATUS, status.name());
    }
}
