/*
 * Connects TroubleshootActivity's toolbar and four buttons to its fields and click handlers, and
 * undoes it. For each id, the constructor looks it up under the source view, which defaults to the
 * window's decor view. It stores the view in the activity field, keeps it locally and sets a
 * debounced click listener that calls the matching handler. unbind clears the activity fields,
 * then removes each listener through the kept views.
 */
package co.rallaro.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.rallaro.R;

public class TroubleshootActivity_ViewBinding implements Unbinder {
  private TroubleshootActivity target;

  /**
   * Button views are kept here only so unbind can remove their click listeners.
   */
  private View settingsButtonView;

  private View refreshDataButtonView;

  private View zendeskChatButtonView;

  private View zendeskReportIssueButtonView;

  @UiThread
  public TroubleshootActivity_ViewBinding(TroubleshootActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TroubleshootActivity_ViewBinding(final TroubleshootActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // One lookup serves both the field and the click handler, and castView then checks the type.
    view = Utils.findRequiredView(source, R.id.settings_button, "field 'toggleButton' and method 'onGoToSettingsClicked'");
    target.toggleButton = Utils.castView(view, R.id.settings_button, "field 'toggleButton'", Button.class);
    settingsButtonView = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoToSettingsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_data_button, "field 'toggleStatus' and method 'onRefreshDataClicked'");
    // The refresh button is stored as a TextView, which works since Button extends TextView.
    target.toggleStatus = Utils.castView(view, R.id.refresh_data_button, "field 'toggleStatus'", TextView.class);
    refreshDataButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefreshDataClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.troubleshoot_zendesk_chat_button, "field 'zendeskChatButton' and method 'onZendeskChatButton'");
    target.zendeskChatButton = Utils.castView(view, R.id.troubleshoot_zendesk_chat_button, "field 'zendeskChatButton'", Button.class);
    zendeskChatButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onZendeskChatButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.troubleshoot_zendesk_report_issue_button, "field 'zendeskReportIssueButton' and method 'onZendeskReportIssueButton'");
    target.zendeskReportIssueButton = Utils.castView(view, R.id.troubleshoot_zendesk_report_issue_button, "field 'zendeskReportIssueButton'", Button.class);
    zendeskReportIssueButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onZendeskReportIssueButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TroubleshootActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching views
    // that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toggleButton = null;
    target.toggleStatus = null;
    target.zendeskChatButton = null;
    target.zendeskReportIssueButton = null;

    // Removing the listeners drops the anonymous classes that hold the activity as their target.
    settingsButtonView.setOnClickListener(null);
    settingsButtonView = null;
    refreshDataButtonView.setOnClickListener(null);
    refreshDataButtonView = null;
    zendeskChatButtonView.setOnClickListener(null);
    zendeskChatButtonView = null;
    zendeskReportIssueButtonView.setOnClickListener(null);
    zendeskReportIssueButtonView = null;
  }
}
