// Stand-in for the Veriff identity-verification SDK (com.veriff): the verification screen; submitting returns DONE, leaving returns CANCELED.
package com.veriff;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class VeriffActivity extends Activity {
    static final String EXTRA_SESSION_URL = "com.veriff.SESSION_URL";
    static final String EXTRA_THEME_COLOR = "com.veriff.THEME_COLOR";
    static final String EXTRA_BACKGROUND_COLOR = "com.veriff.BACKGROUND_COLOR";
    static final String EXTRA_TEXT_COLOR = "com.veriff.TEXT_COLOR";
    static final String EXTRA_SECONDARY_TEXT_COLOR = "com.veriff.SECONDARY_TEXT_COLOR";
    static final String EXTRA_CORNER_RADIUS = "com.veriff.CORNER_RADIUS";
    static final String EXTRA_STATUS_BAR_COLOR = "com.veriff.STATUS_BAR_COLOR";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String sessionUrl = getIntent().getStringExtra(EXTRA_SESSION_URL);
        // A session is needed to verify anything: without one the flow ends with an error.
        if (TextUtils.isEmpty(sessionUrl)) {
            finishWith(RESULT_CANCELED, VeriffResult.Status.ERROR);
            return;
        }
        int themeColor = getIntent().getIntExtra(EXTRA_THEME_COLOR, 0xFF000000);
        int background = getIntent().getIntExtra(EXTRA_BACKGROUND_COLOR, 0xFFFFFFFF);
        int textColor = getIntent().getIntExtra(EXTRA_TEXT_COLOR, 0xFF000000);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(48, 48, 48, 48);
        root.setBackgroundColor(background);

        TextView title = new TextView(this);
        title.setText("Verify your identity");
        title.setTextSize(22);
        title.setTextColor(textColor);
        root.addView(title);

        TextView session = new TextView(this);
        session.setText(sessionUrl);
        session.setTextColor(getIntent().getIntExtra(EXTRA_SECONDARY_TEXT_COLOR, textColor));
        root.addView(session);

        // Submit returns DONE at once, with no document or face capture, unlike Veriff's screen,
        // which opens the session and runs its capture steps first.
        Button submit = new Button(this);
        submit.setText("Submit");
        submit.setTextColor(background);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(themeColor);
        shape.setCornerRadius(getIntent().getFloatExtra(EXTRA_CORNER_RADIUS, 0f));
        submit.setBackground(shape);
        submit.setOnClickListener(v -> finishWith(RESULT_OK, VeriffResult.Status.DONE));
        root.addView(submit);

        Button cancel = new Button(this);
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> finishWith(RESULT_CANCELED, VeriffResult.Status.CANCELED));
        root.addView(cancel);

        getWindow().setStatusBarColor(getIntent().getIntExtra(EXTRA_STATUS_BAR_COLOR, background));
        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        finishWith(RESULT_CANCELED, VeriffResult.Status.CANCELED);
    }

    private void finishWith(int resultCode, VeriffResult.Status status) {
        setResult(resultCode, new VeriffResult(status).toIntent());
        finish();
    }
}
