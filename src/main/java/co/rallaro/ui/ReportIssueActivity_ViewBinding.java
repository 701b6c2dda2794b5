/*
 * Connects ReportIssueActivity's annotated fields to views found by id under a root view and
 * routes clicks on the submit button to onReportIssue. The one-argument constructor uses the
 * window's decor view, so it needs the layout already set by setContentView. unbind clears the
 * fields and the click listener, and can run only once per binding.
 */
package co.rallaro.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.rallaro.R;

public class ReportIssueActivity_ViewBinding implements Unbinder {
    private ReportIssueActivity target;

    /**
     * Kept so unbind can detach the click listener from the submit button.
     */
    private View view7f090223;

    public ReportIssueActivity_ViewBinding(ReportIssueActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReportIssueActivity_ViewBinding(final ReportIssueActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails if the layout has no view with that id or the view has another type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.reportIssueInput = Utils.findRequiredViewAsType(source, R.id.report_issue_input, "field 'reportIssueInput'", EditText.class);
        view = Utils.findRequiredView(source, R.id.report_issue_submit_button, "field 'reportIssueButton' and method 'onReportIssue'");
        target.reportIssueButton = Utils.castView(view, R.id.report_issue_submit_button, "field 'reportIssueButton'", Button.class);
        view7f090223 = view;
        // The debouncing listener ignores rapid repeat clicks, on top of the activity disabling
        // the button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReportIssue();
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.report_issue_progress, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        ReportIssueActivity target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.reportIssueInput = null;
        target.reportIssueButton = null;
        target.progressBar = null;

        view7f090223.setOnClickListener(null);
        view7f090223 = null;
    }
}
